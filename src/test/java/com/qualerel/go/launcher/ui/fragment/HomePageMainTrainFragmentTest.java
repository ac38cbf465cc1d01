package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.DataRepoReady;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.project.train.ui.activity.schedule.TrainScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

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
        DataRepoReady.prepareTrainData(host);
        HomePageMainTrainFragment fragment = HomePageMainTrainFragment.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        ((CheckBox) fragment.getView().findViewById(R.id.check_filter)).setChecked(true);
        fragment.getView().findViewById(R.id.button_query).performClick();
        ShadowLooper.idleMainLooper();

        Intent list = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("highSpeed"));
        assertEquals("1", CacheHelper.getTrainHistory(host).get(0).isHighSpeed);
    }
}
