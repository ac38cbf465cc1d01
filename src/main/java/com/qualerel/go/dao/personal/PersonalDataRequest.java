/*
 * Builds and sends the personal-page requests: profile info and order count. Each wraps the
 * caller's handler in a ResultDispatcher and sends through the activity. Neither method keeps the
 * returned request tag, so calls are independent and none are cancelled here.
 */
package com.qualerel.go.dao.personal;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.PersonalInterface;
import com.qualerel.go.entity.bean.OrderCountBean;
import com.qualerel.go.entity.reqbody.JustMemberIdReqBody;
import com.qualerel.go.entity.reqbody.PersonalInformationReqBody;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 个人资料界面（总的）数据请求
 *
 */
public final class PersonalDataRequest
{
    /**
     * Activity that sends every request. It is fixed at construction.
     */
    private BaseActivity activity;

    public PersonalDataRequest(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 获取个人信息
     *
     * @param handler  回调 (包含个人资料数据）
     * @param memberId 用户id
     * @param mobile   用户mobile
     */
    public void queryPersonalInfo(SimpleResultHandler handler, String memberId, String mobile)
    {
        PersonalInformationReqBody body = new PersonalInformationReqBody();
        body.memberId = memberId;
        // The mobile number goes in the loginName field.
        body.loginName = mobile;

        // The profile reply is parsed into Account and reaches the handler through the dispatcher.
        NetRequest request = RequestFactory.create(new ServiceRequest(PersonalInterface.GET_PERSONAL_INFORMATION), body, Account.class);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }

    /**
     * 查询订单数量
     *
     * @param memberId 用户id
     * @param handler  回调
     */
    public void queryOrderCount(String memberId, SimpleResultHandler handler)
    {
        JustMemberIdReqBody body = new JustMemberIdReqBody();
        // Only the member id is sent. The server counts that member's orders.
        body.memberId = memberId;

        // The reply is parsed into OrderCountBean, the type OrderCountCallback reads from the
        // success parcelable.
        NetRequest request = RequestFactory.create(new ServiceRequest(PersonalInterface.GET_ORDER_COUNT), body, OrderCountBean.class);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }
}
