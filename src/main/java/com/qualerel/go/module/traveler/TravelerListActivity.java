/*
 * Shows a list of saved travelers that the user can pick from, add, edit or delete, and returns
 * the picks to the caller, all driven by a TravelerConfig. The config arrives in the launch intent
 * or saved state, together with any earlier picks. It decides the data source, the limits and
 * which views show. Each checkbox change goes through createSelectListener, then trySelect, which
 * runs canSelect and checkIdentification before the adapter marks the traveler. Submitting, a
 * direct-return pick, or a back press with sync enabled puts the picks in the result under
 * "selectTravelers". Adds and edits open the edit page with request code 100, and a successful
 * return reloads the list.
 */
package com.qualerel.go.module.traveler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.api.TravelerRepository;
import com.qualerel.go.module.traveler.local.LocalTravelerRepository;
import com.qualerel.go.module.traveler.remote.RemoteTravelerRepository;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.go.module.traveler.view.SelectableInfoView;
import com.qualerel.go.module.traveler.view.TravelerItemView;
import com.qualerel.go.module.traveler.view.TravelerTipView;
import com.qualerel.go.module.traveler.view.adapter.SelectTravelerAdapter;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 常用旅客列表页面
 */
@NBSInstrumented
@SuppressWarnings("unchecked")
public class TravelerListActivity extends BaseTravelerListActivity implements TraceFieldInterface {

    /**
     * Picks passed in by the caller or restored from saved state. They seed the adapter's
     * selection and are the base for syncSelectionOnBack.
     */
    protected ArrayList<SelectTraveler> initialSelection;

    /**
     * Holds the traveler rows and the selection state. Selection counts and the list of picked
     * travelers are read from it throughout.
     */
    protected SelectTravelerAdapter travelerAdapter;

    /**
     * Settings for this screen, filled from the intent or saved state. Several hooks create a
     * default one when it is still null, so it is non-null whichever of them runs first.
     */
    protected TravelerConfig config;

    /**
     * Only set when createTipsView builds one. Count updates check it for null.
     */
    protected TravelerTipView tipsView;

    /**
     * Kept so its showing state can be checked before it is displayed.
     */
    protected DialogFactory.DialogBuilder confirmDialog;
    // 选择证件是否确认
    protected boolean identificationConfirmed;

    /**
     * Joins the two name parts with a slash and upper-cases the result, e.g. "Zhang" and "San"
     * give "ZHANG/SAN". If either part is empty, the result is empty.
     */
    private String buildKey(String family, String first) {
        return TextUtils.isEmpty(family) || TextUtils.isEmpty(first) ? "" : (family + "/" + first)
                .toUpperCase();
    }

    private void trackEvent(String event) {
        TrackManager.getInstance(this).trackActivity(this, "", event);
    }

    protected Intent createEditIntent() {
        Intent intent = new Intent();
        intent.setClassName(this, config.editActivityClassName);
        intent.putExtra("travelerConfig", config);
        return intent;
    }

    /**
     * Hides the bottom bar when the config turns it off. Otherwise the bar is enabled only while
     * the selected count is between the configured minimum and maximum, both inclusive; e.g. with
     * min 1 and max 9, a count of 0 or 10 disables it.
     */
    protected void updateActionBarButton() {
        if (!config.needShowActionBarButton()) {
            hideBottomBar(View.GONE);
            return;
        }

        int count = travelerAdapter.getSelectedCount();
        if (count >= config.minSelectCount && count <= config.maxSelectCount) {
            setBottomBarEnabled(true);
        } else {
            setBottomBarEnabled(false);
        }
    }

    /**
     * Formats the limit message with the maximum count and the traveler type name, e.g. max 5 and
     * type "乘机人" give "最多只能选择5个乘机人". If the configured text is not a valid format, the unformatted
     * configured text is used instead. If that is also empty, a generic limit message is shown.
     */
    protected String buildExceedCountToast() {
        String toast = TextUtils.isEmpty(config.exceedSelectCountToast) ? "最多只能选择%1$d个%2$s"
                : config.exceedSelectCountToast;
        try {
            toast = String.format(toast, config.maxSelectCount, config.travelerTypeName);
        } catch (Exception e) {
            toast = "";
        }

        if (TextUtils.isEmpty(toast)) {
            toast = config.exceedSelectCountToast;
        }
        if (TextUtils.isEmpty(toast)) {
            toast = "所选人数已达到上限";
        }

        return toast;
    }

