/*
 * Filter time slot: code is reported on confirm, label is the shown text.
 */
package com.qualerel.go.project.train.ui.activity.schedule.filter.model;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 用于显示在筛选弹窗中的时间段
 *
 */
public class TimeSlot extends BaseObj {
    public String code;
    public String label;
}
