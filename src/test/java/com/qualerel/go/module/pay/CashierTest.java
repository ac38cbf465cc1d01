/*
 * Exercises the payment cashier screen under Robolectric. Each test starts a GatewayStubServer
 * from a data directory, points ClientConfig.baseUrl at it, and opens the cashier through the web
 * pay-platform route with one fixed order. It then picks a pay-way row and presses pay. Tests that
 * need other gateway answers copy the default data directory into a temp folder and overwrite one
 * JSON file, so the rest of the data stays the same. Outcomes are read from isFinishing, the
 * latest toast or dialog, the next started activity, or values stored in PayPrefs.
 */
package com.qualerel.go.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.module.pay.bankcard.PaymentCommonCreditCardVerifyActivity;
import com.qualerel.go.module.pay.util.PayPrefs;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.activity.pay.WebappPlatformPaymentActivity;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformOrderInfoObject;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformParamsObject;
import com.qualerel.go.wxapi.WXPayEntryActivity;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.args.EventArgs;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The cashier opened by its web route for an order of the test's own, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    private GatewayStubServer server;

    @After
    public void tearDown() {
        // Some tests set a PayTask result status; it is reset here so the next test starts from
        // null.
        PayTask.setResultStatus(null);
        // server is assigned only inside startCashier, so a test that fails before that point
        // would otherwise throw NullPointerException here and hide its own failure.
        if (server != null) {
            server.stop();
        }
    }

    /** Opens web/payplatform for an order and waits for the channel list of the stand-in. */
    private WebappPlatformPaymentActivity openCashier(File dataDir) throws Exception {
        final WebappPlatformPaymentActivity cashier = startCashier(dataDir);
        // A non-empty pay_way container is taken as the sign that the pay list from the server has
        // been rendered and rows can be clicked.
        waitFor(() -> ((ViewGroup) cashier.findViewById(R.id.pay_way)).getChildCount() > 0);
        return cashier;
    }

    /** Opens web/payplatform for an order. */
    private WebappPlatformPaymentActivity startCashier(File dataDir) throws Exception {
        server = GatewayStubServer.start(0, dataDir);
        ClientConfig.baseUrl = server.getBaseUrl();
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        PayPlatformParamsObject params = new PayPlatformParamsObject();
        params.projectTag = "jipiao";
        params.orderId = "O100";
        params.orderSerialId = "S100";
        // The goodsDesc entry in this JSON is what the first test expects to find inside
        // pay_head_view.
        params.payInfo = "{\"nativeOrderDetail\":{\"goodsDesc\":[\"北京-上海 机票\"],\"timeExpirationSeconds\":\"600\"}}";
        params.orderInfo = new PayPlatformOrderInfoObject();
        params.orderInfo.totalAmount = "520";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the route only records an Intent on the host. The Intent is checked to
        // target the cashier and is then used to build that activity by hand.
        Router.bundleRoute(WebBridge.PAYPLATFORM).open(EventArgs.create(host, params));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebappPlatformPaymentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebappPlatformPaymentActivity.class, intent).setup().get();
    }

    /**
     * Waits up to 500 rounds, each a 10 ms sleep plus 20 ms of main-looper time. The condition is
     * evaluated once more at the end, so a timeout fails with "timed out" instead of returning
     * quietly.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the argument exactly;
     * String.valueOf turns a null text into "null", so it does not throw on an empty view.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the pay-way row holding the text, then the pay button. */
    private static void choose(WebappPlatformPaymentActivity cashier, String rowText) {
        // findText returns the inner TextView. The loop climbs until it reaches the direct child
        // of pay_way, so the click goes to the whole row. If the text is not under pay_way, row is
        // null and the loop throws NullPointerException.
        View row = findText(cashier.findViewById(R.id.pay_way), rowText);
        while (!(row.getParent() == cashier.findViewById(R.id.pay_way))) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The pay handler is called directly with a null view instead of clicking the button.
        cashier.onPayBtnClicked(null);
    }

    private static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // All three must hold: a dialog exists, it is still showing, and the text appears anywhere
        // in its decor view. A dismissed dialog with the same text does not count.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void alipayAnswersUnpaidAndTheCashierStaysOpen() throws Exception {
        final WebappPlatformPaymentActivity cashier = openCashier(GatewayStubServer.defaultDataDir());
        // channels and saved cards from the stand-in, the order head from payInfo
        View payWay = cashier.findViewById(R.id.pay_way);
        assertNotNull(findText(payWay, "支付宝"));
        assertNotNull(findText(payWay, "招商银行"));
        assertNotNull(findText(cashier.findViewById(R.id.pay_head_view), "北京-上海 机票"));

        choose(cashier, "支付宝");
        // waitFor is not used because the check is that nothing happens. The test idles for a
        // fixed 50 rounds, with PayTask's status left null, and then confirms the cashier is still
        // open.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void alipayPaidByTheTestReachesHandlePaymentEvent() throws Exception {
        // Set before the cashier opens so the Alipay call made after choose sees it; tearDown
        // clears it.
        PayTask.setResultStatus("9000");
        final WebappPlatformPaymentActivity cashier = openCashier(GatewayStubServer.defaultDataDir());
        choose(cashier, "支付宝");
        waitFor(cashier::isFinishing);
        // A successful Alipay payment should leave "alisecure" as the remembered pay way.
        assertEquals("alisecure", PayPrefs.getPrefs(cashier).getString("pay_last_pay_way", null));
    }

    @Test
    public void weChatIsNotInstalledAndAnErrorResultShowsTheErrorDialog() throws Exception {
        final WebappPlatformPaymentActivity cashier = openCashier(GatewayStubServer.defaultDataDir());
        choose(cashier, "微信支付");
        // The WeChat row is expected only to toast that the client is missing; the cashier stays
        // on screen for the callback below.
        waitFor(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // the WeChat callback page turns an error answer into code 3: the cashier's error dialog
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode -1 must open the error dialog while the cashier stays open.
        resp.errCode = -1;
        entry.onResp(resp);
        assertTrue(latestDialogShows("支付出错"));
        assertFalse(cashier.isFinishing());

        // The same PayResp is reused with errCode 0. The cashier is checked without waitFor, so
        // the finish has to happen within onResp.
        resp.errCode = 0;
        entry.onResp(resp);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void boundCardAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        final WebappPlatformPaymentActivity cashier = openCashier(GatewayStubServer.defaultDataDir());
        // With the default data the saved-card row answers unpaid, and the cashier must stay open
        // for a second try.
        choose(cashier, "招商银行");
        waitFor(() -> latestDialogShows("支付未成功，请稍后再试"));
        assertFalse(cashier.isFinishing());

        // a saved credit card first asks for its CVV2 (useCvv2 "1" in GetPayNotice)
        choose(cashier, "中国银行");
        // The cashier starts the CVV2 screen itself; the test waits for that Intent to be recorded
        // rather than building the screen.
        waitFor(() -> Shadows.shadowOf(cashier).peekNextStartedActivity() != null);
        assertEquals(PaymentCommonCreditCardVerifyActivity.class.getName(),
                Shadows.shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payListBusinessErrorShowsTheErrorLayout() throws Exception {
        File dir = Files.createTempDirectory("paygw").toFile();
        // Files.copy would fail on an existing target, which cannot happen because the temp
        // directory was just created.
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // This replaces the pay list with a header-only answer; its rspDesc text is what the test
        // expects inside rl_err.
        Files.write(new File(dir, "GetPayNotice.json").toPath(), ("{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\","
                + "\"rspDesc\":\"订单已失效\"},\"body\":{}}").getBytes(StandardCharsets.UTF_8));
        // startCashier is used instead of openCashier because no pay-way rows will appear, so
        // readiness is judged by the loading bar going away.
        final WebappPlatformPaymentActivity cashier = startCashier(dir);
        waitFor(() -> cashier.findViewById(R.id.loading_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.rl_err).getVisibility());
        assertNotNull(findText(cashier.findViewById(R.id.rl_err), "订单已失效"));
    }

    @Test
    public void cardNumberRowChecksTheCardWhenThePayListHasNoCardBalance() throws Exception {
        File dir = Files.createTempDirectory("paygw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // A pay list with a single card-payment entry and no card balance fields; openCashier
        // still works because this one row renders.
        Files.write(new File(dir, "GetPayNotice.json").toPath(), ("{\"defaultCheckedPayType\":\"jfcard\",\"isShowll\":\"1\","
                + "\"payTypeList\":[{\"tag\":\"jf\",\"payTypeName\":\"银行卡支付\",\"display\":\"1\",\"payMark\":\"jfcard\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        final WebappPlatformPaymentActivity cashier = openCashier(dir);
        ((TextView) cashier.findViewById(R.id.card_no)).setText("6222020000000000");
        cashier.onPayBtnClicked(null);
        waitFor(() -> latestDialogShows("暂不支持该卡，请更换银行卡"));
    }

    @Test
    public void boundCardConfirmedPaidByTheTestsOwnGatewaySavesTheCard() throws Exception {
        File dir = Files.createTempDirectory("paygw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // jinfucardpay.json answers the card pay request, and confirmpay.json answers the SMS
        // confirmation. With this pair the cashier must first show a dialog holding validate_code.
        Files.write(new File(dir, "jinfucardpay.json").toPath(),
                "{\"payStatus\":\"1\",\"serialId\":\"T-1\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "confirmpay.json").toPath(),
                "{\"payStatus\":\"3\",\"serialId\":\"T-1\"}".getBytes(StandardCharsets.UTF_8));
        final WebappPlatformPaymentActivity cashier = openCashier(dir);
        choose(cashier, "招商银行");
        // The first check guards the second, because getLatestDialog is null until a dialog has
        // been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.validate_code) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((TextView) sms.findViewById(R.id.validate_code)).setText("123456");
        sms.findViewById(R.id.submit).performClick();
        waitFor(cashier::isFinishing);
        // "stub-card-1" is not written by this test; it comes from the copied default data's saved
        // card.
        assertEquals("stub-card-1", PayPrefs.getPrefs(cashier).getString("pay_last_card_id", null));
    }

    @Test
    public void boundCardPaidAtOnceByTheTestsOwnGatewayClosesTheCashier() throws Exception {
        File dir = Files.createTempDirectory("paygw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // Only the card pay answer is replaced here, so no SMS dialog is expected and the cashier
        // finishes directly.
        Files.write(new File(dir, "jinfucardpay.json").toPath(),
                "{\"payStatus\":\"3\",\"serialId\":\"T-3\"}".getBytes(StandardCharsets.UTF_8));
        final WebappPlatformPaymentActivity cashier = openCashier(dir);
        choose(cashier, "招商银行");
        waitFor(cashier::isFinishing);
        assertEquals("stub-card-1", PayPrefs.getPrefs(cashier).getString("pay_last_card_id", null));
    }
}
