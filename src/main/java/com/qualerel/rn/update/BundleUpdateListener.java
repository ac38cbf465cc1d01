package com.qualerel.rn.update;

import android.support.annotation.Nullable;

import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.rn.update.entity.obj.DownType;

/**
 * Component: 监听资源更新状态
 */
public interface BundleUpdateListener {

    /**
     * 状态发生更改
     *
     * @param type
     * @param downType
     * @param projectId
     */
    void onStateChanged(IUpdateCallBack.StateType type, @Nullable DownType downType, @Nullable String projectId);

    /**
     * downType 解析完毕 的回调
     *
     * @param downType
     * @param projectId
     */
    void onDownloadComplete(DownType downType, String projectId);

    /**
     * 失败的回调，errType供统计需要，e 可能为空
     *
     * @param errType
     * @param downType
     * @param e
     */
    void onError(IUpdateCallBack.ErrType errType, @Nullable DownType downType, @Nullable Exception e, String projectId);

    /**
     * 业务错误时调用
     *
     * @param errType   错误类型
     * @param errorCode 服务器错误码
     * @param response  服务器响应码
     * @param projectId
     */
    void onBizError(IUpdateCallBack.ErrType errType, String errorCode, ErrorInfo response, String projectId);


    /**
     * 所有解压,文件处理自动完毕后回调
     *
     * @param projectId
     */
    void onSuccess(String projectId);
}
