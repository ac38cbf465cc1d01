/*
 * Shows the passengers linked to the logged-in 12306 account, lets the user pick some and returns
 * the picks to the caller. init loads the caller's earlier picks into selectedPassengers, wires
 * the list and blank page, then requestPassengers asks the presenter to load. The presenter
 * answers through onPassengerListLoaded or onLoadFailed, and both dismiss the loading dialog and
 * refresh the blank page. selectedPassengers is handed to the adapter and read back by confirm to
 * build the result. Switching account clears the picks and reloads, and logging out ends the
 * screen with RESULT_CANCELED.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.PassengerListReqBody;
import com.qualerel.go.project.train.entity.req.model.PassengerModel;
import com.qualerel.go.project.train.entity.res.PassengerListResBody;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.ui.activity.passenger.adapter.PassengerListAdapter;
import com.qualerel.go.project.train.ui.activity.passenger.popup.ChangeAccountPopup;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerListPresenter;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerListView;
import com.qualerel.go.project.train.ui.dialog.login12306.Login12306Dialog;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.go.project.train.view.BlankLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择12306乘车人（route PASSENGER12306）：带入已选的 selected_adult，确认后以 RESULT_OK 返回选中的 selected_adult
 */
public class PassengerListActivity extends ActionBarTrainActivity<PassengerModel, PassengerListPresenter>
        implements View.OnClickListener, PassengerListView, ChangeAccountPopup.ChangeAccountListener {

    /**
     * Nothing in this class assigns these views, yet init dereferences them, so they must already
     * be bound when init runs.
     */
    TextView name12306Tv;
    TextView switchAccountBtn;
    TextView addPassengerBtn;
    RecyclerView addPassRecyclerView;
    BlankLayout blankLayout;
    Button addPassConfirmBtn;

    /**
     * The last loaded list. It is null before the first load and after a load that returns
     * nothing, and updateBlankLayout and confirm treat null as empty.
     */
    private List<Passenger12306> passengers;
    private PassengerListAdapter passengerAdapter;
    /** 已选乘车人：姓名 -> 证件号 */
    private Map<String, String> selectedPassengers = new HashMap<>();
    /**
     * The default 0 is replaced in init before the adapter sees it.
     */
    private int operationType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.train_passenger_list_activity;
    }

    @Override
    protected TrainView getViewContract() {
        return this;
    }

    @Override
    protected void init() {
        operationType = getIntent().getIntExtra("operation_Type_Key", 6);
        // The caller's picks are keyed by Lname. Two picked passengers with the same name collapse
        // into one entry, and the later Cno wins.
        List<Passenger12306> selected = (List<Passenger12306>) getIntent().getSerializableExtra("selected_adult");
        if (selected != null) {
            for (Passenger12306 passenger : selected) {
                selectedPassengers.put(passenger.Lname, passenger.Cno);
            }
        }

        setTitle("选择乘车人");
        setActionBarTitleColor(getResources().getColor(R.color.train_text_color_3));
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.main_white)));
        setNavigationIcon(R.drawable.arrow_common_back_rest);

        // passengers is still null here. The adapter gets real data through setData once the first
        // load returns.
        passengerAdapter = new PassengerListAdapter(this, passengers, operationType);
        passengerAdapter.setSelectedPassengers(selectedPassengers);
        passengerAdapter.setFootClickListener(this);
        addPassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addPassRecyclerView.setAdapter(passengerAdapter);
        addPassRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1).setDrawLastDivider(true));

        blankLayout.setText("暂时没有乘客数据哦，点击屏幕刷新试试");
        blankLayout.setNoNetPageText("您的网络不给力哦，点击屏幕刷新试试");
        blankLayout.setImage(R.drawable.train_no_people);
        blankLayout.setOnClickListener(this);
        switchAccountBtn.setOnClickListener(this);
        addPassengerBtn.setOnClickListener(this);
        addPassConfirmBtn.setOnClickListener(this);

        // If no 12306 account is logged in, both steps do nothing: the name stays blank and no
        // request is sent.
        showAccount();
        requestPassengers();
    }

    private void showAccount() {
        if (AccountManager.getInstance().getAccount12306() != null) {
            name12306Tv.setText(AccountManager.getInstance().getAccount12306().userName);
        }
    }

    private void requestPassengers() {
        // With no logged-in account there is nothing to query, and the loading dialog is not shown
        // either.
        if (AccountManager.getInstance().getAccount12306() == null) {
            return;
        }
        PassengerListReqBody reqBody = new PassengerListReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.OtherAccounts = AccountManager.getInstance().getAccount12306().userName;
        reqBody.Type = "1";
        presenter.loadPassengerList(reqBody);
        // The check avoids calling show on a dialog that is already up, for example when the blank
        // page is tapped while a load is still pending.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onPassengerListLoaded(PassengerListResBody resBody) {
        dialog.dismiss();
        // A missing body, a missing list or an empty list all map to null, so updateBlankLayout
        // shows the error page. The query phone is saved only when passengers came back.
        if (resBody == null || resBody.MemberLinkerDatas == null || resBody.MemberLinkerDatas.isEmpty()) {
            passengers = null;
        } else {
            passengers = resBody.MemberLinkerDatas;
            UserPrefs.setPassengerQueryPhone(resBody.Phone);
        }
        passengerAdapter.setData(passengers);
        passengerAdapter.refreshList();
        updateBlankLayout();
    }

    @Override
    public void onLoadFailed() {
        // passengers keeps its previous value here, so a failed reload after a successful one
        // still shows the old list instead of the error page.
        dialog.dismiss();
        updateBlankLayout();
    }

    private void updateBlankLayout() {
        if (passengers == null || passengers.isEmpty()) {
            blankLayout.showErrorState();
        } else {
            blankLayout.refreshNetState();
        }
    }

    @Override
    public void onClick(View view) {
        // Any view other than the three buttons triggers a reload. The blank layout is the only
        // other view given this listener.
        if (view == addPassengerBtn) {
            // 10001 is the request code that onActivityResult checks to reload after a passenger
            // was added.
            PassengerAddActivity.start(this, 10001);
        } else if (view == switchAccountBtn) {
            new ChangeAccountPopup(this, this).show();
        } else if (view == addPassConfirmBtn) {
            confirm();
        } else {
            requestPassengers();
        }
    }

    /**
     * 带回选中的乘车人
     */
    private void confirm() {
        // The result is rebuilt from the loaded list, not from the map, so picks whose name is not
        // in the current list are dropped. A passenger counts only when its Cno equals the Cno
        // stored under its Lname. For example, with map {A -> 123} and list entries (A,123) and
        // (A,456), only the first is returned. With nothing loaded, the result is an empty list
        // that still goes back with RESULT_OK.
        ArrayList<Passenger12306> selected = new ArrayList<>();
        if (passengers != null) {
            for (Passenger12306 passenger : passengers) {
                if (passenger.Cno != null && passenger.Cno.equals(selectedPassengers.get(passenger.Lname))) {
                    selected.add(passenger);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_adult", selected);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onChangeAccount() {
        new Login12306Dialog(this, new Login12306Dialog.LoginListener() {
            @Override
            public void onLoginSuccess(User12306 user) {
                // The old picks refer to the previous account's passengers, so they are cleared
                // before reloading for the new account.
                selectedPassengers.clear();
                showAccount();
                requestPassengers();
            }
        }).showDialog();
    }

    @Override
    public void onLogoutAccount() {
        // With no account left the list cannot be shown, so the caller gets RESULT_CANCELED and no
        // data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen, started with 10001, triggers a reload. Any
        // other result leaves the list as it is.
        if (resultCode == RESULT_OK && 10001 == requestCode) {
            requestPassengers();
        }
    }
}
