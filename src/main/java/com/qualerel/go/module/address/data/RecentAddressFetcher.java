/*
 * Loads the member's addresses through a new RemoteAddressDataSource on each call and passes a
 * non-empty list on to RecentAddressCallback. The empty and error outcomes have empty bodies, so
 * in those cases the callback is never invoked.
 */
package com.qualerel.go.module.address.data;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.netframe.entity.ErrorInfo;

import java.util.ArrayList;

public class RecentAddressFetcher {

    public interface RecentAddressCallback {
        void getRecentAddress(ArrayList<AddressObject> addressList);
    }

    public void fetchRecentAddresses(ActionBarActivity activity, final RecentAddressCallback callback) {
        RemoteAddressDataSource dataSource = new RemoteAddressDataSource(activity);
        // A fresh data source per call ties the request to the activity passed in.
        dataSource.loadAddresses(new AddressDataSource.AddressListCallback() {
            @Override
            public void onLoaded(ArrayList<AddressObject> addressObjects) {
                if (callback != null) {
                    callback.getRecentAddress(addressObjects);
                }
            }

            // Nothing is reported here, so callers get no signal when there are no addresses.
            @Override
            public void onEmpty() {

            }

            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });
    }
}
