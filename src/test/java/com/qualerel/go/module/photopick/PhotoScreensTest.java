/*
 * Covers two photo flows. The viewer test opens three photos at index 1 through
 * JourneyDialogs.showPhotos and builds PhotoShowActivity from the queued intent. It checks the
 * page and the title, then checks that the named viewer shows a name taken from a JSON extra. The
 * avatar test writes a JPEG to the cache dir and registers MediaStoreProvider for the media store
 * authority, so any image uri resolves to that file. It then drives AvatarChooseActivity through
 * the album pick, the crop in ImageCropActivity and the upload. Under Robolectric no started
 * activity runs on its own, so each result is handed back with receiveResult.
 */
package com.qualerel.go.module.photopick;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.QueryOnlyProvider;
import com.qualerel.go.module.journey.util.JourneyDialogs;
import com.qualerel.go.module.photopick.crop.ImageCropActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo viewer as the trip dialogs open it, and the avatar flow from AccountBridge.CHOOSE_PORTRAIT:
 * an image picked from the media store, cropped round and uploaded with updateuserinfo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /** The device's media store: every image uri names the one file in {@link #path}. */
    public static class MediaStoreProvider extends QueryOnlyProvider {
        /**
         * Static, so the test can set it before registering the provider. Every query returns one
         * row of the DATA column holding this path, whatever uri, projection or selection is asked
         * for.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

    private GatewayStubServer server;

    @After
    public void stopServer() {
        // Only the avatar test starts a server, so this is null after the viewer test.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void viewerOpensOnTheChosenPhotoAndCountsThem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 selects the second of the three urls.
        JourneyDialogs.showPhotos(caller, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg", "http://127.0.0.1:9/c.jpg")), 1);
        Intent started = shadowOf(caller).getNextStartedActivity();

        PhotoShowActivity viewer = Robolectric.buildActivity(PhotoShowActivity.class, started).setup().get();

        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photo_show_pager)).getCurrentItem());
        // The title is index plus one over the list size: 1 + 1 = 2, of 3 photos.
        assertEquals("2/3", viewer.getActionBarTitle().toString());

        // photos is a JSON array string, and the name of its one entry is shown in
        // photo_show_name.
        Intent named = new Intent().putExtra("photos", "[{\"url\":\"http://127.0.0.1:9/r.jpg\",\"name\":\"大堂\",\"createTime\":\"2016-05-01\"}]");
        PhotoShowActivityWithName withName = Robolectric.buildActivity(PhotoShowActivityWithName.class, named).setup().get();
        assertEquals("大堂", ((TextView) withName.findViewById(R.id.photo_show_name)).getText().toString());
    }

    @Test
    public void avatarPickedFromTheMediaStoreIsCroppedAndUploaded() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        Application app = RuntimeEnvironment.getApplication();
        AccountPrefs.getInstance(app).setMemberId("10002");
        AccountPrefs.getInstance(app).setAvatar("http://127.0.0.1:9/avatar.jpg");
        File photo = new File(app.getCacheDir(), "DCIM/photo.jpg");
        photo.getParentFile().mkdirs();
        // A 400 x 300 blue bitmap saved as a JPEG at quality 90 gives the crop screen a real file
        // to decode.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaStoreProvider.path = photo.getPath();
        // Registered under MediaStore.AUTHORITY so that resolver queries for the picked uri reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        Router.bundleRoute(AccountBridge.CHOOSE_PORTRAIT).setJumpCode(4096).start(profile);
        AvatarChooseActivity avatar = Robolectric.buildActivity(AvatarChooseActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        ShadowActivity avatarShadow = shadowOf(avatar);

        // the menu's popup: 从相册选择
        avatar.getOptionClickListener().onAction(avatar.findViewById(R.id.photo_show_pager), null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = avatarShadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a content uri ending in 1. The provider maps it to the JPEG
        // path, which the crop intent's fromUri must equal.
        avatarShadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));

        Intent cropIntent = avatarShadow.getNextStartedActivity();
        assertEquals(photo.getPath(), cropIntent.getStringExtra("fromUri"));
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        // the screen is drawn (this places the crop frame) before OK is tapped
        View screen = crop.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size, giving the draw pass that the
        // crop screen needs before its menu item is clicked.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowActivity cropShadow = shadowOf(crop);
        // Menu item 0 saves the crop and sets RESULT_OK, with saveUri naming a file that must not
        // be empty.
        cropShadow.clickMenuItem(0);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        String cropped = cropShadow.getResultIntent().getStringExtra("saveUri");
        assertTrue(new File(cropped).length() > 0);

        // The crop's own result intent is handed back against the crop request intent, so the
        // avatar screen receives saveUri and uploads it.
        avatarShadow.receiveResult(cropIntent, Activity.RESULT_OK, cropShadow.getResultIntent());
        // Success shows as the avatar screen finishing, followed by the toast and RESULT_OK for
        // its caller.
        waitFor(avatar::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, avatarShadow.getResultCode());
    }
}
