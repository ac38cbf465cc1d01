/*
 * Base screen for filling in an invoice for an international hotel order. Subclasses supply the
 * invoice type, the form view, validation and extra request fields. onCreate reads intent extras
 * and cached values, builds the action bar with a Done item, binds the views, and then requests
 * bill info, showing progress until the content or an error appears. Choosing a title opens a
 * title list screen under request code 2000, and the result is validated and cached in
 * onActivityResult. Cached values carry a member id prefix, so a value saved under one account
 * reads back empty under another.
 */
package com.qualerel.go.project.hotel.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.OrderBridge;
import com.qualerel.go.module.invoice.invoicetitle.InvoiceTitleDataProcess;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetInternationalBillInfoReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalSaveInvoiceReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalBillInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.InternationalSaveInvoiceResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.hotelactionbar.ActionbarMenuItemView;
import com.qualerel.go.project.hotel.hotelactionbar.Actionbar;
import com.qualerel.go.project.hotel.hotelactionbar.TCActionBarInfo;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.track.TrackManager;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The subclass hooks run in this order: onExtrasRead at the end of readIntentExtras, before any
 * view is bound; createInvoiceView during initViews; onBillInfoLoaded after a successful bill info
 * response; and fillCustomerInvoice followed by onInvoiceSaved when Done is pressed.
 */
@NBSInstrumented
public abstract class BaseInternationalWriteInvoiceActivity extends ActionBarActivity implements View.OnClickListener {

