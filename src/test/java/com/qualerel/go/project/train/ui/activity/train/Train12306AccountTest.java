/*
 * Drives the 12306 account flows under Robolectric against a local gateway stub. Each test fills
 * the real views of the login dialog or of routed activities, clicks, and then polls until the
 * asynchronous gateway answer shows up. That answer can be a toast, an error dialog, a closed
 * dialog or a newly recorded activity intent. start builds a fresh gateway from the default data
 * directory and stores a member id before any screen exists, and stop shuts the gateway down, so
 * every test sees the same canned answers. Routed screens are built in turn from the intent their
 * predecessor recorded.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.ui.dialog.login12306.Login12306Dialog;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 12306 account: login (a wrong password is refused, the account stays logged in), register through the
 * verify-code screen, reset a forgotten password through its verify-code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Train12306AccountTest {

    /**
     * Created anew in start and stopped in stop, so no answer or state carries over between tests.
     */
    private GatewayStubServer server;
    private Activity host;

    @Before
    public void start() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        // Stored before the host activity is built, so every screen a test opens starts with the
        // same member id in the prefs.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        // A bare FragmentActivity is enough: the login dialog needs an activity to attach to, and
        // the router records the screens it starts on it.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Routes to the screen and builds the activity the router started. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each routed screen can be opened
        // only once. The class check fails early if the router picked another screen. Building
        // with the intent passes its extras to the screen.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loginRefusesAWrongPasswordAndStoresTheAccount() throws Exception {
        new Login12306Dialog(host).showDialog();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_mobile_et)).setText("user12306");
        ((EditText) dialog.findViewById(R.id.input_password)).setText("wrong");
        // The login goes to the gateway asynchronously, which is why the toast is polled for
        // rather than read at once.
        dialog.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The stub refuses this password with a remaining-attempts message, and the account
        // manager must still report no login.
        assertEquals("密码输入有误，还剩4次机会", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        ((EditText) dialog.findViewById(R.id.input_password)).setText("secret123");
        dialog.findViewById(R.id.loginBtn).performClick();
        // The dialog closing is the sign of success; afterwards the account manager holds the user
        // name typed into the mobile field.
        waitFor(() -> !dialog.isShowing());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals("user12306", AccountManager.getInstance().getAccount12306().userName);
    }

    @Test
    public void registerSendsTheVerifyCodeAndOpensTheSuccessScreen() throws Exception {
        Router.bundleRoute(TrainBridge.REGISTER12306).start(host);
        final TrainRegister12306Activity form = open(host, TrainRegister12306Activity.class);
        // Next starts disabled; the test fills name, id number and phone before clicking it.
        assertFalse(form.mButtonNext.isEnabled());
        form.mEditName.setText("王五");
        form.mEditIdCode.setText("110101199505053457");
        form.mEditPhone.setText("13700000000");
        form.mButtonNext.performClick();
        // This uses peek, not get, so open below can still consume the intent it waits for.
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);

        final TrainRegister12306VerifyCodeActivity verify = open(form, TrainRegister12306VerifyCodeActivity.class);
        verify.mEditCode.setText("000000");
        verify.mButtonRegister.performClick();
        // A wrong code is reported in a dialog, not a toast. The dialog is dismissed before the
        // retry so it does not cover the verify screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("验证码错误", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        verify.mEditCode.setText("123456");
        verify.mButtonRegister.performClick();
        waitFor(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        // The success screen receives the phone number under userName, and the verify screen
        // finishes itself once it has started it.
        Intent success = Shadows.shadowOf(verify).peekNextStartedActivity();
        assertEquals(TrainRegister12306SuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("13700000000", success.getStringExtra("userName"));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheVerifyCode() throws Exception {
        Router.bundleRoute(TrainBridge.FORGET_PASSWORD12306).start(host);
        final Train12306ForgetPasswordActivity form = open(host, Train12306ForgetPasswordActivity.class);
        // prefilled from the last 12306 registration (traingetlast12306register)
        waitFor(() -> "13800000000".equals(form.mEditPhone.getText().toString()));
        // The phone and the id number come from the same prefill answer, so once the phone has
        // arrived the id number is already set.
        assertEquals("110101199001011237", form.mEditIdCode.getText().toString());
        form.mEditPassword.setText("newSecret1");
        // Only a new password is typed; the prefilled phone and id number are submitted as they
        // came.
        form.mButtonNext.performClick();
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);

        final Train12306ForgetPasswordVerifyCodeActivity verify = open(form, Train12306ForgetPasswordVerifyCodeActivity.class);
        verify.mEditVerifyCode.setText("654321");
        verify.findViewById(R.id.button_submit).performClick();
        // The verify screen finishing marks a successful reset; the toast it left behind is
        // checked afterwards.
        waitFor(verify::isFinishing);
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
    }
}
