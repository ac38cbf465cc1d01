/*
 * Checks LabelView inside a Robolectric BaseActivity: a label with no text must still measure, lay
 * out and draw, and a wrap-content label must get wider once a longer text is set and layout runs
 * again.
 */
package com.qualerel.go.project.hotel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The corner label (LabelView) measures and draws itself from its text, size and corner.
 */
public class LabelViewTest extends HotelTestBase {

    @Test
    public void aLabelCreatedWithoutTextDraws() {
        LabelView label = new LabelView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        // Bitmap.createBitmap rejects a zero width or height, so this line also requires the empty
        // label to measure to a nonzero size.
        label.draw(new Canvas(Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("", label.getText());
    }

    @Test
    public void aLongerTextGrowsTheLabel() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LabelView label = new LabelView(activity);
        // With the minimum size at 0 the width follows the text alone; a minimum larger than both
        // texts would give equal widths and fail the growth check.
        label.setMinSize(0);
        activity.setContentView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets the pending layout pass run so getWidth reports the wrap-content measurement rather
        // than 0.
        ShadowLooper.idleMainLooper();
        int shortSide = label.getWidth();
        label.setText("SPECIAL OFFER");
        ShadowLooper.idleMainLooper();
        assertTrue(label.getWidth() > shortSide);
    }
}
