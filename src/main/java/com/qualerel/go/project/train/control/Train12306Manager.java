/*
 * Sends the train account requests for password reset, registration and captcha checks, and turns
 * their answers into dialogs and events. Each request method fills a body that always carries the
 * member id from AccountPrefs, wraps a Train12306Service constant in a ServiceRequest, and passes
 * the NetRequest to BaseActivity.sendRequest. On failure the callback clears the loading overlay
 * and, except in getRegisteredData, shows the error text in a one-button dialog. On success it
 * posts the non-null parsed body to EventBusManager under a per-request EventType. The manager is
 * a lazily built singleton.
 */
package com.qualerel.go.project.train.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.helper.LoadingViewHelper;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.control.eventbus.EventBusManager;
import com.qualerel.go.project.train.control.eventbus.EventType;
import com.qualerel.go.project.train.entity.obj.CheckIfNeedVerifyCodeResultBean;
import com.qualerel.go.project.train.entity.obj.CheckoutPasswordRetrieveStatusBean;
import com.qualerel.go.project.train.entity.obj.RegisterResultBean;
import com.qualerel.go.project.train.entity.obj.RegisteredDataBean;
import com.qualerel.go.project.train.entity.obj.ResultMessageBean;
import com.qualerel.go.project.train.entity.obj.RetrieveNewPasswordResultBean;
import com.qualerel.go.project.train.entity.obj.SendCaptCharKeyBean;
import com.qualerel.go.project.train.entity.req.CheckIfNeedVerifyCodeReqBody;
import com.qualerel.go.project.train.entity.req.CheckPasswordRetrieveStatusReqBody;
import com.qualerel.go.project.train.entity.req.MemberIdReqBody;
import com.qualerel.go.project.train.entity.req.RegisterAccountReqBody;
import com.qualerel.go.project.train.entity.req.RetrieveNewPasswordReqBody;
import com.qualerel.go.project.train.entity.req.SendCaptCharReqBody;
import com.qualerel.go.project.train.utils.PasswordCipher;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.RouteConfig;
import com.qualerel.widget.helper2.DialogFactory;

public final class Train12306Manager {

    /**
     * Held statically, so every reference to the manager sees the same route configuration; it
     * stays null until setUrlRouter is called.
     */
    private static RouteConfig urlRouter;

    /**
     * Private so that the only instance is the one SingletonHolder creates.
     */
    private Train12306Manager() {
    }

    /**
     * Clears loading views from the window's content root, the android.R.id.content container,
     * through LoadingViewHelper. Every error callback below calls it before showing a message,
     * while none of the success callbacks do.
     */
    private void removeLoadingView(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.getWindow()
                .findViewById(android.R.id.content);
        LoadingViewHelper.getInstance().clearViews(parent);
    }

