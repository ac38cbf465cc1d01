/*
 * Collects the details for an invoice (title, content, and delivery either on paper to a postal
 * address or electronically to an email) and hands submission to a subclass. onCreate reads the
 * extras, binds the views, then fills empty fields asynchronously from the recent title, address
 * or email. Each of those callbacks writes only into a field that is still empty. The invoiceType
 * field (-1 when no type was given, 0 paper, 1 electronic) decides whether the paper/electronic
 * selector shows and which of the address or email rows is visible. Picker screens report back
 * through onActivityResult by request code, and menu item 0 validates with checkData before
 * calling the subclass's checkButton.
 */
package com.qualerel.go.module.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.AddressBridge;
import com.qualerel.go.helper.ResourceHelper;
import com.qualerel.go.module.address.data.RecentAddressFetcher;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.invoice.entity.obj.InvoiceTitleInfo;
import com.qualerel.go.module.invoice.entity.reqbody.QueryEmailReqBody;
import com.qualerel.go.module.invoice.entity.resbody.QueryEmailResBody;
import com.qualerel.go.module.invoice.entity.webservice.InvoiceParameter;
import com.qualerel.go.module.invoice.invoicetitle.InvoiceTitleDataProcess;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.menu.ActionItemView;
import com.qualerel.go.module.webapp.WebappRouteBuilder;
import com.qualerel.go.module.webapp.core.utils.launcher.WebappLauncher;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Subclasses supply the content choices (createData), extra setup (initProjectData) and the submit
 * action (checkButton). The public view fields are bound in initView, so they stay null until
 * onCreate has run it.
 */
@NBSInstrumented
public abstract class BaseInvoiceActivity extends ActionBarActivity implements View.OnClickListener {
    /**
     * Request code for the address picker started from the post-address row; its result carries an
     * AddressObject under "addressObject".
     */
    public static final int REQUESTCODE_CHOICE_EMAIL_INFO = 223;
    /**
     * Request code for the email web page; its "result" string extra replaces the email text.
     */
    public static final int REQUEST_CODE_INVOICE_EMAIL = 111;
    /**
     * Request code for the title list web page; its "result" string is turned into an
     * InvoiceTitleInfo by convertWeb2Native.
     */
    public static final int REQUEST_CODE_INVOICE_TITLE = 2000;
    public static final String EXTRA_RECIEVER_OBJ = "recieverObj";
    public static final String EXTRA_INVOICE_TITLE = "invoiceTitle";
    /**
     * Content and title-info extras may arrive either as the object itself or as a JSON string;
     * the type extra is a string parsed to an int.
     */
    public static final String EXTRA_INVOICE_CONTENT = "invoiceContentObj";
    public static final String EXTRA_INVOICE_TITLE_INFO = "invoiceTitleInfo";
    public static final String EXTRA_INVOICE_TYPE = "invoiceType";
    /**
     * Selected delivery address. It stays null until the extras, the recent-address query or the
     * picker supply one, and paper delivery does not validate while it is null.
     */
    public AddressObject recieverObj = null;
    /**
     * Cached title text, set from the title info by setInvoiceTitle, or by the recent-title
     * callback when the view already shows text.
     */
    public String mInvoiceTitle = null;
    /**
     * Chosen content, set from the extras, from the popup callback or by setInvoiceContent.
     */
    public InvoiceContentInfo invoiceContent = null;
    public TextView tv_name;
    public TextView tv_phone;
    public RelativeLayout rl_address_name;
    public RelativeLayout rl_post_address;
    public TextView tv_address;
    public TextView tv_amount;
    public LinearLayout ll_invoice_amount;
    public TextView tv_invoice_title;
    public TextView tv_tax_num;
    public LinearLayout ll_invoice_type;
    public LinearLayout ll_email;
    public TextView tv_invoice_email;
    public TextView tv_bottom_tips;
    public TextView tv_top_tips;
    public TextView tv_invoice_content;
    public LinearLayout ll_invoice_content;
    public LinearLayout ll_arrival_time;
    public TextView tv_arrival_time;
    /**
     * True when an invoice type was supplied (invoiceType != -1), which means the selector is
     * shown; whether electronic is actually chosen is answered by isTypeElectCheck.
     */
    private boolean isEInvoice;
    private View view_main = null;
    /**
     * Created on the first content click and then reused; onBackPressed closes it before leaving
     * the screen.
     */
    private InvoiceContentWindow mInvoiceContentWindow = null;
    private InvoiceTitleInfo mInvoiceTitleInfo;
    private RadioGroup rg_invoice_type;
    /**
     * -1 when the extra is missing or not a number, 0 for paper, 1 for electronic.
     */
    private int invoiceType;
    
