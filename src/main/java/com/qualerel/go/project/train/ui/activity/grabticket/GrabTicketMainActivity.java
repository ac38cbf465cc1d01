/*
 * Sets up a ticket-grab task: the screen takes a train schedule, and optionally a default seat,
 * from the extras written by start or startWithState, merges the seats of all chosen trains into
 * one list, and shows the chosen trains, seats and a priced package. Seat choice is kept as bit
 * flags in each TicketState's seatTag: bit 1 marks a checked seat and bit 8 the seat shown first.
 * refreshViews rebuilds selectedSeatStates from those flags, redraws the screen and then asks for
 * packages. Trains, seats and packages are edited in three child screens, started for result with
 * request codes 101, 102 and 103, and onActivityResult merges their results back before
 * refreshing. The presenter answers package requests through showGrabPackage or showLoadFailed,
 * and updatePackageInfo turns a package price into a level that picks the display texts.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.GrabPackageObj;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.GrabPackageReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.GrabPackageResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.GrabPackagePresenter;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.GrabPackageView;
import com.qualerel.go.project.train.ui.dialog.CommonWebDialog;
import com.qualerel.go.project.train.ui.dialog.GrabDegreeExplainDialog;
import com.qualerel.go.project.train.ui.dialog.GrabSettingMoreDialog;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;

public class GrabTicketMainActivity extends ActionBarTrainActivity<GrabTicketModel, GrabPackagePresenter> implements GrabPackageView {
    /**
     * Created in initTopView once the seat list is built. updateTopViewHolder fills it on every
     * refresh.
     */
    GrabTicketTopViewHolder topViewHolder;
    @BindView(R.id.rl_grab_package)
    View grabPackageLayout;
    @BindView(R.id.layout_grab_rate)
    LinearLayout layoutGrabRate;
    @BindView(R.id.tv_train_numbers)
    TextView tvTrainNumbers;
    @BindView(R.id.tv_train_seats)
    TextView tvTrainSeats;
    @BindView(R.id.tv_grab_freq_title)
    TextView tvGrabFreqTitle;
    @BindView(R.id.tv_grab_freq_hint)
    TextView tvGrabFreqHint;
    @BindView(R.id.tv_grab_level_title)
    TextView tvGrabQueueTitle;
    @BindView(R.id.tv_grab_level_hint)
    TextView tvGrabQueueHint;
    @BindView(R.id.tv_grab_degree_footer)
    TextView tvGrabDegreeFooter;
    @BindView(R.id.tv_grab_feq_footer)
    TextView tvGrabFeqFooter;
    @BindView(R.id.tv_grab_level_footer)
    TextView tvGrabQueueFooter;
    @BindView(R.id.tv_grab_degree_title)
    TextView tvGrabDegreeTitle;
    @BindView(R.id.tv_grab_package_name)
    TextView tvGrabPackageName;
    @BindView(R.id.tv_confirm_setting)
    TextView tvConfirmSetting;
    @BindView(R.id.tv_train_add)
    TextView tvTrainAdd;
    @BindView(R.id.tv_seat_add)
    TextView tvSeatAdd;
    @BindView(R.id.btn_improve)
    TextView btnImprove;
    @BindView(R.id.tv_grab_success_rate)
    TextView tvGrabSuccessRate;
    @BindView(R.id.iv_grab_success_rate_popup)
    ImageView ivGrabSuccessRatePopup;
    @BindView(R.id.tv_grab_time)
    TextView tvGrabTime;
    @BindView(R.id.iv_package_icon)
    ImageView ivPackageIcon;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    /**
     * The first entry is the lead train. Its seats seed the seat list, and its cities, time and
     * number feed every presenter request and the package request.
     */
    private ArrayList<TrainSchedule> trainSchedules = new ArrayList<>(); // 车次信息
    /**
     * Holds one entry per distinct seatCn across all trains. Each entry is the same TicketState
     * object held by a schedule, so tag, price and train-number edits also show inside
     * trainSchedules.
     */
    private ArrayList<TicketState> seatStates = new ArrayList<>(); // 所有坐席
    /**
     * Always rebuilt from seatStates by updateSelectedSeats and never edited directly. The seat
     * with bit 8, if any, sits at index 0.
     */
    private ArrayList<TicketState> selectedSeatStates = new ArrayList<>(); // 已勾选的坐席
    private float packagePrice = 0; // 套餐价格
    /**
     * Indexes degreeTexts, queueTexts and footerTexts. updatePackageInfo only ever sets 0, 2, 3, 4
     * or 5, so row 1 of each table is never read.
     */
    private int degreeIndex = 0; // 套餐等级
    private GrabPackageResBody grabPackageResBody;
    /**
     * Matched against GrabPackageObj.comboId in showGrabPackage, improveGrabTicket and the 103
     * result. It is sent to the package screen as the current choice.
     */
    private int comboId = 0; // 当前选择的套餐id

    // 抢票频率等级
    private String[][] degreeTexts = {{"抢票频率2次/分", "单服务器普通网络，可购买抢票服务提速"},
            {"", ""}, // 占位，不使用
            {"抢票频率20次/分", "多服务器快速网络，快速云刷票"},
            {"抢票频率40次/分", "多服务器极速网络，极速云刷票"},
            {"抢票频率60次/分", "多服务器百兆网络，极速云刷票"},
            {"抢票频率100次/分", "多服务器千兆网络，超高速云刷票"}};

    // 抢票排队优先级
    private String[][] queueTexts = {{"抢票排名已超越53%的用户", "排名靠前，专属通道，享受贵宾服务"},
            {"", ""}, // 占位，不使用
            {"抢票排名已超越53%的用户", "排名靠前，专属通道，享受贵宾服务"},
            {"抢票排名已超越68%的用户", "排名靠前，专属通道，享受贵宾服务"},
            {"抢票排名已超越75%的用户", "排名靠前，专属通道，享受贵宾服务"},
            {"抢票排名已超越88%的用户", "排名靠前，专属通道，享受贵宾服务"}};

    // 底部脚注
    private String[][] footerTexts = {{"无加速", "排队"},
            {"", ""}, // 占位，不使用
            {"20倍速", "排队"},
            {"40倍速", "排队"},
            {"60倍速", "排队"},
            {"100倍速", "排队"}};

    /**
     * Replaced by the train setting screen's result. It is passed on unchanged to
     * GrabTicketDetailActivity.
     */
    private String queryKey;
    /**
     * Both stations are only forwarded to the train setting screen. Nothing on this screen reads
     * them.
     */
    private String originalFromStation;
    private String originalToStation;

    // 是否首次确认，单车次单坐席时只提示一次
    private static boolean firstConfirm = true;

    /**
     * The extra keys written here must match the ones init reads. Without a default seat,
     * buildSeatList marks the lead train's first seat as the default.
     */
    public static void start(Context context, String originalFromStation, String originalToStation, String queryKey, TrainSchedule trainSchedule) {
        Intent intent = new Intent(context, GrabTicketMainActivity.class);
        intent.putExtra("key_train_schedule", trainSchedule);
        intent.putExtra("original_from_station", originalFromStation);
        intent.putExtra("original_to_station", originalToStation);
        intent.putExtra("key_query_key", queryKey);
        context.startActivity(intent);
    }

    // 跳转时同时传入默认坐席
    public static void startWithState(Context context, String originalFromStation, String originalToStation, String queryKey, TrainSchedule trainSchedule, TicketState trainState) {
        Intent intent = new Intent(context, GrabTicketMainActivity.class);
        intent.putExtra("key_train_schedule", trainSchedule);
        intent.putExtra("key_train_ticket_state", trainState);
        intent.putExtra("original_from_station", originalFromStation);
        intent.putExtra("original_to_station", originalToStation);
        intent.putExtra("key_query_key", queryKey);
        context.startActivity(intent);
    }

    /**
     * 构建所有座位，去掉相同的座位
     * 每个座位对象带有标志位，同时记录价格最高的车次号
     * 如果传入了默认坐席，则将这个坐席改为"默认选中"
     *
     * @param defaultTicketState 当前车次的坐席
     */
    private void buildSeatList(TicketState defaultTicketState) {
        // A fresh list is made each time, so seats left over from a previous train set are
        // dropped. The old TicketState objects keep whatever tags they had.
        seatStates = new ArrayList<>();
        for (int trainIndex = 0; trainIndex < trainSchedules.size(); trainIndex++) {

            // 默认第一个车次的所有座位都被勾选
            if (trainIndex == 0) {

                for (int seatIndex = 0; seatIndex < trainSchedules.get(0).ticketState.size(); seatIndex++) {
                    TicketState ticketState = trainSchedules.get(0).ticketState.get(seatIndex);
                    // Tags are reset before flags are set, so a rebuild never inherits an old
                    // selection from the same object.
                    ticketState.seatTag = 0;

                    // 如果传入了默认坐席，则将这个坐席改为"默认选中"
                    if (defaultTicketState != null && defaultTicketState.seatCn.equals(ticketState.seatCn) ||
                            defaultTicketState == null && seatIndex == 0) {
                        // Sets 0xd = 8|4|1, so the default seat is both checked (bit 1) and first
                        // in line (bit 8). Every other lead-train seat gets only bit 4 and is not
                        // checked.
                        ticketState.seatTag |= 0xd;

                    } else {
                        ticketState.seatTag |= 4;
                    }
                    ticketState.trainNum = trainSchedules.get(0).trainNum;

                    seatStates.add(ticketState);
                }

                // 对所有车次的坐席进行筛选，取出所有坐席，去掉相同，同时记录价格最高的车次号
            } else {
                // Each seat of a later train is compared with all entries collected so far,
                // including seats added by earlier later trains.
                for (TicketState ticketState : trainSchedules.get(trainIndex).ticketState) {
                    ticketState.seatTag = 0; // 清空其他车次坐席的标志位
                    boolean isRepeat = false; // 标志位 ，用于表示该坐席在其他车次是否已经存在
                    for (TicketState selectedTicketState : seatStates) {
                        // 找到相同坐席，且该坐席价格更高，则取更高价格，并将价格最高的车次号记录下来
                        if (ticketState.seatCn.equals(selectedTicketState.seatCn)) {
                            // Both prices must parse as floats, or Float.valueOf throws. Example:
                            // an existing entry at "100" from train A and a seat at "120" from
                            // train B leave the entry at 120 with trainNum B. A price of "90"
                            // would change nothing.
                            if (Float.valueOf(ticketState.seatPrice) > Float.valueOf(selectedTicketState.seatPrice)) {
                                selectedTicketState.trainNum = trainSchedules.get(trainIndex).trainNum;
                                selectedTicketState.seatPrice = ticketState.seatPrice;
                            }
                            isRepeat = true;
                        }

                    }

                    if (!isRepeat) {
                        // 对于其他没有选中座位的车次，新增这个车次的坐席，并标记其不选中
                        ticketState.trainNum = trainSchedules.get(trainIndex).trainNum;
                        // The seat is added with seatTag 0, so it shows in the list but is neither
                        // checked nor default.
                        seatStates.add(ticketState);
                    }
                }
            }
        }
    }

    /**
     * 更新套餐相关显示
     *
     * @param title  套餐名称
     * @param tagMsg 套餐标签
     * @param price  套餐价格
     */
    private void updatePackageInfo(String title, String tagMsg, float price) {
        // The price is stored before the texts are set, so the train setting screen opened later
        // receives the price of the package now shown.
        packagePrice = price;

        // A free package shows only its title. A priced one shows the title followed by the price
        // and unit.
        if (price == 0) {
            tvGrabPackageName.setText(title);
        } else {
            tvGrabPackageName.setText(title + "¥" + price + "元/份");
        }
        // Buckets are closed on the top. For example, price 10 gives index 2, 15 gives 3, 30 gives
        // 4 and 30.5 gives 5, while 0 or a negative price gives index 0.
        if (price <= 0) {
            degreeIndex = 0;
        } else if (price <= 10) {
            degreeIndex = 2;
        } else if (price <= 20) {
            degreeIndex = 3;
        } else if (price <= 30) {
            degreeIndex = 4;
        } else {
            degreeIndex = 5;
        }
        tvGrabFreqTitle.setText(degreeTexts[degreeIndex][0]);
        tvGrabFreqHint.setText(degreeTexts[degreeIndex][1]);
        tvGrabQueueTitle.setText(queueTexts[degreeIndex][0]);
        tvGrabQueueHint.setText(queueTexts[degreeIndex][1]);

        tvGrabFeqFooter.setText(footerTexts[degreeIndex][0]);
        tvGrabQueueFooter.setText(footerTexts[degreeIndex][1]);
        // Success rate and difficulty are only asked for when at least one seat is checked.
        // Otherwise the whole rate block is hidden.
        if (!CollectionUtils.isEmpty(selectedSeatStates)) {
            if (trainSchedules.get(0) != null) {
                // The last argument counts seats plus one extra when any checked seat has type
                // "10". For example, two checked seats, one of type "10", send 3.
                presenter.showSuccessRate(price, trainSchedules.get(0).fromCity, trainSchedules.get(0).toCity, trainSchedules.get(0).fromTime, trainSchedules.size(), hasSpecialSeat() + selectedSeatStates.size());
                presenter.showDifficulty(trainSchedules.get(0).fromCity, trainSchedules.get(0).toCity, trainSchedules.get(0).fromTime);
            }
            layoutGrabRate.setVisibility(View.VISIBLE);
        } else {
            layoutGrabRate.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_grab_ticket_main_activity;
    }

    @Override
    protected void init() {
        // getExtras must not be null here. Both start methods always put extras, so opening the
        // screen another way needs the same keys.
        TrainSchedule ts = (TrainSchedule) getIntent().getExtras().getSerializable("key_train_schedule");
        TicketState highSpeedTrain = (TicketState) getIntent().getExtras().getSerializable("key_train_ticket_state");
        queryKey = getIntent().getExtras().getString("key_query_key");
        // 预订页面传来的起点、终点
        originalFromStation = getIntent().getExtras().getString("original_from_station");
        originalToStation = getIntent().getExtras().getString("original_to_station");
        // With no schedule the list stays empty, buildSeatList adds nothing, and
        // requestGrabPackage hides the package and rate blocks.
        if (ts != null) {
            trainSchedules.add(ts); // 传入的车次中，第一个是默认点开的车
        }
        // The seat list must exist before refreshViews, because updateSelectedSeats derives the
        // selection from its tags.
        buildSeatList(highSpeedTrain);
        initTopView();
        refreshViews();
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    private void initTopView() {
        setTitle(getString(R.string.train_grab_ticket_setting));
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.train_schedule_card)));

        topViewHolder = new GrabTicketTopViewHolder(this, findViewById(android.R.id.content));

    }

    /**
     * Order matters: updateSelectedSeats goes first because every later step reads
     * selectedSeatStates. requestGrabPackage goes last because its response updates the package
     * block asynchronously.
     */
    private void refreshViews() {
        updateSelectedSeats();
        updateTopViewHolder();
        updateTrainNumbers();
        updateSeatText();
        requestGrabPackage();
    }

    /**
     * 座位tag刷新
     */
    private void updateSeatTags() {
        // Only called after a train change, before refreshViews. It uses the old
        // selectedSeatStates to mark the same seat names as checked in the rebuilt list.
        if (!CollectionUtils.isEmpty(seatStates)) {
            boolean hasSpecial = false; // 是否已有带默认标志(8)的座位

            for (TicketState ticketState : seatStates) {
                if ((ticketState.seatTag & 8) != 0) {
                    hasSpecial = true;
                }
                if (!CollectionUtils.isEmpty(selectedSeatStates)) {
                    for (TicketState ticket : selectedSeatStates) {
                        if (ticket.seatCn.equals(ticketState.seatCn)) {
                            // Bit 1 is only added here, never cleared, so seats the earlier
                            // buildSeatList pass already marked stay marked.
                            ticketState.seatTag |= 1;
                        }
                    }
                }
            }

            // If no seat is flagged 8, the first seat gets 0xd so that one seat is always default
            // and checked. For example, after dropping the lead train whose seat was the default,
            // the new first entry takes over.
            if (!hasSpecial) {
                seatStates.get(0).seatTag |= 0xd;
            }
        }
    }

    /**
     * 每次刷新更新已勾选的坐席
     */
    private void updateSelectedSeats() {
        // Checked seats without bit 8 keep their order in seatStates. The bit 8 seat goes in front
        // afterwards, so it reads as the first seat everywhere.
        if (selectedSeatStates == null) {
            selectedSeatStates = new ArrayList<>();
        }
        selectedSeatStates.clear();
        if (seatStates != null) {
            TicketState specialSeat = null; // 带标志8的座位，放到第一位展示

            // 遍历所有坐席，收集已勾选的座位
            for (TicketState ticketState : seatStates) {
                if ((ticketState.seatTag & 8) != 0) {
                    // Seats with bit 8 are not added in the loop. If several carry it, only the
                    // last one in list order ends up in the selection.
                    specialSeat = ticketState;
                } else if ((ticketState.seatTag & 1) != 0) {
                    selectedSeatStates.add(ticketState);
                }
            }
            if (specialSeat != null) {
                selectedSeatStates.add(0, specialSeat);
            }
        }
    }

    /**
     * 更新第一辆车标志(每次刷新更新)
     * 如果trainSchedule 中为空，那么第一辆车标志消失不见
     */
    private void updateTopViewHolder() {
        // The train number, the schedule card and the deadline text come from the lead train. The
        // deadline comes from TrainDateUtils.getBoardingDeadline over all trains.
        if (topViewHolder != null) {
            if (trainSchedules != null && trainSchedules.size() > 0) {
                topViewHolder.mGrabTrain.setVisibility(View.VISIBLE);

                // 更新底部第一辆车次数字
                topViewHolder.mGrabTrain.setText(trainSchedules.get(0).trainNum);

                // 更新车次信息
                topViewHolder.bindTrainSchedule(trainSchedules.get(0));
                tvGrabTime.setText("抢票至 " + TrainDateUtils.formatMonthDayTime(TrainDateUtils.getBoardingDeadline(trainSchedules)));

            } else {
                topViewHolder.mGrabTrain.setVisibility(View.GONE);
            }
        }

        // The seat badge shows the first selected seat, which is the bit 8 seat when one exists.
        if (selectedSeatStates != null && selectedSeatStates.size() > 0) {
            topViewHolder.mGrabSeat.setVisibility(View.VISIBLE);
            topViewHolder.mGrabSeat.setText(selectedSeatStates.get(0).seatCn);
        } else {
            topViewHolder.mGrabSeat.setVisibility(View.GONE);
        }
    }

    /**
     * 更新列表最上方 已经选择的车次
     * 每次刷新更新
     */
    private void updateTrainNumbers() {
        if (trainSchedules != null) {
            // Builds the text from the lead train number plus the other trains as one string. For
            // example, trains G1, G2 and G3 give firstTrain "G1" and "，G2，G3": the loop makes
            // "G2，G3，", a separator is put in front and the trailing one is removed. A single
            // train gives an empty second string.
            StringBuffer sb = new StringBuffer();
            String firstTrain = "";
            for (int i = 0; i < trainSchedules.size(); i++) {
                TrainSchedule trainSchedule = trainSchedules.get(i);
                if (i == 0) {
                    firstTrain = trainSchedule.trainNum;
                } else {
                    sb.append(trainSchedule.trainNum);
                    sb.append("，");
                }
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.insert(0, "，");
                if (sb.toString().endsWith("，")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            // The same string resource formats both the train line and the seat line, with the
            // first item and the rest as its two arguments.
            tvTrainNumbers.setText(Html.fromHtml(getResources().getString(R.string.train_grab_train_and_seat,
                    firstTrain, sb.toString())));
        }
    }

    /**
     * 更新列表最上方 已经选择的车次对应的坐席
     * 每次刷新更新
     */
    private void updateSeatText() {
        if (!CollectionUtils.isEmpty(selectedSeatStates)) {
            // Uses the same join as updateTrainNumbers. For example, seats A, B and C give
            // firstSeat "A" and "，B，C".
            StringBuffer sb = new StringBuffer();
            String firstSeat = "";
            for (int i = 0; i < selectedSeatStates.size(); i++) {
                TicketState selectedTicketState = selectedSeatStates.get(i);
                if (i == 0) {
                    firstSeat = selectedTicketState.seatCn;
                } else {
                    sb.append(selectedTicketState.seatCn);
                    sb.append("，");
                }
            }

            if (!TextUtils.isEmpty(sb)) {
                sb.insert(0, "，");
                if (sb.toString().endsWith("，")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }

            tvTrainSeats.setTextColor(getResources().getColor(R.color.main_primary));
            tvTrainSeats.setText(Html.fromHtml(getResources().getString(R.string.train_grab_train_and_seat,
                    firstSeat, sb.toString())));
        } else {
            // With no checked seat, the line switches to the hint color and a prompt.
            tvTrainSeats.setTextColor(getResources().getColor(R.color.main_hint));
            tvTrainSeats.setText("请选择坐席");
        }
    }

    /**
     * 判断已勾选的坐席中是否有类型为"10"的坐席，有则返回1，否则返回0
     */
    private int hasSpecialSeat() {
        if (!CollectionUtils.isEmpty(selectedSeatStates)) {
            for (TicketState selectedTicketState : selectedSeatStates) {
                if (selectedTicketState.seatType.equals("10")) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * 获取套餐信息成功后刷新页面
     */
    @Override
    public void showGrabPackage(GrabPackageResBody grabPackageResBody) {
        // The loading dialog opened by requestGrabPackage is closed on both success and failure.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The package block is shown, and the body stored, even when empty. An empty or null body
        // leaves the previous package texts and comboId untouched.
        grabPackageLayout.setVisibility(View.VISIBLE);
        this.grabPackageResBody = grabPackageResBody;

        // 无数据时不处理
        if (grabPackageResBody == null || CollectionUtils.isEmpty(grabPackageResBody.comboList)) {
            return;
        }

        // 遍历所有套餐，寻找默认套餐
        for (int i = 0; i < grabPackageResBody.comboList.size(); i++) {
            GrabPackageObj grabPackageObj = grabPackageResBody.comboList.get(i);
            // Only the first default package in list order is used. If no entry is flagged
            // default, comboId and the package texts stay as they were.
            if (grabPackageObj.isDefault) {
                // 默认套餐为第一个时隐藏提升按钮
                btnImprove.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                // 更新comboId，更新套餐信息
                comboId = grabPackageObj.comboId;
                updatePackageInfo(grabPackageObj.title, grabPackageObj.getTagMsg(), grabPackageObj.getTotalPrice());
                break;
            }
        }
    }

    @Override
    public void showLoadFailed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showToast("套餐获取失败，请稍后重试");
    }

    /**
     * 打开更换车次界面
     */
    @OnClick
    void addTrainNums() {
        Intent intent = new Intent(GrabTicketMainActivity.this, GrabTrainSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_grab_train_setting", trainSchedules);
        // Sends the checked seat count plus one when a type "10" seat is checked, the same figure
        // sent to the presenter's success-rate call.
        bundle.putInt("key_grab_seat_num", (CollectionUtils.isEmpty(selectedSeatStates) ? 0 :
                selectedSeatStates.size()) + hasSpecialSeat());
        bundle.putSerializable("key_grab_train_setting", trainSchedules);
        bundle.putFloat("key_grab_package_price", packagePrice);
        bundle.putString("original_from_station", originalFromStation);
        bundle.putString("original_to_station", originalToStation);
        intent.putExtras(bundle);
        // The result is handled under case 101 of onActivityResult.
        startActivityForResult(intent, 101);
    }

    /**
     * 打开更换坐席界面
     */
    @OnClick
    void addTrainSeats() {
        Intent intent = new Intent(GrabTicketMainActivity.this, GrabSeatSettingActivity.class);
        Bundle bundle = new Bundle();
        // Sends the full tagged seat list, so the seat screen can show which seats are checked.
        // Its result replaces seatStates under case 102.
        bundle.putSerializable("key_grab_seat_setting", seatStates);
        bundle.putSerializable("key_grab_train_setting", trainSchedules);
        bundle.putFloat("key_grab_package_price", packagePrice);
        intent.putExtras(bundle);
        startActivityForResult(intent, 102);
    }

    /**
     * 点击勾选套餐
     */
    @OnClick
    void chooseGrabPackage() {
        Intent intent = new Intent(GrabTicketMainActivity.this, GrabPackageSettingActivity.class);
        Bundle bundle = new Bundle();
        // The whole response is sent so the package screen can list every combo. comboId marks the
        // current one, and the result comes back as a combo id under case 103.
        bundle.putSerializable("key_grab_package_setting", grabPackageResBody);
        bundle.putInt("key_grab_package_selected_id", comboId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 103);

    }

    /**
     * 立即抢票按钮
     */
    @OnClick
    void confirmSetting() {
        // Checks run in this order, and the first missing item (train, then seat, then package) is
        // the one reported.
        if (CollectionUtils.isEmpty(trainSchedules)) {
            ToastUtils.showToast("请添加车次");
        } else if (CollectionUtils.isEmpty(selectedSeatStates)) {
            ToastUtils.showToast("请添加坐席");
        } else if (grabPackageResBody == null) {
            ToastUtils.showToast("套餐获取失败，请稍后重试");
        } else {
            // The extra-options dialog appears only for a single train with a single seat, and
            // only the first time in the process. The detail screen opens from onDismissed, so it
            // opens when the dialog is dismissed.
            if (firstConfirm && trainSchedules.size() == 1 && selectedSeatStates.size() == 1) {
                GrabSettingMoreDialog dialog = new GrabSettingMoreDialog(GrabTicketMainActivity.this, trainSchedules.get(0),
                        selectedSeatStates.get(0), new GrabSettingMoreDialog.OnMoreActionListener() {

                    @Override
                    public void onTrainSettingRequested() {
                        addTrainNums();
                    }

                    @Override
                    public void onSeatSettingRequested() {
                        addTrainSeats();
                    }

                    @Override
                    public void onDismissed() {
                        if (trainSchedules != null && trainSchedules.size() > 0) {
                            GrabTicketDetailActivity.start(GrabTicketMainActivity.this, queryKey, trainSchedules, selectedSeatStates, grabPackageResBody.defaultComboId,
                                    grabPackageResBody.isAccurate, comboId);
                        }
                    }
                });
                dialog.showDialog();

                // Cleared right after showing, not after dismissal, so a second tap while the
                // dialog is open goes straight to the detail screen.
                firstConfirm = false;
            } else if (trainSchedules != null && trainSchedules.size() > 0) {
                // This branch passes the same arguments as onDismissed: the query key, trains,
                // selected seats, the response's default combo and accuracy flag, and the chosen
                // comboId.
                GrabTicketDetailActivity.start(GrabTicketMainActivity.this, queryKey, trainSchedules, selectedSeatStates, grabPackageResBody.defaultComboId,
                        grabPackageResBody.isAccurate, comboId);
            }
        }
    }

    /**
     * 加速包弹框显示
     */
    @OnClick
    void showGrabDegreeExplainDialog() {
        // Needs the lead train's cities and time, so nothing opens when no train is set.
        if (!CollectionUtils.isEmpty(trainSchedules)) {
            GrabDegreeExplainDialog dialog = new GrabDegreeExplainDialog(this, trainSchedules.get(0).fromCity, trainSchedules.get(0).toCity, trainSchedules.get(0).fromTime);
            dialog.showDialog();
        }
    }

    /**
     * 抢票成功率说明弹框显示
     */
    @OnClick
    void showGrabNoticeDialog() {
        CommonWebDialog.show(this, "https://files.example/train/page/policy/GrabSucessRate.html");

    }

    /**
     * 展示成功率接口返回提示信息
     *
     * @param msg 要显示的成功率描述
     */
    @Override
    public void showPackageTip(String msg) {
        // Called by the presenter after showSuccessRate, which is started from updatePackageInfo.
        tvGrabSuccessRate.setText(msg);
    }

    /**
     * 展示难抢程度接口返回提示信息
     *
     * @param msg 要显示的提示信息
     */
    @Override
    public void showMessage(String msg) {
        // Called by the presenter after showDifficulty. The text goes into the degree footer.
        tvGrabDegreeFooter.setText(msg);
    }

    /**
     * 立即提升至下一等级按钮
     */
    @OnClick
    void improveGrabTicket() {
        // 获取列表中当前套餐的前一个套餐信息
        for (int i = 0; grabPackageResBody != null && i < grabPackageResBody.comboList.size(); i++) {
            if (grabPackageResBody.comboList.get(i).getComboId() == comboId) {
                if (i >= 1) {
                    GrabPackageObj lesserPackage = grabPackageResBody.comboList.get(i - 1);
                    comboId = lesserPackage.comboId;

                    updatePackageInfo(lesserPackage.title, lesserPackage.tagMsg, lesserPackage.getTotalPrice());
                    ToastUtils.showToast("提升成功");
                    // Hides the button once the first entry is reached, since there is nothing
                    // before it.
                    if (i - 1 == 0) {
                        btnImprove.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, so cancelling a child screen keeps the current
        // trains, seats and package.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // The train list is replaced by the one returned, and its first entry becomes
                    // the new lead train.
                    trainSchedules = (ArrayList<TrainSchedule>) intent.getSerializableExtra("key_grab_train_setting_result");
                    queryKey = intent.getStringExtra("key_query_key");

                    // 重新构建座位列表
                    if (!CollectionUtils.isEmpty(selectedSeatStates)) {
                        // The current lead seat is passed as the default, so the same seat name
                        // stays first in the rebuilt list when the new lead train has it.
                        buildSeatList(selectedSeatStates.get(0));
                    }
                    // Must run after buildSeatList and before refreshViews. It carries the old
                    // checked seats into the new list and makes sure one default exists, and only
                    // then does refreshViews rebuild the selection from the tags.
                    updateSeatTags();
                    refreshViews();
                    break;

                case 102:
                    // The returned list replaces seatStates wholesale. Its tags decide the new
                    // selection in refreshViews, which also requests packages again for the new
                    // first seat.
                    seatStates = (ArrayList<TicketState>) intent.getSerializableExtra("key_grab_seat_setting_result");
                    refreshViews();
                    break;

                case 103:
                    // A missing result gives -1. If no combo matches, comboId keeps -1 and the
                    // package texts stay unchanged.
                    comboId = intent.getIntExtra("key_grab_package_setting_result", -1);
                    for (int i = 0; grabPackageResBody != null && i < grabPackageResBody.comboList.size(); i++) {
                        GrabPackageObj grabPackageObj = grabPackageResBody.comboList.get(i);
                        if (comboId == grabPackageObj.comboId) {
                            btnImprove.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                            updatePackageInfo(grabPackageObj.title, grabPackageObj.getTagMsg(), grabPackageObj.getTotalPrice());
                            break;
                        }
                    }
                    break;


            }
        }
    }

    /**
     * 发起套餐网络请求
     */
    public void requestGrabPackage() {

        // memberId, buyType and ticketType are filled before the checks, but the request is only
        // sent when a train and a seat exist.
        GrabPackageReqBody reqBody = new GrabPackageReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.buyType = "1";
        reqBody.ticketType = 2;
        // With no trains or no checked seat, no request is sent and both the rate and package
        // blocks are hidden.
        if (CollectionUtils.isEmpty(trainSchedules) || CollectionUtils.isEmpty(selectedSeatStates)) {
            layoutGrabRate.setVisibility(View.GONE);
            grabPackageLayout.setVisibility(View.GONE);
            return;
        }
        TrainSchedule ts = trainSchedules.get(0);
        if (ts != null) {
            // Only the lead train and the first selected seat are described to the server. Other
            // trains and seats do not affect the package list.
            reqBody.defaultSeatType = selectedSeatStates.get(0).seatCn;
            // A duration containing the minute character is converted by
            // TrainDateUtils.parseDurationMinutes to a number of minutes sent as text. Any other
            // form is sent unchanged.
            if (ts.usedTime.contains("分")) {
                reqBody.runTime = String.valueOf(TrainDateUtils.parseDurationMinutes(ts.usedTime));
            } else {
                reqBody.runTime = ts.usedTime;
            }
            reqBody.fromDate = ts.fromTime;
            reqBody.startStation = ts.fromCity;
            reqBody.endStation = ts.toCity;
            reqBody.trainNo = ts.trainNum;

            reqBody.seatInfoList = new ArrayList<>();
            GrabPackageReqBody.SeatInfoListBean item = new GrabPackageReqBody.SeatInfoListBean();
            // seatPrice must parse as a float, or Float.valueOf throws before the request is sent.
            item.price = Float.valueOf(selectedSeatStates.get(0).seatPrice);
            item.seatType = selectedSeatStates.get(0).seatCn;
            reqBody.seatInfoList.add(item);
            presenter.requestGrabPackage(reqBody);
            // The dialog is dismissed in showGrabPackage or showLoadFailed when the presenter
            // answers.
            dialog.show();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event under this class's name to the tracing agent
        // before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the app-state monitor so it can follow this activity's
        // visibility.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
