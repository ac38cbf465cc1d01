/*
 * Holds one purchasable package option: its id, card and popup texts, seat type, price, and flags
 * for a recommended tag and default choice. Every field is public and also has a getter and
 * setter, so direct field writes and setter calls change the same state. The class extends BaseObj
 * and is Serializable, so instances can be passed whole between components that accept
 * serializable objects.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.io.Serializable;

public class GrabPackageObj extends BaseObj implements Serializable {

//anyType{ComboId=1; Content=超级秒抢不到，退款赠送无门槛交通券100分; EntryMsg=超级秒抢不到，退款赠送无门槛交通券100分
// ; EntryTitle=我要秒到票; HasTag=1; HelpExplain=抢票成功后用户发起退款且付款时间在3小时以内的，退款金额赠送使用门槛为0的交通券使
// 用，后续抢成功后增送交通券不重复赠送0元券；如抢票成功后，大于3小时后发起退款申请的，则不赠送无门槛交通券。
// ; IsDefault=false; SeatType=一二三等座; TagMsg=超高性价比; Title=秒抢送券100分; TotalPrice=11;
// }

    public int comboId;
    public String content; //卡重描述
    public String entryMsg; //卡片描述子
    public String entryTitle; //卡片描述主
    public int hasTag; //是否推荐卡片 0:否  1:是
    public String helpExplain; //弹窗描述
    /**
     * Primitive fields start as 0 or false, so an option with no value set reads as not default
     * and untagged.
     */
    public boolean isDefault;
    public String seatType;
    public String tagMsg; //卡片推荐标签
    public String title; //弹窗主标题
    /**
     * Stored as an int; a fractional price cannot be held here.
     */
    public int totalPrice;


    /**
     * Each accessor reads or writes its field directly, with no checks or conversion.
     */
    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEntryMsg() {
        return entryMsg;
    }

    public void setEntryMsg(String entryMsg) {
        this.entryMsg = entryMsg;
    }

    public String getEntryTitle() {
        return entryTitle;
    }

    public void setEntryTitle(String entryTitle) {
        this.entryTitle = entryTitle;
    }

    public int getHasTag() {
        return hasTag;
    }

    public void setHasTag(int hasTag) {
        this.hasTag = hasTag;
    }

    public String getHelpExplain() {
        return helpExplain;
    }

    public void setHelpExplain(String helpExplain) {
        this.helpExplain = helpExplain;
    }

    /**
     * The getter name is built from the boolean field name isDefault, which yields the doubled
     * "Is".
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    /**
     * Same state as the public isDefault field; either path may be used.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getTagMsg() {
        return tagMsg;
    }

    public void setTagMsg(String tagMsg) {
        this.tagMsg = tagMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
