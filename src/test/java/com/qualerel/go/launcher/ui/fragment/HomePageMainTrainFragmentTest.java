/*
 * Robolectric tests for the home page's train search fragment and for its history row holder. The
 * first test hosts the fragment in a bare AppCompatActivity and fills departure, destination and
 * date by answering each picker's request through handleResult. It then checks the high-speed box
 * and queries, and reads both the started TrainScheduleActivity intent and the first stored train
 * history entry.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.DataRepoReady;
import com.qualerel.go.launcher.ui.viewholder.HistoryViewHolder;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.project.train.ui.activity.schedule.TrainScheduleActivity;
import com.qualerel.go.project.train.ui.activity.support.TrainCalendarActivity;
import com.qualerel.go.project.train.ui.activity.support.TrainCityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The train search form of the home page: query with the high-speed box opens the train list and
 * stores the search, high-speed flag included.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMainTrainFragmentTest {

    @Test
    public void highSpeedQueryOpensTheListAndIsRemembered() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // prepareTrainData runs before the fragment is added and first laid out.
        DataRepoReady.prepareTrainData(host);
        HomePageMainTrainFragment fragment = HomePageMainTrainFragment.newInstance(new Bundle());
        // commitNow attaches the fragment at once, so getView can be used right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // stations and date from their pickers (the station picker answers selectedCityName only)
        int[] fields = {R.id.text_departure, R.id.text_destination, R.id.depart_date};
        Class<?>[] pickers = {TrainCityListActivity.class, TrainCityListActivity.class, TrainCalendarActivity.class};
        Calendar day = Calendar.getInstance();
        // The date is three days after the device's current day.
        day.add(Calendar.DAY_OF_MONTH, 3);
        Intent[] answers = {new Intent().putExtra("selectedCityName", "南京"), new Intent().putExtra("selectedCityName", "杭州"),
                new Intent().putExtra("selectedDate", day)};
        for (int i = 0; i < 3; i++) {
            fragment.getView().findViewById(fields[i]).performClick();
            // Each field click starts its picker for a result; its request code is fed back with
            // the prepared answer, so the fragment handles it as that picker's reply.
            ShadowActivity.IntentForResult picker = Shadows.shadowOf(host).getNextStartedActivityForResult();
            assertEquals(pickers[i].getName(), picker.intent.getComponent().getClassName());
            fragment.handleResult(picker.requestCode, answers[i]);
            ShadowLooper.idleMainLooper();
        }
        ((CheckBox) fragment.getView().findViewById(R.id.check_filter)).setChecked(true);
        fragment.getView().findViewById(R.id.button_query).performClick();
        ShadowLooper.idleMainLooper();

        Intent list = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("highSpeed"));
        assertEquals("南京", list.getStringExtra("from"));
        assertEquals("杭州", list.getStringExtra("to"));
        // %tF formats the Calendar as year, month and day digits joined by hyphens, the form the
        // date extra must carry.
        assertEquals(String.format("%tF", day), list.getStringExtra("date"));
        // Entry 0 of the history is the search just made.
        assertEquals("1", CacheHelper.getTrainHistory(host).get(0).isHighSpeed);
    }

    @Test
    public void historyViewHolderIsBuiltOnItsRowAndBindsTheText() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout row = new FrameLayout(host);
        AppCompatTextView text = new AppCompatTextView(host);
        text.setId(R.id.text_history);
        row.addView(text);
        // The holder finds text_history inside the row it is built on.
        HistoryViewHolder holder = new HistoryViewHolder(row);
        assertEquals(row, holder.itemView);
        assertEquals(text, holder.textHistory);
    }
}
