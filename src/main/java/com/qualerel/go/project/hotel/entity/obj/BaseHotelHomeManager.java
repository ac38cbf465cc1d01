/*
 * Base for hotel home-page managers. It keeps the shared search state (arrival and departure
 * dates, star and price choices, keyword, chosen and history city) in fields, and launch runs
 * abstract steps in a fixed order that subclasses implement. The constructor opens the preference
 * store and both city stores, so either city table is available to every step. The page callback
 * mListener stays null until setCityInfoCallback is called.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.project.hotel.store.HotelCityStore;
import com.qualerel.go.project.hotel.store.InternationalHotelCityStore;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.utils.storage.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 酒店首页各布局管理的父类
 *
 * @param <T> 城市类型 国内–HotelCity ，国际-InternationalCity
 * @param <V> 关键字类型 国内—KeyWordOption ， 国际—InternationalKeyWordOption
 */
public abstract class BaseHotelHomeManager<T, V> {
    protected static final int OVERTIME = 5;
    public boolean mIsMyLocation;
    public String mPriceStarDesc;
    /**
     * mStarIndex starts at "0" and mPriceLeftIndex at 0. mPriceRightIndex has no initializer, so
     * it is also 0 until a subclass sets it.
     */
    public String mStarIndex = "0";
    public String mStars;
    public String mStarNames;
    public int mPriceLeftIndex = 0;
    public int mPriceRightIndex;
    public Calendar mComeCalendar; // 到店/离店日历
    public Calendar mLeaveCalendar;
    public String mComeDateStr; // 到店/离店日期
    public String mLeaveDateStr;
    public String mComeDateForShowStr; // 用于显示的到店/离店日期
    public String mLeaveDateForShowStr;
    public String mComeDateForShowStrHome; // 首页显示的到店/离店日期
    public String mLeaveDateForShowStrHome;
    public String mComeDateDesc; // 到店/离店日期描述
    public String mLeaveDateDesc;
    public String mKeyword;
    public V mOutputKeyOption;
    public T outputCity;
    protected SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    protected BaseActivity mActivity;
    protected HotelCityStore mHotelCityDataBaseHelper;
    protected InternationalHotelCityStore mInternationalHotelCityDataBaseHelper;
    PrefsStore mShPrefUtils;
    T historyCity;
    public V mHistoryKeyOption;
    String mUrlCityId;
    T oldChosenCity;
    /** 酒店首页上各种布局回调的接口 */
    protected HotelHomeManageToLayoutCallback<T, V> mListener;
    public boolean mNeedInitCallback; // 是否需要重新初始化回调

    /**
     * Package-private, so only subclasses in this package can create a manager. It calls
     * DatabaseManager.getDaoSession() twice, once for each city table.
     */
    BaseHotelHomeManager(BaseActivity mActivity) {
        this.mActivity = mActivity;
        mShPrefUtils = HotelPrefs.getPrefs();
        mHotelCityDataBaseHelper = new HotelCityStore(DatabaseManager.getDaoSession().getHotelCityDao());
        mInternationalHotelCityDataBaseHelper = new InternationalHotelCityStore(DatabaseManager.getDaoSession().getInternationalHotelCityDao());
    }

    /** 启动：读取历史，初始化城市和日历 */
    public final void launch() {
        // launch is final, so subclasses can fill in these steps but cannot reorder them. The
        // history reads (city, keyword, price) always run before the default-city, city and
        // calendar steps.
        setHistoryCity();
        setHistoryKeyOption();
        setPriceHistory();
        // launch discards the returned city, so this step only has an effect if the subclass
        // implementation sets something itself.
        getDefaultCity();
        initCityInfo();
        initCalendar();
    }

    /** 关联布局管理类和界面的回调 */
    public void setCityInfoCallback(HotelHomeManageToLayoutCallback<T, V> listener) {
        this.mListener = listener;
    }

    /** 设置默认城市 */
    abstract T getDefaultCity();

    /** 城市的初始化 */
    abstract void initCityInfo();

    /** 设置城市是否定位 */
    abstract void setLocationFlag(boolean isMyLocation);

    /** 日历的初始化 */
    abstract void initCalendar();

    /** 设置城市历史 */
    abstract void setHistoryCity();

    /** 设置关键字历史 */
    abstract void setHistoryKeyOption();

    /** 跳转列表 */
    abstract void jumpToListActivity(String isMyLocation);

    /** 设置价格 */
    abstract void setPriceHistory();

    public void setUrlCityId(String s) {
        mUrlCityId = s;
    }
}
