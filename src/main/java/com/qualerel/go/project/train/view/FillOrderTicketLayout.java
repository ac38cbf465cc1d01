/*
 * Lays out a schedule's seat classes as equal-width cells separated by thin dividers, one cell per
 * TicketState, with at most five cells. bindSchedule trims the list to the five lowest prices,
 * then builds each cell with addTicketItem. While building, it selects the first cell that has
 * seats and reports it to checkedListener. Tapping a cell with seats moves the single selection
 * and its check mark there. Tapping a sold-out cell either opens the grab-ticket dialog or shows a
 * hint, depending on trainSchedule.fromTime.
 */
package com.qualerel.go.project.train.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.dialog.GrabTicketEnterDialog;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单页车票信息
 */
public class FillOrderTicketLayout extends LinearLayout {

    /**
     * Read by the cell click handler for fromTime and fromCity.
     */
    private TrainSchedule trainSchedule;

    /**
     * The selected cell's RelativeLayout. Its child at index 1 is the check-mark image.
     */
    private View selectedView;

    private int dividerWidth;

    private Context context;

    private TicketCheckedListener checkedListener;

    private String trainNumber;

    /**
     * When true, sold-out cells swallow taps with no dialog and no hint.
     */
    private boolean grabDisabled;

    public FillOrderTicketLayout(Context context) {
        super(context);

        this.context = context;
    }

    public FillOrderTicketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public FillOrderTicketLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * 寻找票价最贵的票
     */
    private TicketState findHighestPriceTicket(List<TicketState> tickets) {

        // Needs a non-empty list whose seatPrice values parse as floats; otherwise
        // Float.parseFloat throws NumberFormatException. On equal prices the earlier ticket is
        // kept.
        TicketState result = tickets.get(0);

        //筛选出票价最高的
        for (int i = 1; i < tickets.size(); i++) {
            TicketState ticket = tickets.get(i);

            if (Float.parseFloat(ticket.seatPrice) > Float.parseFloat(result.seatPrice)) {
                result = ticket;
            }
        }
        return result;
    }

    private void addDivider() {
        TextView divider = new TextView(getContext());
        // One raw pixel wide, not 1dp, and it stretches to the row's height.
        divider.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        divider.setBackground(new ColorDrawable(getResources().getColor(R.color.train_line_color)));
        addView(divider);
    }

    /**
     * 添加车票条目view
     */
    private void addTicketItem(final String queryKey, final String toStation, int index, final TicketState item) {

        dividerWidth = DensityUtils.dp2px(getContext(), 1);

        final RelativeLayout ticketLayout = new RelativeLayout(getContext());
        ticketLayout.setTag(item);
        ticketLayout.setClickable(true);

        // Zero width with weight 1 makes every cell an equal share of what is left after the fixed
        // 1px dividers.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        addView(ticketLayout, params);

        final LinearLayout ticketContentLayout = new LinearLayout(getContext());
        ticketContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ticketContentLayout.setOrientation(LinearLayout.VERTICAL);
        ticketLayout.addView(ticketContentLayout, layoutParams);

        //定义文字颜色
        int commonColorGray = ContextCompat.getColor(getContext(), R.color.main_black);
        int commonColor = ContextCompat.getColor(getContext(), R.color.train_price_color);
        int commonColorLight = ContextCompat.getColor(getContext(), R.color.main_disable);
        int commonColorYellow = ContextCompat.getColor(getContext(), R.color.main_yellow);

        //席别
        TextView label = new TextView(getContext());
        label.setTextSize(12);
        label.setLines(1);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        label.setText(item.seatCn+"");

        //价格
        TextView price = new TextView(getContext());
        price.setTextSize(14);
        price.setLines(1);
        price.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams priceParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        price.setText(getResources().getString(R.string.label_rmb)+item.seatPrice);

        //去抢购
        TextView grabLabel = new TextView(getContext());
        grabLabel.setTextSize(12);
        grabLabel.setLines(1);
        grabLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams grabParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        label.setTextColor(commonColorGray);
        price.setTextColor(commonColor);
        grabLabel.setTextColor(commonColorGray);

        // Zero or negative seats: the label and price turn the disabled colour, and the third line
        // reads 去抢票 in yellow.
        if (item.seatNum <= 0) {    //0位抢票
            grabLabel.setTextColor(commonColorYellow);
            grabLabel.setText("去抢票");
            price.setTextColor(commonColorLight);
            label.setTextColor(commonColorLight);
        } else {
            grabLabel.setText(item.seatNum+"张");
        }

        ticketContentLayout.addView(label, labelParam);
        ticketContentLayout.addView(price, priceParam);
        ticketContentLayout.addView(grabLabel, grabParam);
        ticketLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                TrainTrackUtils.trackOrderDetailZx();
                //票数为0  去抢票
                if (item.seatNum <= 0) {

                    if(grabDisabled){
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }

                    //三小时内发车的车次不能抢票
                    if(TrainDateUtils.isBeyondThreeHours(trainSchedule.fromTime)) {
                        new GrabTicketEnterDialog(context, trainSchedule.fromCity, toStation, queryKey, trainSchedule, item).showDialog();
                    }else {
                        ToastUtils.showToast(getResources().getString(R.string.train_grab_in_three_hour_hint), context);
                    }

                } else {
                    //取消上一个选中的
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        ((ViewGroup) selectedView).getChildAt(1).setVisibility(INVISIBLE);
                    }
                    //选中当前的
                    selectedView = v;
                    selectedView.setSelected(true);
                    ((ViewGroup) selectedView).getChildAt(1).setVisibility(VISIBLE);

                    if (checkedListener != null) {
                        // The tag set at creation holds this cell's TicketState.
                        TicketState ticketItem = (TicketState) v.getTag();
                        checkedListener.onTicketChecked(ticketItem);
                    }
                }
                 NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView.setImageResource(R.drawable.train_fill_order_ticket_checked_icon);
        // Added after ticketContentLayout, so it lands at index 1 as the click handler expects.
        ticketLayout.addView(imageView, imageParams);

