/*
 * Lets the user build a passenger list, enter a contact phone and optionally pick seats online,
 * then turns all of it into a booking request for an order-submit dialog. Passengers come from a
 * separate picking screen started with request code 16. Only adults are sent to that screen;
 * children are held in childPassengersByCno and put back after their adult when the result
 * returns. Swipe deletions, returned results and SeatsPickedEvent each refresh chosenSeats, the
 * string sent with the order. initialize must run before the public methods, because it creates
 * seatPicker, passengerAdapter and orderDialog.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.account.LoginManager;
import com.qualerel.go.project.train.control.SeatPicker;
import com.qualerel.go.project.train.control.eventbus.SeatsPickedEvent;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.frame.fragment.BaseTrainFragment;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.ui.dialog.login.LoginDialog;
import com.qualerel.go.project.train.ui.dialog.order.OrderSubmitDialog;
import com.qualerel.go.project.train.ui.dialog.order.OrderSubmitHelper;
import com.qualerel.go.project.train.ui.fragment.fill.adapter.PassengerAdapter;
import com.qualerel.go.project.train.utils.MaintenanceChecker;
import com.qualerel.go.project.train.utils.PhoneValidator;
import com.qualerel.go.project.train.utils.TrainToast;
import com.qualerel.go.project.train.utils.TrainTracker;
import com.qualerel.go.project.train.utils.UserManager;
import com.qualerel.go.project.train.view.swipe.SwipeMenu;
import com.qualerel.go.project.train.view.swipe.SwipeMenuBridge;
import com.qualerel.go.project.train.view.swipe.SwipeMenuCreator;
import com.qualerel.go.project.train.view.swipe.SwipeMenuItem;
import com.qualerel.go.project.train.view.swipe.SwipeMenuItemClickListener;
import com.qualerel.go.project.train.view.swipe.SwipeMenuRecyclerView;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The public methods are the calls made from outside this class: setSeatType,
 * show/hidePickSeatLayout, the event-bus pair, clearChosenSeats and submitOrder. Everything else
 * is driven by view clicks, dialogs and activity results.
 */
@NBSInstrumented
public class FillOrderPickOnlineFragment extends BaseTrainFragment {
    @BindView(R.id.passenger_swipe_rv)
    SwipeMenuRecyclerView mPassengerSwipe;
    @BindView(R.id.phone_number_edt)
    EditText mPhoneEdt;
    @BindView(R.id.view_pick_seats_online)
    RelativeLayout mLayoutPickSeat;
    @BindView(R.id.text_chosen_seats)
    AppCompatTextView mTextChosenSeats;

