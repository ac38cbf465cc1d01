/*
 * Base for test providers that only answer queries. onCreate reports success and getType gives
 * null. insert gives null, while delete and update report zero rows. Only query is left for each
 * subclass to supply.
 */
package com.qualerel.go.module;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * A device content provider for tests (media store, SMS inbox): each test answers query with its
 * own rows; nothing is written.
 */
public abstract class QueryOnlyProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
