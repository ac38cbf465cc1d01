/*
 * Queries the external image media store, newest first, and groups the rows into photo buckets,
 * each with a name, a count and a cover path. query returns a cursor with the PROJECTION columns,
 * and getBuckets walks such a cursor once; getBuckets looks up bucket_id, bucket_display_name and
 * _data by name.
 */
package com.qualerel.go.module.photoup.photopick.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaQuery {
    public static final String[] PROJECTION = new String[]{"_id", "mini_thumb_magic",
            "_data", "bucket_display_name", "bucket_id"};
    public static final Uri EXTERNAL_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static Cursor query(Context context, Uri uri) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(uri, PROJECTION, null, null, "date_added desc");
    }

    public static ArrayList<PhotoBucket> getBuckets(Cursor cursor) {
        // Keyed by bucket_id, so each folder appears once and later rows only raise its count;
        // e.g. ids A, B, A give two buckets, with A's count raised once.
        HashMap<String, PhotoBucket> bucketMap = new HashMap();
        int bucketIdIndex = cursor.getColumnIndex("bucket_id");
        int bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
        int dataIdIndex = cursor.getColumnIndex("_data");
        ArrayList buckets = null;
        if (cursor.moveToFirst()) {
            do {
                try {
                    String bucketId = cursor.getString(bucketIdIndex);
                    if (bucketMap.containsKey(bucketId)) {
                        PhotoBucket bucket = bucketMap.get(bucketId);
                        bucket.increaseCount();
                    } else {
                        // The first row seen for a bucket gives its name and cover path. With
                        // query's order, that is its newest image.
                        bucketMap.put(bucketId, new PhotoBucket(bucketId, cursor
                                .getString(bucketNameIndex), cursor
                                .getString(dataIdIndex)));
                    }
                } catch (Exception e) {
                    // A row that throws is logged and skipped, and the walk goes on with the next
                    // row.
                    ExceptionLogger.printStackTrace(e);
                }
            } while (cursor.moveToNext());
            // The result follows HashMap iteration order, not the date order of the cursor; an
            // empty cursor yields an empty list, not null.
            buckets = new ArrayList(bucketMap.values());
        } else {
            buckets = new ArrayList();
        }

        return buckets;
    }

}
