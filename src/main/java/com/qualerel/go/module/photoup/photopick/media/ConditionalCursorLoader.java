/*
 * A CursorLoader whose reload on content changes is chosen at construction. When
 * contentChangeEnabled is false, change notifications are dropped, so no automatic reload happens.
 */
package com.qualerel.go.module.photoup.photopick.media;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

public class ConditionalCursorLoader extends CursorLoader {
    private final boolean contentChangeEnabled;

    public ConditionalCursorLoader(Context context, Uri uri,
                                   String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder, boolean contentChangeEnabled) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.contentChangeEnabled = contentChangeEnabled;
    }

    @Override
    public void onContentChanged() {
        if (contentChangeEnabled) {
            super.onContentChanged();
        }
    }
}
