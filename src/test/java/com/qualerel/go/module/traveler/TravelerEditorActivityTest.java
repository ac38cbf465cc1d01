/*
 * Drives TravelerEditorActivity and its flight subclass through Robolectric, with a new
 * GatewayStubServer for each test and ClientConfig.baseUrl pointed at it. Each test builds the
 * activity from an Intent carrying a TravelerConfig, plus "editTraveler" when editing. It fills
 * fields through the editors held in editorContainer's map, clicks the confirm button and checks
 * whether the activity finishes and with what result. Saving and deleting finish after a gateway
 * call, so those checks go through TrainTestSupport.waitFor. Refused input is checked right after
 * the click.
 */
package com.qualerel.go.module.traveler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.view.editor.TravelerIdentificationEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerNameMobileEditor;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerEditorActivity;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerListActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a traveller: the ID card rule refuses a number with a wrong check digit; a valid one is
 * sent as addlinker to the gateway stand-in and the editor closes with RESULT_OK. The flight editor,
 * opened from the flight list with its baby ticket switch, also wants a slash in a pinyin name.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelerEditorActivityTest {

    /**
     * Assigned in startServer and stopped in stopServer, so each test runs against its own server.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed in; the address to use is read back with getBaseUrl rather than built
        // from that number.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // ClientConfig.baseUrl is static, so it must be set before the activity is built, and it
        // replaces whatever the previous test left there.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        // Pairs with the start in startServer; without it the server from each test would keep
        // running.
        server.stop();
    }

    @Test
    public void aBadIdCardNumberIsRefusedAndAGoodOneIsAdded() throws Exception {
        // A default TravelerConfig with nothing set, passed under the key "travelerConfig"; no
        // "editTraveler" extra, so the editor adds a new traveller.
        Intent intent = new Intent().putExtra("travelerConfig", new TravelerConfig());
        // setup() takes the activity through create, start and resume, so its editors exist before
        // they are looked up.
        final TravelerEditorActivity activity = Robolectric.buildActivity(TravelerEditorActivity.class, intent).setup().get();

        // Key 1 of the editor map holds the name editor; the Chinese name goes into the et_content
        // field inside its traveler_name_editor view.
        TravelerNameMobileEditor nameEditor = (TravelerNameMobileEditor) activity.editorContainer.getEditorMap().get(1);
        ((EditText) nameEditor.findViewById(R.id.traveler_name_editor).findViewById(R.id.et_content)).setText("王五");
        // Key 7 holds the identification editor; its et_content field is the one input used for
        // both the refused and the accepted number.
        TravelerIdentificationEditor idEditor = (TravelerIdentificationEditor) activity.editorContainer.getEditorMap().get(7);
        EditText idInput = (EditText) idEditor.findViewById(R.id.et_content);

        // Differs from the accepted number below only in its last character, so that character
        // alone decides the refusal.
        idInput.setText("110105199003071230");
        activity.editorContainer.getConfirmButton().performClick();
        // Idling runs anything the click posted; the activity must still not be finishing, so the
        // number was stopped before any save.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        idInput.setText("110105199003071239");
        // getIDCardValue hands back the typed text as entered.
        assertEquals("110105199003071239", idEditor.getIDCardValue());
        activity.editorContainer.getConfirmButton().performClick();
        // The save finishes only after the gateway answers, so finishing is awaited instead of
        // asserted right after the click.
        TrainTestSupport.waitFor(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the name and the number were typed, yet certType, sex and birthday are set; the
        // birthday 1990-03-07 matches the digits 19900307 inside the number.
        assertEquals("1", activity.traveler.certList.get(0).certType);
        assertEquals("1", activity.traveler.sex);
        assertEquals("1990-03-07", activity.traveler.birthday);
    }

    @Test
    public void aTravellerIsEditedThenDeleted() throws Exception {
        // An existing traveller with linkerId L1 and one ID card certificate, sent as
        // "editTraveler" so the same activity edits it instead of adding one.
        com.qualerel.go.module.traveler.entity.obj.Traveler traveler = new com.qualerel.go.module.traveler.entity.obj.Traveler();
        traveler.linkerId = "L1";
        traveler.chineseName = "王五";
        com.qualerel.go.module.traveler.entity.obj.Identification id = new com.qualerel.go.module.traveler.entity.obj.Identification();
        id.certType = "1";
        id.certNo = "110105199003071239";
        // Copied into an ArrayList because the list from Collections.singletonList cannot be
        // changed.
        traveler.certList = new java.util.ArrayList<>(java.util.Collections.singletonList(id));
        Intent intent = new Intent().putExtra("travelerConfig", new TravelerConfig()).putExtra("editTraveler", traveler);

        final TravelerEditorActivity editor = Robolectric.buildActivity(TravelerEditorActivity.class, intent).setup().get();
        ((EditText) ((View) editor.editorContainer.getEditorMap().get(1)).findViewById(R.id.traveler_name_editor)
                .findViewById(R.id.et_content)).setText("王六");
        // Only the name is changed; the toast and the stored chineseName are read once the editor
        // has finished.
        editor.editorContainer.getConfirmButton().performClick();
        TrainTestSupport.waitFor(() -> editor.isFinishing());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王六", editor.traveler.chineseName);

        // A second activity is built from the same intent for the delete, since the first one has
        // already finished.
        final TravelerEditorActivity deleter = Robolectric.buildActivity(TravelerEditorActivity.class, intent).setup().get();
        // onDeleteSelected shows a dialog; clicking its right button confirms, and the test then
        // waits for the finish and the toast.
        deleter.onDeleteSelected();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_button_right).performClick();
        TrainTestSupport.waitFor(() -> deleter.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(deleter).getResultCode());
    }

    @Test
    public void readingTheEditedIdCardLeavesTheTravellersOwnCertificateAlone() throws Exception {
        // The same traveller as in the edit test, with the valid ID number as its only
        // certificate.
        com.qualerel.go.module.traveler.entity.obj.Traveler traveler = new com.qualerel.go.module.traveler.entity.obj.Traveler();
        traveler.linkerId = "L1";
        traveler.chineseName = "王五";
        com.qualerel.go.module.traveler.entity.obj.Identification id = new com.qualerel.go.module.traveler.entity.obj.Identification();
        id.certType = "1";
        id.certNo = "110105199003071239";
        traveler.certList = new java.util.ArrayList<>(java.util.Collections.singletonList(id));
        Intent intent = new Intent().putExtra("travelerConfig", new TravelerConfig()).putExtra("editTraveler", traveler);
        TravelerEditorActivity activity = Robolectric.buildActivity(TravelerEditorActivity.class, intent).setup().get();
        TravelerIdentificationEditor idEditor = (TravelerIdentificationEditor) activity.editorContainer.getEditorMap().get(7);

        ((EditText) idEditor.findViewById(R.id.et_content)).setText("11010519900307127X");
        // getValue builds its certList from the typed text, so it holds the new number ending in
        // X.
        assertEquals("11010519900307127X", idEditor.getValue().certList.get(0).certNo);
        // The traveller passed in keeps its old number, so typing must not write through to the
        // certificate object held by activity.traveler.
        assertEquals("110105199003071239", activity.traveler.certList.get(0).certNo);
        // isChanged is true here because the typed number differs from the one the editor was
        // loaded with.
        assertTrue(idEditor.isChanged());
    }

    @Test
    public void aFlightPassengerAddedFromTheFlightListNeedsASlashInAPinyinName() throws Exception {
        // projectTag "guoneijipiao" and editActivityClassName naming FlightTravelerEditorActivity
        // set up the flight case; the add intent is then opened in that class below.
        TravelerConfig config = new TravelerConfig();
        config.projectTag = "guoneijipiao";
        config.editActivityClassName = FlightTravelerEditorActivity.class.getName();
        // The baby ticket extras go on the list's intent; the test checks that babyTicketSwitch is
        // carried into the add intent.
        Intent listIntent = new Intent().putExtra("travelerConfig", config)
                .putExtra("isSellBabyTicket", true).putExtra("babyTicketSwitch", "1");
        TravelerListActivity list = Robolectric.buildActivity(FlightTravelerListActivity.class, listIntent).setup().get();
        // createEditIntent builds the intent for adding a traveller from the list, carrying
        // babyTicketSwitch "1" forward.
        Intent add = list.createEditIntent();
        assertEquals("1", add.getStringExtra("babyTicketSwitch"));

        final FlightTravelerEditorActivity activity = Robolectric.buildActivity(FlightTravelerEditorActivity.class, add).setup().get();
        EditText name = (EditText) ((View) activity.editorContainer.getEditorMap().get(1))
                .findViewById(R.id.traveler_name_editor).findViewById(R.id.et_content);
        ((EditText) ((View) activity.editorContainer.getEditorMap().get(7)).findViewById(R.id.et_content)).setText("110105199003071239");
        // The ID number is already valid, so the Latin name without a slash is the only reason for
        // the refusal that follows.
        name.setText("ZHANGSAN");
        activity.editorContainer.getConfirmButton().performClick();
        // The refusal happens within the click, so the toast is read with no looper idle or wait.
        assertEquals("拼音或英文姓名请在姓与名之间添加“/”", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A Chinese name needs no slash, so the same form now saves and finishes with RESULT_OK.
        name.setText("王五");
        activity.editorContainer.getConfirmButton().performClick();
        TrainTestSupport.waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
