/*
 * Runs the screen where the user picks one priority train plus extra trains for a ticket-grab
 * task, and hands the choice back to the calling screen. The init method reads the current
 * selection, price, seat count and stations from the intent. It then builds the list adapter and
 * requests schedules for the priority train's date. The presenter answers through
 * showTrainSchedule or showScheduleFailed, and updateTrainList rebuilds the shown list from the
 * last response. Tapping a listed train makes it the priority train, and tapping the priority row
 * clears the selection. Confirming returns the priority train followed by the adapter's selected
 * trains, together with the response's query key.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.grabticket.adapter.GrabTrainAdapter;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.TrainSchedulePresenter;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.TrainScheduleView;
import com.qualerel.go.project.train.ui.activity.grabticket.calc.GrabTicketCalc;
import com.qualerel.go.project.train.utils.DisplayUtils;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.view.BlankLayout;
import com.qualerel.utils.CollectionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

@NBSInstrumented
public class GrabTrainSettingActivity
        extends ActionBarTrainActivity<GrabTicketModel, TrainSchedulePresenter>
        implements TraceFieldInterface, TrainScheduleView {

    @BindView(R.id.tv_grab_success_rate)
    TextView tvGrabSuccessRate;
    @BindView(R.id.tv_grab_train_hint)
    TextView tvGrabTrainHint;
    @BindView(R.id.layout_grab_train_first)
    FrameLayout layoutGrabTrainFirst;
    @BindView(R.id.layout_grab_train_top)
    LinearLayout layoutGrabTrainTop;
    @BindView(R.id.rv_grab_trains)
    RecyclerView rvGrabTrains;
    @BindView(R.id.tv_confirm_add)
    TextView tvConfirmAdd;
    @BindView(R.id.blankLayout)
    BlankLayout mBlankLayout;

    /**
     * Read from the intent extras and sent unchanged as the request's from and to fields.
     */
    private String fromPlace;  //出发地
    private String toPlace; //目的地

    /**
     * Filled from each schedule response and returned in the result intent on confirm.
     */
    private String queryKey; //返回参数 查询键
    /**
     * Key the presenter returned for the last request; any earlier key is passed to presenter.log
     * before a new request replaces it.
     */
    private String requestKey;

    /**
     * Inputs to the success-rate calculation, read from the intent with 0 as the default.
     */
    private float grabPackagePrice;
    private int grabSeatNum;

    /**
     * Index 0 is always the priority train; later entries exist only in the list built on confirm.
     */
    private ArrayList<TrainSchedule> selectedTrains = new ArrayList<>();
    /**
     * Backing list shared with the adapter, so clearing or refilling it and calling
     * notifyDataChanged is how the list view changes.
     */
    private ArrayList<TrainSchedule> displayTrains = new ArrayList<>();
    /**
     * Trains from the last response, kept unmodified so the shown list can be rebuilt after each
     * selection change.
     */
    private ArrayList<TrainSchedule> allTrains = new ArrayList<>();

    private GrabTrainAdapter trainAdapter;

    /**
     * With a selection, shows the count out of 5 and a rate computed from the priority train's
     * cities and departure time plus the count, price and seat number; with none, shows a prompt
     * and a fixed rate.
     */
    private void refreshHint(int selectedCount) {
        TrainSchedule first = null;
        if (!CollectionUtils.isEmpty(selectedTrains)) {
            first = selectedTrains.get(0);
            tvGrabTrainHint.setText("已添加" + selectedCount + "/5,多选可添加成功率");
            String successRate = GrabTicketCalc.calcSuccessRate(grabPackagePrice, first.fromCity,
                    first.toCity, first.fromTime, selectedCount, grabSeatNum);
            tvGrabSuccessRate.setText(successRate);
        } else {
            tvGrabTrainHint.setText("请先选择优先车次");
            tvGrabSuccessRate.setText("16.8%");
        }
    }

    private void setupAdapter() {
        trainAdapter = new GrabTrainAdapter(this, displayTrains);
        trainAdapter.setListener(new GrabTrainAdapter.TrainSelectListener() {
            @Override
            public void onSelectedCountChanged(int selectedCount) {
                // The adapter counts only the trains it shows, and the priority train is removed
                // from that list, so one is added for it.
                refreshHint(selectedCount + 1);
            }

            @Override
            public void onTrainClicked(TrainSchedule train) {
                // A tap replaces the whole selection with this train as the new priority one and
                // turns on multi-select for the remaining trains.
                selectedTrains = new ArrayList<>();
                selectedTrains.add(train);
                trainAdapter.setSelectable(true);
                refreshFirstTrainView();
                // Rebuilding the list drops the new priority train from it and clears tags left
                // from the previous selection.
                updateTrainList();
                refreshHint(1);
            }
        });
        // An 8dp blank header adds space above the first row.
        View emptyView = new View(this);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this, 8)));
        trainAdapter.addHeaderView(emptyView);
        rvGrabTrains.setAdapter(trainAdapter);
        rvGrabTrains.setLayoutManager(new LinearLayoutManager(this));

        mBlankLayout.setImage(R.drawable.train_transparent);

        // Shows the hint and priority row for the selection that came in through the intent,
        // before any response arrives.
        refreshHint(selectedTrains.size());
        refreshFirstTrainView();
    }

    /**
     * Runs only when a non-null priority train exists; the query date is the part of its fromTime
     * before the first space, so "day time" becomes "day".
     */
    private void requestTrains() {
        if (!CollectionUtils.isEmpty(selectedTrains) && selectedTrains.get(0) != null) {
            TrainScheduleReqBody req = new TrainScheduleReqBody();
            req.searchType = "0";
            req.fromPlacepy = fromPlace;
            req.toPlacepy = toPlace;
            req.queryDate = selectedTrains.get(0).fromTime.split(" ")[0];
            req.sortBy = 0;
            req.orderby = "0";
            req.ticketStatus = "0";
            // The previous key is passed to the presenter's log first, because the next line
            // overwrites it.
            if (!TextUtils.isEmpty(requestKey)) {
                presenter.log(requestKey);
            }
            requestKey = presenter.requestTrainSchedule(req);
            // The list is emptied and the loading dialog stays up until one of the two presenter
            // callbacks dismisses it.
            displayTrains.clear();
            trainAdapter.notifyDataChanged();
            dialog.show();
        }
    }

    /**
     * Rebuilds the priority row from scratch on every call; with an empty selection the container
     * is simply left empty.
     */
    private void refreshFirstTrainView() {
        layoutGrabTrainFirst.removeAllViews();
        if (!CollectionUtils.isEmpty(selectedTrains)) {
            final TrainSchedule train = selectedTrains.get(0);

            View view = LayoutInflater.from(this).inflate(R.layout.train_grab_train_item, null);
            TextView tvFromStation = (TextView) view.findViewById(R.id.fromStation_tv);
            TextView tvDepartureTime = (TextView) view.findViewById(R.id.departure_time_tv);
            TextView tvTrainNo = (TextView) view.findViewById(R.id.train_no_tv);
            TextView tvDuration = (TextView) view.findViewById(R.id.duration_tv);
            TextView tvToStation = (TextView) view.findViewById(R.id.toStation_tv);
            TextView tvArrivalTime = (TextView) view.findViewById(R.id.arrival_time_tv);
            final LinearLayout layoutTicketInfo = (LinearLayout) view.findViewById(R.id
                    .ticketsInfoLayout);
            final ImageView ivTrainSelect = (ImageView) view.findViewById(R.id.iv_train_select);
            ImageView ivFirst = (ImageView) view.findViewById(R.id.iv_grab_train_first);
            String duration = "";
            String usedTime = train.usedTime;
            // The used time is parsed as a number and formatted; any failure, such as a null or
            // non-numeric value, falls back to the raw text with a minutes suffix.
            try {
                duration = TrainDateUtils.formatDuration(Long.parseLong(train.usedTime));
            } catch (Exception e) {
                e.printStackTrace();
                duration = usedTime + "分钟";
            }

            tvFromStation.setText(train.fromCity);
            // Both fromTime and toTime must contain a space; the text after the first space is
            // shown as the clock time.
            tvDepartureTime.setText(train.fromTime.split(" ")[1]);
            tvTrainNo.setText(train.trainNum);
            tvDuration.setText(duration);
            tvToStation.setText(train.toCity);
            tvArrivalTime.setText(train.toTime.split(" ")[1]);

            ivFirst.setVisibility(View.VISIBLE);
            ivTrainSelect.getDrawable().setLevel(3);
            // Clearing the selection turns off multi-select and resets the hint to zero.
            // Rebuilding the list then brings the removed train back.
            ivTrainSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    selectedTrains.clear();
                    trainAdapter.setSelectable(false);
                    refreshFirstTrainView();
                    refreshHint(0);
                    updateTrainList();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // A tap anywhere on the row acts like a tap on its select icon.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ivTrainSelect.performClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            layoutTicketInfo.removeAllViews();
            // Adds one equal-width label per seat entry: the first is left-aligned, the last
            // right-aligned and any others centred, so a single entry is left-aligned.
            if (!CollectionUtils.isEmpty(train.ticketState)) {
                for (int j = 0; j < train.ticketState.size(); j++) {
                    TextView tvTicketInfo = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                    tvTicketInfo.setLayoutParams(params);
                    tvTicketInfo.setTextColor(getResources().getColor(R.color.main_secondary));
                    tvTicketInfo.setTextSize(12);
                    if (j == 0) {
                        tvTicketInfo.setGravity(Gravity.LEFT);
                    } else if (j >= train.ticketState.size() - 1) {
                        tvTicketInfo.setGravity(Gravity.RIGHT);
                    } else {
                        tvTicketInfo.setGravity(Gravity.CENTER);
                    }
                    tvTicketInfo.setText(train.ticketState.get(j).seatCn);
                    layoutTicketInfo.addView(tvTicketInfo);
                }
            }
            layoutGrabTrainFirst.addView(view);
        }
    }


    // Deep copy through serialization; returns null if the copy fails
    public static <T> ArrayList<T> copyList(ArrayList<T> list) {
        // Writes the whole list to an in-memory buffer and reads it back, so every element in the
        // result is a new object. This only works when the elements can be serialized.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(list);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            ArrayList<T> deepList = (ArrayList<T>) in.readObject();
            return deepList;
        } catch (Exception e) {
        }
        return null;
    }

    // Removes the first selected train from the list and tags the other selected ones
    private void updateTrainList() {
        displayTrains.clear();
        // Copying keeps the tag bits set below off the objects in allTrains, so a train that is no
        // longer selected comes back untagged on the next rebuild.
        displayTrains.addAll(copyList(allTrains));
        if (!CollectionUtils.isEmpty(selectedTrains) && !CollectionUtils.isEmpty(displayTrains)) {
            for (int i = 0; i < selectedTrains.size(); i++) {
                if (i == 0) {
                    // The iterator's remove lets rows be deleted during the loop; every row with
                    // the priority train's number is removed.
                    for (Iterator<TrainSchedule> iter = displayTrains.iterator(); iter.hasNext(); ) {
                        TrainSchedule trainSchedule = iter.next();
                        if (trainSchedule.trainNum.equals(selectedTrains.get(0).trainNum)) {
                            iter.remove();
                        }
                    }
                } else {
                    for (TrainSchedule trainSchedule : displayTrains) {
                        if (trainSchedule.trainNum.equals(selectedTrains.get(i).trainNum)) {
                            // Sets only the lowest bit of trainTag and keeps any other bits,
                            // marking this shown train as one of the extra selections.
                            trainSchedule.trainTag |= 0x1;
                        }
                    }
                }
            }
        }
        trainAdapter.notifyDataChanged();
    }

    @Override
    public void showTrainSchedule(TrainScheduleResBody res) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        allTrains.clear();
        allTrains.addAll(res.trains);
        queryKey = res.tQueryKey;
        updateTrainList();
        if (CollectionUtils.isEmpty(displayTrains)) {
            mBlankLayout.setText("当前线路没有更多车次啦");
            mBlankLayout.showErrorState();
        }
    }

    @OnClick(R.id.tv_confirm_add)
    public void onViewClicked() {
        if (CollectionUtils.isEmpty(selectedTrains)) {
            ToastUtils.showToast("请添加优先车次");
        } else {
            Intent data = new Intent();
            TrainSchedule firstSelected = selectedTrains.get(0);
            selectedTrains.clear();
            selectedTrains.add(firstSelected);
            selectedTrains.addAll(trainAdapter.getSelectedTrains());
            data.putExtra("key_grab_train_setting_result", selectedTrains);
            data.putExtra("key_query_key", queryKey);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound by ButterKnife in this class.
        return R.layout.train_grab_train_setting_activity;
    }

    @Override
    protected TrainView getViewContract() {
        // The activity itself receives the presenter's schedule callbacks.
        return this;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.train_grab_ticket_setting));
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color
                .train_schedule_card)));

        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            selectedTrains = (ArrayList<TrainSchedule>) intent.getSerializableExtra
                    ("key_grab_train_setting");
            grabPackagePrice = intent.getFloatExtra("key_grab_package_price",
                    0f);
            grabSeatNum = intent.getIntExtra("key_grab_seat_num", 0);
            fromPlace = getIntent().getExtras().getString("original_from_station");
            toPlace = getIntent().getExtras().getString("original_to_station");
        }
        setupAdapter();
        requestTrains();
    }

    @Override
    public void showScheduleFailed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            mBlankLayout.setText("网络异常，请稍后重试~");
            mBlankLayout.showNoNetPage();
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the monitoring library before running the
        // normal platform step.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
