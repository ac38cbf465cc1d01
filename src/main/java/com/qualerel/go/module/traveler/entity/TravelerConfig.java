/*
 * Serializable set of options for the traveler list and editor screens, held in public mutable
 * fields that all carry defaults. Callers set the fields they need before handing the object on.
 * Three methods derive decisions from several fields: hasIdentificationTypes checks the type
 * filter, needDirectReturn combines the single-choice flag with maxSelectCount, and
 * needShowActionBarButton builds on needDirectReturn.
 */
package com.qualerel.go.module.traveler.entity;

import android.os.Bundle;

import com.qualerel.go.module.traveler.TravelerEditorActivity;
import com.qualerel.go.module.traveler.entity.obj.TravelerEditorLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 常用旅客页面配置
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TravelerConfig implements Serializable {
    //<editor-fold desc="数据来源相关值">
    public static final int TYPE_BOTH = 0;
    /**
     * 数据类型  远程获取
     */
    public static final int TYPE_REMOTE = 1;
    /**
     * 数据类型  本地获取
     */
    public static final int TYPE_LOCAL = 2;
    //</editor-fold>

    //<editor-fold desc="常用游客内容项">
    /**
     * 页面标题, 默认：选择常用旅客
     */
    public String pageTitle = "选择常用旅客";
    /**
     * 确认按钮文字, 默认：确定
     */
    public String confirmButtonTitle = "确定";
    /**
     * 添加按钮文字, 默认：添加常用旅客
     */
    public String addTravelerButtonTitle = "添加常用旅客";
    /**
     * 数据为空时显示的信息: 默认为：您没有旅客信息
     */
    public String travelerEmptyTip = "您没有旅客信息";
    //</editor-fold>

    //<editor-fold desc="列表到区域提示">
    public String htmlTips;
    //</editor-fold>

    //<editor-fold desc="数据来源相关项目">
    /**
     * 数据来源 默认从网络同步数据
     */
    public int dataSourceType = TYPE_REMOTE;
    /**
     * 项目标识号
     */
    public String projectTag = "";
    /**
     * 过滤证件类型
     */
    public ArrayList<IdentificationType> identificationTypes = IdentificationType.getValuesList();
    //</editor-fold>

    //<editor-fold desc="选择以及编辑相关项目">
    /**
     * 可选择: 默认是能选择的
     */
    public boolean isSelectable = true;
    /**
     * 提交按钮下的文字说明与链接
     */
    public TravelerEditorLink editorLinkBellowSubmitButton;
    /**
     * 提交按钮上的文字说明
     */
    public String editorTipsAboveSubmitButton;
    /**
     * 常用旅客列表是否可删除
     */
    public boolean deleteEnabled = true;
    /**
     * 是否显示手机
     */
    public boolean isShowMobile = true;
    /**
     * 手机是否过滤选择
     */
    public boolean isMobileSelectable = false;
    /**
     * 手机是否保护
     */
    public boolean isMobilePrivacy = false;
    /**
     * 是否检验电话
     */
    public boolean needCheckMobile = false;
    /**
     * 是否检验名称
     */
    public boolean needCheckName = true;
    /**
     * 单选时直接返回
     */
    public boolean singleChoiceDirectReturnEnabled = false;
    /**
     * 是否显示提示
     */
    public boolean isShowTips = false;
    /**
     * 提示模式
     */
    public int tipsMode = 0;
    /**
     * 最大选择数量
     */
    public int maxSelectCount = 1;
    /**
     * 最少选择数量
     */
    public int minSelectCount = 1;
    /**
     * 旅客类型名称
     */
    public String travelerTypeName = "常用旅客";
    /**
     * 超过允许选择的数量提示,e.g:最多只能选择1个成人
     */
    public String exceedSelectCountToast = "最多只能选择%1$d个%2$s";
    /**
     * 是否显示英文名称，默认：否
     */
    public boolean isShowEnglishName = false;
    /**
     * 是否显示中文名,默认,是
     */
    public boolean isShowChineseName = true;
    /**
     * 英文名字是否需要检查长度
     */
    public boolean needCheckEnglishNameLength = false;
    /**
     * 是否显示性别生日
     */
    public boolean isShowGenderAndBirthday = false;
    /**
     * 是否显示生日
     */
    public boolean isShowBirthday = true;
    /**
     * 是否显示性别
     */
    public boolean isShowGender = true;
    /**
     * 是否显示国籍
     */
    public boolean isShowNationality = false;
    /**
     * 同步返回数据
     */
    public boolean syncDataOnBackEnabled = false;
    // The editor screen is named by its class name string, defaulting to TravelerEditorActivity,
    // so another activity can be swapped in by name.
    public String editActivityClassName = TravelerEditorActivity.class.getName();
    // Extra arguments for the editor screen; null by default, meaning none.
    public Bundle editActivityBundle = null;
    /**
     * 编辑界面是否显示手机号码
     */
    public boolean isShowMobileInEditor = true;
    /**
     * 编辑界面是否显示通信录
     */
    public boolean isShowContactBook = true;
    // Null by default, meaning no travel date has been set.
    public Calendar travelDate = null;
    /**
     * 是否选择旅客
     */
    public boolean isSelectTraveler = false;
    /**
     * 是否检测中文名称
     */
    public boolean isCheckContactChineseName = false;
    /**
     * 必输的证件集合
     */
    public ArrayList<IdentificationType> requiredIdentificationTypes = new ArrayList<>();
    /**
     * 非必输的证件集合
     */
    public ArrayList<IdentificationType> optionaIdentificationTypes = new ArrayList<>();
    /**
     * 是否显示证件生效时间
     */
    public boolean isShowActiveTime = false;

    /**
     * 证件生效时间是否必填
     */
    public boolean isNeedActiveTime = true;
    //</editor-fold>

    //<editor-fold desc="方法">

    public boolean hasIdentificationTypes() {
        // Null and empty both count as no filter; the default is the full list from getValuesList,
        // so this is true unless a caller clears or replaces it.
        return identificationTypes != null && !identificationTypes.isEmpty();
    }

    public boolean needDirectReturn() {
        // True only for single choice: with the flag on and maxSelectCount 1 the result is true,
        // but with maxSelectCount 2 it is false even with the flag on.
        return singleChoiceDirectReturnEnabled && maxSelectCount == 1;
    }

    // The confirm button is hidden when selection is off, or when a single pick returns at once
    // and needs no confirmation.
    public boolean needShowActionBarButton() {
        return isSelectable && !needDirectReturn();
    }
    //</editor-fold>
}
