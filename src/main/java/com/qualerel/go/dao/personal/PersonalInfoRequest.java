/*
 * Sends profile requests for the personal-info screens. One updates a single profile field
 * selected by an edit type, and one fetches the full profile. Each is sent through the activity
 * with the caller's handler wrapped in a ResultDispatcher, and no request tag is kept.
 */
package com.qualerel.go.dao.personal;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.PersonalInterface;
import com.qualerel.go.entity.bean.UpdateUserInfoBean;
import com.qualerel.go.entity.reqbody.PersonalInformationReqBody;
import com.qualerel.go.entity.reqbody.UpdateUserInfoReqBody;
import com.qualerel.go.launcher.account.model.type.InfoEditType;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 获取个人资料的数据请求
 *
 */
public final class PersonalInfoRequest
{
    private BaseActivity activity;

    public PersonalInfoRequest(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 更新个人资料
     *
     * @param handler 请求回调
     * @param value   更新内容
     * @param flag    标志
     */
    public void updatePersonalInfo(final SimpleResultHandler handler, String value, InfoEditType flag)
    {
        UpdateUserInfoReqBody body = new UpdateUserInfoReqBody();
        // The member id comes from AccountPrefs rather than a parameter, so the update always
        // targets the stored account.
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();
        // Exactly one field is filled according to flag. Any other flag value sends a body with
        // only memberId set. For example, GENDER with "1" sets just sex.
        if (flag == InfoEditType.USERNAME)
        {
            body.userName = value;
        }
        else if (flag == InfoEditType.GENDER)
        {
            body.sex = value;
        }
        else if (flag == InfoEditType.BIRTHDAY)
        {
            body.birthday = value;
        }
        else if (flag == InfoEditType.EMAIL)
        {
            body.email = value;
        }
        // The update reply is parsed into UpdateUserInfoBean.
        NetRequest request = RequestFactory.create(new ServiceRequest(PersonalInterface.UPDATE_PERSONAL_INFORMATION), body, UpdateUserInfoBean.class);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }

    /**
     * 获取个人资料
     */
    public void queryPersonalInfo(SimpleResultHandler handler, String memberId, String mobile)
    {
        // Uses the same body, service and response class as PersonalDataRequest.queryPersonalInfo,
        // with the mobile number sent as loginName.
        PersonalInformationReqBody body = new PersonalInformationReqBody();
        body.memberId = memberId;
        body.loginName = mobile;

        NetRequest request = RequestFactory.create(new ServiceRequest(PersonalInterface.GET_PERSONAL_INFORMATION), body, Account.class);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }
}
