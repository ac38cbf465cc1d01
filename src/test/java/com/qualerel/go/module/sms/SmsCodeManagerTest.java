/*
 * Checks that SmsCodeManager, once listening, rereads the SMS inbox through a provider registered
 * under the "sms" authority when it is told of a change. It then hands a four-digit code to the
 * input of a MobileVerifyCodeController. Each step sets the provider's message body, fires a
 * change notification on an inbox Uri, and drains the main looper so the observer has run before
 * the input is checked.
 */
package com.qualerel.go.module.sms;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.QueryOnlyProvider;
import com.qualerel.go.module.account.verifycode.MobileVerifyCodeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * While listening after a code was sent, a new unread SMS from the sender fills its 4-digit code
 * into the verify-code input.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeManagerTest {

    /** The device's SMS inbox: one unread message per sender, the text in {@link #body}. */
    public static class SmsProvider extends QueryOnlyProvider {
        /**
         * Null means no message: the cursor then has no rows.
         */
        static String body;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Uses the caller's projection, so the four row values must line up with the columns
            // the manager asks for: an id, the first selection argument, the body, and the second
            // selection argument.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (body != null) {
                cursor.addRow(new Object[]{1, args[0], body, args[1]});
            }
            return cursor;
        }
    }

    @Test
    public void fourDigitCodeOfANewSmsIsFilledIn() {
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EditText codeInput = new EditText(activity);
        // Not assigned anywhere; the test relies on constructing it alone to tie codeInput to the
        // code the manager finds.
        new MobileVerifyCodeController(activity, codeInput, new TextView(activity));
        SmsCodeManager.getInstance(activity).startListening();

        SmsProvider.body = "验证码 123456 已失效";
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox/1"), null);
        ShadowLooper.idleMainLooper();
        // The first body holds only a six-digit number, and the input stays empty, so only a
        // four-digit code is filled in.
        assertEquals("", codeInput.getText().toString());

        SmsProvider.body = "您的验证码是4821，100秒内有效";
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox/2"), null);
        ShadowLooper.idleMainLooper();
        assertEquals("4821", codeInput.getText().toString());
    }
}
