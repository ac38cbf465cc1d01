/*
 * Popup dialog that collects train schedule filters and reports them to a FilterListener: a ticket
 * status switch plus five grids for train type, departure and arrival station, and departure and
 * arrival time slot, whose adapters all return false from isMultiSelect. Each adapter has a
 * display list and a selected list. Confirming copies each display list into its selected list and
 * sends the item codes. restoreSelection copies the selected lists back and resets the switch to
 * its last confirmed value, which undoes edits made before a cancel. The clear button resets only
 * the display side, and clearFilters only the confirmed side.
 */
package com.qualerel.go.project.train.ui.activity.schedule.filter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.train.frame.adapter.BaseListAdapter;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TimeSlot;
import com.qualerel.go.project.train.ui.activity.schedule.filter.model.TrainType;
import com.qualerel.go.project.train.utils.DisplayUtils;
import com.qualerel.go.project.train.view.PopupDialog;
import com.qualerel.go.project.train.view.switchbutton.SwitchButton;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 *
 */

@NBSInstrumented
public class FilterPopup extends PopupDialog implements View.OnClickListener {
    /**
     * Gates only the confirm button. While false, tapping ensure_tv neither submits nor dismisses.
     */
    private boolean enabled = true;
    private SwitchButton ticketStatusSwitch;
    /**
     * These are assigned inline in initViews and used by every public method, so they are non-null
     * once the constructor returns.
     */
    public BaseListAdapter<TrainType> trainTypeAdapter;
    public BaseListAdapter<String> departureSiteAdapter;
    public BaseListAdapter<String> arrivalSiteAdapter;
    public BaseListAdapter<TimeSlot> departureTimeAdapter;
    public BaseListAdapter<TimeSlot> arrivalTimeAdapter;
    /**
     * Backing lists handed to the site adapters. setSites refills these same instances rather than
     * replacing them.
     */
    private List<String> arrivalSites = new ArrayList<String>();
    private List<String> departureSites = new ArrayList<String>();
    private boolean ticketStatusChecked = false;
    /**
     * Switch value at the last confirm. restoreSelection puts the switch back to it, and
     * clearFilters resets it to false.
     */
    private boolean confirmedTicketStatus = false;
    /**
     * May be null. In that case submit still records the confirmed state but sends no callback.
     */
    private FilterListener listener;

    public FilterPopup(Context context, FilterListener listener) {
        super(context);
        this.listener = listener;
        // Runs inside the constructor, right after super(context), so the switch and all five
        // adapters exist before any public method can be called.
        initViews();

    }

    @Override
    protected ParamsBuilder applyParams(ParamsBuilder params) {
        // 70% of the screen height, truncated by the cast. For example, a 2000 px screen gives a
        // 1400 px dialog.
        params.setDialogHeight((int) (DisplayUtils.getScreenHeight(context) * 0.7));
        return params;
    }

    /**
     * 更新筛选中的出发站和到达站
     */
    public void setSites(List<String> departureSites, List<String> arrivalSites) {
        // Each list is cleared before it is refilled, so repeated calls replace the sites rather
        // than append to them. A null argument makes addAll throw NullPointerException. Departure
        // sites are updated and notified before arrival sites.
        this.departureSites.clear();
        this.departureSites.addAll(departureSites);
        this.departureSiteAdapter.notifyDataSetChanged();
        this.arrivalSites.clear();
        this.arrivalSites.addAll(arrivalSites);
        this.arrivalSiteAdapter.notifyDataSetChanged();
    }

