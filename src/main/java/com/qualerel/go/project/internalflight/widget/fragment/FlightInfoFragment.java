/*
 * Shows a single flight's details: after the layout is inflated and bound, loadArguments reads
 * serialized values from the fragment arguments and fills llContent with one FlightDetailInfoView
 * built from the simple list object and the stop list. onDestroy releases the view bindings.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightDynamicInfoResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightStopInfoResBody;
import com.qualerel.go.project.internalflight.view.FlightDetailInfoView;

import java.util.ArrayList;

/**
 * 班次信息界面
 */

public class FlightInfoFragment extends BaseFragment {
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private Unbinder unbinder;
    private FlightInfoSimpleListObject simpleListObject;
    private GetFlightDynamicInfoResBody flightDynamicInfo;
    private ArrayList<GetFlightStopInfoResBody> stopInfos;

    /**
     * Expects arguments under the keys simpleListObject, flightDynamicInfo and stopInfos; a
     * missing key yields null, which is handed to bindFlightInfo as is.
     */
    private void loadArguments(Bundle args) {
        simpleListObject = (FlightInfoSimpleListObject) args.getSerializable("simpleListObject");
        flightDynamicInfo = (GetFlightDynamicInfoResBody) args.getSerializable("flightDynamicInfo");
        stopInfos = (ArrayList<GetFlightStopInfoResBody>) args.getSerializable("stopInfos");
        // Cleared first so the content area holds exactly one detail view, full width and as tall
        // as its content.
        llContent.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FlightDetailInfoView view = new FlightDetailInfoView(getActivity());
        view.bindFlightInfo(simpleListObject, stopInfos);
        llContent.addView(view, params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_info_window_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after ButterKnife.bind because loadArguments writes into llContent.
        loadArguments(getArguments());
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases llContent through the binding; a second unbind would throw because the binding
        // clears its target on the first.
        unbinder.unbind();
        super.onDestroy();
    }
}
