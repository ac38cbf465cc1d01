/*
 * Collects the passengers and contact phone for a train order and submits it. onActivityResult
 * places Ltype 2 rows in the swipe list right after the row with the same Cno, and deleting a row
 * also deletes the Ltype 2 rows directly after it. Adding passengers opens the passenger screen
 * with request code 16. Only non-Ltype-2 rows are sent there, while the rest are stashed by Cno in
 * passengerGroups and reinserted when the screen returns, with a cap of five. submitOrder
 * validates the input and hands a BookOrderReqBody to GetSeatDialog, whose callbacks open the
 * order detail. getPhoneNumber and buildPassengerBeans feed a separate GrabTicketReqBody.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.BookOrderReqBody;
import com.qualerel.go.project.train.entity.req.GrabTicketReqBody;
import com.qualerel.go.project.train.frame.fragment.BaseFragment;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.ui.dialog.login12306.Login12306Dialog;
import com.qualerel.go.project.train.ui.dialog.order.BaseGetSeatDialog;
import com.qualerel.go.project.train.ui.dialog.order.GetSeatDialog;
import com.qualerel.go.project.train.ui.fragment.fill.passenger.PassengerSwipeAdapter;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.go.project.train.utils.TrainTrackUtils;
import com.qualerel.utils.validate.MobileValidator;
import com.qualerel.go.project.train.view.swipe.SwipeMenu;
import com.qualerel.go.project.train.view.swipe.SwipeMenuBridge;
import com.qualerel.go.project.train.view.swipe.SwipeMenuCreator;
import com.qualerel.go.project.train.view.swipe.SwipeMenuItem;
import com.qualerel.go.project.train.view.swipe.SwipeMenuItemClickListener;
import com.qualerel.go.project.train.view.swipe.SwipeMenuRecyclerView;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class FillOrderFragment extends BaseFragment {
	@BindView(R.id.phone_number_edt)
	EditText mPhoneEdt;
	@BindView(R.id.passenger_swipe_rv)
	SwipeMenuRecyclerView mPassengerSwipe;

	// 乘客列表
	private PassengerSwipeAdapter passengerAdapter;

	/**
	 * Created in initViews through initOrderDialog, so submitOrder depends on initViews having
	 * run.
	 */
	private GetSeatDialog orderDialog;

	//	<idCard,List<passenger>>
	private Map<String, List<Passenger12306>> passengerGroups = new HashMap<>();

	/**
	 * onDataChanged is called after every deletion below but does nothing here. A row's delete
	 * click only opens its swipe menu, and the actual removal happens in the menu item listener.
	 */
	private PassengerSwipeAdapter.OnPassengerActionListener adapterListener = new PassengerSwipeAdapter.OnPassengerActionListener() {
		@Override
		public void onDataChanged() {

		}

		@Override
		public void onDeleteClick(int position, Passenger12306 item) {
			mPassengerSwipe.openSwipeMenu(position);
		}
	};

	private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
		@Override
		public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

			// The delete item is 60dp wide, converted to pixels for the device density.
			int width = DensityUtils.dp2px(activity, 60.0F);
			SwipeMenuItem deleteItem = new SwipeMenuItem(activity).setBackgroundColor(getResources().getColor(R.color.main_red)).setText(
					R.string.train_del).setTextColor(getResources().getColor(R.color.main_white)).setWidth(width).setHeight(-1);
			rightMenu.addMenuItem(deleteItem);
		}
	};

	private void initPassengerList() {
		String phone = AccountPrefs.getInstance(getContext()).getMobile();
		if (!TextUtils.isEmpty(phone)) mPhoneEdt.setText(phone);
		mPassengerSwipe.setLayoutManager(new LinearLayoutManager(activity));
		passengerAdapter = new PassengerSwipeAdapter(activity);
		passengerAdapter.setActionListener(adapterListener);

		mPassengerSwipe.setLayoutManager(new LinearLayoutManager(activity));// 布局管理器。
		mPassengerSwipe.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
		mPassengerSwipe.setLongPressDragEnabled(false);// 长按不支持拖拽。
		mPassengerSwipe.setItemViewSwipeEnabled(false);// 不支持侧滑删除。
		mPassengerSwipe.setItemAnimator(new DefaultItemAnimator());// 设置ItemAnimator
		mPassengerSwipe.setSwipeMenuCreator(swipeMenuCreator);

		mPassengerSwipe.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
			@Override
			public void onItemClick(final SwipeMenuBridge bridge, int adapterPosition, int position, int direction) {
				bridge.closeMenu();
			}
		});

		mPassengerSwipe.setAdapter(passengerAdapter);
		// This listener is set after the adapter and handles the delete menu item. It removes the
		// tapped row from the adapter's own list, together with any Ltype 2 rows attached to it.
		mPassengerSwipe.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
			@Override
			public void onItemClick(final SwipeMenuBridge bridge, final int adapterPosition, int position,
					int direction) {
				final List<Passenger12306> passengerList = passengerAdapter.getPassengers();
				final Passenger12306 delPassenger = passengerList.get(adapterPosition);
				// A non-Ltype-2 row takes along the contiguous Ltype 2 rows directly after it. For
				// [A(1), B(2), C(2), D(1)], deleting position 0 collects [A, B, C] and stops at D.
				if (delPassenger.Ltype != 2) {
					final List<Passenger12306> delList = new ArrayList<Passenger12306>();
					delList.add(delPassenger);

					for (int i = adapterPosition + 1; i < passengerList.size(); i++) {
						Passenger12306 passenger12306 = passengerList.get(i);
						if (passenger12306.Ltype == 2) {
							delList.add(passenger12306);
						} else {
							break;
						}

					}
					// count is the number of attached rows. When it is positive the user must
					// confirm, and otherwise the row is removed at once.
					int count = delList.size() - 1;
					if (count > 0) {
						DialogFactory.create(activity).setMessage(
								"" + count + "")
								.setRightButton("", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										NBSEventTraceEngine.onClickEventEnter(v, this);
										bridge.closeMenu();
										// The collected rows form one run starting at
										// adapterPosition, so a single range notification of
										// delList.size() items matches the removal.
										passengerList.removeAll(delList);
										adapterListener.onDataChanged();
										passengerAdapter.notifyItemRangeRemoved(adapterPosition, delList.size());
										NBSEventTraceEngine.onClickEventExit();
									}
								}).setLeftButton("", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										NBSEventTraceEngine.onClickEventEnter(v, this);
										bridge.closeMenu();
										NBSEventTraceEngine.onClickEventExit();
									}
								}).show();

					} else {
						bridge.closeMenu();
						passengerList.removeAll(delList);
						adapterListener.onDataChanged();
						passengerAdapter.notifyItemRangeRemoved(adapterPosition, delList.size());
					}

				} else {
					// An Ltype 2 row is removed on its own, with no confirmation.
					bridge.closeMenu();
					passengerList.remove(adapterPosition);
					adapterListener.onDataChanged();
					passengerAdapter.notifyItemRemoved(adapterPosition);
				}
			}
		});
	}

	private void initOrderDialog() {
		orderDialog = new GetSeatDialog(activity, new BaseGetSeatDialog.GetSeatCallback() {
			@Override
			public void onOrderSuccess(OrderDetailObj orderDetailObj) {
				Bundle bundle = new Bundle();
				bundle.putString("orderid", orderDetailObj.OrderSerialNo);
				bundle.putString("orderserialid", orderDetailObj.SerialId);
				bundle.putString("paystatus", "0");
				bundle.putInt("backFlag", 1);
				Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(getContext());
			}

			@Override
			public void onOrderFailed(String text) {
				// A failed order is tracked and its text is shown in a dialog, and the screen
				// stays open.
				TrackManager.getInstance(getActivity().getApplication()).trackEventWith("", null);
				DialogFactory.create(activity).setMessage(text).setContentGravity(17).setRightButtonText("").show();

			}

			@Override
			public void onOrderFinished(OrderDetailObj orderDetailObj) {
				Bundle bundle = new Bundle();
				bundle.putString("orderid", orderDetailObj.OrderSerialNo);
				bundle.putString("orderserialid", orderDetailObj.SerialId);
				bundle.putString("paystatus", "0");
				bundle.putInt("backFlag", 1);
				Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(getContext());
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.train_fill_order_fragment;
	}

	/**
	 * The checks run in order (ticket, passenger count, empty phone, phone format), and the first
	 * failure shows a toast and sends nothing.
	 */
	public void submitOrder(TrainSchedule trainSchedule, String queryKey, TicketState ticketState) {

		String phoneNum = mPhoneEdt.getText().toString();
		if (ticketState == null) {
			ToastUtils.showToast("");
		} else if (passengerAdapter.getPassengers().size() == 0) {
			ToastUtils.showToast("");
		} else if (TextUtils.isEmpty(phoneNum)) {
			ToastUtils.showToast("手机号不能为空");
		} else if (!MobileValidator.isMobileNumber(phoneNum)) {
			ToastUtils.showToast("请输入正确的手机号");
		} else { // 校验通过提交订单
			BookOrderReqBody.ContactInfo contactInfo = new BookOrderReqBody.ContactInfo();
			// The phone number doubles as the contact name.
			contactInfo.name = phoneNum;
			contactInfo.phone = phoneNum;
			contactInfo.mail = "";
			List<BookOrderReqBody.Passenger> passengers = new ArrayList<BookOrderReqBody.Passenger>();
			// Every passenger gets the same seat class and price from ticketState, and Ltype is
			// sent as its decimal string, so 2 becomes "2".
			for (Passenger12306 passenger12306 : passengerAdapter.getPassengers()) {
				BookOrderReqBody.Passenger passenger = new BookOrderReqBody.Passenger();
				passenger.passenBirthDay = passenger12306.Birthday;
				passenger.name = passenger12306.Lname;
				passenger.passenType = String.valueOf(passenger12306.Ltype);
				final String sex = passenger12306.Sex;
				// Sex "M" maps to "1", "N" to "2", and anything else, including null, to "0".
				if ("M".equals(sex)) {
					passenger.sex = "1";
				} else if ("N".equals(sex)) {
					passenger.sex = "2";
				} else {
					passenger.sex = "0";
				}
				passenger.idCard = passenger12306.Cno;
				passenger.idType = passenger12306.Ctype;
				passenger.seatClass = ticketState.seatCn;
				passenger.ticketPrice = ticketState.seatPrice;
				passengers.add(passenger);
			}

			BookOrderReqBody reqBody = new BookOrderReqBody();

			// The member id, and the register phone below, come from AccountPrefs, while the user
			// name and password come from AccountManager's current account.
			reqBody.memberId = AccountPrefs.getInstance(getContext()).getMemberId();

			reqBody.startStationState = trainSchedule.fromType;
			reqBody.endStationState = trainSchedule.toType;
			reqBody.journeyType = "";
			reqBody.fromCityPy = trainSchedule.fromCityPy;
			reqBody.toCityPy = trainSchedule.toCityPy;
			reqBody.departTime = trainSchedule.fromTime;
			reqBody.trainNo = trainSchedule.trainNum;
			reqBody.contactInfo = contactInfo;
			reqBody.passengers = passengers;
			reqBody.queryKey = queryKey;
			reqBody.userName = AccountManager.getInstance().getAccount12306().userName;
			reqBody.passWord = AccountManager.getInstance().getAccount12306().password;
			reqBody.registerPhone = AccountPrefs.getInstance(getContext()).getMobile();
			// Tracking fires before the dialog takes over the actual submission.
			TrainTrackUtils.trackOrderDetailTjdd();
			orderDialog.submitOrder(reqBody);
		}
	}

	@Override
	protected void initViews() {
		initPassengerList();
		initOrderDialog();
	}

	@OnClick(R.id.add_passenger_tv)
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Only the add-passenger view is handled, and the trace enter and exit calls wrap every
		// click.
		if(view.getId() == R.id.add_passenger_tv){
			TrainTrackUtils.trackOrderDetailTjccr();
			onAddPassenger();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Returns an empty string after a toast when the field is blank or fails MobileValidator, so
	 * callers must check the result before using it.
	 */
	public String getPhoneNumber() {
		String phoneNum = mPhoneEdt.getText().toString();
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtils.showToast("手机号不能为空");
			return "";
		} else if (!MobileValidator.isMobileNumber(phoneNum)) {
			ToastUtils.showToast("请输入正确的手机号");
			return "";
		}
		return phoneNum;
	}

	/**
	 * Returns null after a toast when no passenger is listed. Otherwise it returns one bean per
	 * row, in list order.
	 */
	public List<GrabTicketReqBody.PassengersBean> buildPassengerBeans() {
		List<GrabTicketReqBody.PassengersBean> passengers = null;
		if (passengerAdapter.getPassengers().size() == 0) {
			ToastUtils.showToast("");
			return passengers;
		} else {
			passengers = new ArrayList<>();
			for (Passenger12306 passenger12306 : passengerAdapter.getPassengers()) {
				GrabTicketReqBody.PassengersBean passenger = new GrabTicketReqBody.PassengersBean();
				passenger.Birthday = passenger12306.Birthday;
				passenger.PassengerName = passenger12306.Lname;
				passenger.PassengerType = String.valueOf(passenger12306.Ltype);
				passenger.IdCardNo = passenger12306.Cno;
				passenger.IdCardType = passenger12306.Ctype;
				// IdCardType is recoded from Ctype: "0" becomes empty, "1" becomes "0", "2"
				// becomes "1", "6" becomes "3", "7" becomes "2", and other values pass through
				// unchanged.
				switch (passenger.IdCardType) {
					case "0":
						passenger.IdCardType = "";
						break;
					case "1":
						passenger.IdCardType = "0";
						break;
					case "2":
						passenger.IdCardType = "1";
						break;
					case "6":
						passenger.IdCardType = "3";
						break;
					case "7":
						passenger.IdCardType = "2";
						break;
					default:
						break;
				}
				passengers.add(passenger);
			}
		}
		return passengers;
	}

	private void onAddPassenger() {
		// When TrainDateUtils.isNightTime() is true, only a dialog is shown and the passenger
		// screen is not opened.
		if (TrainDateUtils.isNightTime()) {
			DialogFactory.create(getActivity()).setMessage("")
					.setRightButtonText("").show();
		} else {
			boolean login = AccountManager.getInstance().isLoggedIn();
			if (login) {
				Bundle bundle = new Bundle();
				// Ltype 2 rows are held back by Cno, and only the other rows go to the passenger
				// screen as "selected_adult". For [A(1, X), B(2, X)], the screen gets [A] and
				// passengerGroups becomes {X: [B]}.
				ArrayList<Passenger12306> sourceList = new ArrayList<>();
				List<Passenger12306> adapterList = passengerAdapter.getPassengers();
				for (Passenger12306 passenger12306 : adapterList) {
					if (passenger12306.Ltype == 2) {
						if (!passengerGroups.containsKey(passenger12306.Cno)) {
							List<Passenger12306> group = new ArrayList<>();
							passengerGroups.put(passenger12306.Cno, group);
						}
						passengerGroups.get(passenger12306.Cno).add(passenger12306);
					} else {
						sourceList.add(passenger12306);
					}
				}
				bundle.putSerializable("selected_adult", sourceList);
				// Jump code 16 is the request code that onActivityResult checks for.
				Router.bundleRoute(TrainBridge.PASSENGER12306).putBundle(bundle).setJumpCode(16).start(activity);
			} else {
				new Login12306Dialog(activity, new Login12306Dialog.LoginListener() {
					@Override
					public void onLoginSuccess(User12306 user) {
						// After logging in, the whole check repeats, including the night-time
						// test.
						onAddPassenger();
					}
				}).showDialog();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
			if (data != null) { // 由选择乘客界面返回
				Bundle bundle = data.getExtras();
				if (bundle != null && bundle.containsKey("selected_adult")) {
					ArrayList<Passenger12306> selectedPassenger = (ArrayList<Passenger12306>) bundle
							.getSerializable("selected_adult");
					ArrayList<Passenger12306> passenger12306s = new ArrayList<>();

					if (null != selectedPassenger) {
						// Each returned row is followed by the stashed rows with the same Cno.
						// With groups {X: [B]} and a returned list [A(X), D(Y)], the new list is
						// [A, B, D].
						for (Passenger12306 passenger12306 : selectedPassenger) {
							passenger12306s.add(passenger12306);
							if (passengerGroups.containsKey(passenger12306.Cno)) {
								passenger12306s.addAll(passengerGroups.get(passenger12306.Cno));
							}
						}
					}

					// Groups are dropped once used, and the next add regroups from the current
					// list.
					passengerGroups.clear();

					// The limit counts attached rows too. Three picked rows with three attached
					// rows make six and are rejected, leaving the list unchanged, and the dialog's
					// button reopens the passenger screen.
					if (passenger12306s.size() > 5) {
						DialogFactory.create(activity).setMessage("最多只能添加五位乘客").setContentGravity(17)
								.setRightButton("", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										NBSEventTraceEngine.onClickEventEnter(v, this);
										onAddPassenger();
										NBSEventTraceEngine.onClickEventExit();
									}
								}).show();
						return;
					}

					// The adapter's list is replaced as a whole, so a full refresh follows instead
					// of range notifications.
					passengerAdapter.replacePassengers(passenger12306s);
					passengerAdapter.notifyDataSetChanged();
				}
			} else {
				// An OK result without data empties the passenger list.
				passengerGroups.clear();
				passengerAdapter.clearPassengers();
				passengerAdapter.notifyDataSetChanged();
			}

		} else if (requestCode == 16) { // 未选择返回，分组下次重新生成
			passengerGroups.clear();
		}

	}

}
