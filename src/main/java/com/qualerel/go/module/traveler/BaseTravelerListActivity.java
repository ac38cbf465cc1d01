/*
 * A base Android screen that loads travelers from a repository and URL that subclasses supply, and
 * shows them in a RecyclerView with an optional tips area, a header, a bottom bar and a submit
 * button. onCreate styles the action bar, lets the subclass read saved state, then runs
 * initialize. initialize reads the intent, builds the views, creates the presenter and starts
 * loadData, in that order. Load results go through a callback into showTravelers, which stores the
 * list, has the subclass render it, and shows an empty state when the list is empty. Deleting a
 * traveler uses the same repository and reloads the list on success.
 */
package com.qualerel.go.module.traveler;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.menu.ActionItemView;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerFailInfo;
import com.qualerel.go.module.traveler.view.TravelerListHeaderView;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.go.widget.view.EmptyFooterView;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

public abstract class BaseTravelerListActivity extends ActionBarActivity {
    protected View loadingView;
    protected LoadErrLayout errorLayout;
    protected FrameLayout tipsLayout;
    protected RecyclerView recyclerView;
    protected TravelerListHeaderView headerView;
    /**
     * Stays null until initialize has finished building views, so any hook that runs during
     * initViews sees null; loadData and deleteTraveler check for this.
     */
    protected TravelerRepository presenter;
    /**
     * Null until the first successful or empty load; loadData uses this to choose between the
     * inline spinner and the modal dialog.
     */
    protected ArrayList<Traveler> travelers;
    protected LoadingDialog loadingDialog;
    /**
     * This class never assigns it; showEmptyState passes whatever it holds to the error layout.
     */
    protected String noResultTips;
    protected com.chad.library.adapter.base.BaseQuickAdapter adapter;
    protected ActionItemView bottomBar;
    protected LinearLayout bottomLayout;
    protected Button submitButton;
    protected String travelerKey;
    /**
     * 子类需要实现的请求信息
     */
    protected abstract String getRequestUrl();

    /**
     * 子类需要实现的Presenter
     * */
    protected abstract TravelerRepository createPresenter();

    /**
     * 子类需要实现的渲染
     * */
    protected abstract void renderTravelers(ArrayList<Traveler> travelers);

    /**
     * 子类需要实现的adapter
     * */
    protected abstract com.chad.library.adapter.base.BaseQuickAdapter createAdapter();

    /**
     * 子类需要实现的Header  Click事件
     * */
    protected abstract View.OnClickListener createHeaderClickListener();

    /**
     * 子类需要实现的设置bottomBar方法
     * */
    protected abstract void setupBottomBar();

    /**
     * 子类需要实现的列表的准备工作
     * */
    protected abstract void prepareListView();

    /**
     * 子类需要实现的提交事件
     * */
    protected abstract void onSubmitClick();


    /**
     * 初始化视图
     * */
    protected void initViews() {
        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.traveler_list_activity);