    /**
     * Ignores the view and just dismisses the dialog; DismissDialogOnClickListener routes its
     * clicks here.
     */
    static final void dismissDialog(DialogFactory.DialogBuilder dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Has the same effect as dismissDialog; DismissDialogListener routes its clicks here.
     */
    static final void closeDialog(DialogFactory.DialogBuilder dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Returns the holder's instance, which the JVM builds once on first access, so no locking is
     * needed here.
     */
    public static Train12306Manager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Shows a dialog with the given message and a single left button that only dismisses it; the
     * request error callbacks use this overload.
     */
    public void showMessageDialog(Context context, String message) {
        View layout = View.inflate(context, R.layout.train_business_12306_message_dialog_layout, null);
        final DialogFactory.DialogBuilder dialog = DialogFactory.create(context, layout);
        // The layout must contain text_message as an AppCompatTextView, or this cast or the
        // setText call below fails.
        AppCompatTextView messageTextView = (AppCompatTextView) layout.findViewById(R.id.text_message);
        messageTextView.setText(message);
        dialog.setLeftButtonText(context.getString(R.string.train_dialog_button_text));
        dialog.setLeftTextColor(ContextCompat.getColor(context, R.color.main_blue));
        dialog.setLeftButtonListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    /**
     * Builds the same dialog but also hands listener to the dialog's dismiss hook, so the caller
     * can react once it goes away; none of the request callbacks here use this overload.
     */
    public void showMessageDialog(Context context, String message, DialogInterface.OnDismissListener listener) {
        View layout = View.inflate(context, R.layout.train_business_12306_message_dialog_layout, null);
        final DialogFactory.DialogBuilder dialog = DialogFactory.create(context, layout);
        AppCompatTextView messageTextView = (AppCompatTextView) layout.findViewById(R.id.text_message);
        messageTextView.setText(message);
        dialog.setLeftButtonText(context.getString(R.string.train_dialog_button_text));
        dialog.setLeftTextColor(ContextCompat.getColor(context, R.color.main_blue));
        dialog.setLeftButtonListener(new DismissDialogOnClickListener(dialog));
        dialog.setOnDismissListener(listener);
        dialog.show();
    }


    /**
     * 重置密码
     */

    public void retrieveNewPassword(final BaseActivity activity,
                                    final RegisteredDataBean registeredDataBean,
                                    final String password) {

        // Builds the reset body from the certificate and phone fields of registeredDataBean.data,
        // which must be non-null; a RegisteredDataBean of the kind getRegisteredData posts has
        // this shape.
        RetrieveNewPasswordReqBody body = new RetrieveNewPasswordReqBody();
        body.certNo = registeredDataBean.data.certificateNo;
        // String.valueOf turns certificateType into text for the body, so a number 1 goes out as
        // "1".
        body.certType = String.valueOf(registeredDataBean.data.certificateType);
        body.mobileNo = registeredDataBean.data.mobileNo;
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        // Only the output of PasswordCipher.encrypt goes into the body; the plain password is not
        // put in the request.
        body.userPwd = PasswordCipher.encrypt(password);

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.RETRIEVE_NEW_PASSWORD);

        // The result class given here must match the cast in onSuccess, because the pre-parsed
        // response body is cast to it.
        NetRequest request = new NetRequest(serviceRequest, body, RetrieveNewPasswordResultBean.class);

        activity.sendRequest(request, new RequestCallback() {
            // A business error carries the server's response description, which becomes the dialog
            // text.
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            // Other failures arrive as an ErrorInfo, whose description is shown instead.
            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // A null pre-parsed body posts no event, so no subscriber is told anything and the
                // loading view is left in place.
                RetrieveNewPasswordResultBean retrieveNewPasswordResultBean = (RetrieveNewPasswordResultBean) jsonResponse.getPreParseResponseBody();
                if (retrieveNewPasswordResultBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_RETRIEVE_NEW_PASSWORD, retrieveNewPasswordResultBean);
                }
            }
        });
    }