        imageView.setVisibility(INVISIBLE);

        //默认选中第一张有余票的票
        if (selectedView == null && item.seatNum > 0) {
            // The first cell with seats is selected. checkedListener must be set
            // before bindSchedule, or this initial choice is not reported.
            selectedView = ticketLayout;
            selectedView.setSelected(true);
            imageView.setVisibility(VISIBLE);
            if (checkedListener != null) {
                checkedListener.onTicketChecked(item);
            }
        }
    }

    /**
     * 绑定数据源
     */
    public void bindSchedule(boolean grabDisabled,String trainNumber,String queryKey,String toStation,TrainSchedule trainSchedule) {
        this.trainSchedule = trainSchedule;
        this.trainNumber = trainNumber;
        this.grabDisabled=grabDisabled;

        //查找可用余票
        if (trainSchedule == null || trainSchedule.ticketState == null) {
            //没票  不展示
            return;
        }

        List<TicketState> tickets = trainSchedule.ticketState;

        //清空之前的tab
        removeAllViews();
        // Cleared so that the first cell with seats in this bind becomes the default selection
        // again.
        selectedView = null;

        //最多展示5张票  取票价最低的5张
        if (tickets.size() > 5) {
            List<TicketState> tmpList = new ArrayList<>();
            for (int i = 0; i < tickets.size(); i++) {
                TicketState ticket = tickets.get(i);

                //前5张直接加入  之后取已选票中票价最高的  若比当前的票价高  替换之
                if (i < 5) {
                    tmpList.add(ticket);
                } else {
                    TicketState tmpTicket = findHighestPriceTicket(tmpList);
                    //票价低  替换之
                    if (Float.parseFloat(ticket.seatPrice) < Float.parseFloat(tmpTicket.seatPrice)) {
                        tmpList.remove(tmpTicket);
                        tmpList.add(ticket);
                    }
                }
            }
            // This rewrites trainSchedule.ticketState itself, so the schedule object keeps at most
            // five entries after binding.
            tickets.clear();
            tickets.addAll(tmpList);
        }

        // n cells get n - 1 dividers, so children alternate cell, divider, …, cell.
        for (int i = 0; i < tickets.size(); i++) {
            TicketState ticket = tickets.get(i);
            addTicketItem(queryKey,toStation, i, ticket);
            if (i != tickets.size() - 1) {
                addDivider();
            }
        }
    }

    /**
     * The listener is called with the TicketState of every cell with seats that the user taps,
     * including a tap on the cell that is already selected.
     */
    public void setCheckedListener(TicketCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public interface TicketCheckedListener {
        void onTicketChecked(TicketState ticketItem);
    }
}
