/*
 * Initialises the ImageLoader singleton with a PicassoConfig on a plain Application and shows a
 * placeholder resource in a fresh ImageView. Each test then checks through Robolectric which
 * resource the ImageView's drawable was created from. One test passes a local URL whose load is
 * never awaited. The other passes an empty URL and also expects the view to be stretched.
 */
package com.qualerel.image;

import android.app.Application;
import android.widget.ImageView;

import com.qualerel.go.R;
import com.qualerel.go.initializer.app.image.PicassoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

    @Test
    public void displayHandsUrlToPicassoWhichShowsPlaceholderWhileLoading() {
        Application app = RuntimeEnvironment.getApplication();
        // init runs in each test, and ImageView instances are always fresh, so neither test
        // depends on the other's order.
        ImageLoader.getInstance().init(new PicassoConfig(app));
        ImageView imageView = new ImageView(app);

        ImageLoader.getInstance().displayWithPlaceholder("http://127.0.0.1:9/hotel.jpg", imageView, R.drawable.tcw__bg_dialog);

        // getCreatedFromResId names the resource the drawable came from, so this checks for the
        // placeholder itself, not just any drawable.
        assertEquals(R.drawable.tcw__bg_dialog, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyUrlShowsPlaceholderStretchedWithoutLoading() {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(new PicassoConfig(app));
        ImageView imageView = new ImageView(app);

        ImageLoader.getInstance().displayWithPlaceholder("", imageView, R.drawable.tcw__bg_dialog);

        // The stretched scale type is expected only in the empty-URL case, together with the same
        // placeholder.
        assertEquals(ImageView.ScaleType.FIT_XY, imageView.getScaleType());
        assertEquals(R.drawable.tcw__bg_dialog, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }
}
