/*
 * Opens the CVV2 verify screen directly, with extras from its createBundle helper, against a
 * GatewayStubServer whose copied data dir has card-pay answers written by the test. Entering a
 * CVV2 and submitting leads to the SMS code dialog. Submitting a code there must end with the
 * verify screen finishing. waitFor is the CashierTest version, which fails when its rounds run
 * out.
 */
package com.qualerel.go.module.pay.bankcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.qualerel.go.module.pay.CashierTest.waitFor;

/**
 * The card screens (PayCardBaseActivity) close themselves when the card payment ends, back to the cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCardScreenTest {

    private GatewayStubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cvv2ScreenClosesOnceTheCardPaymentIsConfirmed() throws Exception {
        // All default files are copied so other requests keep their answers; only the two card-pay
        // files are replaced.
        File dir = Files.createTempDirectory("paygw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // the test's own gateway answers paid
        Files.write(new File(dir, "jinfucardpay.json").toPath(),
                "{\"payStatus\":\"1\",\"serialId\":\"T-2\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "confirmpay.json").toPath(),
                "{\"payStatus\":\"3\",\"serialId\":\"T-2\"}".getBytes(StandardCharsets.UTF_8));
        // Started inside the test rather than in a @Before method because it needs this dir;
        // tearDown stops it and assumes it was started.
        server = GatewayStubServer.start(0, dir);
        ClientConfig.baseUrl = server.getBaseUrl();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountPrefs.getInstance(host).setMemberId("M100");
        Intent intent = new Intent(host, PaymentCommonCreditCardVerifyActivity.class).putExtras(
                PaymentCommonCreditCardVerifyActivity.createBundle(new PaymentReq(), "0002", "stub-card-2", "13800000000", "", ""));
        final PaymentCommonCreditCardVerifyActivity verify = Robolectric.buildActivity(PaymentCommonCreditCardVerifyActivity.class, intent).setup().get();

        ((TextView) verify.findViewById(R.id.et_cvv2)).setText("123");
        verify.findViewById(R.id.btn_submit).performClick();
        // The code dialog is recognised by holding a validate_code view, not by its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.validate_code) != null);
        Dialog sms = ShadowDialog.getLatestDialog();
        ((TextView) sms.findViewById(R.id.validate_code)).setText("123456");
        sms.findViewById(R.id.submit).performClick();
        waitFor(verify::isFinishing);
    }
}
