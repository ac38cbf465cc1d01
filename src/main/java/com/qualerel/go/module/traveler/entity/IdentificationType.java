/*
 * Lists the identification document kinds, each with a display name, a string code compared with
 * certType values elsewhere, and an info level. The info levels 1, 3 and 6 are bit sets over the
 * parts that TravelerValidator.getTravelerLevel sums: 1 for name, 2 for gender and birthday, 4 for
 * nationality. getValuesList gives a fresh list in a fixed order, where OTHERS comes last rather
 * than in its declaration position.
 */
package com.qualerel.go.module.traveler.entity;

import java.util.ArrayList;

/**
 * 证件类型：
 * 1 身份证
 * 2 护照
 * 3 驾照
 * 4 军人证
 * 5 回乡证
 * 6 港澳通行证
 * 7 台胞证
 * 8 其它
 * 9 台湾通行证
 * 10 国际海员证
 */
public enum IdentificationType {
    /**
     * 居民身份证	1
     */
    ID_CARD("身份证", "1", 1),
    /**
     * 2	 护照
     */
    PASSPORT("护照", "2", 6),
    /**
     * 3	 驾驶证
     */
    DRIVING_LICENCE("驾照", "3", 3),
    /**
     * 4   军官证
     */
    MILITARY_CARD("军人证", "4", 3),
    /**
     * 5	港澳返乡证
     */
    HOME_RETURN_PERMIT("回乡证", "5", 6),
    /**
     * 6	港澳通行证
     */
    EEP_FOR_HK_MO("港澳通行证", "6", 6),
    /**
     * 7 台胞证
     */
    MTP_FOR_TW("台胞证", "7", 6),
    /**
     * 8	 其他类型证件
     */
    OTHERS("其它", "8", 3),

    /**
     * 9	 台湾通行证
     */
    TW_PASS("台湾通行证", "9", 6),
    /**
     * 10 国际海员证
     */
    SEAMAN_CARD("国际海员证", "10", 6);

    final String mName;
    final String mType;
    /**
     * Bit set of the traveler info parts needed for this type, e.g. PASSPORT is 6 (2 + 4): gender
     * and birthday plus nationality; TravelerValidator can override it per instance.
     */
    final int mInfoLevel;

    IdentificationType(String name, String type, int infoLevel) {
        this.mName = name;
        this.mType = type;
        this.mInfoLevel = infoLevel;
    }

    /**
     * Builds a new list on each call, so callers may change it freely; OTHERS is added after
     * SEAMAN_CARD, unlike the order of values().
     */
    public static ArrayList<IdentificationType> getValuesList() {
        ArrayList<IdentificationType> allIdentificationType = new ArrayList<>();

        allIdentificationType.add(ID_CARD);
        allIdentificationType.add(PASSPORT);
        allIdentificationType.add(DRIVING_LICENCE);
        allIdentificationType.add(MILITARY_CARD);
        allIdentificationType.add(HOME_RETURN_PERMIT);
        allIdentificationType.add(EEP_FOR_HK_MO);
        allIdentificationType.add(MTP_FOR_TW);
        allIdentificationType.add(TW_PASS);
        allIdentificationType.add(SEAMAN_CARD);
        allIdentificationType.add(OTHERS);

        return allIdentificationType;
    }

    public int getInfoLevel() {
        return mInfoLevel;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }
}
