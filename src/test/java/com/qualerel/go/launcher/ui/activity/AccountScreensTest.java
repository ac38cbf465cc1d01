/*
 * Robolectric tests that drive the account screens against a GatewayStubServer and check the
 * stored AccountPrefs, the activity results, the started intents, the dialogs and the toasts. Each
 * test starts from cleared prefs, so it begins logged out unless it sets a member id itself.
 * Screens are built with Robolectric.buildActivity and driven through performClick or menu items.
 * The main looper is idled, or waitFor used, before each check, so posted work and server replies
 * are in place.
 */
package com.qualerel.go.launcher.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.config.urlbridge.ScoreBridge;
import com.qualerel.go.module.QueryOnlyProvider;
import com.qualerel.go.module.account.adapter.DialAdapter;
import com.qualerel.go.module.account.model.AccountItem;
import com.qualerel.go.module.account.model.ActionData;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * Account: code login against the gateway stand-in, the login interceptor on a member-only route,
 * the profile with a name edit saved and shown, an email the server refuses (5502) offering the
 * service phone, and the score screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Started fresh before each test and stopped after it; its URL is written into the static
     * ClientConfig.baseUrl.
     */
    private GatewayStubServer server;
    private AccountPrefs prefs;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        prefs = AccountPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the shared prefs keeps a member id set by one test from leaving the next one
        // logged in.
        prefs.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the work the click posted to the main thread before returning, so an assertion right
     * after sees its effects.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The SMS inbox: one unread message with a code from whichever sender is asked for. */
    public static class SmsInbox extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Builds the single row in the caller's column order: id 1, the first selection
            // argument, the message body with code 4821, then the second argument. MatrixCursor
            // rejects a row whose length differs from the projection, so the querying code must
            // ask for four columns and pass at least two arguments.
            cursor.addRow(new Object[]{1, args[0], "您的验证码是4821，100秒内有效", args[1]});
            return cursor;
        }
    }

    @Test
    public void codeLoginStoresTheMemberAndReturnsIt() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        final LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class, new Intent()).setup().get();
        // With the mobile field empty, the request is refused with a toast.
        click(activity, R.id.button_request_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_mobile)).setText("13800000000");
        click(activity, R.id.button_request_code);
        // After a request with a filled mobile, the request button is disabled.
        assertFalse(activity.findViewById(R.id.button_request_code).isEnabled());
        // the code SMS arriving after "get code" is filled in
        activity.getContentResolver().notifyChange(Uri.parse("content://sms/inbox/1"), null);
        // Idling lets the content change be handled before the code field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("4821", ((EditText) activity.findViewById(R.id.edit_verify_code)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText("000000");
        click(activity, R.id.button_login);
        // A wrong code ends in a dialog and leaves the member logged out.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestDialog() != null);
        assertFalse(prefs.isLoggedIn());

        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText("123456");
        click(activity, R.id.button_login);
        // The right code finishes the screen; the server's member 10001 is then stored with the
        // typed mobile and returned as an Account under result_data.
        waitFor(activity::isFinishing);

        assertEquals("10001", prefs.getMemberId());
        assertEquals("13800000000", prefs.getMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Account account = shadowOf(activity).getResultIntent().getParcelableExtra("result_data");
        assertEquals("10001", account.memberId);
    }

    @Test
    public void memberOnlyRouteGoesToLoginThenOnAfterLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Without a member id, the score-detail route is caught by the intercept login page.
        Router.bundleRoute(ScoreBridge.SCORE_DETAIL).start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InterceptLoginRegisterActivity.class.getName(), next.getComponent().getClassName());

        prefs.setMemberId("10001");
        // Storing a member and posting "success" on the default EventBus lets the held route go on
        // to ScoreDetailActivity. getNextStartedActivity already consumed the first intent, so the
        // next call sees this one.
        EventBus.getDefault().post("success");
        ShadowLooper.idleMainLooper();
        assertEquals(ScoreDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileNameEditIsSavedAndShown() throws Exception {
        prefs.setMemberId("10001");
        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        final TextView name = (TextView) profile.findViewById(R.id.text_name);
        // The name comes from the server reply, so the check waits for it.
        waitFor(() -> "测试用户".contentEquals(name.getText()));
        assertEquals("测试用户", name.getText().toString());

        click(profile, R.id.layout_name);
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(InfoEditActivity.class.getName(), edit.getComponent().getClassName());

        // The editor is built from the intent the profile started, so it gets the profile's
        // extras.
        final InfoEditActivity editor = Robolectric.buildActivity(InfoEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.account_alter_nickname_input)).setText("新名字");
        Fragment fragment = editor.getSupportFragmentManager().findFragmentById(R.id.layout_edit);
        // Menu item id 0 on the edit fragment triggers the save, which finishes the editor with
        // RESULT_OK only after the server answers, hence the wait.
        fragment.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The editor's result intent is handed to the profile with receiveResult, as
        // onActivityResult would receive it.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("新名字", name.getText().toString());
        assertEquals("新名字", prefs.getUserName());
    }

    @Test
    public void nameTypedAfterTheClearIconStaysWhenTheFieldIsFocusedAgain() {
        final InfoEditActivity editor = Robolectric.buildActivity(InfoEditActivity.class, new Intent()).setup().get();
        final EditText input = (EditText) editor.findViewById(R.id.account_alter_nickname_input);
        input.setText("测试用户");
        input.requestFocus();
        // a tap on the clear icon at the right end of the field
        float x = input.getWidth() - input.getPaddingRight() - 1;
        float y = input.getHeight() / 2f;
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("", input.getText().toString());

        // Refocusing the field must keep text typed after the clear.
        input.setText("新名字");
        input.clearFocus();
        input.requestFocus();
        assertEquals("新名字", input.getText().toString());
    }

    @Test
    public void emailTakenAnswerOffersToDialTheServicePhone() throws Exception {
        prefs.setMemberId("10001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // Type 2 with temp holding the old value opens the email form; the route carries the
        // bundle into the editor's intent.
        bundle.putInt("type", 2);
        bundle.putString("temp", "old@example.com");
        Router.bundleRoute(AccountBridge.INFO_EDIT).putBundle(bundle).start(host);
        final InfoEditActivity editor = Robolectric.buildActivity(InfoEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) editor.findViewById(R.id.account_alter_email_input)).setText("used@example.com");
        editor.getSupportFragmentManager().findFragmentById(R.id.layout_edit).onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该邮箱已被使用，请联系客服", ((TextView) dialog.findViewById(R.id.tcw__dialog_content)).getText().toString());
        assertFalse(editor.isFinishing());

        // The right dialog button starts a dial intent for the domestic service number from
        // resources.
        dialog.findViewById(R.id.tcw__dialog_button_right).performClick();
        Intent dial = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + editor.getString(R.string.domestic_phone_number), dial.getDataString());
    }

    @Test
    public void scoreRouteShowsTheScoreItsDetailAndOpensTheMall() throws Exception {
        prefs.setMemberId("10001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.bundleRoute(AccountBridge.SCORE).start(host);
        // A member is stored, so the score route starts ScoreActivity directly.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), open.getComponent().getClassName());

        final ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, open).setup().get();
        // The title shows the server's score, 128, once the reply arrives.
        waitFor(() -> score.getActionBarTitle().toString().contains("128"));
        assertEquals("我的积分 128", score.getActionBarTitle().toString());
        // The first page of the view pager holds a list with two rows.
        assertEquals(2, ((ListView) ((android.view.ViewGroup) score.viewPager.getChildAt(0)).getChildAt(0)).getCount());
        // the selected tab alone shows its underline, and a tap on the other tab moves it
        android.view.ViewGroup tabs = (android.view.ViewGroup) score.indicator.getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.tv_line).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.tv_line).getVisibility());

        // The mall page is started asynchronously, so the check waits; its url carries the member
        // id and the score as uid=10001&credits=128.
        Router.bundleRoute(ScoreBridge.SCORE_MALL).start(score);
        waitFor(() -> shadowOf(score).peekNextStartedActivity() != null);
        assertEquals("about:blank?uid=10001&credits=128", shadowOf(score).getNextStartedActivity().getStringExtra("url"));

        // Score detail is checked on its own from a plain intent: value 128 and two pages.
        final ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, new Intent()).setup().get();
        final TextView value = (TextView) detail.findViewById(R.id.tv_score);
        waitFor(() -> value.getText().length() > 0);
        assertEquals("128", value.getText().toString());
        assertEquals(2, detail.viewPager.getAdapter().getCount());
    }

    @Test
    public void voiceCodeLogsInWhenTheSmsCannotBeSent() throws Exception {
        final LoginRegisterActivity activity = Robolectric.buildActivity(LoginRegisterActivity.class, new Intent()).setup().get();
        View voice = activity.findViewById(R.id.text_voice_verify_code);
        assertEquals(View.GONE, voice.getVisibility());

        // the stand-in refuses the SMS for this mobile: the voice entry shows once the countdown ends
        ((EditText) activity.findViewById(R.id.edit_mobile)).setText("13800000009");
        click(activity, R.id.button_request_code);
        // The server's refusal for 13800000009 shows a toast asking for the voice code.
        waitFor(() -> "短信发送失败，请使用语音验证码".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper's clock by 61 seconds runs the delayed countdown steps, after
        // which the voice entry shows.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, voice.getVisibility());

        click(activity, R.id.text_voice_verify_code);
        // Tapping the voice entry shows a dialog before any code is entered.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // an expired code (1203) offers to get a new one
        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText("000000");
        click(activity, R.id.button_login);
        final String expired = activity.getString(R.string.verify_code_disable);
        // Code 000000 gets the server's expired answer, shown as the verify_code_disable text.
        waitFor(() -> expired.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_content)).getText()));
        assertFalse(prefs.isLoggedIn());

        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText("123456");
        click(activity, R.id.button_login);
        waitFor(activity::isFinishing);
        // This mobile logs in as member 10004, not as the 10001 of 13800000000.
        assertEquals("10004", prefs.getMemberId());
    }

    @Test
    public void loginSwitchPicksTheLoginPageAndTheInterceptPageResumesTheRoute() throws Exception {
        CityPrefs city = CityPrefs.getInstance(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Switch "0" sends the login action to LoginRegisterActivity with flag 0.
        city.setLoginSwitch("0");
        Router.bundleRoute(AccountBridge.LOGIN_ACTION).start(host);
        Intent classic = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), classic.getComponent().getClassName());
        assertEquals(0, classic.getIntExtra("flag", 0));

        // "1" asks for the WeChat-first page; with no WeChat app the code page comes without its WeChat entry
        city.setLoginSwitch("1");
        Router.bundleRoute(ScoreBridge.SCORE_DETAIL).start(host);
        Intent intercept = shadowOf(host).getNextStartedActivity();
        assertEquals(InterceptLoginRegisterActivity.class.getName(), intercept.getComponent().getClassName());
        ActivityController<InterceptLoginRegisterActivity> controller = Robolectric.buildActivity(InterceptLoginRegisterActivity.class, intercept).setup();
        final InterceptLoginRegisterActivity login = controller.get();
        assertEquals(View.GONE, login.findViewById(R.id.login_wx).getVisibility());

        ((EditText) login.findViewById(R.id.edit_mobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_verify_code)).setText("123456");
        click(login, R.id.button_login);
        waitFor(login::isFinishing);
        // The login page is taken through pause, stop and destroy, and the looper idled, before
        // the route is expected to go on to ScoreDetailActivity.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(ScoreDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileWithNoStoredMemberShowsNoLoadingOverlay() {
        // Setup cleared the member id, so the profile opens with no member.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        assertEquals(null, profile.findViewById(R.id.load_common));
    }

    @Test
    public void dialRowOfTypeTwoGoesToTheItemListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountItem item = new AccountItem();
        // The test uses an action of type 2; a click at position 0 with no view must reach the
        // listener with that item.
        item.action = new ActionData(2, null);
        final List<AccountItem> clicked = new ArrayList<>();
        DialAdapter adapter = new DialAdapter(host);
        adapter.setItems(Collections.singletonList(item));
        // clicked::add collects each item the listener receives.
        adapter.setItemListener(clicked::add);
        adapter.handleItemClick(0, null);
        assertEquals(Collections.singletonList(item), clicked);
    }

    @Test
    public void profileMobileRowListsTheServicePhonesAndLogoutForgetsTheMember() {
        prefs.setMemberId("10001");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent()).setup().get();
        click(profile, R.id.layout_mobile);
        ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.tcw__list_dialog_lv);
        // The mobile row's dialog lists two numbers; position 1 dials the international one.
        assertEquals(2, phones.getCount());
        phones.performItemClick(null, 1, 1);
        assertEquals("tel:" + profile.getString(R.string.international_phone_number), shadowOf(profile).getNextStartedActivity().getDataString());

        // Logout clears the stored member and finishes the profile.
        click(profile, R.id.button_logout);
        assertFalse(prefs.isLoggedIn());
        assertTrue(profile.isFinishing());
    }
}