    //抬头修改
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // invoiceTitleRow is the only view that registers this listener.
        if (v == invoiceTitleRow) {
            // 选取发票抬头
            Bundle bundle = new Bundle();
            // The current title id is passed only while a title is shown, so the list screen gets
            // an empty id when the title field is blank.
            bundle.putString("invoiceId", TextUtils.isEmpty(getInvoiceTitle()) ? "" : invoiceTitleId);
            bundle.putString("isout", "1");
            bundle.putString("showzp", "1");
            // Jump code 2000 must match the case handled in onActivityResult.
            Router.bundleRoute(OrderBridge.INVOICE_HEADER_LIST).putBundle(bundle).setJumpCode(2000).start(mActivity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private LinearLayout contentLayout;
    private HotelLoadErrLayout errorLayout;
    private View errorLine;
    private RelativeLayout progressLayout;

    private TextView vatTipsView;

    private ToggleButton needBillToggle;
    private TextView noticeView;
    private LinearLayout billContentLayout;
    private RelativeLayout invoiceTitleRow;
    public LayoutInflater inflater;
    private TextView invoiceTitleView;
    private TextView taxpayerIdView;

    private Actionbar actionBarController;
    public GetInternationalBillInfoResBody billInfo;
    /**
     * Starts from the "isNeedBill" extra and afterwards follows the toggle through its change
     * listener.
     */
    public boolean needBill;
    public String orderId;
    public String invoiceTitleId;
    public String invoiceTitleType;
    public String taxpayerId;
    public String presetInvoiceTitle;
    public String orderInvoiceStatus;

    /**
     * Every key this class stores starts with "international_invoice_" and holds a value prefixed
     * by wrapWithMemberId.
     */
    public PrefsStore cache = HotelPrefs.getPrefs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.WHITE);
        setContentView(R.layout.international_write_bill_activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        inflater = LayoutInflater.from(this);
        // readIntentExtras must run before initViews, because restoreSavedTitle and
        // hideTaxpayerIfNoTitle read presetInvoiceTitle and invoiceTitleType.
        readIntentExtras();
        // The action bar is built before initViews, because setChecked(true) at the end of
        // initViews can fire the toggle listener, and that listener calls refreshActionBarColor,
        // which uses actionBarController.
        initActionBar();
        initViews();
        requestBillInfo();
    }

    private void initActionBar() {
        actionBarController = new Actionbar(mActivity);
        actionBarController.setTitle("发票");
        actionBarController.setBackgroundColorRes(R.color.main_white);
        // 设置ActionBar右侧item的文案及响应
        TCActionBarInfo mActionBarInfo = new TCActionBarInfo();
        mActionBarInfo.setTitle("完成");
        mActionBarInfo.setClickListener(new ActionbarMenuItemView.ItemClickListener() {
            @Override
            public void onItemClick() {

                // Validation runs only when a bill is needed, and the empty title check also
                // requires the toggle to be on.
                if (needBill) {
                    if (TextUtils.isEmpty(getInvoiceTitle()) && needBillToggle.isChecked()) {
                        // 开了发票就要填抬头
                        ToastUtils.showToast("发票抬头不能为空", BaseInternationalWriteInvoiceActivity.this);
                        return;
                    }
                    if (!isFormValid()) {
                        return;
                    }
                }
                TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_1048", TrackManager.joinParams("fapiaowc",orderId,needBill?"1":"0","电子发票","",""));

                // With no bill needed, or with no order id, the screen finishes through
                // onInvoiceSaved without sending a network request.
                if (needBill && !TextUtils.isEmpty(orderId)) {
                    submitInvoice();
                } else {
                    onInvoiceSaved();
                }

            }
        });
        actionBarController.setRightMenuItemInfo(mActionBarInfo);
    }

    /**
     * Called before any view exists, so implementations should only read values from the bundle
     * here.
     */
    protected abstract void onExtrasRead(Bundle bundle);

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        vatTipsView = (TextView) findViewById(R.id.tv_vat_tips);
        needBillToggle = (ToggleButton) findViewById(R.id.toggle_need_bill);
        billContentLayout = (LinearLayout) findViewById(R.id.ll_bill_content);
        invoiceTitleRow = (RelativeLayout) findViewById(R.id.rl_invoice_title);
        invoiceTitleRow.setOnClickListener(this);
        invoiceTitleView = (TextView) findViewById(R.id.tv_invoice_title);
        taxpayerIdView = (TextView) findViewById(R.id.tv_taxpayer_id);
        noticeView = (TextView) findViewById(R.id.tv_invoice_notice);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        errorLayout = (HotelLoadErrLayout) findViewById(R.id.rl_error);
        errorLine = findViewById(R.id.internalhotel_orderdetail_rl_err_line);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_invoice_container);
        // The subclass form is created once and added to the container before the cached title and
        // taxpayer id are restored.
        container.addView(createInvoiceView());
        needBillToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // setBillChecked calls setChecked with the state the toggle already has, so the
                // listener does not fire again. refreshActionBarColor reads the toggle itself
                // rather than needBill, so the order of these three lines does not affect the
                // colour.
                setBillChecked(isChecked);
                refreshActionBarColor();
                needBill = isChecked;
            }
        });
        errorLayout.setErrorClickListener(new HotelLoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetryClick() {
            }

            @Override
            public void onRefreshNetClick() {
                // A reload starts only when getNetworkType returns a nonzero value; otherwise the
                // error layout stays visible.
                if (NetworkUtils.getNetworkType(mActivity) != 0) {
                    errorLayout.setVisibility(View.GONE);
                    errorLine.setVisibility(View.GONE);
                    showProgress();
                    requestBillInfo();
                }
            }
        });
        // The title and taxpayer id are restored first, then hidden for type "1" when no title
        // type is known, and the toggle is switched on last.
        restoreSavedTitle();
        restoreTaxpayerId();
        hideTaxpayerIfNoTitle();
        needBillToggle.setChecked(true);
    }

    /**
     * 发票类型为1且没有提供发票抬头类型时，清空发票抬头并隐藏纳税人识别码布局
     */
    private void hideTaxpayerIfNoTitle() {
        // This can clear a title that restoreSavedTitle has just filled in, because it runs after
        // it.
        if (TextUtils.equals("1", getInvoiceType())) {
            if (TextUtils.isEmpty(invoiceTitleType)) {
                invoiceTitleView.setText("");
                taxpayerIdView.setText("");
                taxpayerIdView.setVisibility(View.GONE);
            }
        }
    }

    private void restoreSavedTitle() {
        String savedTitle = cache.getString("international_invoice_title", "");
        // A title passed in through the "bill_play" extra takes precedence over the cached one.
        // The cached title is used only when it was saved under the current member id.
        if (!TextUtils.isEmpty(presetInvoiceTitle)) {
            invoiceTitleView.setText(presetInvoiceTitle);
        } else if (!TextUtils.isEmpty(savedTitle)) {
            invoiceTitleView.setText(extractSavedValue(savedTitle));
        }
    }

    private void saveTitleOnExit() {
        String title = getInvoiceTitle();
        // An empty title leaves the previously cached title in place.
        if (!TextUtils.isEmpty(title)) {
            cache.putString("international_invoice_title",
                    wrapWithMemberId(title));
            cache.commit();
        }
    }

    private void restoreTaxpayerId() {
        String cachedTaxId = extractSavedValue(cache.getString(
                "international_invoice_taxpayer_id", ""));
        String cachedInvoiceTitleType = extractSavedValue(cache.getString(
                "international_invoice_title_type", ""));
        // The check uses the cached title type, not the invoiceTitleType field. An id from the
        // intent wins over the cached id, and with neither the row is hidden.
        if (TextUtils.equals("2", cachedInvoiceTitleType)) {
            if (!TextUtils.isEmpty(taxpayerId)) {
                taxpayerIdView.setVisibility(View.VISIBLE);
                taxpayerIdView.setText(taxpayerId);
            } else if (!TextUtils.isEmpty(cachedTaxId)) {
                taxpayerIdView.setVisibility(View.VISIBLE);
                taxpayerIdView.setText(cachedTaxId);
            } else {
                taxpayerIdView.setVisibility(View.GONE);
            }
        } else {
            taxpayerIdView.setVisibility(View.GONE);
            taxpayerIdView.setText("");
        }
    }

    private void updateTaxpayerVisibility() {
        // Uses the type and id set from the title picker result. A type other than "2", or an
        // empty id, hides the row and clears its text.
        if (TextUtils.equals("2", invoiceTitleType) && !TextUtils.isEmpty(taxpayerId)) {
            taxpayerIdView.setVisibility(View.VISIBLE);
            taxpayerIdView.setText(taxpayerId);
        } else {
            taxpayerIdView.setVisibility(View.GONE);
            taxpayerIdView.setText("");
        }
    }

    private static final String MEMBER_SEPARATOR = "-#-";

    // 缓存值以会员ID为前缀，读取时只取当前会员的值
    public String wrapWithMemberId(String originData) {
        if (!TextUtils.isEmpty(originData)) {
            return AccountPrefs.getInstance(mActivity).getMemberId()
                    + MEMBER_SEPARATOR + originData;
        } else {
            return "";
        }
    }

    public String extractSavedValue(String cachedValue) {
        if (!TextUtils.isEmpty(cachedValue)) {
            // The separator contains no regex metacharacters, so split matches it literally.
            // "123-#-ABC" gives ["123", "ABC"]. "123-#-" gives only ["123"], because trailing
            // empty strings are dropped, so it returns "". A value that itself contains the
            // separator yields more than two parts and also returns "".
            String[] data = cachedValue.split(MEMBER_SEPARATOR);
            if (data.length == 2) {
                String savedMemberId = data[0];
                String savedTitle = data[1];
                String lastMemberId = AccountPrefs.getInstance(mActivity).getMemberId() == null ?
                        "null" : AccountPrefs.getInstance(mActivity).getMemberId();
                if (TextUtils.equals(savedMemberId, lastMemberId)
                        && !TextUtils.isEmpty(savedTitle)) {
                    return savedTitle;
                }
            }
        }
        return "";
    }


    private void applyInvoiceTitle(String title) {

        // Rejects an empty title, a fixed list of generic words after trimming, any backslash, and
        // any title made up only of the special characters in isValidTitle. When a title is
        // rejected, the shown title stays as it was, while the id, type and taxpayer id set in
        // onActivityResult keep their new values.
        if (TextUtils.isEmpty(title)
                || "个人".equals(title.trim()) ||
                "客户".equals(title.trim()) ||
                "公司".equals(title.trim()) ||
                "住宿".equals(title.trim()) ||
                "空".equals(title.trim()) ||
                "单位".equals(title.trim()) ||
                "女士".equals(title.trim()) ||
                "先生".equals(title.trim()) ||
                "姓名".equals(title.trim()) ||
                title.trim().contains("\\") ||
                !isValidTitle(title)) {
            showInvalidTitleToast();
        } else {
            invoiceTitleView.setText(title);
            updateTaxpayerVisibility();
            // The id and title are cached together so that readIntentExtras and restoreSavedTitle
            // can restore them on the next visit by the same member.
            cache.putString("international_invoice_title_id", wrapWithMemberId(invoiceTitleId));
            cache.putString("international_invoice_title",
                    wrapWithMemberId(title));
            cache.commit();
        }
    }

    private boolean isValidTitle(String title) {
        Pattern specialChar = Pattern.compile("[%&',。;=?$\\^]+");
        Matcher matcher = specialChar.matcher(title);
        // matches() needs the whole string to consist of the listed characters. "%%" is rejected,
        // while "A%B" passes.
        return !matcher.matches();
    }

    private void showInvalidTitleToast() {
        DialogFactory.createConfirm(mActivity, "请填写正确的发票抬头").show();
    }

    protected abstract boolean isFormValid();

    protected abstract View createInvoiceView();

    private void setBillChecked(boolean isChecked) {
        needBillToggle.setChecked(isChecked);
        if (isChecked) {
            billContentLayout.setVisibility(View.VISIBLE);
        } else {
            billContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the toggle listener and after each activity result, so the Done colour follows
     * the toggle, the title and the subclass canSubmit check.
     */
    public void refreshActionBarColor() {
        if (isInvoiceFilled()) {
            actionBarController.getRightMenuItem().setTitleColor(
                    R.color.main_blue);
        } else {
            actionBarController.getRightMenuItem().setTitleColor(
                    R.color.main_blue_40);
        }
    }

    private boolean isInvoiceFilled() {
        // Requires all three conditions: the toggle is on, the shown title is not empty, and the
        // subclass reports the form can be submitted.
        return needBillToggle.isChecked() && !TextUtils.isEmpty(getInvoiceTitle()) && canSubmit();
    }

    protected abstract void onBillInfoLoaded(GetInternationalBillInfoResBody billInfo);

    private void requestBillInfo() {
        showProgress();
        ServiceRequest billInfoRequest = new ServiceRequest(HotelParameter.INTERNATIONAL_BILL_INFO);
        GetInternationalBillInfoReqBody reqBody = new GetInternationalBillInfoReqBody();
        // The subclass invoice type is the only field sent in the request.
        reqBody.invoiceType = getInvoiceType();
        NetRequest info = RequestFactory.create(billInfoRequest, reqBody, GetInternationalBillInfoResBody.class);
        sendRequest(info, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                billInfo = (GetInternationalBillInfoResBody) jsonResponse.getPreParseResponseBody();
                // A success with no parsed body is handled like a business error.
                if (billInfo != null) {
                    showContent(true);
                    // The Done item is shown only after bill info loads; both error paths hide it
                    // again.
                    actionBarController.getRightMenuItem().setVisibility(View.VISIBLE);
                    // The bottom tips are joined one per line, and a missing list gives an empty
                    // notice.
                    noticeView.setText(joinLines(billInfo.bottomTipList));
                    onBillInfoLoaded(billInfo);
                } else {
                    showContent(false);
                    showBizError(jsonResponse);
                }
            }

            @Override
            public void onBizError(JsonResponse mJsonResponse, RequestInfo mRequestInfo) {
                showContent(false);
                showBizError(mJsonResponse);
            }

            @Override
            public void onError(ErrorInfo mErrorInfo, RequestInfo mRequestInfo) {
                showContent(false);
                showNetworkError(mErrorInfo);
            }

        });
    }

    private void showNetworkError(ErrorInfo errorInfo) {
        actionBarController.getRightMenuItem().setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLine.setVisibility(View.VISIBLE);
        errorLayout
                .showError(errorInfo, getResources().getString(R.string.common_network_connect_failed_msg));
        // Network failures show the network icon and the library's failure message, with no retry
        // button.
        errorLayout.setNoResultIcon(R.drawable.icon_no_result_network);
        errorLayout.hideRetryButton();
    }

    private void showBizError(JsonResponse mJsonResponse) {
        actionBarController.getRightMenuItem().setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLine.setVisibility(View.VISIBLE);
        errorLayout.hideRetryButton();
        ResponseContent.Header header = mJsonResponse.getHeader();
        // The error text comes from the response header description.
        errorLayout.showNoResultText(header.getRspDesc());
    }

    private void showProgress() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
        if (contentLayout != null) {
            // Content stays hidden until showContent(true), so a failed load never shows a
            // half-filled form.
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With false, only the progress view is hidden, leaving the content that showProgress hid
     * still hidden.
     */
    private void showContent(boolean dismissProgress) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            if (dismissProgress) {
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getInvoiceTitle() {
        // The shown text is the source of truth for the title, so validation and submission read
        // whatever the view currently displays.
        return invoiceTitleView.getText().toString();
    }

    public String getTaxpayerId() {
        return taxpayerIdView.getText().toString();
    }

    public boolean isNeedBill() {
        return needBillToggle.isChecked();
    }

    public TextView getVatTipsView() {
        return vatTipsView;
    }

    protected abstract boolean canSubmit();

    public void submitInvoice() {
        InternationalSaveInvoiceReqBody reqBody = new InternationalSaveInvoiceReqBody();
        reqBody.memberId = AccountPrefs.getInstance(mActivity).getMemberId();
        reqBody.orderNo = orderId;
        reqBody.customerInvoice = new InternationalSaveInvoiceReqBody.CustomerInvoice();

        reqBody.customerInvoice.invoiceType = getInvoiceType();
        reqBody.customerInvoice.invoiceRise = getInvoiceTitle();
        // The title type and tax code are sent only for invoice type "1"; any other type sends
        // empty strings for both.
        reqBody.customerInvoice.invoiceRiseType = TextUtils.equals("1", getInvoiceType()) ? invoiceTitleType : "";
        reqBody.customerInvoice.taxCode = TextUtils.equals("1", getInvoiceType()) ? getTaxpayerId() : "";   // 纳税人识别码
        // The subclass fills its fields after the base fields are set, so it can overwrite any of
        // them.
        fillCustomerInvoice(reqBody.customerInvoice);
        ServiceRequest submitRequest = new ServiceRequest(HotelParameter.INTERNATIONAL_SAVE_INVOICE_INFO);
        NetRequest info = RequestFactory.create(submitRequest, reqBody,
                InternationalSaveInvoiceResBody.class);
        sendRequest(info, new HotelResponseHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                InternationalSaveInvoiceResBody resBody = (InternationalSaveInvoiceResBody) jsonResponse
                        .getPreParseResponseBody();
                if (resBody != null) {
                    // The status is stored before onInvoiceSaved so that the subclass can read it.
                    // A success with no body still calls onInvoiceSaved, leaving the earlier
                    // status in place.
                    orderInvoiceStatus = resBody.orderInvoiceStatus;
                }
                onInvoiceSaved();
                ToastUtils.showToast("提交成功", mActivity);
            }

            @Override
            public void onBizError(JsonResponse mJsonResponse, RequestInfo mRequestInfo) {
                // On either failure the screen stays open after a toast, so the user can press
                // Done again.
                ToastUtils.showToast("补开发票失败，请稍后再试", mActivity);
            }

            @Override
            public void onError(ErrorInfo mErrorInfo, RequestInfo mRequestInfo) {
                HotelUtils.showErrorToast(mErrorInfo, mActivity);
            }
        });

    }

    protected abstract void onInvoiceSaved();

    protected abstract void fillCustomerInvoice(InternationalSaveInvoiceReqBody.CustomerInvoice customerInvoice);

    protected abstract String getInvoiceType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing changes, and the Done colour is not refreshed either.
        if (data != null) {

            switch (requestCode) {
                case 2000:
                    String json = data.getStringExtra("result");
                    // 进行格式转化
                    Bundle extras = InvoiceTitleDataProcess.getInvoiceTitleInfoBundle(InvoiceTitleDataProcess.convertWeb2Native(json));
                    if (extras != null) {
                        String title = extras.getString("invoiceTitle");
                        // An empty title is ignored and leaves the current id, type and taxpayer
                        // id untouched.
                        if (!TextUtils.isEmpty(title)) {
                            invoiceTitleId = extras.getString("invoiceId");
                            invoiceTitleType = extras.getString("type");
                            taxpayerId = extras.getString("taxpayerNum");
                            applyInvoiceTitle(title);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Runs for any request code that returns data, so the Done colour follows the new
            // title.
            refreshActionBarColor();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackManager.getInstance(mActivity).trackActivity(mActivity, "f_1048", "fanhui");
        // The title is cached after super.onBackPressed returns, reading the shown text at that
        // moment.
        saveTitleOnExit();
    }

    public void saveState(Bundle outState) {
        // The bundle keys are the same extra names that readIntentExtras reads, and each cached
        // value is wrapped with the member id, so an empty field clears its cache entry.
        outState.putString("extra_invoice_title_type_id", invoiceTitleType);
        outState.putString("extra_invoice_taxpayer_id", getTaxpayerId());
        cache.putString("international_invoice_title_id",
                wrapWithMemberId(invoiceTitleId));
        cache.putString("international_invoice_title_type",
                wrapWithMemberId(invoiceTitleType));
        cache.putString("international_invoice_taxpayer_id",
                wrapWithMemberId(getTaxpayerId()));
        cache.commit();
    }

    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        presetInvoiceTitle = extras.getString("bill_play", "");
        needBill = extras.getBoolean("isNeedBill", false);
        orderId = extras.getString("OrderID");
        // The intent title type wins; the cached type fills it in only when the intent supplies
        // none.
        invoiceTitleType = extras.getString("extra_invoice_title_type_id");
        taxpayerId = extras.getString("extra_invoice_taxpayer_id");
        // The title id always comes from the cache and only for the current member; the intent
        // never sets it.
        invoiceTitleId = extractSavedValue(cache.getString("international_invoice_title_id", ""));
        String cachedTitleType = extractSavedValue(cache.getString(
                "international_invoice_title_type", ""));
        if (!TextUtils.isEmpty(cachedTitleType)
                && TextUtils.isEmpty(invoiceTitleType)) {
            invoiceTitleType = cachedTitleType;
        }
        // The subclass hook runs last, after every base field has been set.
        onExtrasRead(extras);
    }


    private String joinLines(ArrayList<String> lines) {
        if (CollectionUtils.isEmpty(lines)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // A newline goes between entries but not after the last one, so ["a", "b"] gives
            // "a\nb", and a null or empty list gives "".
            for (int i = 0; i < lines.size(); i++) {
                builder.append(lines.get(i));
                if (i != lines.size() - 1) {
                    builder.append("\n");
                }
            }
            return builder.toString();
        }
    }
}
