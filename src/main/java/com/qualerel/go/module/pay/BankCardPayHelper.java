/*
 * Runs a bank-card payment for the PayBaseActivity passed to the constructor. startBindCheck asks
 * the server about a typed card number and either opens a card-information or credit-card
 * verification screen, or pays at once with the returned bound-card id. payWithBoundCard sends the
 * pay request, and its response either finishes the payment, fails it, or asks for an SMS code; in
 * the SMS case the inner dialog collects the code and confirmPay completes the payment.
 * paymentReq, serialId, lastFour, cvv2 and bindCardId are fields set by the entry methods and read
 * by later requests, so sendSmsCode and confirmPay depend on an earlier payWithBoundCard. Outcomes
 * leave the helper as EventBus events, as dialogs, and as the last card id saved in PayPrefs on
 * success.
 */
package com.qualerel.go.module.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.module.pay.event.PayCancelEvent;
import com.qualerel.go.module.pay.event.PayErrorEvent;
import com.qualerel.go.module.pay.event.PayFinishEvent;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.pay.bankcard.PaymentBankCardWriteInfoActivity;
import com.qualerel.go.module.pay.bankcard.PaymentCommonCreditCardVerifyActivity;
import com.qualerel.go.module.pay.entity.BankCardCanBindReqBody;
import com.qualerel.go.module.pay.entity.BankCardCanBindResBody;
import com.qualerel.go.module.pay.entity.BankCardConfirmPayReqBody;
import com.qualerel.go.module.pay.entity.BankCardConfirmPayResBody;
import com.qualerel.go.module.pay.entity.BankCardPayReqBody;
import com.qualerel.go.module.pay.entity.BankCardPayResBody;
import com.qualerel.go.module.pay.entity.BankCardSendPaySmsReqBody;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.util.PayPrefs;
import com.qualerel.go.module.pay.util.PayUtils;
import com.qualerel.go.module.pay.util.PaymentTrackUtil;
import com.qualerel.go.module.pay.util.StringMasker;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.HashMap;

public class BankCardPayHelper {
    /**
     * Used only to delay focusing the SMS code input. A no-argument Handler binds to the current
     * thread's Looper, so the helper must be built on a thread that has one, normally the main
     * thread.
     */
    Handler handler = new Handler();

    private PaymentReq paymentReq;
    private PayBaseActivity activity;
    private SmsVerifyDialog smsDialog;
    /**
     * Set from the pay response when an SMS step is needed. sendSmsCode and confirmPay send it
     * back, so both work only after payWithBoundCard has reached that step.
     */
    private String serialId;
    /**
     * Only tested for emptiness here: a non-empty value adds security-code fields to the pay
     * request and enables extra tracking in the dialog and the error path.
     */
    private String cvv2;
    /**
     * Last four digits of the card number typed for the bind check; passed on to the verification
     * screen or to payWithBoundCard.
     */
    private String cardLast4;
    /**
     * Stored by payWithBoundCard so that confirmPay can send the same value in the second request.
     */
    private String lastFour;
    /**
     * Holds the latest confirm response; it is only read inside the success callback that sets it.
     */
    private BankCardConfirmPayResBody confirmPayResult;
    private String channel;
    private String subChannel;
    /**
     * Written to PayPrefs as the last used card after a successful payment, and carried as the
     * message of PayErrorEvent in one confirm error branch.
     */
    private String bindCardId;

    /**
     * The cast throws ClassCastException unless the context is a PayBaseActivity. The dialog is
     * only constructed here; its views are inflated on its first show(), which is why
     * payWithBoundCard shows it before setting the masked phone.
     */
    public BankCardPayHelper(Context cxt) {
        activity = (PayBaseActivity) cxt;
        smsDialog = new SmsVerifyDialog(cxt);
    }

