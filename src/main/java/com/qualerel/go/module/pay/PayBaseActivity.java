/*
 * Wraps network requests in a loading dialog for payment screens and sets a white status bar on
 * create. requestWithLoading shows the dialog and sends the request through sendRequest. Whichever
 * outcome arrives, it dismisses the dialog before passing the result on to the caller's listener.
 */
package com.qualerel.go.module.pay;

import android.graphics.Color;
import android.os.Bundle;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.widget.dialog.LoadingDialog;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 基础Activity，封装了一些方法，子类使用loading哪个方式做网络请求。
 */

public class PayBaseActivity extends ActionBarActivity {

    /**
     * Created on first use and reused by later requests, so an activity keeps a single dialog.
     */
    private LoadingDialog loadingDialog;

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 使用LoadingDialog发起网络请求
     */
    public String requestWithLoading(NetRequest netRequest, final HotelRequestContext listener) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();

        // Each of the four callbacks dismisses first and then forwards. A null listener is allowed
        // and means nothing is forwarded.
        return sendRequest(netRequest, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                dismissLoading();
                if (listener != null) {
                    listener.onSuccess(jsonResponse, requestInfo);
                }
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                dismissLoading();
                if (listener != null) {
                    listener.onCanceled(cancelInfo);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                dismissLoading();
                if (listener != null) {
                    listener.onError(errorInfo, requestInfo);
                }
            }

            @Override
            public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                dismissLoading();
                if (listener != null) {
                    listener.onBizError(jsonResponse, requestInfo);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses such as BasePaymentActivity set their own status bar colour after calling
        // super, replacing this white.
        setStatusBarColor(Color.WHITE);
    }
}
