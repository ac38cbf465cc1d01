/*
 * Drives the home page flight form from start to end inside a bare host activity. Each picker
 * click is checked to start the right activity for result, and the picker's answer is fed straight
 * back through handleResult with the recorded request code. The query click is then checked
 * against the started flight list intent and the first saved history entry. The steps must run in
 * this order, because the query reads the places and date that the earlier answers set. The main
 * looper is drained after each answer so the next click gets through.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.DataRepoReady;
import com.qualerel.go.global.entity.PlacePairBean;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.project.internalflight.FlightCityListActivity;
import com.qualerel.go.project.internalflight.FlightListActivity;
import com.qualerel.go.project.internalflight.calendar.FlightCalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flight search form of the home page: the places come back from FlightBridge.CITY_SELECT as
 * selectedCityName + airportCode, the date from FlightBridge.CALENDAR (today onwards), and the query opens the
 * flight list with the two airport codes and the date and remembers the search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMainAirplaneFragmentTest {

    @Test
    public void pickedCitiesAndDateOpenTheFlightListAndAreRemembered() {
        // setup() takes the host through create, start and resume, so the fragment can be
        // committed synchronously below.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The airplane data is prepared before the fragment is created, because the form reads it
        // when it starts.
        DataRepoReady.prepareAirplaneData(host);
        HomePageMainAirplaneFragment fragment = HomePageMainAirplaneFragment.newInstance(new Bundle());
        // commitNow attaches the fragment at once, so getView() is already non-null on the lines
        // that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        fragment.getView().findViewById(R.id.text_departure).performClick();
        // getNextStartedActivityForResult pops the oldest recorded start, so each picker has to be
        // read right after its own click.
        ShadowActivity.IntentForResult city = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FlightCityListActivity.class.getName(), city.intent.getComponent().getClassName());
        // The recorded request code tells the fragment which field this answer fills, so the
        // departure answer must be handed back before the destination click.
        fragment.handleResult(city.requestCode, new Intent().putExtra("selectedCityName", "上海").putExtra("airportCode", "SHA"));
        ShadowLooper.idleMainLooper(); // butterknife lets the next click through once the looper runs
        fragment.getView().findViewById(R.id.text_destination).performClick();
        city = shadowOf(host).getNextStartedActivityForResult();
        fragment.handleResult(city.requestCode, new Intent().putExtra("selectedCityName", "广州").putExtra("airportCode", "CAN"));
        ShadowLooper.idleMainLooper();

        fragment.getView().findViewById(R.id.depart_date).performClick();
        ShadowActivity.IntentForResult date = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FlightCalendarActivity.class.getName(), date.intent.getComponent().getClassName());
        // %tF is the year-month-day form, so the calendar must open with today as its start day.
        assertEquals(String.format("%tF", Calendar.getInstance()), date.intent.getStringExtra("startDate"));
        Calendar picked = Calendar.getInstance();
        // Five days ahead keeps the chosen day inside the today-onwards range the calendar opens
        // with.
        picked.add(Calendar.DAY_OF_MONTH, 5);
        // The date picker answers with a whole Calendar under selectedDate, not a formatted
        // string.
        fragment.handleResult(date.requestCode, new Intent().putExtra("selectedDate", picked));
        ShadowLooper.idleMainLooper();

        fragment.getView().findViewById(R.id.button_query).performClick();
        ShadowLooper.idleMainLooper();
        // The list is started without a result request, so it is read with getNextStartedActivity
        // rather than the for-result queue.
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("SHA", list.getStringExtra("departureCityThreeCode"));
        assertEquals("CAN", list.getStringExtra("arrivalCityThreeCode"));
        // The same %tF string from the chosen Calendar has to appear in both the list intent and
        // the stored history.
        String day = String.format("%tF", picked);
        assertEquals(day, list.getStringExtra("departureDate"));
        // In a fresh test application the history holds only this search, so index 0 is the one
        // just made.
        PlacePairBean saved = CacheHelper.getAirplaneHistory(host).get(0);
        assertEquals("SHA", saved.placeStart.placeCode);
        assertEquals(day, saved.date);
    }
}
