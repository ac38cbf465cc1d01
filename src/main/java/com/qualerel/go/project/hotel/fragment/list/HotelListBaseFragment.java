/*
 * Gives subclasses a request helper and reports each fragment's lifecycle to the NBS
 * instrumentation agent. The helper is built in onAttach, so buildRequestUrl works only after
 * attach. Traces and session start/stop events are keyed by the runtime class name, so subclasses
 * are reported under their own names.
 */
package com.qualerel.go.project.hotel.fragment.list;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.qualerel.go.module.request.RequestHelper;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;

@NBSInstrumented
public class HotelListBaseFragment extends Fragment {

    /**
     * Replaced with a new helper on every attach and null before the first one.
     */
    protected RequestHelper presenter;

    /**
     * Returns whatever the helper's send produces; calling it before onAttach throws
     * NullPointerException because presenter is still unset.
     */
    public String buildRequestUrl(final NetRequest request, HotelRequestContext requestContext) {
        return presenter.send(request, requestContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = new RequestHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }
}
