/*
 * Asks whether to start grabbing tickets for a train and, on confirmation, opens
 * GrabTicketMainActivity with the route, query key and train data captured by the constructor. The
 * constructor only stores its arguments, binds the layout and builds the dialog. ButterKnife wires
 * the grab and cancel buttons, and both paths end by hiding the dialog.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.grabticket.GrabTicketMainActivity;
import com.qualerel.go.R;
import com.qualerel.widget.helper2.DialogFactory;

public class GrabTicketEnterDialog {
    DialogFactory.DialogBuilder dialog;
    private Context context;
    private TrainSchedule schedule;
    private TicketState ticketState;
    private String queryKey;
    private String fromStation;
    private String toStation;

    public GrabTicketEnterDialog(Context context, String fromStation, String toStation, String queryKey, TrainSchedule schedule, TicketState ticketState) {
        this.context = context;
        this.schedule = schedule;
        this. ticketState = ticketState;
        this.queryKey = queryKey;
        this.fromStation = fromStation;
        this.toStation = toStation;
        View view = LayoutInflater.from(context).inflate(R.layout.train_grab_enter_dialog, null);
        ButterKnife.bind(this, view);
        dialog = DialogFactory.create(this.context, view);
    }

    public void showDialog() {
        // The isShowing guard keeps repeated calls from showing the dialog again while it is
        // already up.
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

    @OnClick
    public void startGrabTicketMainActivity() {
        // When both schedule and ticketState are present, the screen opens with the seat state;
        // with schedule alone it uses the plain start; with schedule null no screen opens and the
        // tap only closes the dialog.
        if (null != schedule && null != ticketState) {
            GrabTicketMainActivity.startWithState(context, fromStation, toStation, queryKey, schedule, ticketState);
        } else if (null != schedule) {
            GrabTicketMainActivity.start(context, fromStation, toStation, queryKey, schedule);
        }
        hideDialog();
    }
}