    private void checkActionbarItem() {
        
    }
    
    /**
     * Checks in a fixed order (title text, content text, then delivery target) and stops at the
     * first failure with a toast. The title and content checks read the displayed text, not the
     * fields.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(tv_invoice_title.getText())) {
            ToastUtils.show(getResources().getString(R.string.input_invoice_title_toast), mActivity);
            return false;
        }
        if (TextUtils.isEmpty(tv_invoice_content.getText())) {
            ToastUtils.show(getResources().getString(R.string.input_invoice_content_toast), mActivity);
            return false;
        }
        if (!isAddressValid(true)) {
            return false;
        }
        return true;
    }
    
    /**
     * Swaps the address row for the email row, and queries the recent email only when the field is
     * empty, so a typed or returned address is not overwritten.
     */
    private void checkElectronicInvoice() {
        rl_post_address.setVisibility(View.GONE);
        ll_email.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(tv_invoice_email.getText().toString())) {
            queryRecentEmail(); // 查询最近使用的email
        }
    }
    
    /**
     * Recomputes selector visibility from invoiceType, then shows the matching row. Example: type
     * extra "1" gives invoiceType 1, isEInvoice true, type_electronic checked and the email row
     * shown. Calling check() fires the radio listener, which runs this method again. RadioGroup
     * does not fire when the id is already checked, so the nested pass ends there. With no
     * selector, only a missing address triggers the recent-address query.
     */
    private void checkInvoiceType() {
        setSupportEInvoice(invoiceType != -1);
        if (isEInvoice) {
            rg_invoice_type.check(getCheckIdByInvoiceType());
            if (invoiceType == 1) { // 电子发票
                checkElectronicInvoice();
            } else { // 纸质发票
                checkPaperInvoice();
            }
        } else if (recieverObj == null) {
            queryRecentAddress();  // 查询最近使用的地址
        }
    }
    
    /**
     * Returns true when something is missing (empty title, no content or no delivery target), the
     * inverse sense of checkData, and shows no toasts.
     */
    private boolean checkMessage() {
        if (TextUtils.isEmpty(getInvoiceTitle()) || invoiceContent == null || !isAddressValid(false)) {
            return true;
        }
        return false;
    }
    
    /**
     * Paper counterpart of checkElectronicInvoice; it queries the recent address only when none is
     * set yet.
     */
    private void checkPaperInvoice() {
        ll_email.setVisibility(View.GONE);
        rl_post_address.setVisibility(View.VISIBLE);
        if (recieverObj == null) {
            queryRecentAddress();
        }
    }
    
    /**
     * Arguments for openTitleList: the current title's id when one is set, and isout fixed to "1".
     */
    private Bundle getInvoiceIdBundle() {
        Bundle bundle = new Bundle();
        if (mInvoiceTitleInfo != null) {
            bundle.putString("invoiceId", mInvoiceTitleInfo.invoiceId);
        }
        bundle.putString("isout", "1");
        return bundle;
    }
    
    /**
     * Order matters: onCreate runs this before initView, whose checkInvoiceType reads invoiceType.
     * For example, "0" becomes 0 (paper), while a missing or unparsable value falls back to -1 and
     * hides the selector.
     */
    private void initBundle() {
        Bundle extras = getIntent().getExtras();
        Serializable recieverObject = extras.getSerializable(EXTRA_RECIEVER_OBJ);
        if (recieverObject != null) {
            recieverObj = (AddressObject) recieverObject;
        }
        initInvoiceContent(extras.getSerializable(EXTRA_INVOICE_CONTENT));
        initInvoiceTitle(extras.getSerializable(EXTRA_INVOICE_TITLE_INFO));
        invoiceType = StringParser.parseIntOr(extras.getString(EXTRA_INVOICE_TYPE), -1);
    }
    
    /**
     * Pushes the extras' title, content and address into the bound views; it must run after
     * initView.
     */
    private void initData() {
        setInvoiceTitle();
        if (invoiceContent != null) {
            tv_invoice_content.setText(invoiceContent.invoiceContent);
        }
        setReceiverAddress();
    }
    
    /**
     * Accepts the deserialized object or a JSON string and ignores other types. A parse failure is
     * swallowed, leaving invoiceContent as it was.
     */
    private void initInvoiceContent(Object object) {
        try {
            if (object != null) {
                if (object instanceof InvoiceContentInfo) {
                    invoiceContent = (InvoiceContentInfo) object;
                } else if (object instanceof String) {
                    invoiceContent = (InvoiceContentInfo) JsonUtils.getInstance().fromJson((String) object, new TypeToken<InvoiceContentInfo>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Same dual handling for the title info; a failed parse leaves mInvoiceTitleInfo unset.
     */
    private void initInvoiceTitle(Object invoiceTitleInfo) {
        try {
            if (invoiceTitleInfo != null) {
                if (invoiceTitleInfo instanceof InvoiceTitleInfo) {
                    mInvoiceTitleInfo = (InvoiceTitleInfo) invoiceTitleInfo;
                } else if (invoiceTitleInfo instanceof String) {
                    mInvoiceTitleInfo = (InvoiceTitleInfo) JsonUtils.getInstance().fromJson((String) invoiceTitleInfo, new TypeToken<InvoiceTitleInfo>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Binds every view used elsewhere and wires the click listeners. It ends by applying
     * invoiceType, which needs the radio group and email views already found.
     */
    private void initView() {
        view_main = findViewById(R.id.rl_wtire_invoice_main);
        tv_invoice_content = (TextView) findViewById(R.id.tv_invoice_content);
        ll_invoice_content = (LinearLayout) findViewById(R.id.ll_invoice_content);
        RelativeLayout rl_post_address = (RelativeLayout) findViewById(R.id.rl_post_address);
        LinearLayout rl_invoice_titleAction = (LinearLayout) findViewById(R.id.rl_invoice_title);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_address_name = (RelativeLayout) findViewById(R.id.rl_address_name);
        // The field and the local found above refer to the same layout view; the local is the one
        // given the click listener below.
        this.rl_post_address = (RelativeLayout) findViewById(R.id.rl_post_address);
        tv_invoice_title = (TextView) findViewById(R.id.tv_invoice_title);
        tv_tax_num = (TextView) findViewById(R.id.tv_tax_num);
        ll_invoice_amount = (LinearLayout) findViewById(R.id.ll_invoice_amount);
        ll_invoice_type = (LinearLayout) findViewById(R.id.ll_invoice_type);
        // isEInvoice is still false at this point because initBundle does not set it, so the row
        // starts hidden; checkInvoiceType at the end of this method sets the real visibility.
        ll_invoice_type.setVisibility(isEInvoice ? View.VISIBLE : View.GONE);
        //邮箱
        ll_email = (LinearLayout) findViewById(R.id.ll_email);
        ll_arrival_time = (LinearLayout) findViewById(R.id.ll_arrival_time);
        tv_arrival_time = (TextView) findViewById(R.id.tv_arrival_time);
        rg_invoice_type = (RadioGroup) findViewById(R.id.rg_invoice_type);
        rg_invoice_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked radio button to invoiceType, then re-runs checkInvoiceType to
                // swap the address and email rows.
                if (i == R.id.type_paper) {// 纸质发票
                    invoiceType = 0;
                } else if (i == R.id.type_electronic) { // 电子发票
                    invoiceType = 1;
                }
                checkInvoiceType();
                checkActionbarItem();
            }
        });
        tv_invoice_email = (TextView) findViewById(R.id.tv_invoice_email);
        ll_email.setOnClickListener(this);
        tv_bottom_tips = (TextView) findViewById(R.id.tv_bottom_tips);
        tv_bottom_tips.setVisibility(View.GONE);
        tv_top_tips = (TextView) findViewById(R.id.tv_top_tips);
        ll_invoice_content.setOnClickListener(this);
        rl_post_address.setOnClickListener(this);
        rl_invoice_titleAction.setOnClickListener(this);
        // Must come last, since it reads rg_invoice_type, ll_email and tv_invoice_email.
        checkInvoiceType();
    }
    
    /**
     * When electronic is chosen, the email text must be non-empty; otherwise a receiver address
     * must be set. The flag only decides whether a toast is shown: checkData passes true and
     * checkMessage passes false.
     */
    private boolean isAddressValid(boolean warningTost) {
        if (isTypeElectCheck()) {
            if (TextUtils.isEmpty(tv_invoice_email.getText().toString())) {
                if (warningTost) {
                    ToastUtils.show("", mActivity);
                }
                return false;
            }
        } else if (recieverObj == null) {
            if (warningTost) {
                ToastUtils.show(getResources().getString(R.string.choice_mail_address_toast), mActivity);
            }
            return false;
        }
        return true;
    }
    
    /**
     * Requires both that the selector is shown and that electronic is checked; paper, or no
     * selector at all, falls back to address validation.
     */
    private boolean isTypeElectCheck() {
        return isEInvoice && rg_invoice_type.getCheckedRadioButtonId() == R.id.type_electronic;
    }
    
    /**
     * Uses only the first recent address, and only if no address was chosen while the request was
     * running, so a picker result that arrives first wins. The tv_phone check keeps the UI update
     * from running before the views are bound.
     */
    private void queryRecentAddress() {
        new RecentAddressFetcher().fetchRecentAddresses(this, new RecentAddressFetcher.RecentAddressCallback() {
            @Override
            public void getRecentAddress(ArrayList<AddressObject> recentAddressList) {
                if (recentAddressList != null && !recentAddressList.isEmpty() && recieverObj == null) {
                    recieverObj = recentAddressList.get(0);
                    if (tv_phone != null) {
                        setReceiverAddress();
                        checkActionbarItem();
                    }
                }
            }
        });
    }
    
    /**
     * Runs only for a logged-in member and queries by member id. The first returned email is used
     * only if the field is still empty when the response arrives.
     */
    private void queryRecentEmail() {
        if (AccountPrefs.getInstance(getApplicationContext()).isLoggedIn()) {
            // 输入框默认粘贴用户之前使用的邮箱地址
            QueryEmailReqBody ereqBody = new QueryEmailReqBody();
            ereqBody.memberId = AccountPrefs.getInstance(getApplicationContext()).getMemberId();
            sendRequest(RequestFactory.create(new ServiceRequest(InvoiceParameter.QUERY_EMAIL), ereqBody, QueryEmailResBody.class), new RequestCallback() {
                
                @Override
                public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                    QueryEmailResBody postData = (QueryEmailResBody) response.getPreParseResponseBody();
                    if (postData != null && postData.list != null && postData.list.size() > 0) {
                        QueryEmailResBody.EmailObject emailObash = postData.list.get(0);
                        if (TextUtils.isEmpty(tv_invoice_email.getText())) {
                            tv_invoice_email.setText(emailObash.email);
                            checkActionbarItem();
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Runs only when the extras gave no title info. If the title view is still empty, the recent
     * title is shown, except a company title without a taxpayer number, which is dropped. If the
     * view already has text, the info and title are cached only while mInvoiceTitle is empty, and
     * the view is left alone.
     */
    private void queryRecentInvoiceTitle() {
        if (mInvoiceTitleInfo == null) {
            InvoiceTitleDataProcess.queryRecentInvoiceTitle(this, new InvoiceTitleDataProcess.RecentCallback() {
                
                @Override
                public void getRecentInvoiceTitle(Bundle bundle) {
                    InvoiceTitleInfo info = InvoiceTitleDataProcess.initInvoiceTitleFromBundle(bundle);
                    if (info != null) {
                        if (tv_invoice_title != null && TextUtils.isEmpty(tv_invoice_title.getText())) {
                            // 上次使用的企业发票需要判定纳税人识别号是否为空
                            if (info.isTypeCompany() && TextUtils.isEmpty(info.taxpayerNum)) {
                                return;
                            }
                            mInvoiceTitleInfo = info;
                            setInvoiceTitle();
                            checkActionbarItem();
                        } else {
                            if (TextUtils.isEmpty(mInvoiceTitle)) {
                                mInvoiceTitleInfo = info;
                                mInvoiceTitle = info.invoiceTitle;
                            }
                        }
                    }
                }
            });
        }
    }
    
    /**
     * With no title info, clears the text and shows the hint. Otherwise it shows the title, and
     * shows the taxpayer-number row only for a company title with a non-empty number; every other
     * case hides that row.
     */
    private void setInvoiceTitle() {
        if (mInvoiceTitleInfo == null) {
            tv_tax_num.setVisibility(View.GONE);
            tv_invoice_title.setText("");
            tv_invoice_title.setHint(R.string.input_invoice_title);
        } else {
            mInvoiceTitle = mInvoiceTitleInfo.invoiceTitle;
            tv_invoice_title.setText(mInvoiceTitle);
            if (mInvoiceTitleInfo.isTypeCompany()) {
                if (!TextUtils.isEmpty(mInvoiceTitleInfo.taxpayerNum)) {
                    tv_tax_num.setText("纳税人识别号：" + mInvoiceTitleInfo.taxpayerNum);
                    tv_tax_num.setVisibility(View.VISIBLE);
                } else {
                    tv_tax_num.setVisibility(View.GONE);
                }
            } else {
                tv_tax_num.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Updates the address views only when both the name and mobile number are non-empty; otherwise
     * the previous display stays as it was, and the row is never hidden here.
     */
    private void setReceiverAddress() {
        if (recieverObj != null && !TextUtils.isEmpty(recieverObj.reciverName) && !TextUtils.isEmpty(recieverObj.reciverMobileNumber)) {
            rl_address_name.setVisibility(View.VISIBLE);
            tv_name.setText(recieverObj.reciverName.trim());
            tv_phone.setText(recieverObj.reciverMobileNumber.trim());
            String sb = String.format(
                "",
                recieverObj.reciverProvinceName,
                recieverObj.reciverCityName,
                recieverObj.reciverDistrictName,
                recieverObj.reciverStreetAddress);
            tv_address.setText(sb);
        }
    }
    
    /**
     * Keeps the field and the selector row's visibility in step.
     */
    private void setSupportEInvoice(boolean isEInvoice) {
        this.isEInvoice = isEInvoice;
        ll_invoice_type.setVisibility(this.isEInvoice ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Called from the menu handler only after checkData has passed.
     */
    public abstract void checkButton();
    
    /**
     * Choices for the content popup; a null or empty list makes the content click do nothing.
     */
    public abstract ArrayList<InvoiceContentInfo> createData();
    
    /**
     * 1 maps to the electronic button; 0 and -1 both map to paper.
     */
    protected int getCheckIdByInvoiceType() {
        return invoiceType == 1 ? R.id.type_electronic : R.id.type_paper;
    }
    
    protected String getEmailAddress() {
        // 电子发票邮箱
        return tv_invoice_email != null ? tv_invoice_email.getText().toString() : "";
    }
    
    protected String getInvoiceTitle() {
        return tv_invoice_title.getText().toString();
    }
    
    protected InvoiceTitleInfo getInvoiceTitleInfo() {
        return mInvoiceTitleInfo;
    }
    
    protected Bundle getInvoiceTitleInfoBundle() {
        return InvoiceTitleDataProcess.getInvoiceTitleInfoBundle(mInvoiceTitleInfo);
    }
    
    protected String getInvoiceTitleType() {
        return mInvoiceTitleInfo != null ? mInvoiceTitleInfo.type : "";
    }
    
    /**
     * Reports -1 as 0, so a screen opened without a type extra counts as paper.
     */
    protected int getInvoiceType() {
        return invoiceType == -1 ? 0 : invoiceType;
    }
    
    protected String getTaxPayerNum() {
        return mInvoiceTitleInfo != null ? mInvoiceTitleInfo.taxpayerNum : "";
    }
    
    public void initActionBar() {
        setWindowBackground(ResourceHelper.getDrawable(this, R.color.bg_main));
        setActionBarBackground(ResourceHelper.getAppCompatDrawable(this, R.drawable.bg_downline_common));
        setNavigationIcon(R.drawable.arrow_common_back_rest);
        setTitle(R.string.send_invoice_info);
    }
    
    /**
     * Called near the end of onCreate, after the views, extras and initial data are in place.
     */
    public abstract void initProjectData();
    
    protected boolean isCompanyInvoiceTitle() {
        return mInvoiceTitleInfo != null && mInvoiceTitleInfo.isTypeCompany();
    }
    
    /**
     * Answers whether electronic delivery is selected, which is not the same as the isEInvoice
     * field (selector shown).
     */
    protected boolean isEInvoice() {
        return isTypeElectCheck();
    }
    
    /**
     * Hook called after the user picks a content item in the popup; it does nothing by default.
     */
    protected void itemClickCallBack(InvoiceContentInfo invoiceContentInfo) {
        
    }
    
    public void jumpInvoice() {
        openTitleList(this, getInvoiceIdBundle(), REQUEST_CODE_INVOICE_TITLE);
    }

    /** 发票抬头列表 H5 页，选中的抬头以 "result" 按 requestCode 返回（路由 order/invoiceHeaderList 同用） */
    public static void openTitleList(Activity activity, Bundle bundle, int requestCode) {
        String invoiceId = bundle.getString("invoiceId");
        String isOut = bundle.getString("isout");
        if (TextUtils.isEmpty(isOut)) {
            isOut = "";
        }
        String isShowZPInvoice = bundle.getString("showzp");
        isShowZPInvoice = TextUtils.isEmpty(isShowZPInvoice) ? "" : isShowZPInvoice;
        // Example: isout "1" and no showzp give "main.html?isout=1&showzp=#/titleList"; with
        // invoiceId "42" the route becomes "main.html?tid=42&isout=1&showzp=#/titleList".
        String ht5Path = String.format("main.html?isout=%s&showzp=%s#/titleList", isOut, isShowZPInvoice);
        String path = ht5Path;
        if (!TextUtils.isEmpty(invoiceId)) {
            path = String.format("main.html?tid=%s&isout=%s&showzp=%s#/titleList", invoiceId, isOut, isShowZPInvoice);
        }
        // Opens web app 3001 for a result, so the chosen title returns through onActivityResult
        // under requestCode.
        WebappLauncher.openWebView(activity, WebappRouteBuilder
                .create()
                .withId(3001)
                .withRoute(path)
                .build(), requestCode, "");
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only when data is non-null, so a cancelled picker that returns no
        // intent leaves the current values.
        switch (requestCode) {
            case REQUEST_CODE_INVOICE_EMAIL:
                if (data != null) {
                    String email = data.getStringExtra("result");
                    tv_invoice_email.setText(email);
                    checkActionbarItem();
                }
                break;
            case REQUESTCODE_CHOICE_EMAIL_INFO:
                if (data != null) {
                    // Replaces the address with the picker's result and redraws it;
                    // setReceiverAddress ignores an address without a name or mobile number.
                    recieverObj = (AddressObject) data.getSerializableExtra("addressObject");
                    setReceiverAddress();
                    checkActionbarItem();
                }
                break;
            case REQUEST_CODE_INVOICE_TITLE:
                if (data != null) {
                    // The web page returns the title as a string; convertWeb2Native builds the
                    // native object before the view is refreshed.
                    mInvoiceTitleInfo = InvoiceTitleDataProcess.convertWeb2Native(data.getStringExtra("result"));
                    setInvoiceTitle();
                    checkActionbarItem();
                }
            default:
                break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // A visible content popup takes the back press, so the first press closes it and only a
        // later one leaves the screen.
        if (mInvoiceContentWindow != null && mInvoiceContentWindow.isShowing()) {
            mInvoiceContentWindow.hideWindow();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onClick(View view) {
        // Click tracing wraps the handler; the early return below calls the exit itself so every
        // enter is paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        final int id = view.getId();
        if (id == R.id.rl_post_address) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("addressObject", recieverObj);
            Router.bundleRoute(AddressBridge.COMMON_ADDRESS).putBundle(bundle).setJumpCode(REQUESTCODE_CHOICE_EMAIL_INFO).start(mActivity);
        } else if (id == R.id.rl_invoice_title) {
            jumpInvoice();
        } else if (id == R.id.ll_invoice_content) {
            // createData runs on every click, but the window is built only once with the first
            // list, so later lists only decide whether the popup opens.
            ArrayList<InvoiceContentInfo> listItem = createData();
            if (listItem == null || listItem.isEmpty()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mInvoiceContentWindow == null) {
                mInvoiceContentWindow = new InvoiceContentWindow(mActivity, listItem);
                mInvoiceContentWindow.setCallBack(new BaseCallback<InvoiceContentInfo>() {
                    @Override
                    public void execute(InvoiceContentInfo item) {
                        tv_invoice_content.setText(item.invoiceContent);
                        invoiceContent = item;
                        checkActionbarItem();
                        itemClickCallBack(item);
                    }
                });
            }
            // Preselects the popup by the current content's type, or passes null when nothing is
            // chosen yet.
            mInvoiceContentWindow.setInvoiceType(invoiceContent != null ? invoiceContent.invoiceContentType : null);
            mInvoiceContentWindow.showWindow(view_main);
        } else if (view == ll_email) {
            String email = tv_invoice_email.getText().toString();
            String url = "main.html?curremail=%s&isout=1#/email";
            // Passes the current email text to the email page as curremail; the page's answer
            // comes back under REQUEST_CODE_INVOICE_EMAIL.
            url = String.format(url, email);
            WebappLauncher.openWebView(mActivity, WebappRouteBuilder
                    .create()
                    .withId(3001)
                    .withRoute(url)
                    .build(), REQUEST_CODE_INVOICE_EMAIL, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: extras before views (initView reads invoiceType), views before the recent-title
        // query and initData (both write to views), and subclass data last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_invoice_activity);
        initActionBar();
        initBundle();
        initView();
        queryRecentInvoiceTitle();
        initData();
        initProjectData();
        checkActionbarItem();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds item id 0, always shown in the action bar; onOptionsItemSelected treats id 0 as
        // submit.
        MenuItem menuItem = menu.add(0, 0, 0, "");
        ActionItemView itemView = new ActionItemView(this);
        new MenuItemDecorator.Builder().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS).build().decorate(this, menuItem, itemView);
        itemView.getMenuTextView().setText("");
        itemView.getMenuTextView().setTextColor(ContextCompat.getColor(this, R.color.main_blue));
        return true;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onNavigationClick() {
        onBackPressed();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Submit path: checkData shows a toast for the first missing field; only full
                // validation reaches the subclass's checkButton.
                if (checkData()) {
                    checkButton();
                }
                break;
        }
        return true;
    }
    
    /**
     * An empty or null time hides the arrival row; otherwise it shows the text.
     */
    protected void setArrivalTime(CharSequence arrivalTime) {
        if (!TextUtils.isEmpty(arrivalTime)) {
            ll_arrival_time.setVisibility(View.VISIBLE);
            tv_arrival_time.setText(arrivalTime);
        } else {
            ll_arrival_time.setVisibility(View.GONE);
        }
    }
    
    /**
     * An empty or null tip leaves the current text and visibility unchanged; it never hides the
     * bottom tip once shown.
     */
    protected void setBottomTips(String bottomTips) {
        if (!TextUtils.isEmpty(bottomTips)) {
            tv_bottom_tips.setText(bottomTips);
            tv_bottom_tips.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Locks the content: it removes the trailing drawable and the click listener, so the popup can
     * no longer open.
     */
    protected void setContentUnSelect() {
        tv_invoice_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ll_invoice_content.setOnClickListener(null);
    }
    
    /**
     * Null is ignored, and unlike a popup pick this does not call itemClickCallBack.
     */
    protected void setInvoiceContent(InvoiceContentInfo info) {
        if (info != null) {
            tv_invoice_content.setText(info.invoiceContent);
            invoiceContent = info;
        }
    }
    
    /**
     * Lets a subclass change the type after the extras were read; 0 or 1 shows the selector and
     * the matching row, and -1 hides it.
     */
    protected void setInvoiceType(int type) {
        invoiceType = type;
        checkInvoiceType();
    }
    
    /**
     * Like setBottomTips, an empty value leaves the top tip untouched rather than hiding it.
     */
    protected void setTopTips(String topTips) {
        if (!TextUtils.isEmpty(topTips)) {
            tv_top_tips.setText(topTips);
            tv_top_tips.setVisibility(View.VISIBLE);
        }
    }
    
}
