/*
 * Implements AddressDataSource on top of AddressCache, which holds at most one address. Loading
 * yields a one-element list or onEmpty; add and update both overwrite the stored address and
 * delete clears it. Every write reports success straight away with a null response.
 */
package com.qualerel.go.module.address.data;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.go.module.address.entity.reqbody.AddressObject;

import java.util.ArrayList;

public class LocalAddressDataSource implements AddressDataSource {

    private AddressCache cache;

    public LocalAddressDataSource(Activity activity) {
        cache = new AddressCache(activity);
    }

    @Override
    public void loadAddresses(AddressListCallback callback) {
        // The cache is read even when no callback is given; the result is only used if one is.
        AddressObject address = cache.getAddress();
        if (callback == null) {
            return;
        }
        // The cache returns an empty object when nothing is stored.
        if (TextUtils.isEmpty(address.reciverName)) {
            // Emptiness is judged only by reciverName, so a stored address whose name is empty is
            // also reported as empty.
            callback.onEmpty();
        } else {
            ArrayList<AddressObject> list = new ArrayList<>();
            list.add(address);
            callback.onLoaded(list);
        }
    }

    @Override
    public void addAddress(AddressObject address, OperationCallback callback) {
        cache.saveAddress(address);
        if (callback != null) {
            // The response is null here, so callers sharing code with the remote source must not
            // read it.
            callback.onSuccess(null);
        }
    }

    @Override
    public void updateAddress(AddressObject address, OperationCallback callback) {
        cache.saveAddress(address);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void deleteAddress(AddressObject address, OperationCallback callback) {
        // The argument is ignored; whatever single address is stored is cleared.
        cache.clear();
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
