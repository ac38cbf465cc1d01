/*
 * Serializable theme entry with a name, an id, a type code and a 0/1 selection flag, all held as
 * strings, with a fixed serialVersionUID.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 攻略酒店主题
 */
public class TravelThemeObject implements Serializable {
    private static final long serialVersionUID = 7921037387589169622L;
    public String themeName;
    //主题id
    public String themeId;
    //主题类别，1基础主题，2特殊筛选项，3城市交通商圈，4地标，5热点，6附近，10酒店
    public String themeType;
    //是否选中当前,0否，1是
    public String ifSelected;
}
