/*
 * Scores how complete a traveler's info is as a bit sum: 1 for a name, 2 for gender and birthday,
 * 4 for English name parts plus nationality. A required but empty mobile forces the score to 0.
 * checkIdentificationFlags compares a score with an identification type's level, taken from a
 * per-instance override or the enum default. The setters should run before scoring, since they
 * change the results.
 */
package com.qualerel.go.module.traveler.validation;

import android.text.TextUtils;

import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;

import java.util.HashMap;

public class TravelerValidator {
    //<editor-fold desc="基础成员变量">
    private HashMap<IdentificationType, Integer> identificationLevels = new HashMap<>();
    private boolean needCheckMobile;
    private boolean needEnglishName;
    //</editor-fold>

    //<editor-fold desc="基础方法">
    protected boolean isEmptyText(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 中文名或英文姓名
     */
    private int getNameLevel(Traveler traveler) {
        // The name bit is set when the Chinese name is present, or, with needEnglishName on, when
        // both family name and first name are present.
        if ((null == traveler || isEmptyText(traveler.chineseName))
                && (!needEnglishName || null == traveler
                || isEmptyText(traveler.familyName) || isEmptyText(traveler.firstName))) {
            return 0;
        }
        return 1;
    }

    private int getNationalityLevel(Traveler traveler) {
        if (null == traveler
                || isEmptyText(traveler.familyName)
                || isEmptyText(traveler.firstName)
                || isEmptyText(traveler.nationality)) {
            return 0;
        }
        // Needs both English name parts even when needEnglishName is off.
        return 4;
    }

    //</editor-fold>

    //<editor-fold desc="基础方法">
    public int getIdentificationLevel(IdentificationType type) {
        if (null == type) {
            return 0;
        }
        // A level set through setIdentificationLevel takes priority over the enum's default.
        if (identificationLevels.containsKey(type)) {
            return identificationLevels.get(type);
        }
        return type.getInfoLevel();
    }

    public int getTravelerLevel(Traveler traveler) {
        // With needCheckMobile on, an empty mobile gives 0 whatever else is filled in.
        if (null == traveler || (needCheckMobile && TextUtils.isEmpty(traveler.mobile))) {
            return 0;
        }
        int level = getNameLevel(traveler);
        level += getGenderLevel(traveler);
        level += getNationalityLevel(traveler);
        // E.g. name plus gender and birthday but no nationality gives 1 + 2 = 3; with nationality
        // it gives 7.
        return level;
    }

    public void setIdentificationLevel(IdentificationType type, int level) {
        identificationLevels.put(type, level);
    }

    public void setNeedCheckMobile(boolean needCheckMobile) {
        this.needCheckMobile = needCheckMobile;
    }

    public void setNeedEnglishName(boolean needEnglishName) {
        this.needEnglishName = needEnglishName;
    }

    public boolean hasFlag(int behavior, int flag) {
        // True only when every bit of flag is in behavior: hasFlag(3, 6) is false (3 & 6 = 2),
        // hasFlag(7, 6) is true, and flag 0 is always true.
        return flag == (behavior & flag);
    }

    public boolean checkIdentificationFlags(IdentificationType type, Identification info, int flags) {
        if (null == type || null == info || !info.isValid()) {
            return false;
        }

        // The type's level acts as the required bits, so PASSPORT (6) fails for flags 3 and passes
        // for flags 7.
        return hasFlag(flags, getIdentificationLevel(type));
    }
    //</editor-fold>

    //<editor-fold desc="验证方法">

    protected boolean isGenderCode(String text) {
        if (isEmptyText(text)) {
            return false;
        } else if ("0".equals(text)) {
            return true;
        } else if ("1".equals(text)) {
            return true;
        }
        return false;
    }

    protected int getGenderLevel(Traveler traveler) {
        // Needs sex to be exactly "0" or "1" and a non-empty birthday.
        if (null == traveler || !isGenderCode(traveler.sex) || isEmptyText(traveler.birthday)) {
            return 0;
        }
        return 2;
    }
    //</editor-fold>

}
