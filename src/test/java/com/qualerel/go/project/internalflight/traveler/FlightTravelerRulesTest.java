/*
 * Robolectric tests for the domestic flight passenger screens, run against a gateway server
 * started from the default data directory before each test and stopped after it. The static
 * ClientConfig.baseUrl is pointed at that server on every start, so each activity's requests reach
 * it. The list tests share a travel date of 2030-05-20 08:30 and build every passenger, adult or
 * infant, through baby(), changing only the id and birthday. The editor test builds its own
 * config, with baby tickets not for sale, and checks that the editor rejects an infant passenger.
 */
package com.qualerel.go.project.internalflight.traveler;

import android.content.Intent;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The flight passenger list refuses an infant under 14 days old on the travel date and takes one
 * of 14 days.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightTravelerRulesTest {

    /**
     * Replaced before each test and stopped after it, so no test sees another test's server.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // ClientConfig.baseUrl is static, so it must be rewritten on each start or requests would
        // go to the previous test's stopped server.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a selectable passenger whose traveler info and chosen identification are separate
     * objects. Only the birthday decides whether it counts as an infant, so the adult tests reuse
     * it with a 1980s birthday. The id feeds linkerId, the name suffix and the cert number, so
     * each call with a new id gives a distinct passenger.
     */
    private static SelectTraveler baby(String id, String birthday) {
        Traveler info = new Traveler();
        info.linkerId = id;
        info.chineseName = "宝宝" + id;
        info.birthday = birthday;
        Identification identification = new Identification();
        identification.certType = "4";
        identification.certNo = "B" + id;
        SelectTraveler traveler = new SelectTraveler();
        traveler.travelerInfo = info;
        traveler.selectInfo = new SelectInfo();
        traveler.selectInfo.identification = identification;
        return traveler;
    }

    /**
     * Opens the passenger list with baby tickets on sale and the switch on. Robolectric's setup()
     * runs create, start and resume, so trySelect can be called straight away. The travel date is
     * the fixed point from which every birthday in the list tests is measured.
     */
    private static FlightTravelerListActivity open() {
        TravelerConfig config = new TravelerConfig();
        config.projectTag = "guoneijipiao";
        config.maxSelectCount = 9;
        Calendar travel = Calendar.getInstance();
        travel.set(2030, Calendar.MAY, 20, 8, 30);
        config.travelDate = travel;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightTravelerListActivity.class)
                .putExtra("travelerConfig", config)
                .putExtra("isSellBabyTicket", true)
                .putExtra("babyTicketSwitch", "1");
        return Robolectric.buildActivity(FlightTravelerListActivity.class, intent).setup().get();
    }

    @Test
    public void infantUnder14DaysIsRefused() {
        FlightTravelerListActivity activity = open();
        // With travel on 2030-05-20, a birthday of 2030-05-07 is 13 days earlier, so selection
        // fails and the toast shows. The birthday one day earlier, 2030-05-06, is exactly 14 days
        // and is accepted.
        assertFalse(activity.trySelect(baby("1", "2030-05-07"), null));
        assertEquals("出生不满14天的婴儿不能登机", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.trySelect(baby("2", "2030-05-06"), null));
    }

    /** Confirming a traveler without identification ahead of one with it passes the checks. */
    @Test
    public void travelerWithoutIdentificationFirstIsChecked() {
        FlightTravelerListActivity activity = open();
        SelectTraveler first = baby("3", "1980-01-01");
        // Clearing the identification makes the first passenger the one without a document, ahead
        // of the second, which keeps its default one.
        first.selectInfo.identification = null;
        assertTrue(activity.trySelect(first, null));
        assertTrue(activity.trySelect(baby("4", "1981-01-01"), null));
        // initLoadingDialog is asserted only after both selections, so it runs with the
        // identification-less passenger already in the list.
        assertTrue(activity.initLoadingDialog());
    }

    /** An adult from the contact list (no age field) leaves room for one infant. */
    @Test
    public void infantCanJoinAnAdult() {
        FlightTravelerListActivity activity = open();
        assertTrue(activity.trySelect(baby("6", "1980-01-01"), null));
        // A birthday of 2030-01-01 is under five months before the travel date. It is accepted
        // because an adult is already selected.
        assertTrue(activity.trySelect(baby("7", "2030-01-01"), null));
    }

    /** With baby tickets not for sale, the editor refuses a passenger under two. */
    @Test
    public void editorRefusesAnInfantWhenBabyTicketsAreNotSold() {
        // This config sets no projectTag and no maxSelectCount. It sets only the identification
        // types the editor offers (passport alone) and the travel date against which the age is
        // checked.
        TravelerConfig config = new TravelerConfig();
        config.identificationTypes = new ArrayList<>(Collections.singletonList(IdentificationType.PASSPORT));
        config.travelDate = Calendar.getInstance();
        config.travelDate.set(2030, Calendar.MAY, 20);
        // Born 2029-12-01, the passenger is under six months old on 2030-05-20, well below two
        // years. The cert type and number are overwritten so the passport entry matches the single
        // allowed identification type.
        SelectTraveler infant = baby("5", "2029-12-01");
        infant.travelerInfo.sex = "1";
        infant.travelerInfo.chineseName = "王宝";
        infant.selectInfo.identification.certType = "2";
        infant.selectInfo.identification.certNo = "E12345678";
        infant.travelerInfo.certList = new ArrayList<>(Collections.singletonList(infant.selectInfo.identification));
        Intent intent = new Intent().putExtra("travelerConfig", config).putExtra("editTraveler", infant.travelerInfo)
                .putExtra("isSellBabyTicket", false).putExtra("babyTicketSwitch", "1");
        FlightTravelerEditorActivity editor = Robolectric.buildActivity(FlightTravelerEditorActivity.class, intent).setup().get();
        assertFalse(editor.checkTravelerInfo());
        assertEquals("抱歉，此产品暂不支持儿童预定，如有需求请选择其他产品", ShadowToast.getTextOfLatestToast());
    }
}
