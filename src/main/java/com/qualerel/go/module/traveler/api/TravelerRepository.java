/*
 * Declares the asynchronous contract that the local cache-backed store and the remote
 * server-backed store both implement: no operation returns a value, and each reports its outcome
 * through one of two callback types.
 */
package com.qualerel.go.module.traveler.api;

import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerFailInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;

import java.util.ArrayList;

public interface TravelerRepository {

    void addTraveler(Traveler traveler, TravelerResultCallback callback);

    void getTravelers(String projectTag, TravelerListCallback callback);

    void removeTraveler(Traveler traveler, TravelerResultCallback callback);

    void updateTraveler(Traveler traveler, TravelerResultCallback callback);

    /**
     * Both implementations call onEmpty, not onLoaded, when the list is missing or empty.
     */
    interface TravelerListCallback {
        void onLoaded(ArrayList<Traveler> travelerList);
        void onEmpty();
        void onError(ErrorInfo errorInfo);
    }

    /**
     * The response and the fail info may be null; the local store passes null to both.
     */
    interface TravelerResultCallback {
        void onSuccess(JsonResponse response);
        void onFailure(TravelerFailInfo info);
    }
}
