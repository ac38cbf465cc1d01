/*
 * Opens the 12306 login dialog on a bare FragmentActivity and taps the eye icon twice. The
 * password field must switch from masked to plain on the first tap and back to masked on the
 * second, so the toggle keeps its state in the dialog between taps.
 */
package com.qualerel.go.project.train.ui.dialog.login12306;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.qualerel.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * The eye button shows the masked password on the first tap and masks it again on the second.
 */
@RunWith(RobolectricTestRunner.class)
public class Login12306DialogTest {

    @Test
    public void firstEyeTapShowsThePassword() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new Login12306Dialog(activity).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.input_password);

        // HideReturnsTransformationMethod shows the typed characters, so after the first tap the
        // password is readable.
        dialog.findViewById(R.id.eyeImg).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        dialog.findViewById(R.id.eyeImg).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
