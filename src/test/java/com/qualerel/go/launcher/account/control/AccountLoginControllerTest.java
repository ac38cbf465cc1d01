/*
 * Exercises AccountLoginController on its own over a plain BaseActivity: its phone-number rule and
 * its resend countdown on a text view. The countdown runs on the main looper, so the test moves
 * time forward with ShadowLooper.idleMainLooper. Nothing changes on the button until the looper is
 * idled after startCountDown.
 */
package com.qualerel.go.launcher.account.control;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;

import com.qualerel.go.component.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginControllerTest {

    @Test
    public void phoneRuleTakesElevenDigitsWithAKnownSecondDigit() {
        AccountLoginController controller = new AccountLoginController(Robolectric.buildActivity(BaseActivity.class).setup().get());
        assertTrue(controller.isValidPhone("13800000000"));
        // Changing only the second digit, then only the length, shows that both the eleven-digit
        // length and the allowed second digits are checked.
        assertFalse(controller.isValidPhone("12800000000"));
        assertFalse(controller.isValidPhone("1380000000"));
    }

    @Test
    public void countdownDisablesTheButtonForSixtySecondsAndReenablesItOnlyWithAMobile() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountLoginController controller = new AccountLoginController(activity);
        AppCompatEditText mobile = new AppCompatEditText(activity);
        AppCompatTextView button = new AppCompatTextView(activity);

        mobile.setText("13800000000");
        controller.startCountDown(mobile, button);
        // One second in, the countdown is running: the button is disabled and its label carries
        // the countdown suffix.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重新获取"));
        // Sixty more seconds (61 in all) outlast the countdown, so isCounting is false and the
        // button comes back on because the mobile field still holds a number.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertFalse(controller.isCounting());

        // With the field empty, the end of a 61-second countdown leaves the button disabled, so
        // re-enabling depends on the mobile text and not only on the timer.
        mobile.setText("");
        controller.startCountDown(mobile, button);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
    }
}
