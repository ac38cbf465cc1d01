/*
 * Shows the 12306 contacts of the logged-in account as a list and reloads it on demand. init sets
 * up the views and sends the first request through the presenter. The presenter answers through
 * onPassengerListLoaded or onLoadFailed; each closes the progress dialog, clears bit 0x10 of
 * operationType and redraws the list and the blank layout. Taps on the blank layout, taps on the
 * adapter footer and a successful return from the add-passenger screen all call requestPassengers
 * again. The passengers field is the state that showPassengers and updateBlankLayout share.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.req.PassengerListReqBody;
import com.qualerel.go.project.train.entity.req.model.PassengerModel;
import com.qualerel.go.project.train.entity.res.PassengerListResBody;
import com.qualerel.go.project.train.frame.recycler.decoration.DividerItemDecoration;
import com.qualerel.go.project.train.frame.activity.ActionBarTrainActivity;
import com.qualerel.go.project.train.frame.base.TrainView;
import com.qualerel.go.project.train.ui.activity.passenger.PassengerAddActivity;
import com.qualerel.go.project.train.ui.activity.passenger.adapter.PassengerListAdapter;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerListPresenter;
import com.qualerel.go.project.train.ui.activity.passenger.presenter.PassengerListView;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.go.project.train.view.BlankLayout;

import java.util.List;

/**
 * 乘客列表页
 */
@NBSInstrumented
public class PassengerListActivity extends ActionBarTrainActivity<PassengerModel, PassengerListPresenter>
    implements View.OnClickListener, TraceFieldInterface, PassengerListView {
    @BindView(R.id.addPassRecyclerView) RecyclerView addPassRecyclerView;
    @BindView(R.id.selectPassBlankLayout) BlankLayout blankLayout;
    @BindView(R.id.addPassAddOperationBtn) TextView addPassengerBtn;

    /**
     * Null until a load returns a non-empty list, and set back to null when a later load comes
     * back empty; updateBlankLayout reads it to choose the blank state.
     */
    private List<Passenger12306> passengers;
    private PassengerListAdapter passengerAdapter;
    /**
     * Read from the launch intent and handed to the adapter; both load callbacks clear bit 0x10 in
     * it.
     */
    private int operationType = 0;

    @Override protected int getLayoutId() {
        return R.layout.train_passenger_list_2;
    }

    @Override protected TrainView getViewContract() {
        return this;
    }

    /**
     * The order matters: operationType must be read before setupViews builds the adapter with it,
     * and the adapter and views must exist before requestPassengers can trigger callbacks that use
     * them.
     */
    @Override protected void init() {
        readOperationType();
        setupActionBar();
        setupViews();
        setupListeners();
        requestPassengers();
    }

    private void readOperationType() {
        // Falls back to 6 when the extra is absent, which is the case for launches through
        // start(Context), since that method adds no extras.
        operationType = getIntent().getIntExtra("operation_Type_Key", 6);
    }

    private void setupActionBar() {
        setTitle("12306常用联系人");
        setActionBarTitleColor(getResources().getColor(R.color.train_text_color_3));
        setActionBarBackground(new ColorDrawable(getResources().getColor(R.color.main_white)));
        setStatusBarColor(getResources().getColor(R.color.main_white));
        setNavigationIcon(R.drawable.arrow_common_back_rest);
    }

    private void setupViews() {
        // passengers is still null at this point. The list reaches the adapter later through
        // setData.
        passengerAdapter = new PassengerListAdapter(this, passengers, operationType);
        passengerAdapter.disableSelection();
        passengerAdapter.setFootClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                requestPassengers();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        addPassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addPassRecyclerView.setAdapter(passengerAdapter);
        addPassRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1).setDrawLastDivider(true));

        blankLayout.setText("暂时没有乘客数据哦，点击屏幕刷新试试");
        blankLayout.setNoNetPageText("您的网络不给力哦，点击屏幕刷新试试");
        blankLayout.setImage(R.drawable.train_no_people);
        blankLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                requestPassengers();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setupListeners() {
        addPassengerBtn.setOnClickListener(this);
    }

    private void showPassengers(PassengerListResBody obj) {
        // A null body, a null list and an empty list are all treated alike: passengers becomes
        // null and the adapter receives null.
        if (obj == null || obj.MemberLinkerDatas == null || obj.MemberLinkerDatas.size() == 0) {
            this.passengers = null;
        } else {
            passengers = obj.MemberLinkerDatas;
            // The phone is saved only when the returned list is non-empty.
            UserPrefs.setPassengerQueryPhone(obj.Phone);
        }
        passengerAdapter.setData(passengers);
        passengerAdapter.refreshList();
        updateBlankLayout();
    }

    private void updateBlankLayout() {
        // On a failed load passengers keeps its last value, so a list shown earlier stays visible
        // instead of being replaced by the error state.
        if (passengers == null || passengers.size() == 0) {
            blankLayout.showErrorState();
        } else {
            blankLayout.refreshNetState();
        }
    }

    private void requestPassengers() {
        PassengerListReqBody reqBody = new PassengerListReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        // Without a 12306 account no request is sent and no dialog is shown, so the screen stays
        // as it was.
        if (AccountManager.getInstance().getAccount12306() != null) {
            reqBody.OtherAccounts = AccountManager.getInstance().getAccount12306().userName;
            reqBody.Type = "1";
            presenter.loadPassengerList(reqBody);
            // Avoids calling show on a dialog that is already open when a reload is triggered
            // while another request is pending.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
            && 10001 == requestCode) {
            requestPassengers();
        }
    }

    @Override public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == addPassengerBtn) {
            PassengerAddActivity.start(this, 10001);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override public void onPassengerListLoaded(PassengerListResBody obj) {
        dialog.dismiss();
        // Clears only bit 0x10 and keeps the rest; for example 0x16 (22) becomes 0x06 (6), while
        // the default 6 is left unchanged.
        operationType = operationType & (~0x10);
        showPassengers(obj);
    }

    @Override public void onLoadFailed() {
        // Same bit-clearing as on success, so the flag ends cleared whichever way the load
        // finishes.
        operationType = operationType & (~0x10);
        dialog.dismiss();
        updateBlankLayout();
    }

    @Override public void onPostCreate(Bundle bundle) {
        // The lifecycle hooks below report each event to the NBS monitoring agent by class name
        // before handing off to the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PassengerListActivity.class);
        context.startActivity(intent);
    }
}
