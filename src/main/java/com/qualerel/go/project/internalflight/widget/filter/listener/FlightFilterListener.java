package com.qualerel.go.project.internalflight.widget.filter.listener;

import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;

import java.util.List;

/**
 * 筛选回调接口
 */
public interface FlightFilterListener {
    /**
     * 重置
     */
    void reset();

    /**
     * 应用
     */
    void apply(List<FlightConditionItem> list);
}
