/*
 * Holds an upgrade-info response as plain string fields, with int constants for the upgrade types
 * it can report.
 */
package com.qualerel.go.module.update.entity.resbody;

public class GetUpInfoResBody {

    /**
     * The constants are ints but upgradeType is a String, so the field must be parsed before it
     * can be compared with them.
     */
    public static final int UPGRADE_TYPE_NONE = 0;
    public static final int UPGRADE_TYPE_FORCE = 1;
    public static final int UPGRADE_TYPE_NOT_FORCE = 2;
    public static final int UPGRADE_TYPE_BACKGROUND = 3;

    public String useIncremental;
    public String isNeedUpgrade;
    public String upgradeTips;
    public String upgradePicture;
    public String downloadUrl;
    public String upgradeTitle;
    public String upgradeType;
    public String localtionVersionNum;
    public String latestVersionNum;
    public String upgradeBtnText;
    public String upgradeBtnTextColor;
    public String contentEncryption;
    public String skipVerifySha1;
}
