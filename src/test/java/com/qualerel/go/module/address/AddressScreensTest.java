/*
 * Drives the address list and address editor activities under Robolectric against a
 * GatewayStubServer that is started fresh for each test. Before each test, ClientConfig.baseUrl is
 * pointed at that server and a member id is stored. Each test builds an activity and waits until
 * the gateway answer reaches the screen. It then acts on views or calls the options menu handler
 * directly, and reads the result code and the AddressObject extra from the shadow activity. The
 * third test captures the edit intent from the list and opens the editor from it twice: once to
 * save and once to delete.
 */
package com.qualerel.go.module.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * Addresses: the list comes from QueryReciver and returns the picked row; the editor saves a new
 * address with its region taken from the province/city/district picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // ClientConfig.baseUrl is a static shared by every test, so it is set again before each
        // one to the address of this test's own server.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        // The editor test later asserts this same member id on the saved address.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
    }

    @After
    public void stopServer() {
        // Stopping in @After runs even when an assertion fails, so no server outlives its test.
        server.stop();
    }

    @Test
    public void pickedAddressIsReturned() throws Exception {
        // Only this test sets isSelectable and expects a result back; the third test leaves it
        // out, and tapping a row there starts the editor instead.
        Intent intent = new Intent().putExtra("isSelectable", true);
        final AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_address_list);
        // The list fills asynchronously, so a count above 1 means at least one address has arrived
        // after the header row. Idling the main looper afterwards lets the RecyclerView lay out
        // its children, so getChildAt(1) is not null.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        ShadowLooper.idleMainLooper();

        list.getChildAt(1).performClick(); // row 0 is the header
        // The options handler is called directly with a RoboMenuItem of id 0, and the test expects
        // that call to finish the list with the picked row as the result.
        activity.onOptionsItemSelected(new RoboMenuItem(0));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // R3001 is the id that the first listed address carries in the default data dir; the third
        // test relies on the same row.
        AddressObject address = (AddressObject) shadowOf(activity).getResultIntent().getSerializableExtra("addressObject");
        assertEquals("R3001", address.id);
    }

    @Test
    public void newAddressIsSavedWithThePickedRegion() throws Exception {
        final AddressEditorActivity activity = Robolectric.buildActivity(AddressEditorActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.et_address_name)).setText("王五");
        ((EditText) activity.findViewById(R.id.et_address_mobile)).setText("13700137000");
        ((EditText) activity.findViewById(R.id.et_address_street)).setText("人民路2号");

        // Tapping the region row opens a PopupWindow picker. Confirming it untouched keeps its
        // initial province, city and district, which the label then shows joined by spaces.
        activity.findViewById(R.id.ll_address_region).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("北京 北京 东城区", ((TextView) activity.findViewById(R.id.tv_address_region)).getText().toString());

        // Saving goes through the gateway, so the test waits until the activity is finishing
        // before it reads the result.
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AddressObject address = (AddressObject) shadowOf(activity).getResultIntent().getSerializableExtra("addressObject");
        // The district id is checked rather than the label, which shows that the picker's id, and
        // not just its text, reached the saved object.
        assertEquals("110101", address.reciverDistrictId);
        assertEquals("M100", address.memberId);
    }

    @Test
    public void listedAddressIsEditedThenDeleted() throws Exception {
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, new Intent()).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_address_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        ShadowLooper.idleMainLooper();
        // The edit icon starts the editor rather than returning a result, and the started intent
        // carries the row's AddressObject.
        rows.getChildAt(1).findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("R3001", ((AddressObject) edit.getSerializableExtra("addressObject")).id);

        // Building the editor from the captured intent opens it on the existing address R3001
        // instead of a blank form.
        final AddressEditorActivity editor = Robolectric.buildActivity(AddressEditorActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_address_street)).setText("人民路8号");
        editor.onOptionsItemSelected(new RoboMenuItem(0));
        waitFor(() -> editor.isFinishing());
        // ShadowToast keeps only the latest toast, so the save message must be checked before the
        // delete replaces it.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A second editor is built from the same intent for the delete, because the first one has
        // already finished after saving.
        final AddressEditorActivity deleter = Robolectric.buildActivity(AddressEditorActivity.class, edit).setup().get();
        deleter.findViewById(R.id.btn_address_delete).performClick();
        waitFor(() -> deleter.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
