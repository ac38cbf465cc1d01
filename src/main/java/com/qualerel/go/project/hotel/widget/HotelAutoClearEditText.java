/*
 * Text field that, once auto-conversion is switched on, sends its content to the
 * GET_CONVERT_TO_PINYIN service whenever it loses focus and the content contains Chinese. The
 * request carries the text plus a flag set by setIsLastName. The asynchronous callbacks either
 * write the converted result back into the field or tint the background and show a hint, and they
 * log each shown outcome through trackConvertResult. Every callback resets requestIdle, which
 * updateIconBounds returns.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.qualerel.go.project.hotel.HotelParameter;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetConvertToPinyinReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetConvertToPinyinResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.net.HttpTask;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.client.ConnectionPolicy;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.edittext.AutoClearEditText;

import java.util.concurrent.TimeUnit;

public class HotelAutoClearEditText extends AutoClearEditText{

    /**
     * Returned by updateIconBounds; each of the four callbacks in convertToPinyin sets it back to
     * true.
     */
    private boolean requestIdle = true;
    private boolean autoConvert = false;
    private boolean lastName = false;

    public HotelAutoClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HotelAutoClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelAutoClearEditText(Context context) {
        super(context);
    }

    /**
     * The flag is read when the request body is built, so setIsLastName must be called before
     * focus leaves the field for it to take effect.
     */
    private void convertToPinyin(String inputString)
    {
        final GetConvertToPinyinReqBody reqBody = new GetConvertToPinyinReqBody();
        reqBody.inputStr = inputString;
        reqBody.isFristName = lastName ? "1" : "0";

        ServiceRequest request = new ServiceRequest(HotelParameter.GET_CONVERT_TO_PINYIN);

        // Builds a separate client from the chain's current task and its background policy, with a
        // three-second timeout.
        HttpTask task = ChainContext.getTask();
        ConnectionPolicy policy = ChainContext.getConfig(ChainContext.Type.BACKGROUND);
        NetClient netClient = new NetClient(policy, task);
        netClient.setTimeout(3L, TimeUnit.SECONDS);

        RequestManagerHolder.create(netClient).executeAsync(RequestFactory.create(request, reqBody , GetConvertToPinyinResBody.class), new HotelResponseHandler(){

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                requestIdle = true;
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                requestIdle = true;
                super.onError(errorInfo, requestInfo);
                // The tint stays until a later successful conversion, or a blur on text without
                // Chinese, clears it through setBackgroundDrawable(null).
                setBackgroundColor(0xfffef9f0);
                ToastUtils.showToast("网络不给力...", getContext());
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                requestIdle = true;
                super.onBizError(response, requestInfo);
                setBackgroundColor(0xfffef9f0);

                // When HotelUtils.reservedHintOne is empty, both the toast and the failure track
                // are skipped, so a business error then shows only as the tint.
                if(!TextUtils.isEmpty(HotelUtils.reservedHintOne)){
                    ToastUtils.showToast(HotelUtils.reservedHintOne, getContext());
                    trackConvertResult(reqBody.inputStr, false);
                }

            }

            @Override
            public void onSucces(JsonResponse response, RequestInfo requestInfo) {
                requestIdle = true;
                GetConvertToPinyinResBody resBody = (GetConvertToPinyinResBody) response.getPreParseResponseBody();
                // An empty convertResult is handled as a failure, like a business error, but the
                // hint shown is reservedHintTwo.
                if (!TextUtils.isEmpty(resBody.convertResult)){
                    // Setting the text here does not start another conversion, because
                    // onFocusChanged converts only on focus loss.
                    setText(resBody.convertResult);
                    setBackgroundDrawable(null);
                    trackConvertResult(reqBody.inputStr, true);
                }
                else{
                    setBackgroundColor(0xfffef9f0);
                    if(!TextUtils.isEmpty(HotelUtils.reservedHintTwo)){
                        ToastUtils.showToast(HotelUtils.reservedHintTwo, getContext());
                        trackConvertResult(reqBody.inputStr, false);
                    }
                }
            }
        });
    }

    public void trackConvertResult(String inputName, boolean isSuccess){
        // The context is cast to Activity, so the view must live in an Activity context or this
        // throws ClassCastException. The parameters are the fixed tag, the name part chosen by
        // lastName, the input text and the outcome.
        TrackManager.getInstance(getContext()).trackActivity((Activity)getContext(), "f_5004", TrackManager.joinParams(new String[]{"zhongzhuanpin", lastName ? "姓" : "名", inputName, isSuccess ? "成功" : "失败"}));
    }

    public boolean updateIconBounds(){
        return requestIdle;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        String inputString = getText().toString();

        // Runs only on focus loss with auto-conversion on. Text without Chinese characters skips
        // the service and clears any earlier failure tint.
        if(autoConvert && !focused){
            if(HotelUtils.containsChinese(inputString))
                convertToPinyin(inputString);
            else
                setBackgroundDrawable(null);
        }

    }

    public void setAutoConvert(boolean autoConvert) {
        this.autoConvert = autoConvert;
    }

    public void setIsLastName(boolean lastName){
        this.lastName = lastName;
    }
}