    @Override
    protected void initViews() {
        super.initViews();

        headerView.setButtonText(config.addTravelerButtonTitle);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Gives a default config when the intent brings none.
        if (config == null) {
            config = new TravelerConfig();
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Intents carrying the bridge flag are ignored, so the current config and selection
            // stay unchanged.
            if (bundle != null && !bundle.containsKey("urlBridgeFlag")) {
                Serializable serializable = bundle.getSerializable("travelerConfig");
                // Keeps the existing config unless the extra really is a TravelerConfig.
                config = (serializable != null && (serializable instanceof TravelerConfig)) ? (TravelerConfig) serializable
                        : config;

                initialSelection = (ArrayList<SelectTraveler>) bundle.getSerializable("listSelectTravelers");
            }
        }
    }

    @Override
    protected void handleSavedState(Bundle savedInstanceState) {
        // Reads the same keys that onSaveInstanceState writes, so a recreated screen gets back its
        // config and the picks made before it was destroyed.
        if (savedInstanceState != null) {
            TravelerConfig savedConfig = (TravelerConfig) savedInstanceState
                    .getSerializable("travelerConfig");
            if (savedConfig != null) {
                config = savedConfig;
            }

            initialSelection = (ArrayList<SelectTraveler>) savedInstanceState.getSerializable("listSelectTravelers");
        }
    }

    @Override
    protected void renderTravelers(ArrayList<Traveler> list) {
        // Nothing is rendered until createAdapter has built the adapter.
        if (travelerAdapter == null) {
            return;
        }

        travelerAdapter.setTravelers(list);
        // The tips count and the bottom bar are refreshed afterwards, because the new list can
        // change how many travelers count as selected.
        travelerAdapter.notifyDataSetChanged();

        if (tipsView != null) {
            tipsView.setSelectedCount(travelerAdapter.getSelectedCount());
        }

        updateActionBarButton();
    }

    /**
     * Rejects travelers without an id. Once the maximum is reached, it rejects any traveler not
     * already selected and shows the limit toast, while a traveler already selected still passes.
     * It then applies the English name length rule.
     */
    protected boolean canSelect(SelectTraveler traveler) {
        if (traveler == null || TextUtils.isEmpty(traveler.getTravelerId())) {
            return false;
        }

        if (config != null && travelerAdapter.getSelectedCount() >= config.maxSelectCount) {
            if (!travelerAdapter.isTravelerSelected(traveler.getTravelerId())) {
                ToastUtils.show(buildExceedCountToast(), this);
                return false;
            }
        }

        if (!checkEnglishNameLength(traveler.travelerInfo)) {
            return false;
        }

        return true;
    }

    /**
     * Only marks the traveler after both checks pass. Clearing identificationConfirmed after
     * marking means the confirmation given in checkIdentification covers just this one selection.
     */
    protected boolean trySelect(final SelectTraveler traveler, final View v) {
        // 选择个数限制
        if (!canSelect(traveler)) {
            return false;
        }

        // 有效性验证(证件号码和卡类型)
        if (!checkIdentification(traveler, v)) {
            return false;
        }

        travelerAdapter.markSelected(traveler);
        identificationConfirmed = false;

        return true;
    }

    /**
     * Prefers the Chinese name when the config shows it. Otherwise, or when that name is empty, it
     * falls back to the upper-cased "FAMILY/FIRST" key.
     */
    protected String getDisplayName(Traveler traveler) {
        String displayName = "";

        if (config.isShowChineseName) {
            displayName = traveler.chineseName;
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = buildKey(traveler.familyName, traveler.firstName);
        }

        if (TextUtils.isEmpty(displayName)) {
            displayName = "";
        }

        return displayName;
    }

