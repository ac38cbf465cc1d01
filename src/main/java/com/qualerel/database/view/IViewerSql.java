package com.qualerel.database.view;

/**
 * 数据库视图定义，由{@link ViewCreater}登记
 */
public interface IViewerSql {
}
