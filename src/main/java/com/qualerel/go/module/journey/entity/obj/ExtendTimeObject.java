package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 计算得到的时间
 */

public class ExtendTimeObject implements Serializable {
    //  显示时间
    public String journeyDateDisplay = "";
    // 显示 月-日
    public String journeyDateDisplayNew = "";
    // 显示周几
    public String journeyWeekDisplay = "";
    // 日期中的月份
    public String journeyMonthDisplay = "";
    // 日期中的日
    public String journeyDayDisplay = "";
}
