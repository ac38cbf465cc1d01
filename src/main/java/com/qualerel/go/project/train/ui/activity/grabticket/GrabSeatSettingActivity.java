/*
 * Seat-class picker for a grab-ticket task, listing the TicketState entries from
 * key_grab_seat_setting in GrabSeatAdapter. Every selection change comes back through
 * SeatSelectionChangeListener to onSeatSelectionChanged, which refreshes the count, the selected
 * names and the success rate. The rate is computed from the package price, the first train in
 * key_grab_train_setting, the number of trains and the selected seats. Confirming returns the
 * whole seat list with RESULT_OK.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.grabticket.adapter.GrabSeatAdapter;
import com.qualerel.go.project.train.ui.activity.grabticket.calc.GrabTicketCalc;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * 抢票坐席设置（extras: key_grab_seat_setting, key_grab_train_setting, key_grab_package_price；
 * 返回 key_grab_seat_setting_result）
 */
public class GrabSeatSettingActivity extends ActionBarActivity {

    TextView tvGrabSuccessRate;
    TextView tvGrabSeatHint;
    LinearLayout layoutGrabSeatTop;
    RecyclerView rvGrabSeats;
    TextView tvConfirmAdd;
    TextView tvSeatSelectedHint;
    LinearLayout layoutSelectedHint;

    private ArrayList<TicketState> seatStates;
    private ArrayList<TrainSchedule> trainSchedules;
    private float grabPackagePrice;
    private GrabSeatAdapter seatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_grab_seat_setting_activity);
        setTitle(getString(R.string.train_grab_ticket_setting));
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // These are unchecked casts, so both extras must hold ArrayLists of the stated types.
        seatStates = (ArrayList<TicketState>) intent.getSerializableExtra("key_grab_seat_setting");
        trainSchedules = (ArrayList<TrainSchedule>) intent.getSerializableExtra("key_grab_train_setting");
        grabPackagePrice = intent.getFloatExtra("key_grab_package_price", 0f);
        // A missing seat list becomes empty, so neither the adapter nor the returned result ever
        // sees null.
        if (seatStates == null) {
            seatStates = new ArrayList<>();
        }
        seatAdapter = new GrabSeatAdapter(this, seatStates);
        seatAdapter.setListener(new SeatSelectionChangeListener(this));
        rvGrabSeats.setLayoutManager(new LinearLayoutManager(this));
        rvGrabSeats.setAdapter(seatAdapter);
        // Called once directly so the hints and the rate are filled in before the first change.
        onSeatSelectionChanged();
    }

    /**
     * 选中席别变化后刷新提示与成功率
     */
    void onSeatSelectionChanged() {
        ArrayList<TicketState> selected = seatAdapter.getSelectedSeats();
        // The count is shown out of 5; for example, two selected seats show 2/5.
        tvGrabSeatHint.setText("已添加" + selected.size() + "/5,多选可添加成功率");
        layoutSelectedHint.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        StringBuilder names = new StringBuilder();
        for (TicketState ts : selected) {
            // Names are joined with the enumeration comma, with none before the first; for
            // example, seats A and B give A、B.
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(ts.seatCn);
        }
        tvSeatSelectedHint.setText(names.toString());
        if (!CollectionUtils.isEmpty(trainSchedules) && !selected.isEmpty()) {
            TrainSchedule first = trainSchedules.get(0);
            // The seat count passed on is the selected count plus the int from
            // hasSelectedSpecialSeat; for example, 2 selected and 1 gives 3.
            tvGrabSuccessRate.setText(GrabTicketCalc.calcSuccessRate(grabPackagePrice, first.fromCity,
                    first.toCity, first.fromTime, trainSchedules.size(),
                    selected.size() + seatAdapter.hasSelectedSpecialSeat()));
        } else {
            // With no trains or no selected seat, a fixed rate text is shown.
            tvGrabSuccessRate.setText("16.8%");
        }
    }

    /**
     * 确认添加：带回全部席别（已选的带 seatTag 位）
     */
    void onViewClicked() {
        if (seatAdapter.getSelectedSeats().isEmpty()) {
            ToastUtils.showToast("请添加坐席");
            return;
        }
        Intent data = new Intent();
        // The full seatStates list goes back, not only the selected entries.
        data.putExtra("key_grab_seat_setting_result", seatStates);
        setResult(RESULT_OK, data);
        finish();
    }
}
