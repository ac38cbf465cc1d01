/*
 * Overrides only onResp. A pay response with ERR_OK posts a success event, a user cancel posts
 * nothing, and any other code posts an error event carrying the code and message. Responses of
 * other types post nothing here, unlike the parent class.
 */
package com.qualerel.go.wxapi;

import com.qualerel.go.module.pay.event.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：接入同 WXEntryActivity，把微信返回的支付结果转成 PayResultEvent（0 成功，3 出错），由收银台处理
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayResultEvent(0, "wx"));
            } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                // 用户取消时停留在收银台，其余错误由收银台弹框提示
                PayResultEvent event = new PayResultEvent(3, "wx");
                // The numeric error code is stored as text in detail, and the SDK message goes in
                // extra.
                event.detail = String.valueOf(resp.errCode);
                event.extra = resp.errStr;
                EventBus.getDefault().post(event);
            }
        }
        // Finishes for every response, including non-pay types and cancel.
        finish();
    }
}