    /**
     * 取最近一次12306注册的资料（找回密码时使用）
     */
    public void getRegisteredData(final BaseActivity activity) {
        // The body carries only the member id.
        MemberIdReqBody body = new MemberIdReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.GET_REGISTERED_DATA);
        NetRequest request = new NetRequest(serviceRequest, body, RegisteredDataBean.class);
        activity.sendRequest(request, new RequestCallback() {
            // Both failure callbacks here only clear the loading view; unlike the other requests,
            // no message dialog is shown.
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // A non-null RegisteredDataBean is posted as EVENT_CHECKOUT_REGISTERED_DATA.
                RegisteredDataBean registeredDataBean = (RegisteredDataBean) jsonResponse.getPreParseResponseBody();
                if (registeredDataBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_CHECKOUT_REGISTERED_DATA, registeredDataBean);
                }
            }
        });
    }

    /**
     * 重置密码，检查状态
     */
    public void checkPasswordRetrieveStatus(final BaseActivity activity, String requestId) {
        // requestId is forwarded untouched; this method does not check it.
        CheckPasswordRetrieveStatusReqBody body = new CheckPasswordRetrieveStatusReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.requestId = requestId;

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.CHECK_PASSWORD_RETRIEVE_STATUS);
        NetRequest request = new NetRequest(serviceRequest, body, CheckoutPasswordRetrieveStatusBean.class);
        activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                CheckoutPasswordRetrieveStatusBean checkoutPasswordRetrieveStatusBean = (CheckoutPasswordRetrieveStatusBean) jsonResponse.getPreParseResponseBody();
                if (checkoutPasswordRetrieveStatusBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_CHECK_PASSWORD_RETRIEVE_STATUS, checkoutPasswordRetrieveStatusBean);
                }
            }
        });

    }

    /**
     * Sends the same body type as registerAccount but leaves captcha unset and targets
     * REGISTER_STATUS_CHECK; passportNo is sent as certNo.
     */
    public void checkRegisterStatus(final BaseActivity activity, String userName, String passportNo, String telNumber) {

        RegisterAccountReqBody body = new RegisterAccountReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.passengerName = userName;
        body.certNo = passportNo;
        body.mobileNo = telNumber;

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.REGISTER_STATUS_CHECK);
        // Expects a ResultMessageBean, not the RegisterResultBean that registerAccount receives.
        NetRequest request = new NetRequest(serviceRequest, body, ResultMessageBean.class);
        activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                ResultMessageBean resultMessageBean = (ResultMessageBean) jsonResponse.getPreParseResponseBody();
                if (resultMessageBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_CHECKOUT_REGISTER_STATUS, resultMessageBean);
                }
            }
        });
    }

    /**
     * 将12306验证码图片提交查询结果。
     */
    public void sendCaptchar(final BaseActivity activity, String requestId, String userName,
                             String captcharKey, String captchar) {
        // captcharKey goes to ctKey and the entered captchar to captcha; they are sent as given,
        // together with requestId and userName.
        SendCaptCharReqBody body = new SendCaptCharReqBody();
        body.ctKey = captcharKey;
        body.captcha = captchar;
        body.requestId = requestId;
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.userName = userName;

        // Uses the SEND_CAPTCHAR_KEY endpoint and expects a SendCaptCharKeyBean, which onSuccess
        // posts as EVENT_SEND_CAPTCHAR.
        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.SEND_CAPTCHAR_KEY);
        NetRequest netRequest = new NetRequest(serviceRequest, body, SendCaptCharKeyBean.class);
        activity.sendRequest(netRequest, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                SendCaptCharKeyBean bean = (SendCaptCharKeyBean) jsonResponse.getPreParseResponseBody();
                if (bean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_SEND_CAPTCHAR, bean);
                }
            }
        });
    }


    /**
     * Initialization-on-demand holder: this class, and with it the instance, is initialized only
     * when getInstance first reads it.
     */
    private static class SingletonHolder {
        static final Train12306Manager instance = new Train12306Manager();
    }


    /**
     * Writes the static field through an instance method, so the value is shared class-wide and
     * not per instance.
     */
    public void setUrlRouter(RouteConfig urlRouter) {
        this.urlRouter = urlRouter;
    }


    public RouteConfig getUrlRouter() {
        return urlRouter;
    }


    public void checkIfNeedVerifyCode(final BaseActivity activity, String requestId) {
        CheckIfNeedVerifyCodeReqBody body = new CheckIfNeedVerifyCodeReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        // type is always the fixed string "0" for this call.
        body.type = "0";
        body.requestId = requestId;

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.CHECK_IF_NEED_VERIFY_CODE);
        // Expects a CheckIfNeedVerifyCodeResultBean; the caller gets the answer from the posted
        // event, not from a return value.
        NetRequest netRequest = new NetRequest(serviceRequest, body, CheckIfNeedVerifyCodeResultBean.class);
        activity.sendRequest(netRequest, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                CheckIfNeedVerifyCodeResultBean checkIfNeedVerifyCodeResultBean = (CheckIfNeedVerifyCodeResultBean) jsonResponse.getPreParseResponseBody();
                if (checkIfNeedVerifyCodeResultBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_CHECKOUT_IF_NEED_VERIFY_CODE, checkIfNeedVerifyCodeResultBean);
                }
            }
        });
    }

    /**
     * 注册12306帐号
     */
    public void registerAccount(final BaseActivity activity, String userName, String passportNo, String telNumber, String captcha) {
        // Like checkRegisterStatus, but with captcha set and the REGISTER_12306_ACCOUNT endpoint;
        // the parsed RegisterResultBean is posted as EVENT_REGISTER_ACCOUNT.
        RegisterAccountReqBody body = new RegisterAccountReqBody();
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        body.passengerName = userName;
        body.certNo = passportNo;
        body.mobileNo = telNumber;
        body.captcha = captcha;

        ServiceRequest serviceRequest = new ServiceRequest(Train12306Service.REGISTER_12306_ACCOUNT);
        NetRequest request = new NetRequest(serviceRequest, body, RegisterResultBean.class);
        activity.sendRequest(request, new RequestCallback() {
            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, jsonResponse.getRspDesc());
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                removeLoadingView(activity);
                showMessageDialog(activity, errorInfo.getDesc());
            }

            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                RegisterResultBean accountRegisterResultBean = (RegisterResultBean) jsonResponse.getPreParseResponseBody();
                if (accountRegisterResultBean != null) {
                    EventBusManager.getInstance().post(EventType.EVENT_REGISTER_ACCOUNT, accountRegisterResultBean);
                }
            }
        });
    }

}
