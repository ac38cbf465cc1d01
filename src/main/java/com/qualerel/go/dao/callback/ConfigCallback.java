/*
 * Passes the home-page configuration reply to HomePageConfigManager. A successful config is always
 * passed on and, when it holds enough cells, also cached. Any business or network error notifies
 * the manager with null instead.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.module.storage.CacheHelper;

/**
 * 首页配置数据请求回调
 *
 */
public final class ConfigCallback extends SimpleResultHandler
{
    public ConfigCallback(BaseActivity activity)
    {
        super(activity);
    }

    // 请求首页配置的成功回调
    @Override
    public void onSuccess(Bundle msg)
    {
        ConfigBean configBean = (ConfigBean) msg.getSerializable("success");
        if (configBean != null)
        {
            // Only lists with more than two entries are cached. For example, three cells are saved
            // and two are not, yet both are still passed to the manager below.
            if (configBean.celList.size() > 2)
            {
                CacheHelper.saveHomeConfig(activity, configBean);
            }

            HomePageConfigManager.getInstance().notifyConfigChanged(configBean);
        }
    }

    // 请求首页配置的业务错误回调
    @Override
    public void onBizError(Bundle msg)
    {
        // Null tells the manager that no new config arrived, the same signal the network-error
        // path sends.
        HomePageConfigManager.getInstance().notifyConfigChanged(null);
    }

    // 请求首页配置的网络错误回调
    @Override
    public void onError(Bundle msg)
    {
        HomePageConfigManager.getInstance().notifyConfigChanged(null);
    }
}
