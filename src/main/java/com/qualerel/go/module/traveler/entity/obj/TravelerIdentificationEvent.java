/*
 * Tells listeners which document action happened. Instances come only from the four factory
 * methods, since the constructor is private, and getEventType returns one of the TYPE_ constants.
 */
package com.qualerel.go.module.traveler.entity.obj;

/**
 * 证件前端事件
 *
 */

public class TravelerIdentificationEvent {
    /**
     * Values 1 to 4 are what getEventType reports, so receivers switch on them.
     */
    public static final int TYPE_ADD = 1;  // 添加证件
    public static final int TYPE_DEL = 2;  // 删除证件
    public static final int TYPE_REPLACE = 3;  // 更换证件类型
    public static final int TYPE_ACTIVE_TIME = 4;  // 证件有效期

    /**
     * Zero matches no TYPE_ constant, but every factory overwrites it.
     */
    private int mEventType = 0;

    private TravelerIdentificationEvent(int eventType) {
        mEventType = eventType;
    }

    public static TravelerIdentificationEvent addEvent() {
        return new TravelerIdentificationEvent(TYPE_ADD);
    }

    public static TravelerIdentificationEvent delEvent() {
        return new TravelerIdentificationEvent(TYPE_DEL);
    }

    public static TravelerIdentificationEvent replaceEvent() {
        return new TravelerIdentificationEvent(TYPE_REPLACE);
    }

    public static TravelerIdentificationEvent activeTimeEvent() {
        return new TravelerIdentificationEvent(TYPE_ACTIVE_TIME);
    }

    public int getEventType() {
        return mEventType;
    }
}
