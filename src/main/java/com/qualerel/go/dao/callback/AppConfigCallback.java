/*
 * Handles the reply for the app's configuration switches. On success it caches the whole config
 * and copies the login and train switches into CityPrefs. Business and network errors are only
 * logged, so nothing cached or stored earlier is touched.
 */
package com.qualerel.go.dao.callback;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultError;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.utils.LogUtils;

/**
 * 配置开关数据请求回调
 *
 */
public final class AppConfigCallback extends SimpleResultHandler
{
    public AppConfigCallback(BaseActivity activity)
    {
        super(activity);
    }

    // 配置开关请求成功的回调
    @Override
    public void onSuccess(Bundle msg)
    {
        AppConfig config = (AppConfig) msg.getSerializable("success");
        // Both the config and its configs list must be present. Otherwise nothing is cached and no
        // preference is written.
        if (config != null && config.configs != null)
        {
            LogUtils.info("requestAppConfig", "handleSuccess: request config successfully");

            // The full config is cached before the loop, so keys other than the two copied below
            // are still kept in the cache.
            CacheHelper.saveAppConfig(activity.getApplicationContext(), config);

            for(AppConfig.ConfigBean bean : config.configs)
            {
                // Only "loginSwitch" and "trainSwitch" are copied into CityPrefs. If a key appears
                // twice, the later entry's value wins, because each match overwrites the
                // preference.
                if (TextUtils.equals(bean.key, "loginSwitch"))
                    CityPrefs.getInstance(activity).setLoginSwitch(bean.value);
                else if(TextUtils.equals(bean.key, "trainSwitch"))
                    CityPrefs.getInstance(activity).setTrainSwitch(bean.value);
            }


        }

    }

    // 配置开关bizError的回调
    @Override
    public void onBizError(Bundle msg)
    {
        Bundle bundle = msg.getBundle("bizError");
        if (bundle != null)
        {
            LogUtils.info("requestAppConfig", "handleBizError: request config biz error::" + bundle.getString("desc"));
        }
    }

    // 配置开关error的回调
    @Override
    public void onError(Bundle msg)
    {
        // A missing error parcelable is tolerated. In that case nothing is logged.
        ResultError error = msg.getParcelable("error");
        if (error != null)
        {
            LogUtils.info("requestAppConfig", "handleError: request config error::" + error.message);

        }
    }
}
