/*
 * Boots the app in Robolectric with real native drawing and reports what it shows. A local gateway
 * server is started once per class, and its URL is put into system properties before the test
 * method runs. After capturing the launcher screen, the run switches the outer pager to its third
 * page and lists each row of that tab's menu with where it leads.
 */
package com.qualerel.go;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): Robolectric creates the app's own Application from the manifest and then the
 * launcher activity that the manifest declares, as Android would, with the gateway stand-in (stubs/) started on
 * 127.0.0.1 and the app pointed at it; this prints the text of the screen it shows and writes a PNG of it to
 * target/start-screen.png. Not a test: run it by name, -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static GatewayStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port. All four properties get the server's base URL, and the zip one
        // has /files/webapp/ appended.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        System.setProperty("qualerel.baseUrl", server.getBaseUrl());
        System.setProperty("qualerel.zipBaseUrl", server.getBaseUrl() + "/files/webapp/");
        System.setProperty("qualerel.trackLogUrl", server.getBaseUrl());
        System.setProperty("qualerel.trackVerifyUrl", server.getBaseUrl());
        System.out.println("Gateway stand-in: " + server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName() + " created");
        // Finds the launcher the way Android does: a MAIN intent in the LAUNCHER category, limited
        // to this package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Printed messages end the run here and in the catch below, so a missing launcher gives no
        // test failure.
        if (found.isEmpty()) {
            System.out.println("The manifest declares no launcher activity yet: nothing is shown.");
            return;
        }
        Class<? extends Activity> launcher;
        try {
            // The first match is used.
            launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + found.get(0).activityInfo.name
                    + " is declared but not in the build yet (see README, left out): nothing is shown.");
            return;
        }
        // setup drives the activity through create, start, resume and visible; idling afterwards
        // runs work it posted during startup.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Launcher activity: " + launcher.getName() + " shows:");
        printText(root, "  ");
        // The decor view is measured and laid out with exact 1080x1920 specs, so the image has
        // that size whatever display Robolectric reports.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written under the buildDir system property, or under target when it is unset.
        File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // the me tab (outer tab 3) and where each of its menu rows routes (logged out: to the login first)
        android.support.v4.view.ViewPager outer = activity.findViewById(R.id.zone_content);
        // More than two pages means index 2 exists; without a pager or an adapter this whole part
        // is skipped.
        if (outer != null && outer.getAdapter() != null && outer.getAdapter().getCount() > 2) {
            // false switches without animation, and idling lets the page's fragment build its
            // view.
            outer.setCurrentItem(2, false);
            ShadowLooper.idleMainLooper();
            View me = com.qualerel.go.launcher.control.HomePageTabs.getFragment(2).getView();
            System.out.println("Me tab shows:");
            printText(me, "  ");
            com.qualerel.go.widget.linearlistview.LinearListView menu = me.findViewById(R.id.info_zone);
            // Checking menu in the loop condition ends the loop before a missing menu's adapter is
            // touched.
            for (int i = 0; menu != null && i < menu.getAdapter().getCount(); i++) {
                com.qualerel.go.entity.bean.InfoBean item = (com.qualerel.go.entity.bean.InfoBean) menu.getAdapter().getItem(i);
                // Rows with a target print the enum's class and constant name, and the others
                // print their target URL.
                System.out.println("  " + item.title + " -> " + (item.target != null
                        ? item.target.getClass().getSimpleName() + "." + ((Enum<?>) item.target).name() : item.targetUrl));
            }
        }
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE hides its whole subtree, and the
     * indent stays the same at every depth.
     */
    private static void printText(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i), indent);
            }
        }
    }
}
