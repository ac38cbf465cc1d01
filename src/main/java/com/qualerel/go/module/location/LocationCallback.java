/*
 * Receives one location request's outcome: a resolved place, a failure description, or a timeout.
 */
package com.qualerel.go.module.location;

import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.location.FailInfo;

public interface LocationCallback {
	void onSuccess(PlaceInfo placeInfo);

	void onFail(FailInfo failInfo);

	void onTimeOut();
}