    //短信获取
    private void sendSmsCode() {
        // Asks for a fresh code for the current serialId. Success needs no handling because the
        // dialog has already restarted its countdown before this request.
        BankCardSendPaySmsReqBody bankCardSendPaySmsReqBody = new BankCardSendPaySmsReqBody();
        bankCardSendPaySmsReqBody.serialId = serialId;

        NetRequest netRequest = RequestFactory.create(
                new ServiceRequest(CommunalPaymentParameter.JIN_FU_SEND_PAY_SMS), bankCardSendPaySmsReqBody);

        activity.requestWithLoading(netRequest, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {

            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Stops the countdown and re-enables the send button so the user can request a
                // code again straight away instead of waiting out the 60 seconds.
                smsDialog.resetSendButton();
                ToastUtils.showToast(errorInfo.getDesc(), activity);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                smsDialog.resetSendButton();
                ToastUtils.showToast(jsonResponse.getRspDesc(), activity);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }
        });
    }

    /**
     * Asks for confirmation before closing the SMS dialog. The click listener calls cancel() on
     * the passed dialog, which for SmsVerifyDialog also stops its countdown timer.
     */
    private void showCancelDialog(final Dialog dialog) {
        Dialog cancelDialog = DialogFactory.createWithListeners(activity, "", "",
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.cancel();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, null);

        cancelDialog.show();
    }

    //最终支付
    private void confirmPay(String validCode) {
        // Second step of an SMS-verified payment: the order fields come from paymentReq, serialId
        // from the pay response becomes confirmSerialId, and the typed code and stored lastFour
        // are added.
        BankCardConfirmPayReqBody bankCardConfirmPayReqBody = new BankCardConfirmPayReqBody();
        bankCardConfirmPayReqBody.batchOrderId = paymentReq.batchOrderId;
        bankCardConfirmPayReqBody.confirmSerialId = serialId;
        bankCardConfirmPayReqBody.goodsDesc = paymentReq.goodsDesc;
        bankCardConfirmPayReqBody.goodsName = paymentReq.goodsName;
        bankCardConfirmPayReqBody.memberId = paymentReq.memberId;
        bankCardConfirmPayReqBody.mobile = paymentReq.mobile;
        bankCardConfirmPayReqBody.orderId = paymentReq.orderId;
        bankCardConfirmPayReqBody.orderSerialId = paymentReq.orderSerialId;
        bankCardConfirmPayReqBody.orderIdList = paymentReq.orderIdList;
        bankCardConfirmPayReqBody.serialIdList = paymentReq.serialIdList;
        bankCardConfirmPayReqBody.payInfo = paymentReq.payInfo;
        bankCardConfirmPayReqBody.projectTag = paymentReq.projectTag;
        bankCardConfirmPayReqBody.requestType = "2";
        bankCardConfirmPayReqBody.totalAmount = paymentReq.totalAmount;
        bankCardConfirmPayReqBody.validCode = validCode;
        bankCardConfirmPayReqBody.lastFour = lastFour;

        NetRequest netRequest = RequestFactory.create(
                new ServiceRequest(CommunalPaymentParameter.JIN_FU_CARD_CONFIRM_PAY), bankCardConfirmPayReqBody,
                BankCardConfirmPayResBody.class);

        activity.requestWithLoading(netRequest, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // The body is parsed into BankCardConfirmPayResBody by the request created above;
                // a null body leaves every dialog and state unchanged.
                confirmPayResult = (BankCardConfirmPayResBody) jsonResponse.getPreParseResponseBody();
                if (confirmPayResult != null) {
                    // On this status the SMS dialog is closed first, which also stops its timer,
                    // then a result event and a cancel event are posted in that order.
                    if ("3".equals(confirmPayResult.payStatus)) {
                        //支付成功
                        smsDialog.cancel();
                        TrackManager.getInstance(activity).trackActivity(activity, "", "yz_success_" + paymentReq.projectTag);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PayResultEvent(0, "jfcard"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PayCancelEvent());

                        // commit() persists the put; this runs only on the success branch, so a
                        // failed payment never replaces the stored card id.
                        PayPrefs.getPrefs(activity).putString("pay_last_card_id",
                                bindCardId);
                        PayPrefs.getPrefs(activity).commit();

                    } else if ("4".equals(confirmPayResult.payStatus)) {
                        // Every status "4" response is tracked with its response code before one
                        // dialog is chosen by that code; the SMS dialog stays open unless that
                        // dialog's button closes it.
                        TrackManager.getInstance(activity).trackActivity(activity, "", activity.getClass().getSimpleName() + "_confirmpay_" + confirmPayResult.responseCode);
                        // Two-button dialog. The first button only tracks, leaving the SMS dialog
                        // open. The second posts a PayErrorEvent carrying bindCardId and then
                        // closes the SMS dialog.
                        if ("1158".equals(confirmPayResult.responseCode)) {
                            //1158
                            Dialog dialog = DialogFactory.createWithListeners(activity,
                                    confirmPayResult.responseDesc,
                                    "", "",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            TrackManager.getInstance(activity).trackActivity(activity, "", "");
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            TrackManager.getInstance(activity).trackActivity(activity, "", "");
                                            PayErrorEvent payErrorEvent = new PayErrorEvent();
                                            payErrorEvent.message = bindCardId;
                                            org.greenrobot.eventbus.EventBus.getDefault().post(payErrorEvent);
                                            smsDialog.cancel();
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });

                            dialog.show();
                        } else if (TextUtils.equals("1159", confirmPayResult.responseCode)) {
                            //1159
                            Dialog dialog = DialogFactory.createWithRightButton(activity, confirmPayResult.result,
                                    activity.getResources().getString(R.string.payment_dialog_ok_str),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            smsDialog.cancel();
                                            PayFinishEvent event = new PayFinishEvent();
                                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });
                            dialog.show();
                        } else if (TextUtils.equals("1105", confirmPayResult.responseCode)) {
                            // Plain OK dialog with no listener, so the SMS dialog stays open and
                            // another code can be submitted.
                            Dialog dialog = DialogFactory.createWithRightButton(activity, confirmPayResult.result,
                                    activity.getResources().getString(R.string.payment_dialog_ok_str));
                            dialog.show();
                        } else if (TextUtils.equals("1106", confirmPayResult.responseCode)) {
                            // OK closes the SMS dialog but posts no event, so the screen beneath
                            // receives no result.
                            Dialog dialog = DialogFactory.createWithRightButton(activity, confirmPayResult.result,
                                    activity.getResources().getString(R.string.payment_dialog_ok_str),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            smsDialog.cancel();
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });
                            dialog.show();
                        } else {
                            // Any other response code: OK posts PayCancelEvent and then closes the
                            // SMS dialog.
                            Dialog dialog = DialogFactory.createWithRightButton(activity, confirmPayResult.result,
                                    activity.getResources().getString(R.string.payment_dialog_ok_str),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            PayCancelEvent payCancelEvent = new PayCancelEvent();
                                            org.greenrobot.eventbus.EventBus.getDefault().post(payCancelEvent);
                                            smsDialog.cancel();
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });

                            dialog.show();
                        }
                    } else {
                        // Any other payStatus shows the server result over the still-open SMS
                        // dialog and records it through both tracking helpers.
                        PayUtils.showDialogWithButtonRes(activity, confirmPayResult.result, R.string.payment_dialog_ok_str);
                        PaymentTrackUtil.trackPaymentError(activity, "jfcard", paymentReq, confirmPayResult.payStatus, confirmPayResult.result);
                        TrackManager.getInstance(activity).trackActivity(activity, "", "yz_error_" + confirmPayResult.result);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Network failure only shows a dialog; the SMS dialog stays open and its countdown
                // keeps running, so submit can be tried again.
                PayUtils.showDialogWithButtonRes(activity, errorInfo.getDesc(), R.string.payment_dialog_ok_str);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Business errors are tracked with the server response code and description before
                // they are shown.
                PaymentTrackUtil.trackPaymentError(activity, "jfcard", paymentReq, jsonResponse.getRspCode(), jsonResponse
                        .getRspDesc());
                PayUtils.showDialogWithButtonRes(activity, jsonResponse.getRspDesc(), R.string.payment_dialog_ok_str);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }
        });
    }

    /**
     * The card number is encrypted with PayUtils before it is sent. The returned state chooses the
     * next step: "3" opens card-information entry, "2" goes to credit-card verification or direct
     * payment, and the others show a message.
     */
    private void checkCanBind(final String cardNo, final String cardKind, String cardLimit) {
        //判断是否可以绑定
        final BankCardCanBindReqBody bankCardCanBindReqBody = new BankCardCanBindReqBody();
        bankCardCanBindReqBody.cardNo = PayUtils.encryptString(cardNo);
        bankCardCanBindReqBody.memberId = paymentReq.memberId;
        bankCardCanBindReqBody.cardLimit = cardLimit;
        NetRequest netRequestCheckType = RequestFactory.create(
                new ServiceRequest(CommunalPaymentParameter.JIN_FU_CAN_BIND), bankCardCanBindReqBody,
                BankCardCanBindResBody.class);

        activity.requestWithLoading(netRequestCheckType, new HotelRequestContext() {
            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                final BankCardCanBindResBody bankCardCanBindResBody = (BankCardCanBindResBody) jsonResponse.getPreParseResponseBody();
                if (bankCardCanBindResBody != null) {
                    // The next screen receives the bank name, card number and card type from the
                    // response rather than the typed cardNo.
                    if ("3".equals(bankCardCanBindResBody.state)) {
                        // When the activity implements CheckPriceChangeListener, navigation waits
                        // for onPriceConfirmed; if that callback never fires, nothing is opened.
                        // Otherwise navigation happens at once.
                        if (activity instanceof PaymentPlatformView.CheckPriceChangeListener) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("pay_mark", "jfcard");
                            params.put("bank_name", bankCardCanBindResBody.bankName);
                            params.put("card_type", bankCardCanBindResBody.cardType);
                            ((PaymentPlatformView.CheckPriceChangeListener) activity).checkPriceChange(params,
                                    new PaymentPlatformView.PriceChangeCallback() {
                                        @Override
                                        public void onPriceConfirmed() {
                                            PaymentBankCardWriteInfoActivity.start(activity, bankCardCanBindResBody.bankName,
                                                    bankCardCanBindResBody.cardNo, bankCardCanBindResBody.cardType,
                                                    paymentReq, channel, subChannel);
                                        }
                                    });
                        } else {
                            PaymentBankCardWriteInfoActivity.start(activity, bankCardCanBindResBody.bankName,
                                    bankCardCanBindResBody.cardNo, bankCardCanBindResBody.cardType,
                                    paymentReq, channel, subChannel);
                        }
                    } else if ("1".equals(bankCardCanBindResBody.state)) {
                        TrackManager.getInstance(activity).trackActivity(activity, "", activity.getClass().getSimpleName() + "");
                        PayUtils.showDialogWithButtonRes(activity, "", R.string.payment_dialog_ok_str);
                    } else if ("2".equals(bankCardCanBindResBody.state)) {
                        if (activity instanceof PaymentPlatformView.CheckPriceChangeListener) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("pay_mark", "jfcard");
                            params.put("bank_name", bankCardCanBindResBody.bankName);
                            params.put("card_type", bankCardCanBindResBody.cardType);
                            ((PaymentPlatformView.CheckPriceChangeListener) activity).checkPriceChange(params,
                                    new PaymentPlatformView.PriceChangeCallback() {
                                        @Override
                                        public void onPriceConfirmed() {
                                            // Keeps the last four characters, for example
                                            // "1234567812345678" has length 16, so substring(12,
                                            // 16) gives "5678".
                                            cardLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                                            // Only cardKind "1" combined with server cardType "2"
                                            // goes to the credit-card verification screen; every
                                            // other combination pays at once with the binding code
                                            // and mobile from the response.
                                            if (TextUtils.equals("1", cardKind) && TextUtils.equals("2",
                                                    bankCardCanBindResBody.cardType)) {
                                                //信用卡
                                                Intent intent = new Intent(activity, PaymentCommonCreditCardVerifyActivity.class);
                                                intent.putExtras(PaymentCommonCreditCardVerifyActivity.createBundle(
                                                        paymentReq, cardLast4,
                                                        bankCardCanBindResBody.bindCradCode,
                                                        bankCardCanBindResBody.mobile,
                                                        channel, subChannel));
                                                activity.startActivity(intent);
                                            } else {
                                                // An empty cvv2 makes payWithBoundCard leave out the
                                                // cvv2 and cardTypeInfo fields.
                                                payWithBoundCard(paymentReq,
                                                        bankCardCanBindResBody.bindCradCode,
                                                        bankCardCanBindResBody.mobile,
                                                        cardLast4, "");
                                            }
                                        }
                                    });
                        } else {
                            // Same steps as inside onPriceConfirmed, run at once because the
                            // activity does not gate on price changes.
                            cardLast4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
                            if (TextUtils.equals("1", cardKind) && TextUtils.equals("2",
                                    bankCardCanBindResBody.cardType)) {
                                //信用卡
                                Intent intent = new Intent(activity, PaymentCommonCreditCardVerifyActivity.class);
                                intent.putExtras(PaymentCommonCreditCardVerifyActivity.createBundle(
                                        paymentReq, cardLast4,
                                        bankCardCanBindResBody.bindCradCode,
                                        bankCardCanBindResBody.mobile,
                                        channel, subChannel));
                                activity.startActivity(intent);
                            } else {
                                payWithBoundCard(paymentReq,
                                        bankCardCanBindResBody.bindCradCode,
                                        bankCardCanBindResBody.mobile,
                                        cardLast4, "");
                            }
                        }
                    } else if ("4".equals(bankCardCanBindResBody.state) || "5".equals(bankCardCanBindResBody
                            .state)) {
                        // States "4" and "5" are handled exactly like state "1": tracked with the
                        // activity name and shown in an OK dialog.
                        TrackManager.getInstance(activity).trackActivity(activity, "", activity.getClass().getSimpleName() + "");
                        PayUtils.showDialogWithButtonRes(activity, "", R.string.payment_dialog_ok_str);
                    } else if ("6".equals(bankCardCanBindResBody.state)) {
                        // State "6" shows the server description without tracking it.
                        PayUtils.showDialogWithButtonRes(activity, bankCardCanBindResBody.stateDesc, R.string.payment_dialog_ok_str);
                    } else {
                        // Any unlisted state is tracked with its description appended to the
                        // activity name, then shown.
                        TrackManager.getInstance(activity).trackActivity(activity, "", activity.getClass().getSimpleName() + "_" +
                                bankCardCanBindResBody.stateDesc);
                        PayUtils.showDialogWithButtonRes(activity, bankCardCanBindResBody.stateDesc, R.string.payment_dialog_ok_str);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                PayUtils.showDialogWithButtonRes(activity, errorInfo.getDesc(), R.string.payment_dialog_ok_str);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                PayUtils.showDialogWithButtonRes(activity, jsonResponse.getRspDesc(), R.string.payment_dialog_ok_str);
            }
        });
    }

    @NBSInstrumented
    class SmsVerifyDialog extends Dialog implements View.OnClickListener {
        private ImageView closeButton;
        private TextView smsHint;
        private EditText codeInput;
        private Button sendButton;
        private Button submitButton;
        CountDownTimer countDownTimer;

        public SmsVerifyDialog(Context context) {
            // The transparent window background lets the layout draw its own shape instead of the
            // default dialog frame.
            super(context, R.style.CompactDialog);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.payment_tong_tong_bao_verify_dialog);

            initViews();
        }

        @Override
        public void show() {
            super.show();
            // Posted 200 ms after show() returns, then focuses the code field and asks the input
            // method to show the keyboard implicitly.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    codeInput.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }

        private void initViews() {
            closeButton = (ImageView) findViewById(R.id.close);
            closeButton.setOnClickListener(this);

            smsHint = (TextView) findViewById(R.id.sms_sended_hint);
            codeInput = (EditText) findViewById(R.id.validate_code);
            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Submit is enabled whenever the raw text is non-empty, so a space alone
                    // enables it, while confirmPay receives the trimmed text.
                    if (s != null) {
                        String validate = s.toString();
                        submitButton.setEnabled(validate.length() > 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            sendButton = (Button) findViewById(R.id.sms_send);
            sendButton.setOnClickListener(this);
            submitButton = (Button) findViewById(R.id.submit);
            submitButton.setOnClickListener(this);
            // Starts disabled because no code has been typed yet; the watcher above enables it.
            submitButton.setEnabled(false);

            startCountDown();
        }

        /**
         * Counts 60 seconds in 1-second ticks, keeping send disabled until onFinish re-enables it.
         * Each call builds a new timer and stores it in countDownTimer.
         */
        private void startCountDown() {
            sendButton.setEnabled(false);

            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, for example 59400 ms shows 59 and 999
                    // ms shows 0.
                    int seconds = (int) (millisUntilFinished / 1000);
                    sendButton.setText(seconds + "");

                }

                @Override
                public void onFinish() {
                    sendButton.setEnabled(true);
                    sendButton.setText("");
                }
            };
            countDownTimer.start();
        }

        /**
         * Cancelling the timer stops later ticks from overwriting the button text after it has
         * been reset.
         */
        public void resetSendButton() {
            sendButton.setEnabled(true);

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            sendButton.setText("");
        }

        public void showMaskedPhone(String mobile) {
            // The number is the mobile that payWithBoundCard received, not one read from the
            // server response.
            String newString = StringMasker.maskString(mobile, "*", 3, 4);
            smsHint.setText(newString);
        }

        @Override
        public void cancel() {
            // Every close path in this helper goes through cancel(), so the timer is stopped
            // whenever the dialog is closed here.
            super.cancel();

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v == closeButton) {
                // The close icon opens a confirmation dialog instead of closing directly.
                showCancelDialog(this);
            } else if (v == sendButton) {
                if (!TextUtils.isEmpty(cvv2)) {
                    TrackManager.getInstance(activity).trackActivity(activity, "", "" + paymentReq.projectTag);
                }
                // The code request and a new countdown start together, before the response
                // arrives; a failed request undoes the countdown through resetSendButton.
                sendSmsCode();
                startCountDown();
            } else if (v == submitButton) {
                if (!TextUtils.isEmpty(cvv2)) {
                    TrackManager.getInstance(activity).trackActivity(activity, "", "" + paymentReq.projectTag);
                }
                // The trimmed input goes to the second payment step together with the serialId
                // stored from the pay response.
                confirmPay(codeInput.getText().toString().trim());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }


    /**
     * Stores paymentReq before the check because the bind request reads its memberId, and later
     * navigation passes the same object on.
     */
    public void startBindCheck(PaymentReq paymentReq, String cardNo, String cardKind, String cardLimit) {
        // 查询该卡是否可以绑定
        this.paymentReq = paymentReq;
        checkCanBind(cardNo, cardKind, cardLimit);
    }

    /**
     * Stores lastFour, cvv2 and bindCardId on the helper first, so the later confirmPay, the
     * dialog's tracking and the success save all see this call's values.
     */
    public void payWithBoundCard(PaymentReq paymentReq, String bindCardId, String mobile, String lastFour, String cvv2) {
        this.paymentReq = paymentReq;
        this.lastFour = lastFour;
        this.cvv2 = cvv2;
        this.bindCardId = bindCardId;

        BankCardPayReqBody bankCardPayReqBody = new BankCardPayReqBody();
        bankCardPayReqBody.bindCardId = bindCardId;
        bankCardPayReqBody.batchOrderId = paymentReq.batchOrderId;
        bankCardPayReqBody.goodsDesc = paymentReq.goodsDesc;
        bankCardPayReqBody.goodsName = paymentReq.goodsName;
        bankCardPayReqBody.memberId = paymentReq.memberId;
        bankCardPayReqBody.orderId = paymentReq.orderId;
        bankCardPayReqBody.orderSerialId = paymentReq.orderSerialId;
        bankCardPayReqBody.payInfo = paymentReq.payInfo;
        bankCardPayReqBody.projectTag = paymentReq.projectTag;
        bankCardPayReqBody.totalAmount = paymentReq.totalAmount;
        bankCardPayReqBody.orderIdList = paymentReq.orderIdList;
        bankCardPayReqBody.serialIdList = paymentReq.serialIdList;

        // cvv2 and cardTypeInfo are set only when a code is given; the direct payment from
        // checkCanBind passes an empty cvv2, so they are omitted.
        if (!TextUtils.isEmpty(cvv2)) {
            bankCardPayReqBody.cvv2 = cvv2;
            bankCardPayReqBody.cardTypeInfo = "2";
        }
        bankCardPayReqBody.lastFour = lastFour;
        bankCardPayReqBody.deviceInfo = PayUtils.getDeviceInfo(activity);

        NetRequest netRequest = RequestFactory.create(
                new ServiceRequest(CommunalPaymentParameter.JIN_FU_CARD_PAY), bankCardPayReqBody,
                BankCardPayResBody.class);

        activity.requestWithLoading(netRequest, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Same parsing as in confirmPay; a null body produces no dialog and no event.
                final BankCardPayResBody bankCardPayResBody = (BankCardPayResBody) jsonResponse.getPreParseResponseBody();
                if (bankCardPayResBody != null) {
                    // Payment finished without an SMS step, so the same events and card-id save as
                    // in confirmPay run, with no SMS dialog to close.
                    if ("3".equals(bankCardPayResBody.payStatus)) {
                        //支付成功
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PayResultEvent(0, "jfcard"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PayCancelEvent());

                        PayPrefs.getPrefs(activity).putString("pay_last_card_id",
                                bindCardId);
                        PayPrefs.getPrefs(activity).commit();
                    } else if ("1".equals(bankCardPayResBody.payStatus) || "2".equals(bankCardPayResBody.payStatus)) {
                        //弹短信获取界面
                        serialId = bankCardPayResBody.serialId;
                        smsDialog.show();
                        smsDialog.showMaskedPhone(mobile);
                    } else if ("4".equals(bankCardPayResBody.payStatus)) {
                        // Tracked with the response code, then a dialog is chosen by that code; no
                        // SMS dialog is involved at this step.
                        TrackManager.getInstance(activity).trackActivity(activity, "", activity.getClass().getSimpleName() + "_jinfucardpay_" + bankCardPayResBody.responseCode);
                        // Both buttons of this dialog only record tracking and post no event.
                        if ("1158".equals(bankCardPayResBody.responseCode)) {
                            //1158
                            Dialog dialog = DialogFactory.createWithListeners(activity,
                                    bankCardPayResBody.responseDesc,
                                    "", "",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            TrackManager.getInstance(activity).trackActivity(activity, "", "");
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            NBSEventTraceEngine.onClickEventEnter(v, this);
                                            TrackManager.getInstance(activity).trackActivity(activity, "", "");
                                            NBSEventTraceEngine.onClickEventExit();
                                        }
                                    });
                            dialog.show();
                        } else if (TextUtils.equals("1159", bankCardPayResBody.responseCode)) {
                            //1159

                        } else {
                            Dialog dialog = DialogFactory.createWithRightButton(activity, bankCardPayResBody.result,
                                    activity.getResources().getString(R.string.payment_dialog_ok_str));
                            dialog.show();
                        }

                    } else {
                        // The extra tracking runs only when a cvv2 was sent and the server
                        // returned a non-empty result.
                        if (!TextUtils.isEmpty(cvv2) && !TextUtils.isEmpty(bankCardPayResBody.result) && bankCardPayResBody
                                .result.contains("")) {
                            TrackManager.getInstance(activity).trackActivity(activity, "", "cvv2_error_" + paymentReq.projectTag);
                        }
                        String message = TextUtils.isEmpty(bankCardPayResBody.result) ? "" : bankCardPayResBody
                                .result;
                        PayUtils.showDialogWithButtonRes(activity, message, R.string.payment_dialog_ok_str);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Transport and business errors here only show the description, with no tracking
                // and no event.
                PayUtils.showDialogWithButtonRes(activity, errorInfo.getDesc(), R.string.payment_dialog_ok_str);
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                PayUtils.showDialogWithButtonRes(activity, jsonResponse.getRspDesc(), R.string.payment_dialog_ok_str);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }
        });
    }

    /**
     * The values are read when checkCanBind's response arrives and are forwarded to the screens it
     * opens; they stay null if this is never called.
     */
    public void setExtraInfo(String channel, String subChannel) {
        this.channel = channel;
        this.subChannel = subChannel;
    }
}