    private OrderSubmitDialog orderDialog;
    private SeatPicker seatPicker;
    /**
     * Passed unchanged to seatPicker.show. It stays 0 if setSeatType is never called.
     */
    private byte seatType;
    private PassengerAdapter passengerAdapter;
    /**
     * Children taken out of the list while the passenger picker is open, grouped by each child's
     * own Cno. After the result they are re-inserted behind the returned adult whose Cno equals
     * that key. The map is rebuilt before each pick and cleared on each result.
     */
    private Map<String, List<Passenger12306>> childPassengersByCno = new HashMap<>();
    /**
     * Seat codes sent as chooseSeats in the booking request, with spaces removed. An empty string
     * means no seats were picked.
     */
    private String chosenSeats = "";
    /**
     * A row click scrolls that row into view. onChanged is called after every deletion but does
     * nothing here.
     */
    private PassengerAdapter.PassengerAdapterListener passengerAdapterListener = new
            PassengerAdapter.PassengerAdapterListener() {
                @Override
                public void onItemClick(int position, Passenger12306 passenger) {
                    mPassengerSwipe.scrollToPosition(position);
                }

                @Override
                public void onChanged() {

                }
            };
    /**
     * Gives each row a single right-side delete button, 60dp wide and the full row height. Because
     * it is the only menu item, the click listener below can treat any click as a delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = DensityUtils.dip2px(context, 60);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(getResources().getColor(R
                    .color.main_red))
                    .setIcon(R.string.train_del)
                    .setTitleColor(getResources().getColor(R.color.main_white))
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Uses the bound views, so it must run after view binding; initialize calls it first. It also
     * prefills the phone field with the logged-in account's phone when one is stored.
     */
    private void initPassengerList() {
        seatPicker = new SeatPicker();
        // The pick-seat row stays hidden until showPickSeatLayout is called.
        mLayoutPickSeat.setVisibility(View.GONE);
        String phone = LoginManager.getInstance(getContext()).getPhone();
        if (!TextUtils.isEmpty(phone))
            mPhoneEdt.setText(phone);
        mPassengerSwipe.setLayoutManager(new LinearLayoutManager(context));
        passengerAdapter = new PassengerAdapter(context);
        passengerAdapter.setListener(passengerAdapterListener);
        mPassengerSwipe.setLayoutManager(new LinearLayoutManager(context));
        mPassengerSwipe.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Drag and swipe-dismiss are both off, so rows can be removed only through the delete
        // menu.
        mPassengerSwipe.setLongPressDragEnabled(false);
        mPassengerSwipe.setItemViewSwipeEnabled(false);
        mPassengerSwipe.setItemAnimator(new DefaultItemAnimator());
        mPassengerSwipe.setSwipeMenuCreator(swipeMenuCreator);
        mPassengerSwipe.setAdapter(passengerAdapter);
        // Deleting an adult also deletes the run of children directly behind it. Deleting a child
        // removes that child alone.
        mPassengerSwipe.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge bridge, final int position, int direction, int viewType) {
                LogUtils.debug("itemClick", "onItemClick: 删除：：" + position);
                final List<Passenger12306> passengers = passengerAdapter.getPassengers();
                Passenger12306 passenger = passengers.get(position);
                // Ltype 2 is a child; children follow the adult they travel with
                if (passenger.Ltype != 2) {
                    final List<Passenger12306> group = new ArrayList<>();
                    group.add(passenger);
                    // The scan stops at the first non-child. For example, with [A, c1, c2, B],
                    // deleting A at position 0 collects A, c1 and c2, stops at B, gives
                    // childrenCount 2 and shows the confirmation dialog.
                    for (int i = position + 1; i < passengers.size(); i++) {
                        Passenger12306 p = passengers.get(i);
                        if (p.Ltype != 2) {
                            break;
                        } else {
                            group.add(p);
                        }
                    }
                    int childrenCount = group.size() - 1;
                    if (childrenCount > 0) {
                        DialogFactory.DialogBuilder dialogFactory = DialogFactory.create(context);
                        // The user must confirm that the children go too. The left button only
                        // closes the menu and leaves the list unchanged.
                        dialogFactory.setMessage("该乘客下有" + childrenCount + "名儿童，删除该乘客会删除该乘客携带的儿童，确定删除吗？")
                                .setRightButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        bridge.closeMenu();
                                        // The backing list is edited first. removeRange is then
                                        // given the same start position and group size.
                                        passengers.removeAll(group);
                                        passengerAdapterListener.onChanged();
                                        passengerAdapter.removeRange(position, group.size());
                                        // The passenger set has changed, so the seat summary and
                                        // chosenSeats are recomputed from the adapter.
                                        chosenSeats = seatPicker.updateChosenSeats(passengerAdapter, mTextChosenSeats);
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                })
                                .setLeftButton("点错了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        bridge.closeMenu();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                })
                                .show();
                    } else {
                        bridge.closeMenu();
                        passengers.removeAll(group);
                        passengerAdapterListener.onChanged();
                        passengerAdapter.removeRange(position, group.size());
                        chosenSeats = seatPicker.updateChosenSeats(passengerAdapter, mTextChosenSeats);
                    }
                } else {
                    // A child is removed by its index alone; no confirmation is asked.
                    bridge.closeMenu();
                    passengers.remove(position);
                    passengerAdapterListener.onChanged();
                    passengerAdapter.removeAt(position);
                    chosenSeats = seatPicker.updateChosenSeats(passengerAdapter, mTextChosenSeats);
                }

            }
        });
        // The picker keeps the adapter so it can read the current passengers when it updates or
        // releases seats.
        seatPicker.attachAdapter(passengerAdapter);
    }

    /**
     * Success and onOrderDetail both open the order detail route with the same bundle: the two
     * order ids, paystatus "0" and backFlag 1.
     */
    private void initOrderDialog() {
        orderDialog = new OrderSubmitDialog(context, new OrderSubmitHelper.OrderSubmitListener() {
            @Override
            public void onSuccess(OrderDetailObj order) {
                Bundle bundle = new Bundle();
                bundle.putString("orderid", order.OrderSerialNo);
                bundle.putString("orderserialid", order.SerialId);
                bundle.putString("paystatus", "0");
                bundle.putInt("backFlag", 1);
                Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(getContext());
            }

            @Override
            public void onFailure(String msg) {
                // The failure is tracked under event "zzsb", then the server message is shown in a
                // centred dialog.
                TrackManager.getInstance(getActivity().getApplication()).trackEventWith("zzsb",null);
                DialogFactory.create(context).setMessage(msg).setContentGravity(Gravity.CENTER).setRightButtonText("知道了").show();

            }

            @Override
            public void onOrderDetail(OrderDetailObj order) {
                Bundle bundle = new Bundle();
                bundle.putString("orderid", order.OrderSerialNo);
                bundle.putString("orderserialid", order.SerialId);
                bundle.putString("paystatus", "0");
                bundle.putInt("backFlag", 1);
                Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(getContext());
            }

        });
        // The hosting activity must be a BaseActivity; otherwise this cast throws
        // ClassCastException.
        seatPicker.attachActivity((BaseActivity) getActivity());
    }

    /**
     * Checks the maintenance window first, then login. When the user is not logged in, a
     * LoginDialog is shown and this method runs again after a successful login.
     */
    private void choosePassengers() {
        if (MaintenanceChecker.isMaintenance()) {
            DialogFactory.DialogBuilder factory = DialogFactory.create(getActivity());
            factory.setMessage("23点至次日6点，12306系统维护，请6点后再登录哦。").setRightButtonText("我知道了").show();
        } else {
            if (UserManager.getInstance().isLoggedIn()) {
                Bundle bundle = new Bundle();
                List<Passenger12306> adultPassengers = new ArrayList<>();
                // Rebuild from the current list so an earlier cancelled pick leaves no stale children
                childPassengersByCno.clear();
                // Children go into the map by Cno, and adults are collected as the
                // "selected_adult" list handed to the picker.
                for (Passenger12306 passenger : passengerAdapter.getPassengers()) {
                    if (passenger.Ltype == 2) {
                        if (!childPassengersByCno.containsKey(passenger.Cno)) {

                            List<Passenger12306> childPassengers = new ArrayList<>();
                            childPassengersByCno.put(passenger.Cno, childPassengers);

                        }
                        childPassengersByCno.get(passenger.Cno).add(passenger);
                    } else {
                        adultPassengers.add(passenger);
                    }
                }
                bundle.putSerializable("selected_adult", (Serializable) adultPassengers);
                Log.d("activityResult", "choosePassengers: isActivity=>" + (context instanceof Activity));
                // Jump code 16 is the request code that onActivityResult checks.
                Router.bundleRoute(TrainBridge.PASSENGER12306).putBundle(bundle).setJumpCode(16).start(getActivity());
            } else {
                new LoginDialog(context, new LoginDialog.LoginListener() {
                    @Override
                    public void onLoginSuccess(User12306 user) {
                        choosePassengers();
                    }
                }).show();

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_fill_order_pick_online_fragment;
    }

    public void setSeatType(byte seatType) {
        this.seatType = seatType;
    }

    /**
     * Checks run in order: seat state, at least one passenger, non-empty phone, valid phone. The
     * first failure shows a toast and nothing is submitted.
     */
    public void submitOrder(TrainSchedule schedule, String queryKey, TicketState state) {
        String phoneNumber = mPhoneEdt.getText().toString();

        if (state == null) {
            TrainToast.show("请选择坐席");
        } else if (passengerAdapter.getPassengers().size() == 0) {
            TrainToast.show("请选择乘客");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            TrainToast.show("手机号不能为空");
        } else if (!PhoneValidator.isValid(phoneNumber)) {
            TrainToast.show("请输入正确的手机号");
        } else {
            BookOrderReqBody.ContactInfo contactInfo = new BookOrderReqBody.ContactInfo();
            // The contact's name and phone are both set from the entered number, and mail is
            // empty.
            contactInfo.name = phoneNumber;
            contactInfo.phone = phoneNumber;
            contactInfo.mail = "";
            List<BookOrderReqBody.Passenger> passengers = new ArrayList<>();
            for (Passenger12306 p : passengerAdapter.getPassengers()) {
                BookOrderReqBody.Passenger passenger = new BookOrderReqBody.Passenger();
                passenger.passenBirthDay = p.Birthday;
                passenger.name = p.Lname;
                // Ltype is sent as a decimal string; for example, 2 becomes "2".
                passenger.passenType = String.valueOf(p.Ltype);
                String sexType = p.Sex;
                // "M" maps to "1" and "N" maps to "2". Any other value, including null, maps to
                // "0".
                if ("M".equals(sexType))
                    passenger.sex = "1";
                else if ("N".equals(sexType))
                    passenger.sex = "2";
                else
                    passenger.sex = "0";
                passenger.idCard = p.Cno;
                passenger.idType = p.Ctype;
                // Every passenger gets the same seat class and price from the single state passed
                // in.
                passenger.seatClass = state.seatCn;
                passenger.ticketPrice = state.seatPrice;
                passengers.add(passenger);
            }
            // The request is built as a one-way journey. Station, city and time fields come from
            // the schedule, and login credentials come from UserManager's current user.
            BookOrderReqBody bookOrderReqBody = new BookOrderReqBody();
            bookOrderReqBody.memberId = LoginManager.getInstance(getContext()).getMemberId();
            bookOrderReqBody.startStationState = schedule.fromType;
            bookOrderReqBody.endStationState = schedule.toType;
            bookOrderReqBody.journeyType = "单程";
            bookOrderReqBody.fromCityPy = schedule.fromCityPy;
            bookOrderReqBody.toCityPy = schedule.toCityPy;
            bookOrderReqBody.departTime = schedule.fromTime;
            bookOrderReqBody.trainNo = schedule.trainNum;
            bookOrderReqBody.contactInfo = contactInfo;
            bookOrderReqBody.passengers = passengers;
            bookOrderReqBody.queryKey = queryKey;
            bookOrderReqBody.userName = UserManager.getInstance().getUser().userName;
            bookOrderReqBody.passWord = UserManager.getInstance().getUser().password;
            bookOrderReqBody.registerPhone = LoginManager.getInstance(getContext()).getPhone();
            // This is empty when no seats were picked or clearChosenSeats ran last.
            bookOrderReqBody.chooseSeats = chosenSeats;
            TrainTracker.trackSubmit();
            // The outcome arrives asynchronously through the listener set up in initOrderDialog.
            orderDialog.submit(bookOrderReqBody);
        }
    }

    @Override
    protected void initialize() {
        initPassengerList();
        initOrderDialog();

    }

    public void showPickSeatLayout() {
        mLayoutPickSeat.setVisibility(View.VISIBLE);
    }

    public void hidePickSeatLayout() {
        mLayoutPickSeat.setVisibility(View.GONE);
    }

    /**
     * onSeatsPicked fires only between this call and unregisterEventBus. EventBus rejects
     * registering the same subscriber twice.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases the seats held for the current passengers and blanks both the stored codes and the
     * label.
     */
    public void clearChosenSeats() {
        seatPicker.releaseSeats(passengerAdapter.getPassengers());
        chosenSeats = "";
        mTextChosenSeats.setText(chosenSeats);
    }

    /**
     * Only request code 16 with RESULT_OK is handled. A cancelled pick leaves the list as it was,
     * and the map is rebuilt on the next pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("activityResult", "Fragment::onActivityResult: requestCode=" + requestCode);
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("selected_adult")) {

                    // Each returned adult is followed by its stored children. For example, adults
                    // A (Cno x) and B, with the map x→[c1], give [A, c1, B].
                    ArrayList<Passenger12306> passengers = (ArrayList<Passenger12306>) bundle.getSerializable("selected_adult");
                    ArrayList<Passenger12306> target = new ArrayList<>();
                    if (passengers != null) {
                        for (Passenger12306 passenger : passengers) {
                            target.add(passenger);
                            if (childPassengersByCno.containsKey(passenger.Cno)) {
                                List<Passenger12306> childPassengers = childPassengersByCno.get(passenger.Cno);
                                target.addAll(childPassengers);
                            }
                        }
                    }
                    childPassengersByCno.clear();
                    // The limit of five counts children as well. When it is exceeded, nothing is
                    // added and the method returns before chosenSeats is updated. The map is
                    // already cleared, so "重新添加" re-runs choosePassengers, which rebuilds the map
                    // from the current list.
                    if (target.size() > 5) {
                        DialogFactory.create(context).setMessage("最多只能添加五位乘客").setContentGravity(Gravity.CENTER)
                                .setLeftButtonText("取消")
                                .setRightButton("重新添加", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        choosePassengers();
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                })
                                .show();
                        return;
                    }
                    passengerAdapter.addPassengers(target);
                    passengerAdapter.refresh();
                }
            } else {
                // A RESULT_OK with no data empties the passenger list and the stored children.
                childPassengersByCno.clear();
                passengerAdapter.clearPassengers();
                passengerAdapter.refresh();
            }
            // The seat summary is recomputed after any handled result, except the over-limit early
            // return.
            chosenSeats = seatPicker.updateChosenSeats(passengerAdapter, mTextChosenSeats);
        }
    }

    /**
     * The view binding sends clicks here only from add_passenger_tv; the id check guards that.
     */
    @OnClick
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.add_passenger_tv) {
            TrainTracker.trackAddPassenger();
            choosePassengers();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the picker for the current seatType. The picked seats return through SeatsPickedEvent.
     */
    @OnClick
    void onPickSeatsOnline() {
        TrainTracker.trackPickSeats();
        seatPicker.show((BaseActivity) getActivity(), seatType);
    }

    /**
     * The event is delivered on the main thread, so the label can be set directly. For example,
     * "1A 1F" is shown as "已选1A 1F", and substring(2) strips the two-character prefix to give
     * chosenSeats "1A1F". With empty or null seats, the label is set to that value and chosenSeats
     * keeps its old value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeatsPicked(SeatsPickedEvent event) {
        String seats = event.getSeats();
        if (!TextUtils.isEmpty(seats)) {
            seats = "已选" + seats;
            chosenSeats = seats.substring(2).replaceAll(" +", "");
            TrainTracker.trackChosenSeats(chosenSeats);
        }
        mTextChosenSeats.setText(seats);
    }

}
