/*
 * Wraps a Traveler for a selection list, adding the chosen row, selection and clickability flags,
 * and two insertion-ordered maps of display info. Callers fill the maps through addNormalInfo and
 * addSelectableInfo, which silently drop empty keys, empty texts and null rows. Callers then read
 * the maps back in insertion order. Both maps are transient, so they are not written when the
 * object is serialized.
 */
package com.qualerel.go.module.traveler.entity.obj;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 用来描述契约人
 */

public class SelectTraveler implements Serializable {
    public Traveler travelerInfo;               // 契约人
    public SelectInfo selectInfo;               // 选择的条目
    public boolean isSelected = false;          // 契约人是否被选中
    public boolean isSelectable = true;         // 契约人是否可以被单击
    public String isChild;                      // 契约人是否是儿童

    /**
     * Keyed by label; a repeated key replaces the text but keeps its first position, as
     * LinkedHashMap does.
     */
    private transient LinkedHashMap<String, String> validNormalInfo = new LinkedHashMap<>();
    private transient LinkedHashMap<String, SelectInfo> validSelectableInfo = new LinkedHashMap<>();

    public void addNormalInfo(String info, String text) {
        if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(text)) {
            validNormalInfo.put(info, text);
        }
    }

    public void addSelectableInfo(String info, SelectInfo selectInfo) {
        if (!TextUtils.isEmpty(info) && selectInfo != null) {
            validSelectableInfo.put(info, selectInfo);
        }
    }

    // 获取契约人id
    public String getTravelerId() {
        // Returns "" rather than null when there is no traveler or no id.
        if (travelerInfo != null && !TextUtils.isEmpty(travelerInfo.linkerId)) {
            return travelerInfo.linkerId;
        }

        return "";
    }

    // 获取normal的数据,存储到LinkedHashMap里
    public LinkedHashMap<String, String> getValidNormalInfo() {
        return validNormalInfo;
    }

    // 获取selectable的数据,存储到LinkedHashMap里
    public LinkedHashMap<String, SelectInfo> getValidSelectableInfo() {
        return validSelectableInfo;
    }

    // 判断有没有手机号的选项
    public boolean hasMobile() {
        return travelerInfo != null && !TextUtils.isEmpty(travelerInfo.mobile);
    }

    // 判断有没有名字的选项
    public boolean hasName() {
        return travelerInfo != null && !TextUtils.isEmpty(travelerInfo.chineseName);
    }

    // 手机号选项是否被选中
    public boolean isMobileSelected() {
        return selectInfo != null && selectInfo.isMobile;
    }

    // 整个契约条目是否被选中
    public boolean isSelected() {
        // True if either this traveler's own flag or the chosen row's flag is set.
        return isSelected || (selectInfo != null && selectInfo.isSelected);
    }
}
