/*
 * Shows a dialog with the chosen train number and seat name and lets the user open train or seat
 * settings or just close it. Choices are reported through OnMoreActionListener. The navigating
 * flag links the click handlers to the dismiss listener: a settings click sets it before hiding,
 * so the dismiss skips onDismissed and resets the flag. A plain close leaves the flag false, so
 * onDismissed is reported.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.R;
import com.qualerel.widget.helper2.DialogFactory;

public class GrabSettingMoreDialog {
    DialogFactory.DialogBuilder dialog;
    private Context context;
    // Set when the dialog closes to open a settings page, so the dismiss callback is skipped.
    private boolean navigating;
    OnMoreActionListener listener;
    @BindView(R.id.tv_more_train_name)
    TextView tvMoreTrainName;
    @BindView(R.id.tv_more_seat_name)
    TextView tvMoreSeatName;

    public interface OnMoreActionListener {
        void onTrainSettingRequested();
        void onSeatSettingRequested();
        void onDismissed();
    }

    public GrabSettingMoreDialog(Context context, TrainSchedule schedule, TicketState ticketState, OnMoreActionListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.train_grab_setting_more_dialog, null);
        ButterKnife.bind(this, view);

        dialog = DialogFactory.create(this.context, view);
        // schedule and ticketState are dereferenced here, so both must be non-null; their texts
        // are copied once, and later changes to them do not update the dialog.
        tvMoreTrainName.setText(schedule.trainNum);
        tvMoreSeatName.setText(ticketState.seatCn);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != listener && !navigating) {
                    listener.onDismissed();
                }
                navigating = false;
            }
        });
        // Only the settings clicks set this to true, and the dismiss callback sets it back.
        navigating = false;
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

    @OnClick
    public void startSeatSettingActivity() {
        // With a null listener the click only closes the dialog; navigating stays false, and the
        // dismiss callback skips onDismissed because the listener is null.
        if (null != listener) {
            // Setting the flag before hideDialog lets the dismiss callback, fired by dismiss, see
            // it and not also report onDismissed.
            navigating = true;
            listener.onSeatSettingRequested();
        }
        hideDialog();
    }

    @OnClick
    public void startTrainSettingActivity() {
        if (null != listener) {
            navigating = true;
            listener.onTrainSettingRequested();
        }
        hideDialog();
    }
}
