/*
 * Shows the chosen train numbers and seat classes for a ticket-grab order, collects the contact
 * phone and passengers through an embedded FillOrderFragment, and submits a GrabTicketReqBody
 * through the presenter. start() packs schedules, seats, combo ids and a query key into Intent
 * extras; init() reads them back before initViews() fills the header and summary views and adds
 * the fragment. On confirm, submitGrabTicket() checks the departure time and inputs, then builds
 * the request. The first schedule and first seat are the main choice and the rest are alternates.
 * It then shows the dialog, which showGrabTicket() or showMessage() closes when the presenter
 * answers.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.config.urlbridge.HomePageBridge;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.req.GrabTicketReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.GrabTicketResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.GrabTicketPresenter;
import com.qualerel.go.project.train.ui.activity.grabticket.presenter.GrabTicketView;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.R;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class GrabTicketDetailActivity extends ActionBarTrainActivity<GrabTicketModel, GrabTicketPresenter> implements TraceFieldInterface, GrabTicketView
{
    /**
     * These extra keys are shared by start() and init(), and each must match on both sides or
     * init() reads null or zero. The accuracy flag uses an inline key literal in both places
     * instead of a constant.
     */
    private static final String KEY_QUERY_KEY = "key_query_key";
    private static final String KEY_GRAB_TRAIN_SETTING = "key_grab_train_setting";
    private static final String KEY_GRAB_SEAT_SETTING = "key_grab_seat_setting";
    private static final String KEY_GRAB_PACKAGE_DEFAULT_COMBO_ID = "key_package_default_combo_id";
    private static final String KEY_GRAB_PACKAGE_SELECTED_COMBO_ID = "key_package_selected_combo_id";

    /**
     * Index 0 is the main train and later entries are alternates; init() replaces this list with
     * the one from the Intent.
     */
    ArrayList<TrainSchedule> trainSchedules = new ArrayList<>();
    /**
     * Index 0 is the main seat class and later entries are alternates, in the same way as
     * trainSchedules.
     */
    ArrayList<TicketState> ticketStates = new ArrayList<>();
    /**
     * Created only when trainSchedules is non-empty, so showGrabTrain and showGrabSeat check it
     * for null.
     */
    GrabTicketTopViewHolder topViewHolder;
    @BindView(R.id.tv_train_numbers) TextView tvTrainNumbers;
    @BindView(R.id.tv_train_seats) TextView tvTrainSeats;

    /**
     * Supplies the phone number and passenger list that submitGrabTicket() reads.
     */
    FillOrderFragment fillOrderFragment;

    private String queryKey;
    /**
     * Written into every passenger's comboId and into the value-added chooseId, while
     * defaultComboId goes to defaultId.
     */
    private int selectedComboId;
    private int defaultComboId;
    /**
     * Passed through unchanged to the value-added comboId isAccurate field.
     */
    private int isAccurate;


    @Override
    protected int getLayoutId()
    {
        return R.layout.train_grab_ticket_detail_activity;
    }

    @Override
    protected TrainView getViewContract()
    {
        return this;
    }

    /**
     * Bound to the confirm view by GrabTicketDetailActivity_ViewBinding, which wraps it in a
     * debouncing listener.
     */
    @OnClick(R.id.tv_confirm) public void confirmGrabTicket()
    {
        submitGrabTicket();
    }

    /**
     * ButterKnife.bind must run before initViews(), because showTrainNumbers and showTrainSeats
     * write to the bound text views. getInt returns 0 when a combo id or flag extra is absent.
     */
    @Override protected void init()
    {
        setTitle(getString(R.string.train_grab_ticket_setting));
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.train_schedule_card)));
        ButterKnife.bind(this);
        // These casts are unchecked: start() puts the lists as ArrayList extras, which travel as
        // Serializable.
        trainSchedules = (ArrayList<TrainSchedule>) getIntent().getExtras().getSerializable(KEY_GRAB_TRAIN_SETTING);
        ticketStates = (ArrayList<TicketState>) getIntent().getExtras().getSerializable(KEY_GRAB_SEAT_SETTING);
        defaultComboId = getIntent().getExtras().getInt(KEY_GRAB_PACKAGE_DEFAULT_COMBO_ID);
        selectedComboId = getIntent().getExtras().getInt(KEY_GRAB_PACKAGE_SELECTED_COMBO_ID);
        isAccurate = getIntent().getExtras().getInt("key_package_is_accurate");
        queryKey = getIntent().getStringExtra(KEY_QUERY_KEY);
        initViews();
    }

    /**
     * Header views are filled first, then the fragment is added and shown in one committed
     * transaction inside R.id.fragment_fillOrder.
     */
    private void initViews()
    {
        if (!CollectionUtils.isEmpty(trainSchedules))
        {
            // The holder looks up its widgets under the whole content view.
            topViewHolder = new GrabTicketTopViewHolder(this, findViewById(android.R.id.content));
            topViewHolder.bindTrainSchedule(trainSchedules.get(0));
        }
        showGrabSeat();
        showGrabTrain();
        showTrainSeats();
        showTrainNumbers();
        fillOrderFragment = new FillOrderFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_fillOrder, fillOrderFragment);
        transaction.show(fillOrderFragment);
        transaction.commit();
    }

    /**
     * The argument order differs from the order of the extras: isAccurate comes before
     * selectedComboId.
     */
    public static void start(Context context, String queryKey, ArrayList<TrainSchedule> trainSchedules, ArrayList<TicketState> ticketStates,
            int defaultComboId, int isAccurate, int selectedComboId)
    {
        Intent intent = new Intent(context, GrabTicketDetailActivity.class);
        intent.putExtra(KEY_QUERY_KEY, queryKey);
        intent.putExtra(KEY_GRAB_TRAIN_SETTING, trainSchedules);
        intent.putExtra(KEY_GRAB_SEAT_SETTING, ticketStates);
        intent.putExtra(KEY_GRAB_PACKAGE_DEFAULT_COMBO_ID, defaultComboId);
        intent.putExtra("key_package_is_accurate", isAccurate);
        intent.putExtra(KEY_GRAB_PACKAGE_SELECTED_COMBO_ID, selectedComboId);
        context.startActivity(intent);
    }

    /**
     * Shows the main train number in the header, or hides that label when there is no schedule.
     */
    private void showGrabTrain()
    {
        if (topViewHolder != null)
        {
            if (trainSchedules != null && trainSchedules.size() > 0)
            {
                topViewHolder.mGrabTrain.setVisibility(View.VISIBLE);
                topViewHolder.mGrabTrain.setText(trainSchedules.get(0).trainNum);
            }
            else
            {
                topViewHolder.mGrabTrain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the main seat class in the header, or hides that label when there are no seat states.
     */
    private void showGrabSeat()
    {
        if (topViewHolder != null)
        {
            if (ticketStates != null && ticketStates.size() > 0)
            {
                topViewHolder.mGrabSeat.setVisibility(View.VISIBLE);
                topViewHolder.mGrabSeat.setText(ticketStates.get(0).seatCn);
            }
            else
            {
                topViewHolder.mGrabSeat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 目标车次和备选车次
     */
    private void showTrainNumbers()
    {
        // The main train number and the alternates fill two arguments of the same format string
        // used for seats. Alternates are concatenated with nothing between them, so schedules G1,
        // G3, G5 give main "G1" and alternates "G3G5".
        if (trainSchedules != null)
        {
            StringBuffer preTrainSeats = new StringBuffer();
            String mainTrainSeat = "";
            for (int i = 0; i < trainSchedules.size(); i++)
            {
                TrainSchedule ticketState = trainSchedules.get(i);
                if (i == 0)
                {
                    mainTrainSeat = ticketState.trainNum;
                }
                else
                {
                    preTrainSeats.append("");
                    preTrainSeats.append(ticketState.trainNum);
                }
            }

            tvTrainNumbers.setText(getResources()
                    .getString(R.string.train_grab_detail_train_and_seat, mainTrainSeat, preTrainSeats.toString()));
        }
    }

    /**
     * 目标席别和备选席别
     */
    private void showTrainSeats()
    {
        // Unlike showTrainNumbers, this also skips an empty list, so the text view keeps its
        // layout text.
        if (!CollectionUtils.isEmpty(ticketStates))
        {
            StringBuffer preTrainSeats = new StringBuffer();
            String mainTrainSeat = "";
            for (int i = 0; i < ticketStates.size(); i++)
            {
                TicketState ticketState = ticketStates.get(i);
                if (i == 0)
                {
                    mainTrainSeat = ticketState.seatCn;
                }
                else
                {
                    preTrainSeats.append("");
                    preTrainSeats.append(ticketState.seatCn);
                }
            }

            tvTrainSeats.setText(getResources()
                    .getString(R.string.train_grab_detail_train_and_seat, mainTrainSeat, preTrainSeats.toString()));
        }
    }

    /**
     * Each lifecycle override reports its event to the NBS agent under the class name before
     * calling super.
     */
    @Override public void onPostCreate(Bundle savedInstanceState)
    {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * 抢票请求返回
     */
    @Override public void showGrabTicket(GrabTicketResBody resBody)
    {
        // The dialog shown by submitGrabTicket() is closed whether or not the request succeeded.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        // Only code "0000" with a result counts as success. It opens the order detail route with
        // the new order and serial ids, paystatus "0" and backFlag 1, then toasts the server
        // message. Any other response leaves the screen unchanged.
        if (null != resBody && resBody.code.equals("0000") && resBody.result != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("orderid", resBody.result.orderId);
            bundle.putString("orderserialid", resBody.result.serialId);
            bundle.putString("paystatus", "0");
            bundle.putInt("backFlag", 1);
            Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(this);
            ToastUtils.showToast(resBody.result.msgInfo);
        }

    }

    @Override public void showMessage(String errorMsg)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
        // Errors appear in a dialog with only a right button.
        DialogFactory.createWithRightButton(this, errorMsg, "").show();
    }

    /**
     * The checks run in order: departure time, then phone and passengers, then the schedule and
     * seat lists. Each failed check returns before any request is built.
     */
    public void submitGrabTicket()
    {
        // When TrainDateUtils says the first train's departure is not beyond three hours, a dialog
        // offers to close this screen and open the home page, and nothing is submitted.
        if (!TrainDateUtils.isBeyondThreeHours(trainSchedules.get(0).fromTime))
        {
            DialogFactory.create(this).setMessage("该车次距离发车不足3小时，为了确保您的出行，建议您更换其它车次抢票").setLeftButtonText("").setRightButtonText("").setRightButtonListener(new
                    View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    finish();
                    Router.bundleRoute(HomePageBridge.MAIN).start(GrabTicketDetailActivity.this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }).show();
            return;
        }
        String phoneNumber = fillOrderFragment.getPhoneNumber();
        List<GrabTicketReqBody.PassengersBean> passengers = fillOrderFragment.buildPassengerBeans();
        if (TextUtils.isEmpty(phoneNumber) || CollectionUtils.isEmpty(passengers))
        {
            return;
        }
        if (CollectionUtils.isEmpty(trainSchedules) || CollectionUtils.isEmpty(ticketStates))
        {
            ToastUtils.showToast("");
            return;
        }

        TrainSchedule grabTrainSchedule = trainSchedules.get(0);
        GrabTicketReqBody reqBody = new GrabTicketReqBody();
        reqBody.memberLevel = 0;
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.QueryKey = queryKey;
        for (GrabTicketReqBody.PassengersBean passenger : passengers)
        {
            passenger.comboId = selectedComboId;
        }
        reqBody.Passengers = passengers;

        // A single BookStationBean carries all trains and seats, with mainCity 1 and the main
        // station taken from the first schedule.
        List<GrabTicketReqBody.BookStationBean> bookStationLists = new ArrayList<>();
        GrabTicketReqBody.BookStationBean bookStationBean = new GrabTicketReqBody.BookStationBean();
        bookStationBean.mainCity = 1;
        bookStationBean.queryKey = queryKey;
        bookStationBean.mainStation = new GrabTicketReqBody.BookStationBean.MainStationBean();
        bookStationBean.mainStation.fromStation = grabTrainSchedule.fromCity;
        bookStationBean.mainStation.toStation = grabTrainSchedule.toCity;

        bookStationBean.trainNo = new ArrayList<>();
        StringBuffer preTrainNo = new StringBuffer();
        // trainNo gets every train, while reqBody.TrainNo holds only the alternates joined by "|".
        // For example, G1, G3, G5 give trainNo [G1, G3, G5] and TrainNo "G3|G5", and a single
        // train gives an empty string.
        for (int i = 0; i < trainSchedules.size(); i++)
        {
            TrainSchedule itemSchedule = trainSchedules.get(i);
            bookStationBean.trainNo.add(itemSchedule.trainNum);
            if (i > 0)
            {
                preTrainNo.append(itemSchedule.trainNum);
                if (i < trainSchedules.size() - 1)
                {
                    preTrainNo.append("|");
                }
            }

        }
        reqBody.TrainNo = preTrainNo.toString();

        bookStationBean.seatClass = new ArrayList<>();
        StringBuffer preSeatClass = new StringBuffer();
        // seatClass gets every seat in the same way, and SeatClass holds only the alternates. For
        // example, A, B, C give seatClass [A, B, C] and SeatClass "B|C".
        for (int i = 0; i < ticketStates.size(); i++)
        {
            TicketState ticketState = ticketStates.get(i);
            bookStationBean.seatClass.add(ticketState.seatCn);
            if (i > 0)
            {
                preSeatClass.append(ticketState.seatCn);
                if (i < ticketStates.size() - 1)
                {
                    preSeatClass.append("|");
                }
            }
        }
        reqBody.SeatClass = preSeatClass.toString();

        bookStationBean.candidateStation = new ArrayList<>();

        // 备选站设置, 添加去重
        List<String> candidateStationPares = new ArrayList();
        // Each route is joined as from#to so that the HashSet drops duplicate pairs. The set does
        // not keep list order, so candidates may not follow schedule order.
        for (TrainSchedule schedule : trainSchedules)
        {
            candidateStationPares.add(schedule.fromCity + "#" + schedule.toCity);
        }

        HashSet<String> sets = new HashSet<>(candidateStationPares);
        candidateStationPares = new ArrayList<>(sets);

        Iterator<String> iterator = candidateStationPares.iterator();
        while (iterator.hasNext())
        {
            String value = iterator.next();
            // The main route is removed, so only the other distinct pairs become candidates. For
            // example, A#B, A#B, C#B leave only C#B.
            if (value.equals(trainSchedules.get(0).fromCity + "#" + trainSchedules.get(0).toCity))
            {
                iterator.remove();
            }
        }

        if (!CollectionUtils.isEmpty(candidateStationPares))
        {
            for (String candidate : candidateStationPares)
            {
                String[] fromToStation = candidate.split("#");
                // A city name containing "#" splits into more parts, and only the first two are
                // used.
                if (fromToStation != null && fromToStation.length >= 2)
                {
                    GrabTicketReqBody.BookStationBean.CandidateStationBean itemCandidate = new GrabTicketReqBody.BookStationBean
                            .CandidateStationBean();
                    itemCandidate.fromStation = fromToStation[0];
                    itemCandidate.toStation = fromToStation[1];
                    bookStationBean.candidateStation.add(itemCandidate);
                }
            }
        }
        bookStationLists.add(bookStationBean);
        reqBody.bookStation = bookStationLists;
        // 是否无座
        reqBody.acceptNoSeat = "1";
        reqBody.OrderType = "2";
        reqBody.Source = "0";

        // 只有一个车次和一个席别时，提交票价
        if (trainSchedules.size() == 1 && ticketStates.size() == 1)
        {
            reqBody.TicketPrice = ticketStates.get(0).seatPrice;
        }

        // 增值产品信息
        GrabTicketReqBody.ValueAddedDataBean.ComboIdBean comboIdBean = new GrabTicketReqBody.ValueAddedDataBean.ComboIdBean();
        // Carries the selected combo, the default combo and the accuracy flag exactly as they
        // arrived through the Intent.
        comboIdBean.chooseId = selectedComboId;
        comboIdBean.defaultId = defaultComboId;
        comboIdBean.isAccurate = isAccurate;
        reqBody.ValueAddedData = new GrabTicketReqBody.ValueAddedDataBean();
        reqBody.ValueAddedData.comboId = comboIdBean;

        // 12306账号
        reqBody.UserAccount = AccountManager.getInstance().getAccount12306().userName;
        reqBody.UserPassword = AccountManager.getInstance().getAccount12306().password;
        // 一些额外的数据
        reqBody.MainTrainNo = grabTrainSchedule.trainNum;
        reqBody.MainSeatClass = ticketStates.get(0).seatCn;
        reqBody.FromStation = grabTrainSchedule.fromCity;
        reqBody.ToStation = grabTrainSchedule.toCity;
        reqBody.DepartDate = grabTrainSchedule.fromTime;
        reqBody.ArrialTime = grabTrainSchedule.toTime;
        // The open time is the current device time in this pattern, while CloseTime is derived
        // from all schedules by TrainDateUtils.
        reqBody.OpenDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        reqBody.CloseTime = TrainDateUtils.getBoardingDeadline(trainSchedules);
        GrabTicketReqBody.ContactInfoBean contactInfoBean = new GrabTicketReqBody.ContactInfoBean();
        contactInfoBean.Phone = phoneNumber;
        reqBody.ContactInfo = contactInfoBean;
        // 请求服务端
        presenter.requestGrabTicket(reqBody);
        dialog.show();
    }
}
