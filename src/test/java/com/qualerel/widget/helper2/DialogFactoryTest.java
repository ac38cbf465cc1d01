/*
 * Builds dialogs with DialogFactory on activities made by Robolectric. The first test checks that
 * a two-button dialog's content and right button hold the given message and label. It then checks
 * that clicking the right button calls its listener once and closes the dialog. The second test
 * checks that a dialog created for a finished activity does not show.
 */
package com.qualerel.widget.helper2;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogFactoryTest {

    @Test
    public void twoButtonDialogShowsMessageAndRunsListenerThenDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicks = new int[1];
        DialogFactory.DialogBuilder dialog = DialogFactory.createWithListeners(activity, "确认删除？", "取消", "确定",
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicks[0]++;
                    }
                });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.tcw__dialog_content)).getText().toString());

        Button right = (Button) dialog.findViewById(R.id.tcw__dialog_button_right);
        assertEquals("确定", right.getText().toString());
        right.performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogOfFinishingActivityIsNotShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // finish marks the activity as finishing; show must then leave the dialog hidden.
        activity.finish();
        DialogFactory.DialogBuilder dialog = DialogFactory.createConfirm(activity, "已完成");
        dialog.show();
        assertFalse(dialog.isShowing());
    }
}
