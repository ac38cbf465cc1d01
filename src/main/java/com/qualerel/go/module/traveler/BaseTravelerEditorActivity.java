/*
 * Base screen for adding, editing or deleting a traveler, leaving the repository, project tag,
 * views, loading and delete action to subclasses. onCreate styles the bar, then calls
 * readSavedState and initData. initData runs handleIntent, then initViews with the setupViews and
 * setupContent hooks, and only afterwards creates the repository through createAdapter. A single
 * menu item labelled 删除 (delete) routes to onDeleteSelected. The add, delete and edit helpers send
 * the traveler to the repository with callbacks that show a toast and, on success, finish with
 * RESULT_OK.
 */
package com.qualerel.go.module.traveler;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.ActivityHelper;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerFailInfo;
import com.qualerel.go.module.traveler.menu.ActionItemView;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.go.widget.view.MyScrollView;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.utils.ui.ToastUtils;

public abstract class BaseTravelerEditorActivity extends ActionBarActivity {

    protected LinearLayout containerLayout;
    protected TravelerRepository travelerRequester;
    protected ActionItemView menuHolder;

    private void initData() {
        handleIntent(getIntent());
        initViews();
        // Because this runs after initViews, setupViews, setupContent and loadData all execute
        // while travelerRequester is still null.
        travelerRequester = createAdapter();
    }

    private void afterInit() {

    }

    abstract protected String getProjectTag();

    protected abstract TravelerRepository createAdapter();

    protected void initViews() {
        setContentView(R.layout.traveler_editor_activity);
        containerLayout = (LinearLayout) findViewById(R.id.ll_traveler_editor_container);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.sv_content);
        ActivityHelper.bindScrollViewScroll(this, scrollView);
        setupViews();
        setupContent();
        afterInit();
    }

    protected void handleIntent(Intent intent) {

    }

    protected void readSavedState(Bundle savedInstanceState) {

    }

    protected abstract void setupViews();

    protected void setupContent() {
        loadData();
    }

    protected abstract void loadData();

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED before the default handling closes the screen; the
        // navigation icon takes the same path through onNavigationClick.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarBackground(ContextCompat.getDrawable(this, R.color.main_white));
        setStatusBarColor(Color.WHITE);
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        readSavedState(savedInstanceState);
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets id 0, which onOptionsItemSelected maps to onDeleteSelected. Its title is
        // empty because menuHolder's text view shows the label.
        MenuItem menuItem = menu.add(0, 0, 0, "");
        menuHolder = new ActionItemView(this);
        MenuItemDecorator decorator = new MenuItemDecorator.Builder()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS).build();
        decorator.decorate(this, menuItem, menuHolder);
        // Subclasses can call setMenuText later to relabel the item; before this method runs,
        // menuHolder is null and the call does nothing.
        setMenuText("删除");
        return true;
    }

    protected void setMenuText(String content) {
        if (menuHolder != null && menuHolder.getMenuTextView() != null) {
            menuHolder.getMenuTextView().setText(content);
        }
    }

    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                onDeleteSelected();
                break;
            default:
                break;
        }
        // Every item id returns true, so no selection reaches the superclass handler.
        return true;
    }

    protected abstract void onDeleteSelected();

    protected void addTraveler(Traveler traveler) {
        if (travelerRequester != null && traveler != null) {
            // The subclass's project tag is stamped on the traveler before sending, replacing any
            // earlier value.
            traveler.projectTag = getProjectTag();
            travelerRequester.addTraveler(traveler, createAddCallback());
        } else {
            // A null repository or a null traveler both end here with 添加失败 (add failed), and no
            // request is sent.
            ToastUtils.showToast("添加失败", this);
        }
    }

    protected void deleteTraveler(Traveler traveler) {
        if (travelerRequester == null) {
            ToastUtils.showToast("删除失败", this);
        } else {
            // Only the repository is checked here, so the traveler is passed to it as given, even
            // if null; editTraveler does the same.
            travelerRequester.removeTraveler(traveler, createDeleteCallback());
        }
    }

    protected void editTraveler(Traveler traveler) {
        if (travelerRequester == null) {
            ToastUtils.showToast("编辑失败", this);
        } else {
            travelerRequester.updateTraveler(traveler, createEditCallback());
        }
    }

    protected TravelerRepository.TravelerResultCallback createAddCallback() {
        return new TravelerRepository.TravelerResultCallback() {
            @Override
            public void onFailure(TravelerFailInfo info) {
                // The server's msg is shown when it is non-empty; otherwise the fixed failure text
                // is shown. The delete and edit callbacks follow the same pattern.
                ToastUtils.showToast(TextUtils.isEmpty(info.msg) ? "添加失败" : info.msg, BaseTravelerEditorActivity.this);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                ToastUtils.showToast("添加成功", BaseTravelerEditorActivity.this);
                // RESULT_OK plus finish tells the launching screen that the traveler list changed.
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    protected TravelerRepository.TravelerResultCallback createDeleteCallback() {
        return new TravelerRepository.TravelerResultCallback() {
            @Override
            public void onFailure(TravelerFailInfo info) {
                ToastUtils.showToast(TextUtils.isEmpty(info.msg) ? "删除失败" : info.msg, BaseTravelerEditorActivity.this);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                ToastUtils.showToast("删除成功", BaseTravelerEditorActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    protected TravelerRepository.TravelerResultCallback createEditCallback() {
        return new TravelerRepository.TravelerResultCallback() {
            @Override
            public void onFailure(TravelerFailInfo info) {
                ToastUtils.showToast(TextUtils.isEmpty(info.msg) ? "编辑失败" : info.msg, BaseTravelerEditorActivity.this);
            }

            @Override
            public void onSuccess(JsonResponse response) {
                ToastUtils.showToast("编辑成功", BaseTravelerEditorActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        };
    }

}
