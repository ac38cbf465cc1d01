/*
 * Builds a gallery with a single wrapped item and reflection turned on, sizes it to exactly 400 x
 * 500, and checks that the view inside the wrapper is measured shorter, so that the gap and the
 * mirrored part fit below it.
 */
package com.qualerel.widget.gallery.scaleanimgallery;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleAnimGalleryTest {

    @Test
    public void reflectionSetOnTheGalleryLeavesRoomUnderEachItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleAnimGallery gallery = new ScaleAnimGallery(activity, null);
        // One item is enough: the assertion reads only child 0 of the gallery.
        gallery.setAdapter(new ScaleAnimBaseAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each item is a ScaleAnimGalleryItemWrapper holding one plain view. The measured
                // height asserted is that inner view's, not the wrapper's.
                ScaleAnimGalleryItemWrapper item = new ScaleAnimGalleryItemWrapper(parent.getContext(), null);
                item.addView(new View(parent.getContext()));
                return item;
            }
        });
        // Both reflection settings are applied before measuring, so the first measure pass already
        // reserves room under the item.
        gallery.setReflectionEnabled(true);
        gallery.setReflectionGap(10);
        // EXACTLY specs fix the gallery height at 500, which is the figure the expected 290 is
        // derived from.
        gallery.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        gallery.layout(0, 0, 400, 500);

        // 500 high with ratio 0.4 and gap 10: the item keeps 500 x 0.6 - 10 = 290, the rest is its mirror
        assertEquals(290, ((ViewGroup) gallery.getChildAt(0)).getChildAt(0).getMeasuredHeight());
    }
}