    /**
     * 设置是否允许确认筛选
     */
    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }

    private void initViews() {
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.clean_tv).setOnClickListener(this);
        contentView.findViewById(R.id.ensure_tv).setOnClickListener(this);
        ticketStatusSwitch = (SwitchButton) contentView.findViewById(R.id.sb_ticket_status);
        ticketStatusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ticketStatusChecked = isChecked;
            }
        });
        NoScrollGridView trainTypeGridview = (NoScrollGridView) contentView.findViewById(R.id.train_type_gv);
        // getText maps each item to the string shown for it. Here that is the train type name.
        trainTypeGridview.setAdapter(trainTypeAdapter = new BaseListAdapter<TrainType>(context,
                createTrainTypes()) {
            @Override
            protected String getText(TrainType bean) {
                return bean.name;
            }

            @Override
            protected boolean isMultiSelect() {
                return false;
            }
        });

        NoScrollGridView departureSiteGridview = (NoScrollGridView) contentView.findViewById(R.id.departure_site_gv);
        // Given the departureSites field itself, so later setSites calls change the list this
        // adapter was built with.
        departureSiteGridview.setAdapter(departureSiteAdapter = new BaseListAdapter<String>(context, departureSites) {
            @Override
            protected String getText(String s) {
                return s;
            }

            @Override
            protected boolean isMultiSelect() {
                return false;
            }
        });
        NoScrollGridView arrivalSiteGridview = (NoScrollGridView) contentView.findViewById(R.id.arrival_site_gv);
        arrivalSiteGridview.setAdapter(arrivalSiteAdapter = new BaseListAdapter<String>(context, arrivalSites) {

            @Override
            protected String getText(String s) {
                return s;
            }

            @Override
            protected boolean isMultiSelect() {
                return false;
            }
        });

        NoScrollGridView departureTimeGridview = (NoScrollGridView) contentView.findViewById(R.id.departure_time_gv);
        // Each time grid gets a fresh list from createTimeSlots, so the departure and arrival
        // slots are separate objects with the same codes.
        departureTimeGridview.setAdapter(departureTimeAdapter = new BaseListAdapter<TimeSlot>(context,
                createTimeSlots()) {
            @Override
            protected String getText(TimeSlot time) {
                return time.label;
            }

            @Override
            protected boolean isMultiSelect() {
                return false;
            }
        });
        NoScrollGridView arrivalTimeGridview = (NoScrollGridView) contentView.findViewById(R.id.arrival_time_gv);
        arrivalTimeGridview.setAdapter(arrivalTimeAdapter = new BaseListAdapter<TimeSlot>(context,
                createTimeSlots()) {
            @Override
            protected String getText(TimeSlot time) {
                return time.label;
            }

            @Override
            protected boolean isMultiSelect() {
                return false;
            }
        });
    }

    private List<TimeSlot> createTimeSlots() {

        List<TimeSlot> timeSlots = new ArrayList<>();
        // i runs from 1 to 4, giving codes "1" to "4" and labels 0-6点, 6-12点, 12-18点 and 18-24点.
        // For example, i=3 gives code "3" and label (3-1)*6 + "-" + 3*6, which is "12-18点".
        for (int i = 1; i < 5; i++) {
            TimeSlot timeSlot = new TimeSlot();
            timeSlot.code = i + "";
            timeSlot.label = (i - 1) * 6 + "-" + i * 6 + "点";
            timeSlots.add(timeSlot);
        }
        return timeSlots;
    }

    /**
     * Three fixed options with codes "1", "2" and "3", in that order.
     */
    private List<TrainType> createTrainTypes() {
        List<TrainType> trainTypes = new ArrayList<>();

        TrainType bean = new TrainType();
        bean.code = "1";
        bean.name = "高铁（G）";
        trainTypes.add(bean);

        bean = new TrainType();
        bean.code = "2";
        bean.name = "动车（D）";
        trainTypes.add(bean);

        bean = new TrainType();
        bean.code = "3";
        bean.name = "其他（L/Y）";
        trainTypes.add(bean);
        return trainTypes;
    }

    /**
     * 点击确认后，保存选择结果并回调给监听者
     */
    private void submit() {
        List<TrainType> selectedTrainTypes = trainTypeAdapter.getSelectedItems();
        // The selected list is emptied first and then rebuilt from every display item, which makes
        // the current display the confirmed choice. The codes list built alongside it is what the
        // listener receives.
        selectedTrainTypes.clear();
        List<String> selectedTrainTypeCodes = new ArrayList<>();
        for (TrainType trainType : trainTypeAdapter.getDisplayItems()) {
            selectedTrainTypeCodes.add(trainType.code);
            selectedTrainTypes.add(trainType);
        }

        List<String> selectedDepartureSites = departureSiteAdapter.getSelectedItems();
        selectedDepartureSites.clear();
        List<String> selectedDeparturesiteCodes = new ArrayList<>();
        for (String departure : departureSiteAdapter.getDisplayItems()) {

            // Station names serve as their own codes, so they are passed to the listener
            // unchanged.
            selectedDeparturesiteCodes.add(departure);
            selectedDepartureSites.add(departure);
        }
        List<String> selectedArrivalSites = arrivalSiteAdapter.getSelectedItems();
        selectedArrivalSites.clear();
        List<String> selectedArrivalSiteCodes = new ArrayList<>();
        for (String arrival : arrivalSiteAdapter.getDisplayItems()) {
            selectedArrivalSiteCodes.add(arrival);
            selectedArrivalSites.add(arrival);
        }
        List<TimeSlot> selectedDepartureTimes = departureTimeAdapter.getSelectedItems();
        selectedDepartureTimes.clear();
        List<String> selectedDepartureTimeCodes = new ArrayList<>();
        for (TimeSlot departureTime : departureTimeAdapter.getDisplayItems()) {
            // Time slots report their code ("1" to "4"), not their label.
            selectedDepartureTimeCodes.add(departureTime.code);
            selectedDepartureTimes.add(departureTime);
        }
        List<TimeSlot> selectedArrivalTimes = arrivalTimeAdapter.getSelectedItems();
        selectedArrivalTimes.clear();
        List<String> selectedArrivalTimeCodes = new ArrayList<>();
        for (TimeSlot arrivalTime : arrivalTimeAdapter.getDisplayItems()) {
            selectedArrivalTimeCodes.add(arrivalTime.code);
            selectedArrivalTimes.add(arrivalTime);
        }
        // Stored so that restoreSelection can later reset the switch to this value. The listener
        // gets "1" when the switch is checked and "0" otherwise.
        confirmedTicketStatus = ticketStatusSwitch.isChecked();
        if (listener != null) {
            listener.onConfirm(ticketStatusSwitch.isChecked() ? "1" : "0", selectedTrainTypeCodes,
                    selectedDeparturesiteCodes, selectedArrivalSiteCodes, selectedDepartureTimeCodes, selectedArrivalTimeCodes);
        }
    }

    /**
     * 如果设置了TrainType的选项，则根据它重设ListAdapter中的数据
     */
    public void setTrainTypes(List<TrainType> selectedTrainTypes) {
        // Changes only the selected (confirmed) train types. The display list takes them over only
        // when restoreSelection runs. Clearing first keeps entries from earlier calls from piling
        // up.
        this.trainTypeAdapter.getSelectedItems().clear();
        this.trainTypeAdapter.getSelectedItems().addAll(selectedTrainTypes);
        this.trainTypeAdapter.notifyDataSetChanged();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.train_schedule_filter_popup;
    }

    /**
     * 判断有无筛选条件
     */
    public boolean hasFilters() {
        // Reads the live switch rather than confirmedTicketStatus, together with the five selected
        // lists. Any one of them is enough: a checked switch with all lists empty still returns
        // true.
        return this.ticketStatusSwitch.isChecked() || !CollectionUtils.isEmpty(this.trainTypeAdapter.getSelectedItems()) ||
                !CollectionUtils.isEmpty(this.departureSiteAdapter.getSelectedItems()) || !CollectionUtils.isEmpty(this.arrivalSiteAdapter.getSelectedItems()) ||
                !CollectionUtils.isEmpty(this.departureTimeAdapter.getSelectedItems()) || !CollectionUtils.isEmpty(this.arrivalTimeAdapter.getSelectedItems());
    }

    /**
     * 恢复为已确认的选择状态
     */
    public void restoreSelection() {
        // Each display list is cleared and then refilled from its selected list, dropping any
        // change made since the last submit. The adapters are notified so the grids redraw.
        this.ticketStatusSwitch.setChecked(confirmedTicketStatus);
        this.trainTypeAdapter.getDisplayItems().clear();
        this.trainTypeAdapter.getDisplayItems().addAll(this.trainTypeAdapter.getSelectedItems());
        this.trainTypeAdapter.notifyDataSetChanged();

        this.departureSiteAdapter.getDisplayItems().clear();
        this.departureSiteAdapter.getDisplayItems().addAll(this.departureSiteAdapter.getSelectedItems());
        this.departureSiteAdapter.notifyDataSetChanged();

        this.arrivalSiteAdapter.getDisplayItems().clear();
        this.arrivalSiteAdapter.getDisplayItems().addAll(this.arrivalSiteAdapter.getSelectedItems());
        this.arrivalSiteAdapter.notifyDataSetChanged();

        this.departureTimeAdapter.getDisplayItems().clear();
        this.departureTimeAdapter.getDisplayItems().addAll(this.departureTimeAdapter.getSelectedItems());
        this.departureTimeAdapter.notifyDataSetChanged();

        this.arrivalTimeAdapter.getDisplayItems().clear();
        this.arrivalTimeAdapter.getDisplayItems().addAll(this.arrivalTimeAdapter.getSelectedItems());
        this.arrivalTimeAdapter.notifyDataSetChanged();
    }

    /**
     * 清空已确认的筛选条件
     */
    public void clearFilters() {
        // Touches only the switch and the confirmed side. The display lists are left unchanged and
        // no adapter is notified, so the grids keep their current state until restoreSelection
        // runs.
        ticketStatusSwitch.setChecked(false);
        confirmedTicketStatus = false;
        this.trainTypeAdapter.getSelectedItems().clear();
        this.departureSiteAdapter.getSelectedItems().clear();
        this.arrivalSiteAdapter.getSelectedItems().clear();
        this.departureTimeAdapter.getSelectedItems().clear();
        this.arrivalTimeAdapter.getSelectedItems().clear();
    }

    @Override
    public void onClick(View v) {
        // The enter call is paired with onClickEventExit at the end, which is why the early return
        // below calls the exit itself.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            // Cancel closes the popup without saving. The display lists keep any pending change
            // until restoreSelection runs.
            dismiss();
        } else if (id == R.id.ensure_tv) {
            if (!enabled) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // submit runs before dismiss, so the confirmed state and the listener callback are
            // handled before the dialog closes.
            submit();
            dismiss();
        } else if (id == R.id.clean_tv) {
            // Clear resets only the switch and the display lists. The confirmed lists stay as they
            // are until the next confirm, which would then save these empty choices.
            ticketStatusSwitch.setChecked(false);

            this.trainTypeAdapter.getDisplayItems().clear();
            this.trainTypeAdapter.notifyDataSetChanged();
            this.departureSiteAdapter.getDisplayItems().clear();
            this.departureSiteAdapter.notifyDataSetChanged();
            this.arrivalSiteAdapter.getDisplayItems().clear();
            this.arrivalSiteAdapter.notifyDataSetChanged();
            this.departureTimeAdapter.getDisplayItems().clear();
            this.departureTimeAdapter.notifyDataSetChanged();
            this.arrivalTimeAdapter.getDisplayItems().clear();
            this.arrivalTimeAdapter.notifyDataSetChanged();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 筛选条件点击OK后的回调
     */
    public interface FilterListener {

        /**
         * ticketStatus is "1" or "0". The two site lists carry station names. The other lists
         * carry item codes, in the order of each adapter's display list.
         */
        void onConfirm(String ticketStatus, List<String> trainTypeCodes, List<String> departureSites, List<String> arrivalurSites,
                       List<String> departureTimeCodes, List<String> arrivalTimeCodes);
    }
}
