package com.qualerel.rn.update;

import android.support.annotation.Nullable;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.entity.obj.DownType;

/**
 * Component: 通知rn完成全局资源同步并解析后，通过此接口告知外部， 包括：
 * 1. 只有JS bundle有
 * 2. js bundle 及 图片等资源 都有
 */
public interface IUpdateCallBack {

    /**
     * 状态发生更改
     *
     * @param type
     * @param downType
     */
    public void onStateChanged(StateType type, @Nullable DownType downType);

    /**
     * downType 解析完毕 的回调
     *
     * @param downType
     */
    public void onDownloadComplete(DownType downType);

    /**
     * 失败的回调，errType供统计需要，e 可能为空
     *
     * @param errType
     * @param downType
     * @param e
     */
    public void onError(ErrType errType, @Nullable DownType downType, @Nullable Exception e);

    /**
     * 业务错误时调用
     *
     * @param errType   错误类型
     * @param errorCode 服务器错误码
     * @param response  服务器响应码
     */
    public void onBizError(ErrType errType, String errorCode, ErrorInfo response);


    /**
     * Delivered through onStateChanged, where downType may be null. Declaration order fixes
     * ordinal() and values(), so new constants belong at the end if either is stored.
     */
    enum StateType {

        /**
         * 正在下载
         */
        DOWN,

        /**
         * 正在解压资源并移动文件
         */
        UNZIP,

        /**
         * 正在解析xml文档
         */
        XML,

        /**
         * 正在解析创建，删除，重命名文件操作
         */
        OPERATE_FILE;
    }

    /**
     * Passed to onError and onBizError. Declaration order fixes ordinal() and values(), so append
     * new constants at the end.
     */
    enum ErrType {

        /**
         * 网络错误，服务器返回的业务错误
         */
        NETWORK_BIZ,
        /**
         * 网络框架错误
         */
        NETWORK_ERR,

        /**
         * 解压出错
         */
        UNZIP,

        /**
         * 下载错误
         */
        DOWN,
        /**
         * md5验证错误
         */
        DOWN_MD5,

        /**
         * 解析xml 错误
         */
        XML,

        /**
         * 解析xml 中的文件错误
         */
        OPERATE_FILE,

        /**
         * 解压js资源错误
         */
        JS_BUNDLE
    }

}
