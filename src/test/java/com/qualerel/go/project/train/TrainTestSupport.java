/*
 * Static helpers shared by the train tests. They start the stub gateway (startGateway, or
 * gatewayWith for a copy with one service replaced), put the 12306 login into prefs, build the
 * G101 schedule and a picked adult, and open a fill-order screen that has its seats loaded. They
 * also wait on the main looper (waitFor), find views by exact text (findText) and fake a phone
 * contact pick. Callers log in before opening any screen that needs an account, and they stop the
 * returned server themselves.
 */
package com.qualerel.go.project.train;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.fill.FillOrderActivity;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gateway stand-in, 12306 login state, a train and waiting helpers shared by the train tests.
 */
public final class TrainTestSupport {

    /**
     * Only static helpers, so no instances are made.
     */
    private TrainTestSupport() {
    }

    public static GatewayStubServer startGateway(File dataDir) throws Exception {
        // Port 0 lets the server choose its port; the real base URL is then written to the static
        // ClientConfig.baseUrl, which every later request in the test uses.
        GatewayStubServer server = GatewayStubServer.start(0, dataDir);
        ClientConfig.baseUrl = server.getBaseUrl();
        return server;
    }

    /** A copy of the shipped gateway data with one service answered by the given text. */
    public static File gatewayWith(String service, String json) throws Exception {
        // A new temporary directory is made for each call and is not deleted afterwards.
        File dir = Files.createTempDirectory("traingw").toFile();
        // listFiles returns only the top-level entries of the shipped data directory, and each one
        // is copied under the same name.
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        // Written after the copy so the given text replaces the shipped file for that service; for
        // example service "getcombolist" becomes getcombolist.json.
        Files.write(new File(dir, service + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** The app member M100 is logged in with the 12306 account user12306. */
    public static void login12306() {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        UserPrefs.setLastMember("M100");
        UserPrefs.saveAccount("user12306", "secret");
        UserPrefs.setCurrentUser("user12306");
    }

    /** G101 北京 07:00 - 上海 11:30 on 2027-01-20, no seats yet. */
    public static TrainSchedule g101() {
        TrainSchedule schedule = new TrainSchedule();
        schedule.trainNum = "G101";
        schedule.fromCity = "北京";
        schedule.toCity = "上海";
        schedule.fromTime = "2027-01-20 07:00";
        schedule.toTime = "2027-01-20 11:30";
        // 270 is the minutes from 07:00 to 11:30.
        schedule.usedTime = "270";
        // Left empty but changeable, so tests can add their own TicketState rows.
        schedule.ticketState = new ArrayList<>();
        return schedule;
    }

    /** Logged in, the fill-order screen of G101 (query key q1), once gettraininfo has shown its seats. */
    public static FillOrderActivity openFillOrderG101() throws Exception {
        // Login comes first, so the screen finds an account when it is created.
        login12306();
        // A throwaway Activity serves only as the context for building the explicit intent.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FillOrderActivity.class)
                .putExtra("key_train_schedule", g101()).putExtra("key_query_key", "q1").putExtra("date", "2027-01-20");
        FillOrderActivity activity = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        final ViewGroup tickets = activity.findViewById(R.id.tickets_layout);
        // The seat rows appear only after the gettraininfo answer has been handled on the main
        // thread, so the helper returns a screen whose seats can be clicked.
        waitFor(() -> tickets.getChildCount() > 0);
        return activity;
    }

    /** What the 12306 passenger picker answers: one adult. */
    public static Intent pickedAdult() {
        Passenger12306 adult = new Passenger12306();
        adult.Lname = "张三";
        adult.Ltype = 1;
        adult.Cno = "110101199001011234";
        adult.Ctype = "1";
        adult.Sex = "M";
        ArrayList<Passenger12306> picked = new ArrayList<>();
        picked.add(adult);
        // Tests hand this intent to FillOrderFragment.onActivityResult with request code 16, as if
        // the picker had returned it.
        return new Intent().putExtra("selected_adult", picked);
    }

    /**
     * Polls up to 1500 times: each round checks the condition, then sleeps 10 ms and runs queued
     * main-looper work, which allows about 15 s in total. The condition is checked before the
     * first sleep, so a condition that is already true returns at once. The final assert checks it
     * once more and fails with "timed out".
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.call());
    }

    public static View findText(View view, String text) {
        // Only an exact match on the whole text counts; String.valueOf turns a null text into
        // "null".
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        // Depth-first through children; the first match in child order is returned, or null when
        // none matches.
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

    /** The phone contact picker started by pick answers one contact with the given mobile and name. */
    public static void answerContactPick(Activity activity, Intent pick, String number, String name) {
        // Fails the test unless the app started a phone-number pick.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // One row with the three columns the app reads: has-number flag 1, the number and the
        // display name.
        final MatrixCursor row = new MatrixCursor(new String[]{ContactsContract.Contacts.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
        row.addRow(new Object[]{1, number, name});
        // Any content URI with an id would do here, as long as the cursor below and the result
        // intent use the same one.
        Uri contact = Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7");
        // Queries on that URI get this cursor, which forwards only the overridden methods to the
        // one-row MatrixCursor.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return row.moveToFirst(); }
            @Override public int getColumnIndex(String column) { return row.getColumnIndex(column); }
            @Override public int getInt(int column) { return row.getInt(column); }
            @Override public String getString(int column) { return row.getString(column); }
            @Override public void close() { row.close(); }
        });
        // Hands the result to the activity as if the contact picker had returned the contact URI
        // with RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
    }
}