    /**
     * Applies only when there is a click view and an identification that has not yet been
     * confirmed. A non-ID-card document whose number is 5 characters or fewer, or more than 15,
     * stops the selection and opens a dialog. For example, a 4-character number stops it, while a
     * 10-character number passes. The first dialog button opens the edit page for the traveler.
     * The second sets identificationConfirmed and clicks the view again, so the repeated trySelect
     * skips this check and marks the traveler.
     */
    protected boolean checkIdentification(final SelectTraveler traveler, final View v) {
        if (v != null && traveler.selectInfo != null && traveler.selectInfo.identification != null
                && !identificationConfirmed) {

            final Identification identification = traveler.selectInfo.identification;
            if (!TextUtils.isEmpty(identification.certType)
                    && !TextUtils.equals(IdentificationType.ID_CARD.getType(),
                    identification.certType)) {
                if (identification.certNo.length() <= 5 || identification.certNo.length() > 15) {

                    String message = "" + getDisplayName(traveler.travelerInfo) + "";
                    message += "" + TravelerUtils.getTypeName(identification.certType) + "";
                    message += "" + identification.certNo + "";
                    message += "";

                    DialogFactory.createWithListeners(this, message, "", "",
                            new OnClickListener() {

                                @Override
                                public void onClick(View dialogView) {
                                    NBSEventTraceEngine.onClickEventEnter(dialogView, this);
                                    createEditListener().onTravelerClick(traveler);
                                    NBSEventTraceEngine.onClickEventExit();
                                }

                            }, new OnClickListener() {

                                @Override
                                public void onClick(View dialogView) {
                                    NBSEventTraceEngine.onClickEventEnter(dialogView, this);
                                    identificationConfirmed = true;
                                    v.performClick();
                                    NBSEventTraceEngine.onClickEventExit();
                                }

                            }).show();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Hook for syncSelectionOnBack. Returning false keeps the screen open; here it always lets the
     * result be returned.
     */
    protected boolean showTravelers(ArrayList<SelectTraveler> travelers) {
        return true;
    }

    @Override
    protected void prepareListView() {
        if (!config.needShowActionBarButton()) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the result without finishing. The back press that follows closes the screen.
     */
    protected void returnResult(ArrayList<SelectTraveler> list) {
        Intent intent = new Intent();
        intent.putExtra("selectTravelers", list);

        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Skipped when the config does not ask for it. Null name parts count as length 0. A combined
     * length above 24 shows a toast and blocks the selection, e.g. 10 + 15 = 25 is rejected while
     * 10 + 14 = 24 passes.
     */
    protected boolean checkEnglishNameLength(Traveler traveler) {
        if (!config.needCheckEnglishNameLength) {
            return true;
        }

        if (traveler == null) {
            return false;
        }

        int englishLength = 0;
        if (traveler.familyName != null) {
            englishLength += traveler.familyName.length();
        }
        if (traveler.firstName != null) {
            englishLength += traveler.firstName.length();
        }
        if (englishLength > 24) {
            ToastUtils.show("英文姓和名总长度不能超过24个字，请将英文名缩写", this);
            return false;
        }

        return true;
    }

    @Override
    protected View createTipsView() {
        if (config == null) {
            config = new TravelerConfig();
        }
        // Tips show only on selectable screens with tips enabled. Tips mode 1 states the maximum
        // count, and any other mode states the minimum.
        if (config.isSelectable && config.isShowTips) {
            int chooseCount = config.minSelectCount;
            if (config.tipsMode == 1) {
                chooseCount = config.maxSelectCount;
            }
            tipsView = new TravelerTipView(this, config.travelerTypeName, chooseCount, config.tipsMode,
                    config.htmlTips);

            return tipsView;
        }
        return null;
    }

    protected void confirmDelete(final Traveler traveler) {
        String messageString = "" + config.travelerTypeName + "";
        confirmDialog = DialogFactory.createWithListeners(this, messageString, "", "", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        /** 取消删除埋点 */
                        trackEvent("cylk_delete_0");
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        deleteTraveler(traveler);
                        /** 确认删除埋点 */
                        trackEvent("cylk_delete_1");
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }
        );
        // Skips showing when the dialog is already visible or the activity is finishing.
        if (!confirmDialog.isShowing() && !isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    protected void onViewsReady() {
        if (config == null) {
            config = new TravelerConfig();
        }

        travelerKey = "" + config.travelerTypeName + "";
        noResultTips = config.travelerEmptyTip;
    }

    @Override
    protected OnClickListener createHeaderClickListener() {
        return new OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Request code 100 is also used for edits, and onActivityResult reloads the list
                // on it.
                startActivityForResult(createEditIntent(), 100);
                /** 点击添加乘机人埋点 */
                trackEvent("");
                NBSEventTraceEngine.onClickEventExit();
            }

        };
    }

    @Override
    protected TravelerRepository createPresenter() {
        if (config == null) {
            config = new TravelerConfig();
        }

        TravelerRepository repository;
        // Data source 2 always reads local storage and 1 always calls the remote service. Any
        // other value uses remote when the account is logged in and local otherwise.
        if (config.dataSourceType == 2) {
            repository = LocalTravelerRepository.getInstance();
        } else if (config.dataSourceType == 1) {
            repository = new RemoteTravelerRepository(this);
        } else {
            if (AccountPrefs.getInstance(mActivity).isLoggedIn()) {
                // 已登录从接口获取
                repository = new RemoteTravelerRepository(this);
            } else {
                // 未登录从本地获取
                repository = LocalTravelerRepository.getInstance();
            }
        }
        return repository;
    }

    @Override
    protected void setupBottomBar() {
        if (config == null) {
            config = new TravelerConfig();
        }

        setTitle(config.pageTitle);
        // Starts disabled; updateActionBarButton enables it once the selected count is within
        // range.
        setBottomBarEnabled(false);
    }

    @Override
    protected void onSubmitClick() {
        // Submit returns the current picks and finishes through initialize.
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        /** 点击返回键埋点 */
        trackEvent("");
        // Stays on the screen when the sync step refuses to return a result.
        if (syncSelectionOnBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("travelerConfig", config);

        if (travelerAdapter != null) {
            // Stored under the key handleSavedState reads into initialSelection, so the picks come
            // back after recreation.
            outState.putSerializable("listSelectTravelers", travelerAdapter.getSelectedTravelers());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {

        travelerAdapter = new SelectTravelerAdapter(this, config);

        // In direct-return mode, earlier picks are not restored, because any new pick returns at
        // once.
        if (!config.needDirectReturn()) {
            travelerAdapter.setSelectedTravelers(initialSelection);
        }

        travelerAdapter.setRuleChecker(createCheckRule());
        travelerAdapter.setClickListener(createEditListener());

        // 是否显示删除
        if (config.deleteEnabled) {
            travelerAdapter.setLongClickListener(createDeleteListener());
        }
        travelerAdapter.setSelectChangeListener(createSelectListener());

        return travelerAdapter;
    }

    @Override
    protected String getRequestUrl() {
        if (config == null) {
            config = new TravelerConfig();
        }

        return config.projectTag;
    }

    /**
     * Chains the two hooks below. With the defaults here it always puts the selected travelers in
     * the result and finishes.
     */
    protected void initialize() {
        if (initLoadingDialog()) {
            initRecyclerView();
        }
    }

    protected boolean initLoadingDialog() {
        return true;
    }

    protected ArrayList<SelectTraveler> addTipsView() {
        return travelerAdapter.getSelectedTravelers();
    }

    protected void initRecyclerView() {
        Intent intent = new Intent();
        intent.putExtra("selectTravelers", addTipsView());

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    // 返回时按最新的旅客数据同步已选旅客
    protected boolean syncSelectionOnBack() {
        // Does nothing and lets back proceed when syncing is off or when there are no earlier
        // picks or no loaded travelers. In that case no result is set here.
        if (!config.syncDataOnBackEnabled || initialSelection == null || initialSelection.isEmpty()
                || travelers == null || travelers.isEmpty()) {
            return true;
        }

        ArrayList<SelectTraveler> list = new ArrayList<>();
        // Rebuilds each earlier pick from the freshly loaded traveler with the same id. Picks with
        // no id or no valid selection info are dropped.
        for (SelectTraveler selected : initialSelection) {
            if (selected == null || TextUtils.isEmpty(selected.getTravelerId()) || selected.selectInfo == null
                    || !selected.selectInfo.isValid()) {
                continue;
            }

            for (Traveler traveler : travelers) {
                // Travelers are matched by linkerId against the pick's id. Only the first match is
                // used because of the break below.
                if (traveler == null || !selected.getTravelerId().equals(traveler.linkerId)) {
                    continue;
                }

                SelectTraveler synced = new SelectTraveler();
                synced.travelerInfo = traveler;
                synced.selectInfo = new SelectInfo();
                // A mobile pick is kept only if the reloaded traveler still has a mobile number. A
                // document pick is kept only if the traveler still has a document of the same
                // type, and the reloaded document replaces the old one. Picks whose traveler is no
                // longer in the list are dropped.
                if (selected.selectInfo.isMobile) {
                    if (synced.hasMobile()) {
                        synced.selectInfo.isMobile = true;
                        list.add(synced);
                    }
                } else if (selected.selectInfo.identification != null) {
                    Identification identification = TravelerUtils.findIdentificationByType(
                            selected.selectInfo.identification.certType, traveler.certList);
                    if (identification != null) {
                        synced.selectInfo.identification = identification;
                        list.add(synced);
                    }
                }
                break;
            }
        }

        if (!showTravelers(list)) {
            return false;
        }

        returnResult(list);
        return true;
    }

    /**
     * Builds the rule object the adapter uses to check each traveler row, from the mobile and
     * English-name settings.
     */
    protected TravelerValidator createCheckRule() {
        TravelerValidator validator = new TravelerValidator();

        // 是否验证手机号码
        validator.setNeedCheckMobile(config.needCheckMobile);
        // 显示英文名时，英文姓名也算姓名
        validator.setNeedEnglishName(config.isShowEnglishName);

        return validator;
    }

    protected SelectTravelerAdapter.OnTravelerClickListener createEditListener() {
        return new SelectTravelerAdapter.OnTravelerClickListener() {

            @Override
            public void onTravelerClick(SelectTraveler traveler) {
                // Opens the edit page with the traveler prefilled. Request code 100 makes a
                // successful save reload the list.
                Intent intent = createEditIntent();
                intent.putExtra("editTraveler", traveler.travelerInfo);
                startActivityForResult(intent, 100);
                /** 点击乘机人埋点 */
                trackEvent("");
            }

        };
    }

    protected SelectTravelerAdapter.OnTravelerLongClickListener createDeleteListener() {
        return new SelectTravelerAdapter.OnTravelerLongClickListener() {

            @Override
            public void onTravelerLongClick(SelectTraveler traveler) {
                // Long-press asks for confirmation before deleting. deleteTraveler runs only from
                // the dialog's confirm button.
                if (traveler != null) {
                    confirmDelete(traveler.travelerInfo);
                }
            }

        };
    }

    protected TravelerItemView.OnSelectChangeListener createSelectListener() {
        return new TravelerItemView.OnSelectChangeListener() {

            @Override
            public void onSelectChanged(View view, boolean isSelected, SelectTraveler traveler) {
                if (isSelected) {
                    // When a pick is refused, the checkbox and the traveler's flags are reset, so
                    // the row does not show as selected although the adapter never marked it.
                    if (!trySelect(traveler, view)) {

                        if (view instanceof SelectableInfoView) {
                            ((SelectableInfoView) view).setChecked(false);
                        } else if (view instanceof CheckBox) {
                            ((CheckBox) view).setChecked(false);
                        }

                        if (traveler.selectInfo != null) {
                            traveler.selectInfo.isSelected = false;
                            traveler.selectInfo = null;
                        }
                        traveler.isSelected = false;

                        return;
                    }

                    // In single-pick mode, a successful pick returns the result and closes the
                    // screen right away.
                    if (config.needDirectReturn()) {
                        // 不可多选，直接回调
                        initialize();
                    }
                } else {
                    // Unchecking needs no checks; the adapter just drops the traveler.
                    travelerAdapter.unmarkSelected(traveler);
                }

                if (tipsView != null) {
                    tipsView.setSelectedCount(travelerAdapter.getSelectedCount());
                }

                updateActionBarButton();
            }

        };
    }

}
