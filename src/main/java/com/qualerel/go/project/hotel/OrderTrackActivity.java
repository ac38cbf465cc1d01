/*
 * Binds the timeline screen to OrderStateTrackObject entries. It parses the intent's JSON array
 * into a list and uses codeDesc and createTime as each row's state and time text. The lifecycle
 * overrides report start, stop, post-create and post-resume to the monitoring agent, then hand off
 * to the superclass.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.project.hotel.entity.obj.OrderStateTrackObject;
import com.qualerel.lib.core.encode.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OrderTrackActivity extends OrderBaseTrackActivity<OrderStateTrackObject> implements
        TraceFieldInterface {

    @Override
    public String getStateDesc(OrderStateTrackObject orderStateTrackObject) {
        return orderStateTrackObject.codeDesc;
    }

    @Override
    public ArrayList<OrderStateTrackObject> parseTrackList(String trackList){
        // The TypeToken keeps the element type, which erasure would otherwise lose. A failed parse
        // or a cast failure surfaces as an exception that loadTrackData catches and shows as the
        // empty panel.
        return (ArrayList<OrderStateTrackObject>) JsonUtils.getInstance().fromJson(trackList, new TypeToken<List<OrderStateTrackObject>>() {
        }.getType());
    }

    @Override
    public String getCreateTime(OrderStateTrackObject orderStateTrackObject) {
        return orderStateTrackObject.createTime;
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The monitor is told first and the superclass runs afterwards; onStop uses the same
        // order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
