/*
 * Shows the payment methods for one order inside a BasePaymentActivity and starts the chosen
 * payment. setArguments supplies the PaymentReq and starts the pay type request. When that
 * response asks for bound cards and a member id exists, the card list is fetched next; only after
 * that does applyDefaultSelection build the card rows, the visible payment rows and the "more"
 * row, and check a default. All rows share the selectedCardItem/selectedPayItem pair, of which at
 * most one is set, and a row that becomes checked updates the host's price and pay state. payNow
 * can run the host's price check first, then submitPayment sends the selection to the Alipay or
 * WeChat helper, the 即付卡 card-number flow or a bound-card flow, while updatePayButton hands the
 * pay button to the host once the anchor nears the screen bottom.
 */
package com.qualerel.go.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.module.pay.bankcard.PaymentCommonCreditCardVerifyActivity;
import com.qualerel.go.module.pay.entity.BankCard;
import com.qualerel.go.module.pay.entity.BankCardBindListReqBody;
import com.qualerel.go.module.pay.entity.BankCardBindListResBody;
import com.qualerel.go.module.pay.entity.BankCardUnBindReqBody;
import com.qualerel.go.module.pay.entity.GetPayListReq;
import com.qualerel.go.module.pay.entity.GetPayListResponse;
import com.qualerel.go.module.pay.entity.PaymentInfo;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.util.PayPrefs;
import com.qualerel.go.module.pay.util.PayUtils;
import com.qualerel.go.module.pay.util.PaymentTrackUtil;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.R;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.ScreenUtils;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.edittext.DivisionEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装的支付平台 <b>接入方式</b> <br>
 * 宿主Activity实现以下接口<br>
 * - CheckPriceChangeListener callback价格检查，{@link CheckPriceChangeListener#checkPriceChange(HashMap, PriceChangeCallback) CheckPriceChangeListener} <br>
 * <p/>
 * 宿主Activity可以调用以下示例代码<br>
 * - disablePayButton() <br>
 * - enablePayButton() <br>
 * - 设置订单信息 setArguments(Bundle bundle) <br>
 * - 设置结算信息 setPrice(String price) <br>
 * - 提交支付 submitPayment()
 */
public class PaymentPlatformView extends RelativeLayout {

    public static final String TAG = PaymentPlatformView.class.getSimpleName();

    /**
     * Host activity, cast from the constructor's Context. Every network call, price update,
     * pay-state toggle and tracking call goes through it.
     */
    private BasePaymentActivity activity;

    private LinearLayout contentLayout;
    private LinearLayout tipContainer;
    private TextView tipMsg;
    private LoadErrLayout errLayout;
    private RelativeLayout loadingBar;

    private InputMethodManager inputMethodManager;

    /**
     * Order data set by setArguments. Most methods dereference it without a check, so they rely on
     * setArguments having supplied a non-null request first.
     */
    private PaymentReq paymentReq;

    // 支付方式列表
    private LinearLayout payWayLayout;
    // 显示更多的支付方式
    private LinearLayout morePayWayLayout;

    /**
     * Pay type list response. It stays null until that request succeeds, and item rows read it
     * when checked to choose the price they display.
     */
    private GetPayListResponse payListResponse;
    /**
     * Bound cards from the card list request. It stays null when that request fails or is never
     * sent, and then addBankCards adds no card rows.
     */
    private BankCardBindListResBody bankCardBindList;
    private RelativeLayout payButton;
    /**
     * Latch set by updatePayButton once the inline button has been handed over to the activity;
     * while true, later layout passes skip the position check entirely.
     */
    public boolean payBtnHidden = false;
    private View anchorView;
    private TextView priceText;

    /**
     * Current selection. At most one of this pair is non-null, because each assignment in this
     * class is preceded by clearSelection, and submitPayment branches on whichever is set.
     */
    private PaymentItemView selectedPayItem;
    private BankCardItemView selectedCardItem;
    /**
     * The cardLimit value from the payInfo JSON: "2" greys out credit cards, "1" greys out debit
     * cards, and an empty value means no restriction. It is also sent with both list requests.
     */
    private String cardLimit;

    /**
     * 在宿主Activity中显示这个子view
     */
    public PaymentPlatformView(Context context) {
        super(context);

        // Fails fast with a descriptive ClassCastException when the host is not a
        // BasePaymentActivity, since every later call assumes that type.
        try {
            this.activity = (BasePaymentActivity) context;
        } catch (ClassCastException e) {
            // The context is not a BasePaymentActivity
            throw new ClassCastException(context.toString() + " must extend BasePaymentActivity");
        }

        inflate(context, R.layout.fragment_payment_platform, this);

        contentLayout = (LinearLayout) findViewById(R.id.content);
        payWayLayout = (LinearLayout) findViewById(R.id.pay_way);
        morePayWayLayout = (LinearLayout) findViewById(R.id.more_pay_way);
        // The "more" row stays hidden until applyDefaultSelection finds list entries whose display
        // flag is not "1".
        morePayWayLayout.setOnClickListener(moreClickListener);

        tipContainer = (LinearLayout) findViewById(R.id.tip_container);
        tipMsg = (TextView) findViewById(R.id.tip_msg);

        errLayout = ((LoadErrLayout) findViewById(R.id.rl_err));
        // Both error callbacks rerun the pay type request through reloadPayList, which hides the
        // error view and shows the loading bar before sending.
        errLayout.hideRetryButton();
        errLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                reloadPayList();
            }

            @Override
            public void onRefreshNet() {
                reloadPayList();
            }
        });

        loadingBar = (RelativeLayout) findViewById(R.id.loading_bar);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        payButton = (RelativeLayout) findViewById(R.id.btn_pay_in);
        anchorView = findViewById(R.id.archer);
        // Fires on every global layout pass, so the inline button's placement is checked again
        // whenever the content moves, until payBtnHidden latches.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updatePayButton();
            }
        });
        payButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The inline button only notifies the host, which decides when to call payNow.
                activity.onPayBtnClicked(view);
            }
        });

        priceText = (TextView) findViewById(R.id.tv_order_price);
    }

    private void addPaymentItems(String defaultCheckedPayType, boolean selected) {
        // Adds one row for each entry whose display is "1", in list order. The entry whose payMark
        // equals defaultCheckedPayType is checked only when selected is false, so a card already
        // chosen by addBankCards wins. For example, with default "jfcard" and a preselected card,
        // the 即付卡 row stays unchecked.
        if (payListResponse == null || payListResponse.payTypeList == null) return;
        for (PaymentInfo info : payListResponse.payTypeList) {
            if ("1".equals(info.display)) {
                PaymentItemView itemView = new PaymentItemView(activity);
                itemView.bindPaymentInfo(info);
                // 默认选中支付类型
                if (info.payMark.equals(defaultCheckedPayType) && !selected) {
                    // Clearing first keeps the single-selection rule even when an earlier row had
                    // been checked.
                    clearSelection();
                    if (itemView.isSelectable()) {
                        selectedPayItem = itemView;
                        selectedPayItem.setChecked(true);
                    }
                }

                payWayLayout.addView(itemView);
            }
        }
    }

    /**
     * 储蓄卡、新增银行卡
     * 显示银行卡列表
     */
    private boolean addBankCards(BankCardBindListResBody bankCardBindListResBody, String payType, String preferredCardCode) {
        // Adds one row per bound card ahead of the payment rows and greys out cards excluded by
        // cardLimit. When the default pay type is "jfcard", it checks the card whose bindCradCode
        // equals preferredCardCode. The result is true only when a card ended up checked.
        boolean selected = false;
        if (bankCardBindListResBody != null) {
            for (BankCard bankCard : bankCardBindListResBody.list) {
                BankCardItemView bankCardItemView = new BankCardItemView(activity);
                bankCardItemView.bindBankCard(bankCard);

                // 有银行卡限制
                if (!TextUtils.isEmpty(cardLimit)) {
                    if ("2".equals(cardLimit)) {
                        // 限制信用卡
                        if ("2".equals(bankCard.cardTypeInfo)) {
                            // 置灰显示
                            bankCardItemView.setSelectable(false);
                        }
                    } else if ("1".equals(cardLimit)) {
                        // 限制储蓄卡
                        if ("1".equals(bankCard.cardTypeInfo)) {
                            bankCardItemView.setSelectable(false);
                        }
                    }
                }

                String bindCradCode = bankCard.bindCradCode;
                // 默认选中的为最后一次使用的卡
                if ("jfcard".equals(payType) && bindCradCode.equals(preferredCardCode)) {
                    // A greyed-out preferred card is not checked here; the fallback loop below
                    // then looks for another card.
                    if (bankCardItemView.isSelectable()) {
                        clearSelection();
                        selectedCardItem = bankCardItemView;
                        selectedCardItem.setChecked(true);
                        selected = true;
                    }
                }

                payWayLayout.addView(bankCardItemView);
            }

            // 默认支付方式为即付卡但未选中上次使用的卡时，默认选择第一个可选卡
            if (!selected && payWayLayout.getChildCount() > 0 && "jfcard".equals(payType)) {
                for (int i = 0; i < payWayLayout.getChildCount(); i++) {
                    BankCardItemView itemView = (BankCardItemView) payWayLayout.getChildAt(i);
                    if (itemView.isSelectable()) {
                        clearSelection();
                        selectedCardItem = itemView;
                        selectedCardItem.setChecked(true);
                        selected = true;
                        break;
                    }
                }
            }
        }
        return selected;
    }

    /**
     * 解析payInfo中是否存在储蓄卡、信用卡限制
     */
    private void parseCardLimit(String payInfo) {
        // optString returns an empty string when the key is absent. On malformed JSON the
        // exception is logged and cardLimit keeps its previous value.
        try {
            JSONObject payInfoObj = new JSONObject(payInfo);
            cardLimit = payInfoObj.optString("cardLimit");
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * 点击更多支付方式
     */
    OnClickListener moreClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tracking label joins a fixed prefix with the order's projectTag.
            TrackManager.getInstance(activity).trackActivity(activity, "a_1053", "more_" + paymentReq.projectTag);
            addHiddenPaymentItems();
            // Hiding the row right after appending the hidden entries means that a single load
            // adds them only once.
            morePayWayLayout.setVisibility(GONE);
        }
    };

    private void trackEvent(String pageName) {
        TrackManager.getInstance(activity).trackActivity(activity, "a_1053", pageName);
    }

    // 即付卡结算
    private void startJfCardPay() {
        // The 即付卡 flow needs a typed card number. When one is present, the helper receives the
        // balance extras (if any) and starts the bind check with the number, the useCvv2 flag and
        // cardLimit. This method assumes selectedPayItem is the 即付卡 row.
        if (hasCardNumber()) {
            BankCardPayHelper helper = new BankCardPayHelper(activity);
            if (payListResponse.jfCardBalance != null) {
                helper.setExtraInfo(payListResponse.jfCardBalance.canLifan, payListResponse.jfCardBalance.waitMiSecound);
            }
            helper.startBindCheck(paymentReq, selectedPayItem.getCardNo(), payListResponse.useCvv2, cardLimit);
        } else {
            PayUtils.showConfirmDialog(activity, "请输入卡号");
        }
    }

    // 验证并支付
    private void verifyCardAndPay() {
        String bindCradCode = selectedCardItem.getBankCard().bindCradCode;
        String cardNoEnd = (selectedCardItem.getBankCard().cardNo);
        // Keeps the last four characters of the stored card number; for example,
        // "1234567890123456" gives "3456".
        String len = cardNoEnd.substring(cardNoEnd.length() - 4, cardNoEnd.length());
        String mobile = selectedCardItem.getBankCard().mobile;
        String cardTypeInfo = selectedCardItem.getBankCard().cardTypeInfo;
        if (payListResponse != null) {
            // Only a credit card (cardTypeInfo "2") while useCvv2 is "1" goes to the verification
            // screen; every other bound card pays directly with an empty final argument. Nothing
            // happens when payListResponse is null.
            if (TextUtils.equals("1", payListResponse.useCvv2) && TextUtils.equals("2", cardTypeInfo)) {
                Intent intent = new Intent(activity, PaymentCommonCreditCardVerifyActivity.class);
                Bundle bundle = PaymentCommonCreditCardVerifyActivity.createBundle(paymentReq, len,
                        bindCradCode, mobile, payListResponse.jfCardBalance != null ? payListResponse.jfCardBalance.canLifan : null,
                        payListResponse.jfCardBalance != null ? payListResponse.jfCardBalance.waitMiSecound : null);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else {
                // 不需要认证，则直接使用已绑定的卡支付
                BankCardPayHelper helper = new BankCardPayHelper(activity);
                if (payListResponse.jfCardBalance != null) {
                    helper.setExtraInfo(payListResponse.jfCardBalance.canLifan, payListResponse.jfCardBalance.waitMiSecound);
                }
                helper.payWithBoundCard(paymentReq, bindCradCode, mobile, len, "");
            }
        }
    }

    /**
     * Builds the map passed to the host's price check. A selected card sends bank_name, card_type
     * and pay_mark "jfcard"; a selected payment row sends only its payMark. Payment continues only
     * when the host calls onPriceConfirmed, which runs submitPayment.
     */
    private void checkPriceAndPay() {
        try {
        /* check price change */
            HashMap<String, String> payInfoMap = new HashMap<String, String>();
            String payType = "";
            if (selectedCardItem != null) {
                BankCard card = selectedCardItem.getBankCard();
                payInfoMap.put("bank_name", card.bankName);
                payInfoMap.put("card_type", card.cardTypeInfo);
                payType = "jfcard";
            } else if (selectedPayItem != null) {
                payType = selectedPayItem.getPaymentInfo().payMark;
            }
            payInfoMap.put("pay_mark", payType);
            if (activity instanceof CheckPriceChangeListener) {
                ((CheckPriceChangeListener) activity).checkPriceChange(payInfoMap, new PriceChangeCallback() {
                    @Override
                    public void onPriceConfirmed() {
                        submitPayment();
                    }
                });
            }
        } catch (ClassCastException e) {
            // Rethrown with a message naming the activity, so the missing interface shows in the
            // error text.
            throw new ClassCastException(activity.toString() + " must implement CheckPriceChangeListener");
        }

    }

    // 即付卡需要输入卡号
    private boolean hasCardNumber() {
        // Reads the selected row's card field; the caller must ensure selectedPayItem is non-null.
        return !TextUtils.isEmpty(selectedPayItem.getCardNo());
    }

    private void requestBankCardBindList() {
        // Sent only after the pay type list succeeded with isShowll "0" and a non-empty member id.
        // Success, business error and network error all reveal the content and build the rows. On
        // the two error paths bankCardBindList keeps its old value, so no new cards appear. A
        // cancel changes nothing and leaves the loading bar visible.
        BankCardBindListReqBody reqBody = new BankCardBindListReqBody();
        reqBody.memberId = paymentReq.memberId;
        reqBody.cardLimit = cardLimit;
        reqBody.payInfo = paymentReq.payInfo;
        reqBody.projectTag = paymentReq.projectTag;
        reqBody.orderSerialId = paymentReq.orderSerialId;
        reqBody.orderAmount = paymentReq.totalAmount;
        reqBody.isReturnActionInfo = "1";
        ServiceRequest serviceRequest = new ServiceRequest(CommunalPaymentParameter.JIN_FU_BIND_LIST);
        NetRequest netRequest = RequestFactory.create(serviceRequest, reqBody,
                BankCardBindListResBody.class);
        activity.sendRequest(netRequest, new HotelRequestContext() {

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                contentLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                applyDefaultSelection();
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                contentLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                applyDefaultSelection();
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                bankCardBindList = (BankCardBindListResBody) response.getPreParseResponseBody();
                contentLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                applyDefaultSelection();
            }
        });
    }

    private void reloadPayList() {
        // Used for both the first load from setArguments and retries from the error layout.
        errLayout.hideContent();
        loadingBar.setVisibility(View.VISIBLE);
        requestPayList();
    }

    /**
     * 获取宿主支持的支付方式
     */
    private void requestPayList() {
        GetPayListReq payListReq = new GetPayListReq();

        payListReq.memberId = paymentReq.memberId;
        payListReq.mobile = paymentReq.mobile;
        payListReq.orderId = paymentReq.orderId;
        payListReq.batchOrderId = paymentReq.batchOrderId;
        payListReq.projectTag = paymentReq.projectTag;
        payListReq.totalAmount = paymentReq.totalAmount;
        payListReq.payInfo = paymentReq.payInfo;
        // An explicit priority pay way on the order takes precedence over the last pay way stored
        // in PayPrefs, which may be null.
        if (!TextUtils.isEmpty(paymentReq.priorityPayWay)) {
            payListReq.lastPayType = paymentReq.priorityPayWay;
        } else {
            payListReq.lastPayType = PayPrefs.getPrefs(activity).getString(
                    "pay_last_pay_way", null);
        }
        // cardLimit must already be parsed; setArguments guarantees this by calling parseCardLimit
        // before reloadPayList.
        payListReq.cardLimit = cardLimit;

        ServiceRequest serviceRequest = new ServiceRequest(
                CommunalPaymentParameter.GET_PAY_NOTICE);
        NetRequest netRequest = RequestFactory.create(
                serviceRequest, payListReq, GetPayListResponse.class);

        activity.sendRequest(netRequest, new HotelRequestContext() {

            // On failure the loading bar gives way to the error layout; contentLayout stays hidden.
            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                loadingBar.setVisibility(View.GONE);
                errLayout.showError(null, response.getRspDesc());
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                loadingBar.setVisibility(View.GONE);
                errLayout.showError(errorInfo, null);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // A successful response with a null body falls through every branch and leaves the
                // loading bar showing.
                payListResponse = (GetPayListResponse) response.getPreParseResponseBody();

                if (payListResponse != null) {
                    // 显示顶部提示语
                    if ("1".equals(payListResponse.isShowNotice)) {
                        tipContainer.setVisibility(View.VISIBLE);
                        tipMsg.setText(payListResponse.isShowNoticeText);
                    } else {
                        tipContainer.setVisibility(View.GONE);
                    }

                    // 需要显示已绑定的银行卡且已登录时，先请求银行卡列表
                    if ("0".equals(payListResponse.isShowll) && !TextUtils.isEmpty(paymentReq.memberId)) {
                        requestBankCardBindList();
                    } else {
                        // Without a card list the rows are built straight away; bankCardBindList
                        // is still null, so no card rows are added.
                        contentLayout.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        applyDefaultSelection();
                    }
                }
            }
        });
    }

    private boolean hasNoVisiblePayType() {
        // Returns true as soon as one entry has a display flag other than "1", meaning some
        // entries are left for the "more" row. A null response or null list gives false.
        if (payListResponse == null || payListResponse.payTypeList == null) {
            return false;
        }
        for (PaymentInfo info : payListResponse.payTypeList) {
            if (!"1".equals(info.display)) {
                return true;
            }
        }

        return false;
    }

    private void applyDefaultSelection() {
        // Builds every row: card rows first when isShowll is "0", then the visible payment rows,
        // then it shows or hides the "more" row. The last used card id from PayPrefs defaults to
        // "" and is passed as the preferred card. It dereferences payListResponse, which is
        // non-null on each path that calls it.
        String defaultPayType = payListResponse.defaultCheckedPayType;
        String defaultBankCard = PayPrefs.getPrefs(activity).getString(
                "pay_last_card_id", "");
        // 需要显示银行卡列表时，显示银行卡并默认选中上次使用的卡
        boolean hasCardList = "0".equals(payListResponse.isShowll);
        boolean selected = false;
        if (hasCardList) {
            selected = addBankCards(bankCardBindList, defaultPayType, defaultBankCard);
        }

        // 其他支付方式
        addPaymentItems(defaultPayType, selected);

        // 判断是否有被隐藏的支付方式，需要使用更多按钮显示，否则隐藏
        if (hasNoVisiblePayType()) {
            morePayWayLayout.setVisibility(VISIBLE);
        } else {
            morePayWayLayout.setVisibility(GONE);
        }
    }

    // 显示隐藏的支付方式
    private void addHiddenPaymentItems() {
        // Appends the entries whose display is not "1" after the rows already shown; none of them
        // is checked automatically.
        if (payListResponse == null || payListResponse.payTypeList == null) return;
        for (PaymentInfo info : payListResponse.payTypeList) {
            if (!"1".equals(info.display)) {
                PaymentItemView itemView = new PaymentItemView(activity);
                itemView.bindPaymentInfo(info);
                payWayLayout.addView(itemView);
            }
        }
    }

    /**
     * Unchecks and forgets whichever row is selected. For a 即付卡 row, setChecked(false) also hides
     * the card field and the soft keyboard. Pay is never disabled here.
     */
    private void clearSelection() {
        if (selectedCardItem != null) {
            selectedCardItem.setChecked(false);
            selectedCardItem = null;
        }
        if (selectedPayItem != null) {
            selectedPayItem.setChecked(false);
            selectedPayItem = null;
        }
    }

    /**
     * 根据锚点位置决定是否显示立即支付按钮
     */
    public void updatePayButton() {
        // If the anchor's top lies lower than 70dp above the screen bottom, the activity's own
        // button is shown and the inline one is hidden for good. For example, on a 1920px screen
        // at density 3 the threshold is 1920 - 210 = 1710px: an anchor at 1800px hands over, and
        // one at 1500px keeps the inline button.
        if (!payBtnHidden) {
            final int[] anchorLocationOnScreen = new int[2];
            anchorView.getLocationOnScreen(anchorLocationOnScreen);

            if (anchorLocationOnScreen[1] > ScreenUtils.getScreenHeight(getContext()) - 70.0F * ScreenUtils.getDensity(getContext())) {
                activity.showPayButton();
                payButton.setVisibility(GONE);
                payBtnHidden = true;
            } else {
                activity.hidePayButton();
                payButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 银行卡解绑
     */
    public void unbindCard(final String bindCardCode) {
        // On failure only a toast with the server or error description appears, and the card row
        // stays in place.
        BankCardUnBindReqBody reqBody = new BankCardUnBindReqBody();
        reqBody.memberId = paymentReq.memberId;
        reqBody.bindCradCode = bindCardCode;

        ServiceRequest serviceRequest = new ServiceRequest(CommunalPaymentParameter.JIN_FU_UN_BIND);
        NetRequest netRequest = RequestFactory.create(serviceRequest, reqBody);
        activity.sendRequest(netRequest, new HotelRequestContext() {

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                ToastUtils.showToast(response.getRspDesc(), activity);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                ToastUtils.showToast(errorInfo.getDesc(), activity);
            }

            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                BankCardItemView bankCardItemView = null;
                // Finds the card row whose bindCradCode matches. If none matches, the success is
                // silent and nothing is removed.
                for (int i = 0; i < payWayLayout.getChildCount(); i++) {
                    View child = payWayLayout.getChildAt(i);
                    if (child instanceof BankCardItemView) {
                        BankCardItemView childItemView = (BankCardItemView) child;
                        BankCard bankCard = childItemView.getBankCard();
                        if (bindCardCode.equals(bankCard.bindCradCode)) {
                            bankCardItemView = childItemView;
                            break;
                        }
                    }
                }

                if (bankCardItemView != null) {
                    // 移除选中的标记
                    if (selectedCardItem == bankCardItemView) {
                        // Removing the selected card leaves nothing checked, so pay is disabled;
                        // the displayed price is not reset.
                        selectedCardItem = null;
                        // 禁用支付按钮
                        activity.disablePay();
                    }

                    payWayLayout.removeView(bankCardItemView);
                    ToastUtils.showToast("解绑成功", activity);
                }
            }
        });
    }

    /**
     * 启用支付按钮
     */
    public void enablePayButton() {
        // Affects only the inline button; the host's own button is driven through its enablePay
        // and disablePay methods.
        if (payButton != null) {
            payButton.setEnabled(true);
        }
    }

    /**
     * 禁用支付按钮
     */
    public void disablePayButton() {
        if (payButton != null) {
            payButton.setEnabled(false);
        }
    }

    /**
     * With nothing selected, only a toast is shown. When the host implements
     * CheckPriceChangeListener, a selected 即付卡 row skips the price check, while a card or any
     * other row goes through checkPriceAndPay. Without that interface, payment starts directly.
     */
    public void payNow() {
        TrackManager.getInstance(activity).trackActivity(activity, "a_1053", "lijizhifu_" + paymentReq.projectTag);

        if (selectedCardItem == null && selectedPayItem == null) {
            ToastUtils.showToast("请选择支付方式", activity);
            return;
        }

        // 宿主已实现价格检查接口
        if (activity instanceof PaymentPlatformView.CheckPriceChangeListener) {
            if (selectedPayItem != null && "jfcard".equals(selectedPayItem.getPaymentInfo().payMark)) {
                submitPayment();
            } else {
                checkPriceAndPay();
            }
        } else {
            submitPayment();
        }
    }

    public void submitPayment() {
        // The work is posted 10 ms later on handler, so it runs on handler's looper after the
        // current call has returned. A payMark that matches none of the three values falls through
        // without doing anything.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 即付卡+xx支付，如果选中储蓄卡/信用卡
                if (selectedCardItem != null) {
                    TrackManager.getInstance(activity).trackActivity(activity, "a_1053", "jf_zhifu_changyongka_" + paymentReq.projectTag);
                    verifyCardAndPay();
                } else if (selectedPayItem != null) {
                    TrackManager.getInstance(activity).trackActivity(activity, "a_1053", "zf_" + selectedPayItem.getPaymentInfo().tag + "_" + paymentReq.projectTag);
                    String payMark = selectedPayItem.getPaymentInfo().payMark;
                    // 支付结算埋点
                    PaymentTrackUtil.trackPaymentResult(activity, payMark, paymentReq);

                    if ("alisecure".equalsIgnoreCase(payMark)) {
                        //支付宝支付
                        startAliPay();
                    } else if ("wx".equalsIgnoreCase(payMark)) {
                        //微信支付
                        startWxPay();
                    } else if ("jfcard".equalsIgnoreCase(payMark)) {
                        //即付卡支付
                        startJfCardPay();
                    }
                }
            }
        }, 10);
    }

    /**
     * Protected, so a subclass can replace how the WeChat helper is launched; the helper receives
     * the whole PaymentReq.
     */
    protected void startWxPay() {
        new WeixinPayHelper(activity).pay(paymentReq);
    }

    protected void startAliPay() {
        new AliPayHelper(activity).pay(paymentReq);
    }

    /**
     * Row for one PaymentInfo entry. It reads and writes the outer selection fields and reads
     * paymentReq and payListResponse directly. The 即付卡 row also holds a card number field that
     * opens when the row is checked.
     */
    class PaymentItemView extends RelativeLayout {

        private PaymentInfo payInfo;

        private TextView bankName;
        private TextView bankDes;
        private ImageView bankIcon;
        private ImageView discountIcon;
        private CheckBox checkBox;
        private PaymentItemView self;
        private boolean selectable = true;

        private LinearLayout cardNoContainer;
        private DivisionEditText cardNoInput;

        public PaymentItemView(Context context) {
            super(context);
            inflate(context, R.layout.item_payment_platform, this);

            self = this;
            bankIcon = (ImageView) findViewById(R.id.bank_icon);
            bankName = (TextView) findViewById(R.id.bank_name);
            bankDes = (TextView) findViewById(R.id.bank_des);
            checkBox = (CheckBox) findViewById(R.id.check);
            cardNoInput = (DivisionEditText) findViewById(R.id.card_no);
            cardNoContainer = (LinearLayout) findViewById(R.id.card_no_container);
            discountIcon = (ImageView) findViewById(R.id.discount);

            self.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the row that is already selected is ignored, so tracking and
                    // price updates run only when the selection changes.
                    if (selectedPayItem != self) {
                        trackEvent(payInfo.tag + "_" + paymentReq.projectTag);
                        clearSelection();
                        selectedPayItem = self;
                        setChecked(true);
                    }
                }
            });
        }

        public PaymentInfo getPaymentInfo() {
            return payInfo;
        }

        public void bindPaymentInfo(PaymentInfo info) {
            this.payInfo = info;

            bankName.setText(info.payTypeName);
            // 文字颜色
            int color;
            // Any failure to parse payTypeNameColor, including a null value, falls back to the
            // main_secondary color.
            try {
                color = Color.parseColor(info.payTypeNameColor);
            } catch (Exception e) {
                color = getResources().getColor(R.color.main_secondary);
            }
            bankName.setTextColor(color);

            // 显示打折图标
            if (!TextUtils.isEmpty(info.iconUrl)) {
                discountIcon.setVisibility(VISIBLE);
                com.qualerel.image.ImageLoader.getInstance().displayWithPlaceholder(info.iconUrl, discountIcon, -1);
            } else {
                discountIcon.setVisibility(GONE);
            }
            com.qualerel.image.ImageLoader.getInstance().displayWithPlaceholder(info.payTypeLogoUrl, bankIcon, -1);

        }

        public void setChecked(boolean checked) {
            checkBox.setChecked(checked);

            // For the 即付卡 row, checking opens the card field, focuses it, moves the cursor to the
            // end, shows the keyboard and asks the activity to scroll to the field. Unchecking
            // hides both the field and the keyboard.
            if ("jfcard".equals(payInfo.payMark)) {
                if (checked) {
                    cardNoContainer.setVisibility(View.VISIBLE);
                    cardNoInput.requestFocus();
                    // reset cursor to end
                    try {
                        Editable text = cardNoInput.getText();
                        if (text.length() > 0)
                            Selection.setSelection(text, text.length());
                    } catch (Exception e) {
                        ExceptionLogger.log(e);
                    }
                    if (inputMethodManager != null) {
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.showSoftInput(cardNoInput, 0);
                            activity.scroll(cardNoInput);
                        }
                    }
                } else {
                    cardNoContainer.setVisibility(View.GONE);
                    if (inputMethodManager != null) {
                        if (inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(cardNoInput.getWindowToken(), 0);
                        }
                    }
                }
            }

            if (checked) {
                activity.enablePay();

                // The 即付卡 row shows jfCardBalance.couponAmount when that balance exists and the
                // amount is non-empty; for example, totalAmount "100" with couponAmount "90" shows
                // 90. Every other case shows totalAmount.
                if ("jfcard".equals(payInfo.payMark) && payListResponse.jfCardBalance != null) {
                    if (TextUtils.isEmpty(payListResponse.jfCardBalance.couponAmount)) {
                        activity.setPrice(paymentReq.totalAmount);
                    } else {
                        activity.setPrice(payListResponse.jfCardBalance.couponAmount);
                    }
                } else {
                    activity.setPrice(paymentReq.totalAmount);
                }
            }
        }

        public boolean isSelectable() {
            return selectable;
        }

        /**
         * Returns the division edit text's getResult value; hasCardNumber treats an empty value as
         * no card number.
         */
        public String getCardNo() {
            return cardNoInput.getResult();
        }
    }

    public void setArguments(Bundle bundle) {
        // Host entry point. It reads the PaymentReq stored under "payment_req", parses cardLimit
        // from its payInfo, and then starts loading. Parsing must come first because
        // requestPayList sends cardLimit. A null bundle or missing request leaves the view idle.
        if (bundle != null) {
            paymentReq = (PaymentReq) bundle.getSerializable("payment_req");
            if (paymentReq != null) {
                parseCardLimit(paymentReq.payInfo);
                reloadPayList();
            }
        }
    }

    /**
     * Row for one bound card, reusing the payment row layout. A greyed card shows the
     * cardLimitText dialog on click instead of becoming selected.
     */
    class BankCardItemView extends RelativeLayout {

        private BankCard bankCard;

        private TextView bankName;
        private TextView bankNameSub;
        private ImageView promotionIcon;
        private TextView bankDes;
        private ImageView bankIcon;
        private CheckBox checkBox;
        private BankCardItemView self;
        private boolean selectable = true;

        public BankCardItemView(Context context) {
            super(context);
            inflate(context, R.layout.item_payment_platform, this);

            self = this;
            bankIcon = (ImageView) findViewById(R.id.bank_icon);
            bankName = (TextView) findViewById(R.id.bank_name);
            bankNameSub = (TextView) findViewById(R.id.bank_name_sub);
            promotionIcon = (ImageView) findViewById(R.id.discount);
            bankDes = (TextView) findViewById(R.id.bank_des);
            checkBox = (CheckBox) findViewById(R.id.check);

            self.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!selectable) {
                        // 提示信息显示
                        PayUtils.showDialogWithButtonRes(activity, payListResponse.cardLimitText, R.string.payment_dialog_ok_str);
                    } else {
                        if (selectedCardItem != self) {
                            trackEvent("jf_changyongka_" + paymentReq.projectTag);
                            clearSelection();
                            selectedCardItem = self;
                            setChecked(true);
                        }
                    }
                }
            });
        }

        public BankCard getBankCard() {
            return bankCard;
        }

        public void bindBankCard(BankCard bankCard) {
            this.bankCard = bankCard;
            bankName.setText(bankCard.bankName);

            // For cardTypeInfo values other than "1" and "2", the subtitle keeps the layout
            // default.
            if ("1".equals(bankCard.cardTypeInfo)) {  // 储蓄卡
                bankNameSub.setText("储蓄卡");
            } else if ("2".equals(bankCard.cardTypeInfo)) { // 信用卡
                bankNameSub.setText("信用卡");
            }
            if (!TextUtils.isEmpty(bankCard.cardNo)) {
                // Shows the last four characters in parentheses; for example, "…5678" becomes
                // "(5678)".
                bankDes.setText("(" + bankCard.cardNo.substring(bankCard.cardNo.length() - 4) + ")");
            }

            // 显示打折图标
            if (!TextUtils.isEmpty(bankCard.promotionIcon)) {
                promotionIcon.setVisibility(VISIBLE);
                com.qualerel.image.ImageLoader.getInstance().displayWithPlaceholder(bankCard.promotionIcon, promotionIcon, -1);
            } else {
                promotionIcon.setVisibility(GONE);
            }
            com.qualerel.image.ImageLoader.getInstance().displayWithPlaceholder(bankCard.icon, bankIcon, -1);
        }

        public void setChecked(boolean checked) {
            // Unlike payment rows, any checked card shows couponAmount whenever jfCardBalance
            // exists and the amount is non-empty. Unchecking changes only the checkbox.
            checkBox.setChecked(checked);
            if (checked) {
                activity.enablePay();

                if (payListResponse.jfCardBalance != null) {
                    if (TextUtils.isEmpty(payListResponse.jfCardBalance.couponAmount)) {
                        activity.setPrice(paymentReq.totalAmount);
                    } else {
                        activity.setPrice(payListResponse.jfCardBalance.couponAmount);
                    }
                } else {
                    activity.setPrice(paymentReq.totalAmount);
                }
            }
        }

        /**
         * 针对即付卡银行的储蓄卡/信用卡限制 设置是否可选
         */
        public void setSelectable(boolean needEnable) {
            // Greyed cards stay in the list at 60% opacity; the click handler reads selectable to
            // decide between showing the restriction dialog and selecting the card.
            selectable = needEnable;
            if (needEnable) {
                setAlpha(1);
            } else {
                setAlpha((float) 0.6);
            }
        }

        public boolean isSelectable() {
            return selectable;
        }
    }

    public PaymentReq getPaymentReq() {
        return paymentReq;
    }

    public void setNPrice(String totalPrice) {
        // Overwrites the order total used by later requests and by rows checked afterwards; the
        // current price label is not refreshed here.
        paymentReq.totalAmount = totalPrice;
    }

    /**
     * Optional host interface. When the host implements it, payNow routes every non-即付卡 selection
     * through checkPriceChange, and payment continues only if the host calls onPriceConfirmed on
     * the given callback.
     */
    public interface CheckPriceChangeListener {
        /**
         * @param payInfoMap         支付方式
         * @param priceChangeConfirm 确认按钮回调
         */
        public void checkPriceChange(HashMap<String, String> payInfoMap, PriceChangeCallback priceChangeConfirm);
    }

    /**
     * Passed to the host's price check; the only implementation here calls submitPayment.
     */
    public interface PriceChangeCallback {
        public void onPriceConfirmed();
    }

    public void setPrice(String price) {
        // Writes the price after the label_rmb prefix exactly as given, so callers pass an already
        // formatted string.
        if (priceText != null) {
            priceText.setText(getResources().getString(R.string.label_rmb) + price);
        }
    }

    /**
     * Bound to the looper of the thread that creates the view; submitPayment uses it to defer the
     * payment work.
     */
    Handler handler = new Handler();
}
