package com.qualerel.go.project.train.ui.activity.html;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.go.project.train.ui.activity.schedule.TrainScheduleActivity;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * The grab-ticket notice opens from its URL and shows its title and text; a train's station page
 * (the journey card's tcgo://train/schedule) lists the trains of its stations and date.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonNoticeActivityTest {

    @Test
    public void noticeRouteShowsTitleAndContent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The query text goes into the route as raw Chinese characters, so the route has to carry
        // them into the extras without encoding them first.
        Router.urlRoute("tcgo://train/grabnotice?title=抢票须知&content=有票即出").start(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        CommonNoticeActivity notice = Robolectric.buildActivity(CommonNoticeActivity.class, intent).setup().get();
        assertEquals("抢票须知", notice.tvTitle.getText().toString());
        assertEquals("有票即出", notice.tvContent.getText().toString());
    }

    @Test
    public void noticeContentWithPercentSignOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The '%' here is followed by a Chinese character rather than two hex digits, so it is not
        // a valid percent-escape. The route must pass it through as a literal character instead of
        // failing to decode it.
        Router.urlRoute("tcgo://train/grabnotice?title=退票须知&content=收取5%手续费").start(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("收取5%手续费", intent.getStringExtra("content"));
    }

    @Test
    public void stationPageOpensTheTrainList() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // trainNo is in the URL but not asserted; only the target class, the station and the date
        // are pinned.
        Router.urlRoute("tcgo://train/schedule?from=北京&to=上海&trainNo=G101&date=2027-01-20").start(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北京", intent.getStringExtra("from"));
        assertEquals("2027-01-20", intent.getStringExtra("date"));
    }
}
