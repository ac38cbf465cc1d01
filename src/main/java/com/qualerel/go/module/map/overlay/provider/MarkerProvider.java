package com.qualerel.go.module.map.overlay.provider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;

/**
 * Supplies markers by index, from 0 to getCount() - 1. A null from getOptions skips that marker.
 */
public interface MarkerProvider {
    /**
     * 获取 overlay 图标的数量
     */
    int getCount();

    /**
     * 获取指定 index 的 MarkerOptions
     *
     * @param index
     *            序号
     * @return MarkerOption
     */
    MarkerOptions getOptions(int index);

    /**
     * 获取指定 index 的选中时的 overlay 图标
     *
     * @param index
     *            序号 当返回为null，marker 选中时图标不变化
     * @return BitmapDescriptor
     */
    BitmapDescriptor getIcon(int index);
}
