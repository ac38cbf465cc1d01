/*
 * Holds the home-page configuration and the tab fragments built from it. registerFragments fills a
 * tag-to-fragment map. loadConfig sets the config from cache or a default, then starts a server
 * request. getCascadeList joins the config's cells with the registered fragments, keeps only the
 * cells that have one, and caches the list until clearCache. notifyConfigChanged passes a newer
 * config, or its absence, to the registered ConfigCallback.
 */
package com.qualerel.go.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.entity.bean.ConfigBean;
import com.qualerel.go.entity.bean.HomePageMainCascadeBean;
import com.qualerel.go.launcher.ui.fragment.AnimatedFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainAirplaneFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainHotelFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainInternationalHotelFragment;
import com.qualerel.go.launcher.ui.fragment.HomePageMainTrainFragment;
import com.qualerel.go.launcher.ui.fragment.WebFragment;
import com.qualerel.go.module.storage.CacheHelper;
import com.qualerel.go.dao.home.HomeInfoRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomePageConfigManager {

    /**
     * Keyed by cellType tag and filled only by registerFragments, so getCascadeList finds no cell
     * until registration has run.
     */
    private final Map<String, AnimatedFragment> fragmentMap = new HashMap<String, AnimatedFragment>();
    /**
     * Built once by getCascadeList and then returned as is; only clearCache empties it, so later
     * config changes do not reach it before that.
     */
    private final List<HomePageMainCascadeBean> cascadeBeans= new ArrayList<HomePageMainCascadeBean>();
    /**
     * Single listener; setCallback replaces any earlier one, and null makes notifyConfigChanged do
     * nothing.
     */
    private ConfigCallback callback;
    private ConfigBean config;

    private HomePageConfigManager() {

    }

    public static HomePageConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AnimatedFragment getFragment(String tag) {
        return fragmentMap.get(tag);
    }

    private void requestServerConfig(final BaseActivity context) {
        // The result comes back through the dao package's ConfigCallback object given here, not
        // through this method's return.
        new HomeInfoRequester(context).requestMainInfo(new com.qualerel.go.dao.callback.ConfigCallback(context));
    }

    public List<HomePageMainCascadeBean> getCascadeList(Context context) {
        // A non-empty list is returned directly; if the earlier build matched no cells, the list
        // is rebuilt on every call.
        if (!cascadeBeans.isEmpty()) {
            return cascadeBeans;
        }

        // 若配置对象为null，则加载缓存数据
        if (config == null) {
            // The context must be a BaseActivity or the cast throws ClassCastException; loading
            // also sends a server request.
            loadConfig((BaseActivity) context);
        }

        for (ConfigBean.CelListBean cell : config.celList) {
            AnimatedFragment fragment = getFragment(cell.cellType);
            // Cells whose tag has no registered fragment are dropped, e.g. with an empty fragment
            // map the result is empty.
            if (fragment == null) {
                continue;
            }

            HomePageMainCascadeBean bean = new HomePageMainCascadeBean();
            bean.cellType = cell.cellType;
            bean.iconUrl = cell.iconUrl;
            bean.servicelist = cell.servicelist;
            bean.cascadeFragment = fragment;
            cascadeBeans.add(bean);
        }

        return cascadeBeans;
    }

    public List<ConfigBean.CelListBean.ServicelistBean> getServiceList(String cellType) {
        if (config == null) {
            return null;
        }

        ConfigBean.CelListBean result = null;

        // The first cell with a matching cellType wins; TextUtils.equals treats two nulls as
        // equal.
        for (ConfigBean.CelListBean bean : config.celList) {
            if (TextUtils.equals(cellType, bean.cellType)) {
                result = bean;
                break;
            }
        }

        // A missing cell, a null list and an empty list all give null, so callers need to check
        // only for null.
        if (result != null && result.servicelist != null && !result.servicelist.isEmpty()) {
            return result.servicelist;
        }

        return null;
    }


    /**
     * Synchronized so it cannot interleave with the cache load in loadConfig.
     */
    public synchronized void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    /**
     * 先加载本地缓存，再从服务端拉取最新配置
     *
     * @param context 上下文
     */
    public void loadConfig(final BaseActivity context) {
        // The lock covers only the cache read and the default fallback; the network request below
        // runs outside it.
        synchronized (this) {
            // 初始化缓存首页配置信息
            config = CacheHelper.getHomeConfig(context);
            // 若缓存数据为null，则创建默认配置信息
            if (config == null) {
                config = HomeDataFactory.createCellConfig();
            }
        }
        // 加载服务端最新配置
        requestServerConfig(context);
    }

    public void notifyConfigChanged(ConfigBean bean) {
        if (callback == null) {
            return;
        }

        // A null bean reports failure; any other bean reports success with that bean.
        if (bean == null) {
            callback.onConfigFailed();
        } else {
            callback.onConfigLoaded(bean);
        }
    }


    /**
     * 注册所有的Fragment
     *
     * 本地Fragment使用 newInstance(Bundle)来获取实例
     * H5 Fragment使用WebFragment
     */
    public void registerFragments() {
        /**
         * 火车票
         */
        Bundle args = new Bundle();
        args.putString("tag", "huoche");
        // Each fragment gets its own new Bundle holding its tag, so no two fragments share
        // arguments.
        fragmentMap.put("huoche", HomePageMainTrainFragment.newInstance(args));

        /**
         * 国内机票
         */
        args = new Bundle();
        args.putString("tag", "guoneijipiao");
        fragmentMap.put("guoneijipiao", HomePageMainAirplaneFragment.newInstance(args));

        /**
         * 国内酒店
         */
        args = new Bundle();
        args.putString("tag", "jiudian");
        fragmentMap.put("jiudian", HomePageMainHotelFragment.newInstance(args));

        /**
         * 国际酒店
         */
        args = new Bundle();
        args.putString("tag", "guojijiudian");
        fragmentMap.put("guojijiudian", HomePageMainInternationalHotelFragment.newInstance(args));

        /**
         * 汽车票
         */
        args = new Bundle();
        args.putString("tag", "qiche");
        args.putString("jumpUrl", "tcgo://web/hy?mode=file&id=3004&route=index.html");
        // Tags without a native fragment use WebFragment, with a page route in jumpUrl.
        fragmentMap.put("qiche", WebFragment.newInstance(args));

        /**
         * 用车
         */
        args = new Bundle();
        args.putString("tag", "yongche");
        args.putString("jumpUrl", "tcgo://web/hy?mode=file&id=3003&route=view%2fmain.html%3f%23useCar");
        fragmentMap.put("yongche", WebFragment.newInstance(args));
    }

    /**
     * 清空已注册的Fragment和级联数据
     */
    public void clearCache() {
        // Fragments and the cascade list are cleared together; registerFragments must run again
        // before getCascadeList can find any cell.
        fragmentMap.clear();
        cascadeBeans.clear();
    }

    public interface ConfigCallback {

        void onConfigLoaded(ConfigBean bean); // 配置加载成功回调

        void onConfigFailed();                // 配置加载失败回调

    }

    /**
     * The holder class creates the instance only when getInstance first runs, and class
     * initialization makes that happen once.
     */
    private static class SingletonHolder {

        final static HomePageConfigManager INSTANCE = new HomePageConfigManager();

    }

}
