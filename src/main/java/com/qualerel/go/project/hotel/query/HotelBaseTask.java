/*
 * Base for hotel tasks: a subclass fills the shared activity, listener and request-context fields
 * and does its work in execute.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.HotelRequestListener;
import com.qualerel.netframe.HotelRequestContext;

public abstract class HotelBaseTask {
    protected BaseActivity activity;
    protected HotelRequestListener dataSource;
    protected HotelRequestContext request;

    /**
     * 执行任务
     */
    abstract void execute();
}
