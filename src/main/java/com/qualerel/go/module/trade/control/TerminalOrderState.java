/*
 * Holds the state of a connecting-trip order while it is being submitted: the terminal result, a
 * train number and the chosen passengers. It also shows the price-detail popup above an anchor
 * view. It turns a terminal result's trainData into the TrainSchedule and TicketState objects used
 * elsewhere in the trade module. The state fields are set and read only through the setters and
 * getters, in any order.
 */
package com.qualerel.go.module.trade.control;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.module.trade.entity.TerminalResultBean;
import com.qualerel.go.module.trade.entity.TrainBean;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.module.trade.ui.view.TradeOrderPriceDetailPopupWindow;
import com.qualerel.go.project.train.entity.obj.Passenger12306;

import java.util.ArrayList;

/**
 * 联程提交订单状态
 * <p/>
 */
public final class TerminalOrderState {

    private TerminalResultBean terminal;
    private String trainNo = "";
    /**
     * The list object never changes; setPassengers refills this same instance, so a list obtained
     * from getPassengers sees later updates.
     */
    private ArrayList<Passenger12306> passengers = new ArrayList<>();

    public ArrayList<Passenger12306> getPassengers() {
        return passengers;
    }

    public void showPriceDetail(Activity activity, View anchorView, TerminalResultBean bean, int schType) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The popup is the screen height minus the anchor's height minus one pixel, e.g. 1920 -
        // 120 - 1 = 1799. Shown at the top-left, it leaves the anchor's height plus one pixel
        // uncovered at the bottom.
        int height = metrics.heightPixels - anchorView.getHeight() - 1;
        TradeOrderPriceDetailPopupWindow window = new TradeOrderPriceDetailPopupWindow(activity, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The activity's content view serves only as the parent that showAtLocation needs to
        // attach the popup.
        View parent = activity.getWindow().findViewById(android.R.id.content);
        // The bars are filled from the bean before the popup is shown, so it appears with its
        // content.
        window.showBars(bean, schType);
        window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public void setTerminal(TerminalResultBean terminal) {
        this.terminal = terminal;
    }

    public void setTrainNo(final String trainNo) {
        this.trainNo = trainNo;
    }

    public void setPassengers(ArrayList<Passenger12306> passengers) {
        // The list is cleared before copying. Passing the list from getPassengers therefore leaves
        // it empty, and passing null fails after the clear.
        this.passengers.clear();
        this.passengers.addAll(passengers);
    }

    public TerminalResultBean getTerminal() {
        return terminal;
    }

    /**
     * Uses the argument, not the stored terminal field. Returns null when trainData is null. A
     * fromType or toType that is not an integer string throws NumberFormatException.
     */
    public TrainSchedule toTrainSchedule(TerminalResultBean terminal) {
        TrainSchedule ts = null;
        if (terminal.trainData != null) {
            TrainBean bean = terminal.trainData;
            ts = new TrainSchedule();
            ts.fromType = Integer.parseInt(bean.fromType);
            ts.toType = Integer.parseInt(bean.toType);
            ts.fromCityPy = bean.fromCityPy;
            ts.toCityPy = bean.toCityPy;
            ts.fromCity = bean.fromCity;
            ts.toCity = bean.toCity;
            ts.fromDate = bean.queryDate;
            ts.fromTime = bean.fromTime;
            ts.trainNum = bean.trainNum;
        }
        return ts;
    }

    /**
     * Also returns null when trainData is null. Only the seat name and the seat price are copied
     * into the new TicketState.
     */
    public TicketState toTicketState(TerminalResultBean terminal) {
        TicketState ts = null;
        if (terminal.trainData != null) {
            TrainBean bean = terminal.trainData;
            ts = new TicketState();
            ts.seatCn = bean.seatCn;
            ts.seatPrice = bean.seatPrice;
        }
        return ts;
    }

    public String getTrainNo() {
        return trainNo;
    }
}
