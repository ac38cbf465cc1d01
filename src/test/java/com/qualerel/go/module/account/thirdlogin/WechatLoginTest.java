/*
 * Tests WeChat login, mobile binding, binding from settings, and LoginController's callback
 * routing. A fresh gateway server for each test answers according to the auth code: wx-code-bound,
 * wx-code-new, wx-code-taken and wx-code-ok each lead down a different path. Each screen test
 * clicks a WeChat entry, which only shows a toast because WeChat is not installed. It then builds
 * WXEntryActivity, calls onResp with a successful SendAuth response, and waits for the screen's
 * reaction. AccountPrefs is cleared before each test so the member id and login state start empty.
 */
package com.qualerel.go.module.account.thirdlogin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.launcher.ui.activity.LoginRegisterActivity;
import com.qualerel.go.launcher.ui.activity.LoginRegisterNewActivity;
import com.qualerel.go.module.account.WechatLoginFactory;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.setting.SettingActivity;
import com.qualerel.go.wxapi.WXEntryActivity;
import com.qualerel.login.LoginCallback;
import com.qualerel.login.LoginController;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * WeChat login and binding: no WeChat app here, so each test hands WXEntryActivity the
 * SendAuth response WeChat would send; the rest runs against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    private GatewayStubServer server;
    private AccountPrefs prefs;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and baseUrl is pointed at it so the app's requests reach this
        // server.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        app = RuntimeEnvironment.getApplication();
        prefs = AccountPrefs.getInstance(app);
        prefs.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Draining the looper after each click delivers posted work before the test looks at toasts or
     * started activities.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the WeChat entry (no app: a toast), then hands the callback activity WeChat's answer. */
    private void wechatAnswers(Activity screen, int wechatEntry, String code) {
        click(screen, wechatEntry);
        // The toast shows the entry click found no WeChat app, which is why the answer has to be
        // handed over by hand below.
        assertEquals(app.getString(R.string.login_wechat_uninstalled), ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK together with a code is the success path; no other error code is exercised here.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // WXEntryActivity finishes itself once it has passed the answer on.
        assertTrue(entry.isFinishing());
        // the bind status is checked 1.5 s after the answer
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void boundWechatAccountLogsIn() throws Exception {
        ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(LoginRegisterActivity.class, new Intent()).setup();
        final LoginRegisterActivity login = controller.get();
        wechatAnswers(login, R.id.login_wx, "wx-code-bound");
        // The login screen finishing is the sign that the bound account was logged in, so the
        // prefs are read only after that.
        waitFor(login::isFinishing);

        assertEquals("10002", prefs.getMemberId());
        assertEquals("13900000000", prefs.getMobile());
        controller.destroy();
    }

    @Test
    public void newWechatAccountBindsAMobile() throws Exception {
        ActivityController<LoginRegisterActivity> controller = Robolectric.buildActivity(LoginRegisterActivity.class, new Intent()).setup();
        final LoginRegisterActivity login = controller.get();
        wechatAnswers(login, R.id.login_wx, "wx-code-new");
        // A new account starts another activity instead of finishing, so the wait is on the next
        // recorded start.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ThirdBindMobileActivity.class.getName(), next.getComponent().getClassName());

        // The bind screen is built from the very intent the login screen started, so it receives
        // whatever extras came with it.
        ActivityController<ThirdBindMobileActivity> bindController = Robolectric.buildActivity(ThirdBindMobileActivity.class, next).setup();
        final ThirdBindMobileActivity bind = bindController.get();
        click(bind, R.id.button_request_code);
        // With the mobile field empty, asking for a code only shows the input_mobile toast.
        assertEquals(app.getString(R.string.input_mobile), ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.edit_mobile)).setText("13700000000");
        click(bind, R.id.button_request_code);
        // The button turning disabled shows the code request for 13700000000 went out.
        waitFor(() -> !bind.findViewById(R.id.button_request_code).isEnabled());
        assertFalse(bind.findViewById(R.id.button_request_code).isEnabled());

        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText("000000");
        click(bind, R.id.button_bind);
        // A wrong code is answered with the server's error text as a toast and leaves the user
        // logged out.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isLoggedIn());

        ((EditText) bind.findViewById(R.id.edit_verify_code)).setText("123456");
        click(bind, R.id.button_bind);
        // The right code finishes the bind screen and logs in as member 10003 with the mobile that
        // was typed.
        waitFor(bind::isFinishing);
        assertEquals("10003", prefs.getMemberId());
        assertEquals("13700000000", prefs.getMobile());
        bindController.destroy();
        controller.destroy();
    }

    @Test
    public void settingsBindsWechatAndPassesOnATakenOne() throws Exception {
        // Setting a member id first makes the settings screen open as logged in.
        prefs.setMemberId("10005");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        final TextView status = (TextView) setting.findViewById(R.id.item_info);
        final String bind = app.getString(R.string.account_third_manage_bind);
        // Waiting for the bind text makes sure the bind status has loaded before the first WeChat
        // answer is handed over.
        waitFor(() -> bind.contentEquals(status.getText()));
        assertEquals(bind, status.getText().toString());

        wechatAnswers(setting, R.id.bar_wx_bind, "wx-code-taken");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Text is gathered from every TextView in the dialog's view tree, so the check does not
        // depend on which view holds the message.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该微信已绑定其他账号"));
        ShadowDialog.getLatestDialog().dismiss();
        // After the taken-account dialog the item still shows the bind text, so nothing was bound.
        assertEquals(bind, status.getText().toString());

        wechatAnswers(setting, R.id.bar_wx_bind, "wx-code-ok");
        final String unbind = app.getString(R.string.account_third_manage_unbind);
        // A successful bind switches the item to the unbind text and shows the bind_success toast.
        waitFor(() -> unbind.contentEquals(status.getText()));
        assertEquals(unbind, status.getText().toString());
        assertEquals(app.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void wechatFirstPageLogsInABoundAccount() throws Exception {
        ActivityController<LoginRegisterNewActivity> controller = Robolectric.buildActivity(LoginRegisterNewActivity.class, new Intent()).setup();
        final LoginRegisterNewActivity login = controller.get();
        wechatAnswers(login, R.id.login_wx, "wx-code-bound");
        waitFor(login::isFinishing);
        assertEquals("10002", prefs.getMemberId());
        controller.destroy();
    }

    @Test
    public void aSecondLoginIsAnsweredToItsOwnCallback() {
        // No login screen is involved: the controller works through WechatLoginFactory, and the
        // answer is posted on EventBus directly.
        LoginController login = new LoginController(new WechatLoginFactory());
        login.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> answers = new ArrayList<>();
        login.login("4", recorder("first", answers));
        // A second login while the first is still pending makes the first one fail, so only the
        // second receives the answer.
        login.login("4", recorder("second", answers));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        // Posting on the default EventBus delivers the response to the controller's pending login.
        EventBus.getDefault().post(resp);
        login.release();
        // The list records every callback in the order it came; the code from the answer appears
        // only under the second callback.
        assertEquals(Arrays.asList("first fail", "second fail", "second wx-code"), answers);
    }

    /**
     * Each callback adds its name and outcome to the shared list, and the success entry carries
     * the code value from the result map.
     */
    private static LoginCallback recorder(final String name, final List<String> answers) {
        return new LoginCallback() {
            @Override
            public void onSuccess(String key, Map<String, Object> result) {
                answers.add(name + " " + result.get("code"));
            }

            @Override
            public void onFail(String message) {
                answers.add(name + " fail");
            }

            @Override
            public void onCancel(String message) {
                answers.add(name + " cancel");
            }
        };
    }

    /**
     * Collects text depth first: a TextView gives its own text, a ViewGroup joins its children's
     * text with newlines, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
