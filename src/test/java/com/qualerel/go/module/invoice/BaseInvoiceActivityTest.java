/*
 * Robolectric tests for BaseInvoiceActivity through a small subclass whose save returns the shown
 * invoice title and finishes. Before each test a GatewayStubServer is started,
 * ClientConfig.baseUrl pointed at it and member M100 stored. The first test waits for the title to
 * fill, saves through menu item 0 and reads the result; the second checks the content row when no
 * content extra is given.
 */
package com.qualerel.go.module.invoice;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invoice form fills the title last used (queryinvoice on the gateway stand-in) and, on save,
 * hands the checked form to its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInvoiceActivityTest {

    /** An invoice screen as the web invoice page builds it on the base: save returns the form. */
    public static class ReturningInvoiceActivity extends BaseInvoiceActivity {
        @Override
        public ArrayList<InvoiceContentInfo> createData() {
            InvoiceContentInfo content = new InvoiceContentInfo();
            content.invoiceContent = "代订机票费";
            ArrayList<InvoiceContentInfo> list = new ArrayList<>();
            list.add(content);
            return list;
        }

        @Override
        public void initProjectData() {
        }

        @Override
        public void checkButton() {
            // Returns whatever title the form shows at save time, so the result reflects what was
            // filled in.
            setResult(RESULT_OK, new Intent().putExtra("invoiceTitle", getInvoiceTitle()));
            finish();
        }
    }

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void invoiceFormSavesTheRecentTitle() throws Exception {
        InvoiceContentInfo content = new InvoiceContentInfo();
        content.invoiceContent = "代订机票费";
        AddressObject address = new AddressObject();
        address.reciverName = "张三";
        address.reciverMobileNumber = "13800138000";
        Intent intent = new Intent()
                .putExtra("invoiceContentObj", content)
                .putExtra("recieverObj", address);
        ReturningInvoiceActivity activity = Robolectric.buildActivity(ReturningInvoiceActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.tv_invoice_title);
        // Polls at most 500 times 10 ms, about 5 seconds, idling the looper each round so the
        // server reply can fill the title; the loop ends early once the title has text.
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Menu item 0 is the save; the result checked below is the one checkButton sets.
        activity.onOptionsItemSelected(new RoboMenuItem(0));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected title equals the receiver name given in the extras.
        assertEquals("张三", shadowOf(activity).getResultIntent().getStringExtra("invoiceTitle"));
    }

    @Test
    public void contentRowOpensTheChoiceWhenNoContentWasGiven() {
        // Only a receiver is passed, so the form has no content chosen.
        Intent intent = new Intent().putExtra("recieverObj", new AddressObject());
        ReturningInvoiceActivity activity = Robolectric.buildActivity(ReturningInvoiceActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_invoice_content).performClick();

        // The popup is read from the application shadow, which gives the latest popup shown
        // anywhere.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
