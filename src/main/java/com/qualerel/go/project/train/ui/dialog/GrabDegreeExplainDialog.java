/*
 * Builds a dialog that explains how hard ticket grabbing is for a given route and date. The
 * constructor inflates the layout and binds its four text views. It fills three of them with one
 * of two fixed hints, each chosen by a GrabTicketCalc check on the date or the stations, and puts
 * GrabTicketCalc's difficulty text in the fourth. Only then does it wrap the view in a
 * DialogFactory dialog.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.project.train.ui.activity.grabticket.calc.GrabTicketCalc;
import com.qualerel.go.R;
import com.qualerel.widget.helper2.DialogFactory;

public class GrabDegreeExplainDialog {
    DialogFactory.DialogBuilder dialog;
    @BindView(R.id.tv_grab_degree_peak_hint)
    TextView tvGrabDegreePeakHint;
    @BindView(R.id.tv_grab_degree_queue_hint)
    TextView tvGrabDegreeQueueHint;
    @BindView(R.id.tv_grab_degree_hot_hint)
    TextView tvGrabDegreeHotHint;
    @BindView(R.id.tv_grab_degree)
    TextView tvGrabDegree;

    public GrabDegreeExplainDialog(Context context, String fromStation, String toStation, String travelDate) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_grab_degree_explain_dialog, null);
        // ButterKnife.bind runs GrabDegreeExplainDialog_ViewBinding, which fills the text fields
        // and wires btn_cancel to dismissDialog; the setText calls below need those fields, so
        // this must come first.
        ButterKnife.bind(this, view);
        tvGrabDegreePeakHint.setText(GrabTicketCalc.isInRushPeriod(travelDate) ? "该出行日期为高峰时段" : "该出行日期为平峰时段");
        tvGrabDegreeHotHint.setText(GrabTicketCalc.isInPriorityCities(fromStation, toStation) ? "热门线路，需求量大" : "普通线路，需求适中");
        tvGrabDegreeQueueHint.setText(GrabTicketCalc.isInRushPeriodSecondary(travelDate) ? "当前抢票人数较多，需要排队" : "当前抢票人数较少，排队较快");
        tvGrabDegree.setText(GrabTicketCalc.getDifficulty(fromStation, toStation, travelDate));

        dialog = DialogFactory.create(context, view);
    }

    public void showDialog() {
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick
    public void dismissDialog() {
        hideDialog();
    }
}
