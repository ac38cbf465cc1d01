/*
 * Train category used in the filter grid: code is sent to the listener on confirm, and name is the
 * text shown.
 */
package com.qualerel.go.project.train.ui.activity.schedule.filter.model;

import android.text.TextUtils;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 列车分类.显示在筛选中
 *
 */
public class TrainType extends BaseObj {
    public String code;
    public String name;

    @Override
    public boolean equals(Object o) {
        // Two TrainType objects are equal only if both code and name match. TextUtils.equals
        // treats two nulls as equal, and any non-TrainType, including null, is unequal.
        if (o instanceof TrainType) {
            if (TextUtils.equals(((TrainType) o).code, code) && TextUtils.equals(((TrainType) o).name, name)) {
                return true;
            }
        }
        return false;
    }
}
