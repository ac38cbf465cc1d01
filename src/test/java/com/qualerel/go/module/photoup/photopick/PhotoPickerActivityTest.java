/*
 * Drives PhotoPickerActivity under Robolectric with a content provider registered under
 * MediaQuery's external authority, so the only real photo in the grid comes from the single row
 * MediaStoreProvider returns. Each test opens the picker the way a caller would: it routes
 * ImageShowBridge.PHOTO_PICKER from a plain Activity, reads back the Intent the router started,
 * and builds the picker from it. The first test ticks the photo and confirms, then inspects the
 * result handed back. The second writes a real JPEG so Picasso can decode a thumbnail, then
 * follows the tapped photo into PhotoViewerBucketActivity and waits for its bitmap too.
 */
package com.qualerel.go.module.photoup.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.ImageShowBridge;
import com.qualerel.go.module.QueryOnlyProvider;
import com.qualerel.go.module.photoup.photopick.media.MediaQuery;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.go.module.photoup.photopick.view.PhotoItemLayout;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker as ImageShowBridge.PHOTO_PICKER opens it, over a media store holding one image:
 * its thumbnail, the viewer of a tapped photo, and the pick handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store: one image row. */
    public static class MediaStoreProvider extends QueryOnlyProvider {
        /**
         * Static and not final so a test can point the row at a real file before the provider is
         * registered.
         */
        static String path = "/sdcard/DCIM/a.jpg";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // MatrixCursor rejects a row whose length differs from the column count, so the values
            // below must follow MediaQuery.PROJECTION in number and order.
            MatrixCursor cursor = new MatrixCursor(MediaQuery.PROJECTION);
            // The uri, selection and sort are ignored, so every query sees the same single image,
            // and its path is what the picker hands back.
            cursor.addRow(new Object[]{1L, 0, path, "Camera", "b1"});
            return cursor;
        }
    }

    @Test
    public void pickedMediaStoreImageComesBackToTheCaller() {
        // Registered before the picker is built, so the picker's first media query reaches this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaQuery.EXTERNAL_URI.getAuthority());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.bundleRoute(ImageShowBridge.PHOTO_PICKER).putBundle(new Bundle()).setJumpCode(102).start(caller);
        // The picker gets exactly the Intent the route produced, not one built by hand.
        Intent started = shadowOf(caller).getNextStartedActivity();

        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv);
        // cell 0 is the camera, cell 1 the media store image
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_photo).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(11, shadow.getResultCode());
        // The pick comes back as a PhotoSelection under "photos"; one entry, equal to the
        // provider's path.
        PhotoSelection photos = (PhotoSelection) shadow.getResultIntent().getSerializableExtra("photos");
        assertEquals(1, photos.size());
        assertEquals(MediaStoreProvider.path, photos.get(0));
    }

    @Test
    public void thumbnailShowsAndTheTappedPhotoOpensInTheViewer() throws Exception {
        // A 40x30 JPEG in the app's cache dir gives Picasso a file it can actually decode; the
        // provider is then pointed at it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.path = photo.getPath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaQuery.EXTERNAL_URI.getAuthority());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.bundleRoute(ImageShowBridge.PHOTO_PICKER).putBundle(new Bundle()).setJumpCode(102).start(caller);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        PhotoItemLayout cell = (PhotoItemLayout) ((GridView) picker.findViewById(R.id.gv)).getChildAt(1);
        loaded(cell.getImageView());

        cell.findViewById(R.id.cb_photo).performClick();
        // Tapping the image, not the checkbox, starts the viewer; its Intent is taken from the
        // picker's shadow and used to build the viewer.
        cell.getImageView().performClick();
        Intent viewer = shadowOf(picker).getNextStartedActivity();
        loaded(Robolectric.buildActivity(PhotoViewerBucketActivity.class, viewer).setup().get().findViewById(R.id.iv_preview));
    }

    /** Waits for the photo Picasso decodes: it hands its results on in batches, after a delay on the host's clock. */
    private static void loaded(ImageView view) throws Exception {
        // Each round advances the main looper's clock by 50 ms so the delayed batch delivery runs;
        // only a BitmapDrawable counts as loaded.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return view.getDrawable() instanceof BitmapDrawable;
        });
    }
}
