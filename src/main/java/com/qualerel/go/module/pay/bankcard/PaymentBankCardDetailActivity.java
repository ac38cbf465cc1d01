/*
 * Lists the member's bound bank cards and lets the user unbind one. onResume reloads the list
 * every time the page returns, so a card added on the write-info page appears on return. The
 * bind-list response fills cardList through showCards, one inflated row per card, each tagged with
 * its bindCradCode. deleteBankCard sends an unbind request; its callback finds the row by that tag
 * and removes it without reloading. After either path, the empty view follows the row count.
 */
package com.qualerel.go.module.pay.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.pay.PayBaseActivity;
import com.qualerel.go.module.pay.entity.BankCard;
import com.qualerel.go.module.pay.entity.BankCardBindListReqBody;
import com.qualerel.go.module.pay.entity.BankCardBindListResBody;
import com.qualerel.go.module.pay.entity.BankCardUnBindReqBody;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 银行卡管理：已绑定的银行卡（bindlist），可删除（unbind）、添加新卡、查看支持的银行。
 * 删除按钮的监听器是 BankCardDeleteClickListener。
 */
public class PaymentBankCardDetailActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * One row per bound card; each row's tag is its bindCradCode, which UnbindCallback looks up.
     */
    private LinearLayout cardList;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_bank_card_detail);
        setTitle("银行卡管理");
        cardList = (LinearLayout) findViewById(R.id.card_list);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.tv_support).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate.
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            startActivity(new Intent(this, PaymentBankCardWriteInfoActivity.class));
        } else if (v.getId() == R.id.tv_support) {
            startActivity(new Intent(this, PaymentBankCardSupportListActivity.class));
        }
    }

    void loadData() {
        BankCardBindListReqBody reqBody = new BankCardBindListReqBody();
        // memberId is read from AccountPrefs at call time; the response is parsed as
        // BankCardBindListResBody and handed to BindListCallback.
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_BIND_LIST), reqBody,
                BankCardBindListResBody.class), new BindListCallback());
    }

    private void showCards(BankCardBindListResBody resBody) {
        // Rows are cleared first, so repeated loads from onResume never duplicate cards.
        cardList.removeAllViews();
        if (resBody != null && resBody.list != null) {
            for (BankCard card : resBody.list) {
                View item = LayoutInflater.from(this).inflate(R.layout.payment_bank_card_item, cardList, false);
                ((TextView) item.findViewById(R.id.bank_name)).setText(card.bankName);
                // cardTypeInfo "2" is labelled a credit card; any other value, null included, is
                // labelled a debit card.
                String type = "2".equals(card.cardTypeInfo) ? "信用卡" : "储蓄卡";
                // Keeps the last four digits, for example cardNo "12345678" gives " 尾号5678"; a
                // null or empty cardNo gives no suffix.
                String last4 = TextUtils.isEmpty(card.cardNo) ? "" : " 尾号" + card.cardNo.substring(card.cardNo.length() - 4);
                ((TextView) item.findViewById(R.id.bank_des)).setText(type + last4);
                item.findViewById(R.id.btn_delete).setOnClickListener(new BankCardDeleteClickListener(this, card));
                // The tag lets UnbindCallback find this row after the unbind succeeds.
                item.setTag(card.bindCradCode);
                cardList.addView(item);
            }
        }
        // The empty view shows whenever no rows were added, including for a null response or a
        // null list.
        emptyView.setVisibility(cardList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    void deleteBankCard(BankCard card) {
        BankCardUnBindReqBody reqBody = new BankCardUnBindReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.bindCradCode = card.bindCradCode;
        // This request takes no response class; the callback keeps the card's code so it can find
        // the row when the request succeeds.
        requestWithLoading(RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.JIN_FU_UN_BIND), reqBody),
                new UnbindCallback(card.bindCradCode));
    }

    private class BindListCallback implements HotelRequestContext {
        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // The pre-parsed body may be null, and showCards turns that into the empty view.
            showCards((BankCardBindListResBody) jsonResponse.getPreParseResponseBody());
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // A business error is treated as no cards: the rows clear and the empty view shows.
            showCards(null);
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            // A network error only shows a toast; the previous rows stay.
            ToastUtils.showToast(errorInfo.getDesc(), mActivity);
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
        }
    }

    private class UnbindCallback implements HotelRequestContext {
        private final String bindCradCode;

        UnbindCallback(String bindCradCode) {
            this.bindCradCode = bindCradCode;
        }

        @Override
        public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // Removes only the matching row instead of reloading; if that row is already gone,
            // only the empty view is updated.
            View item = cardList.findViewWithTag(bindCradCode);
            if (item != null) {
                cardList.removeView(item);
            }
            emptyView.setVisibility(cardList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            ToastUtils.showToast("解绑成功", mActivity);
        }

        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            // A business error shows the server's description and leaves the row in place.
            ToastUtils.showToast(jsonResponse.getRspDesc(), mActivity);
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            ToastUtils.showToast(errorInfo.getDesc(), mActivity);
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
        }
    }
}
