/*
 * Exercises the card screens reached through PayBridge routes. Each test starts GatewayStubServer
 * on the default data, with a plain host activity and member M100. open starts a route from the
 * host, checks which screen the queued intent targets and builds that screen from it. The first
 * test lists two bound cards, unbinds the first and follows the support link to the bank list. The
 * second submits the bind form in three presses: card number, then holder details, then SMS code.
 * Waiting uses CashierTest.waitFor, which fails on timeout.
 */
package com.qualerel.go.module.pay.bankcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.PayBridge;
import com.qualerel.go.module.pay.CashierTest;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static com.qualerel.go.module.pay.CashierTest.waitFor;

/**
 * Card management from the me tab (pay/bindCardList, pay/bindCard) against the gateway stand-in: the
 * bound cards are listed and one unbound, the supported banks listed by letter; canbind refuses a
 * card number it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardManageTest {

    private GatewayStubServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountPrefs.getInstance(host).setMemberId("M100");
        // Done in setUp, so the native library is loaded before any screen in either test is
        // built.
        Crypto.loadLibrary(host);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Generic over the screen class so each test gets the typed activity back; the assertion fails
     * first if the route starts a different screen.
     */
    private <T extends Activity> T open(PayBridge route, Class<T> screen) {
        Router.bundleRoute(route).start(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void boundCardsAreListedAndOneIsUnbound() throws Exception {
        final PaymentBankCardDetailActivity screen = open(PayBridge.BIND_CARD_LIST, PaymentBankCardDetailActivity.class);
        final ViewGroup list = (ViewGroup) screen.findViewById(R.id.card_list);
        // The default bound-card reply yields two rows, with "招商银行" in the first.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("招商银行", ((TextView) list.getChildAt(0).findViewById(R.id.bank_name)).getText().toString());

        // Deleting the first row must leave only the second card, and the toast confirms the
        // unbind reply.
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("中国银行", ((TextView) list.getChildAt(0).findViewById(R.id.bank_name)).getText().toString());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        // 支持的银行：按拼音首字母分组列出
        screen.findViewById(R.id.tv_support).performClick();
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        final PaymentBankCardSupportListActivity banks = Robolectric.buildActivity(PaymentBankCardSupportListActivity.class, intent).setup().get();
        waitFor(() -> banks.contentView.getVisibility() == View.VISIBLE);
        // With the default bank data, the adapter holds 4 entries and the section for "Z" starts
        // at position 2.
        assertEquals(4, banks.listView.getAdapter().getCount());
        assertEquals(2, banks.adapter.getPositionForSection(banks.sections.indexOf("Z")));
    }

    @Test
    public void aNewCardIsWrittenAndABadNumberRefused() throws Exception {
        final PaymentBankCardWriteInfoActivity screen = open(PayBridge.BIND_CARD, PaymentBankCardWriteInfoActivity.class);
        View submit = screen.findViewById(R.id.btn_submit);
        ((TextView) screen.findViewById(R.id.card_no)).setText("6222020000000000");
        submit.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && CashierTest.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不支持该卡，请更换银行卡") != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, screen.findViewById(R.id.info_container).getVisibility());
        // Dismissed so that later dialogs are not confused with this one.
        refused.dismiss();

        ((TextView) screen.findViewById(R.id.card_no)).setText("6222021234560001");
        submit.performClick();
        // A known number reveals the holder fields. The same submit button then sends them, and a
        // third press sends the code once code_container shows.
        waitFor(() -> screen.findViewById(R.id.info_container).getVisibility() == View.VISIBLE);
        ((TextView) screen.findViewById(R.id.et_name)).setText("张三");
        ((TextView) screen.findViewById(R.id.et_id_no)).setText("110101199001011234");
        ((TextView) screen.findViewById(R.id.et_mobile)).setText("13800000000");
        submit.performClick();
        waitFor(() -> screen.findViewById(R.id.code_container).getVisibility() == View.VISIBLE);
        ((TextView) screen.findViewById(R.id.validate_code)).setText("123456");
        submit.performClick();
        // The screen finishes on success, and only then is the toast checked.
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
