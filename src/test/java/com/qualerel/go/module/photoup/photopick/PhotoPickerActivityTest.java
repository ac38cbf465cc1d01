package com.qualerel.go.module.photoup.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.ImageShowBridge;
import com.qualerel.go.module.QueryOnlyProvider;
import com.qualerel.go.module.photoup.photopick.media.MediaQuery;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker as ImageShowBridge.PHOTO_PICKER opens it, over a media store holding one image.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store: one image row. */
    public static class MediaStoreProvider extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(MediaQuery.PROJECTION);
            cursor.addRow(new Object[]{1L, 0, "/sdcard/DCIM/a.jpg", "Camera", "b1"});
            return cursor;
        }
    }

    @Test
    public void pickedMediaStoreImageComesBackToTheCaller() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaQuery.EXTERNAL_URI.getAuthority());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.bundleRoute(ImageShowBridge.PHOTO_PICKER).putBundle(new Bundle()).setJumpCode(102).start(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv);
        // cell 0 is the camera, cell 1 the media store image
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_photo).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(11, shadow.getResultCode());
        PhotoSelection photos = (PhotoSelection) shadow.getResultIntent().getSerializableExtra("photos");
        assertEquals(1, photos.size());
        assertEquals("/sdcard/DCIM/a.jpg", photos.get(0));
    }
}