        loadingView= findViewById(R.id.pb_traveler_list);
        errorLayout = (LoadErrLayout) findViewById(R.id.lel_travel_list);
        tipsLayout = (FrameLayout) findViewById(R.id.fl_traveler_list_tips);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // The list is built before the bottom bar because initBottomBar calls setTitle, and the
        // overridden setTitle forwards the title to the header view that initRecyclerView creates.
        addTipsView();
        initRecyclerView();
        initBottomBar();
        initLoadingDialog();
        bindErrorListener();
        // The subclass hook runs once every view and the dialog exist, and before the submit
        // listener is attached.
        onViewsReady();
        bindListeners();
    }

    /**
     * 绑定点击事件
     * */
    private void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
    }

    /**
     * 初始化顶部提示文案区域
     * */
    private void addTipsView() {
        View view = createTipsView();
        if(view != null){
            // The tips area is made visible only when a subclass returns a view.
            tipsLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 为tips区域赋值
     * */
    protected View createTipsView(){
        return null;
    }

    /**
     * 初始化主列表区域
     * */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_traveler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        setNestedScrollableView(recyclerView, true);

        View headerView = createHeaderView();
        // The header is added before the footer, so the empty footer always follows the subclass's
        // rows.
        adapter = createAdapter();
        if(headerView != null){
            adapter.addHeaderView(headerView);
        }

        EmptyFooterView emptyFooterView = new EmptyFooterView(this);
        adapter.addFooterView(emptyFooterView);
        if(adapter != null){
            recyclerView.setAdapter(adapter);
        }
        ActivityHelper.bindRecyclerViewScroll(this, recyclerView);
    }

    /**
     * headerView的初始化
     * */
    protected View createHeaderView() {
        // Besides returning the header, this stores it in the field that setTitle updates. An
        // override that skips this assignment leaves setTitle updating only the action bar.
        headerView = new TravelerListHeaderView(this);
        headerView.setOnClickListener(createHeaderClickListener());

        return headerView;
    }

    /**
     * 初始化底部BottomBar
     * */
    protected void initBottomBar() {
        // Because setTitle is overridden, this text also appears in the header created earlier.
        setTitle("选择旅客");
        bottomBar = new ActionItemView(this);
        setupBottomBar();
    }

    /**
     * 隐藏bottomBar
     * */
    @SuppressWarnings("unused")
    protected void hideBottomBar(int position) {
        if (bottomBar != null && bottomBar.getMenuTextView() != null) {
            bottomBar.getMenuTextView().setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否可以点击
     * */
    protected void setBottomBarEnabled(boolean flag) {
        if (bottomBar != null && bottomBar.getMenuTextView() != null) {
            bottomBar.getMenuTextView().setEnabled(flag);
            // Enabled text uses main_secondary and disabled text uses main_secondary_40, so the
            // disabled state is shown by color as well.
            bottomBar.getMenuTextView().setTextColor(flag ? getResources().getColor(R.color.main_secondary) : getResources().getColor(R.color.main_secondary_40));
        }
    }

    /**
     * 初始化加载器
     * */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在加载...");
        // Back presses are not allowed to cancel the dialog on their own; the key listener below
        // handles them instead.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the activity through onBackPressed and dismisses the dialog.
                // Returning true consumes every key, including non-back keys, while the dialog is
                // showing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    dialog.dismiss();
                }
                return true;
            }
        });
    }

    /**
     * 错误重新加载监听
     * */
    protected void bindErrorListener() {
        // Only the refresh-network action reloads; onRetry does nothing.
        errorLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {

            @Override
            public void onRetry() {

            }

            @Override
            public void onRefreshNet() {
                loadData();
            }
        });
    }

    /**
     * 显示空界面
     * */
    protected void showEmptyState() {
        // The empty state reuses the error layout's no-result view with the retry button hidden.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.showNoResultView();
        errorLayout.setNoResultTips(noResultTips);
        errorLayout.hideRetryButton();
    }

    /**
     * 初始化视图状态
     * */
    protected void onViewsReady() {
    }

    /**
     * 初始化
     * */
    private void initialize() {
        // The intent is read first so that values taken from it are set before the views and
        // presenter are created.
        handleIntent(getIntent());
        initViews();
        presenter = createPresenter();
        loadData();
    }

    /**
     * 数据处理
     * */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 加载页面
     * */
    protected void loadData() {
        if (presenter != null) {
            errorLayout.setVisibility(View.GONE);
            // The first load (travelers still null) shows the inline spinner. Later loads keep the
            // list on screen and show the modal dialog instead. After a delete, the dialog is
            // already showing, so neither branch runs and the dialog stays up until the load
            // callback dismisses it.
            if (travelers == null) {
                loadingView.setVisibility(View.VISIBLE);
            } else if (!loadingDialog.isShowing()) {
                loadingView.setVisibility(View.GONE);
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
            // The URL is requested from the subclass on every load.
            presenter.getTravelers(getRequestUrl(),createLoadCallback());
        }
    }

    protected TravelerRepository.TravelerListCallback createLoadCallback() {
        return new TravelerRepository.TravelerListCallback() {
            @Override
            public void onLoaded(ArrayList<Traveler> travelers) {
                loadingView.setVisibility(View.GONE);
                loadingDialog.dismiss();
                showTravelers(travelers);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                loadingView.setVisibility(View.GONE);
                loadingDialog.dismiss();
                // On failure the list and bottom area are hidden. A null error is replaced with
                // code -1 so that showError always gets an object.
                recyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                if (errorInfo == null) {
                    errorInfo = new ErrorInfo(-1);
                }
                errorLayout.showError(errorInfo, "加载失败");
            }

            @Override
            public void onEmpty() {
                loadingView.setVisibility(View.GONE);
                loadingDialog.dismiss();
                // An empty result is turned into an empty list so it follows the same path as a
                // loaded but empty list.
                showTravelers(new ArrayList<Traveler>());
            }
        };
    }

    /**
     * 将travelers赋值
     * */
    private void showTravelers(ArrayList<Traveler> travelers) {
        // A null list is ignored: the spinner and dialog are already hidden by the caller, and
        // nothing else changes.
        if (travelers != null) {
            prepareListView();
            recyclerView.setVisibility(View.VISIBLE);
            // The list is stored before rendering so the subclass and later loadData calls see it.
            // A non-null value also switches future loads to dialog mode.
            BaseTravelerListActivity.this.travelers = travelers;
            renderTravelers(travelers);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // The list scrolls to the top only when there are rows; the header and footer stay
                // in place either way.
                if (!travelers.isEmpty()) {
                    recyclerView.scrollToPosition(0);
                }
            }
            // The list stays visible and the no-result view is shown as well. The next loadData
            // hides the error layout again before it requests.
            if (travelers.isEmpty()) {
                showEmptyState();
            }
        }
    }

    /**
     * 初始化
     * */
    protected void handleSavedState(Bundle savedInstanceState) {

    }

    @SuppressWarnings("unused")
    protected void deleteTraveler(Traveler traveler) {
        // Without a presenter the delete fails at once, with a toast and no request.
        if (presenter == null) {
            ToastUtils.showToast("删除失败", this);
            return;
        }
        // The dialog shown here stays open through the reload that onSuccess starts, because
        // loadData skips its branches while the dialog is showing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        presenter.removeTraveler(traveler, createDeleteCallback());
    }

    /**
     * 请求回调
     * */
    protected TravelerRepository.TravelerResultCallback createDeleteCallback() {
        return new TravelerRepository.TravelerResultCallback() {
            @Override
            public void onSuccess(JsonResponse response) {
                ToastUtils.showToast("删除成功", BaseTravelerListActivity.this);
                loadData();
            }

            @Override
            public void onFailure(TravelerFailInfo failInfo) {
                // The server's message is preferred; the generic failure text is used only when
                // that message is empty.
                String msg = !TextUtils.isEmpty(failInfo.msg) ? failInfo.msg : "删除失败";
                ToastUtils.showToast(msg, BaseTravelerListActivity.this);
                loadingDialog.dismiss();
            }
        };
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (headerView != null) {
            headerView.setTitle(title.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarBackground(ResourceHelper.getDrawable(this, R.color.main_white));
        setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        // Saved state is handled before initialize, so restored values exist when the intent is
        // read and the views are built.
        handleSavedState(savedInstanceState);
        initialize();
    }

    @Override
    protected void onNavigationClick() {
        // The toolbar navigation icon behaves the same as the system back key.
        onBackPressed();
    }
}
