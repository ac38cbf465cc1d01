/*
 * Opens the traveler list as a browse-and-manage page, not a picker. It builds a config with
 * selection turned off, names, gender and birthday shown, mobile numbers masked, an English name
 * length check, and data always from the remote service. The config goes into the intent under the
 * "travelerConfig" key that TravelerListActivity.handleIntent reads.
 */
package com.qualerel.go.module.traveler;

import android.content.Context;
import android.content.Intent;

import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 乘机人列表
 */
public class TravelerListHandler extends ContextAction {
    @Override
    public void actEvent(Context context, RouteRequest request) {
        Intent intent = new Intent(context, TravelerListActivity.class);
        TravelerConfig config = new TravelerConfig();
        config.projectTag = "wode";
        config.pageTitle = "";
        // With selection off, createTipsView returns no tips view.
        config.isSelectable = false;// 是否可选择
        config.needCheckEnglishNameLength = true;// 是否验证英文名长度
        config.isShowEnglishName = true;// 是否显示英文名
        config.isShowChineseName = true;// 是否显示中文名
        config.isShowNationality = false;// 国籍
        config.isShowBirthday = false; // 出生日期
        config.isShowGenderAndBirthday = true; // 是否显示性别和出生日期
        config.isMobilePrivacy = true;// 是否加密手机号码
        // Value 1 makes createPresenter choose the remote repository whatever the login state.
        config.dataSourceType = 1;// 写死接口获取
        config.isShowActiveTime = false;// 是否显示证件有效期
        config.isNeedActiveTime = false;// 是否需要证件有效期
        config.needCheckName = false;// 证件姓名是否需要验证
        intent.putExtra("travelerConfig", config);
        context.startActivity(intent);
    }
}
