package com.qualerel.go.project.hotel.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The corner label (LabelView) measures and draws itself from its text, size and corner.
 */
public class LabelViewTest extends HotelTestBase {

    @Test
    public void aLabelCreatedWithoutTextDraws() {
        LabelView label = new LabelView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        label.draw(new Canvas(Bitmap.createBitmap(label.getWidth(), label.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("", label.getText());
    }
}
