/*
 * Persists a single AddressObject through a CacheHandler obtained from CacheManager for the given
 * activity. getAddress never hands back null: when the read yields nothing it returns a fresh
 * AddressObject, which LocalAddressDataSource then tests for an empty reciverName.
 */
package com.qualerel.go.module.address.data;

import android.app.Activity;

import com.qualerel.cache.CacheHandler;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;

public class AddressCache {

    private CacheHandler cacheHandler;

    public AddressCache(Activity activity) {
        this.cacheHandler = com.qualerel.cache.CacheManager.with(activity)
                .setNames("address", "address_data");
    }

    public AddressObject getAddress() {
        AddressObject addressObject = (AddressObject) this.cacheHandler.read(AddressObject.class);
        return addressObject == null ? new AddressObject() : addressObject;
    }

    public void saveAddress(AddressObject addressObject) {
        this.cacheHandler.writeObject(addressObject);
    }

    public void clear() {
        this.cacheHandler.remove(null);
    }
}
