/*
 * Builds the update-check request for a project and turns the server's reply into queued bundle
 * downloads. sendUpdateRequest fills the body with app and project ids, an optional current
 * project version, a debug mode flag and the stored common versions. The callback queues a common
 * bundle and/or project bundle from the reply and starts them, or releases the project's lock and
 * reports the error; update later asks the download manager to apply finished downloads on its
 * worker thread.
 */
package com.qualerel.rn.update.download;

import android.text.TextUtils;

import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.reqbody.RNUpdateReqBody;
import com.qualerel.rn.update.entity.resBody.RNUpdateResBody;
import com.qualerel.rn.update.host.ProjectLocks;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;

public class UpdateRequester {


    private DownloadManager downloadManager;

    public UpdateRequester() {
        downloadManager = new DownloadManager();
    }

    public static NetRequest sendUpdateRequest(ServiceRequest serviceRequest, String appId, String projectId, boolean useProjectVersion, ReferenceInfo referenceInfo) {
        RNUpdateReqBody body = new RNUpdateReqBody();
        body.appId = appId;
        body.projectId = projectId;
        // The current project version is sent only when a reference exists and useProjectVersion
        // is true; otherwise the field keeps its default.
        if (referenceInfo != null && useProjectVersion) {
            body.projectVersion = referenceInfo.projectVersion;
        }
        // Mode is "1" in debug and "0" otherwise.
        body.mode = ReactBundleManager.getInstance().isDebug() ? "1" : "0";
        body.commonList.addAll(ReferenceStore.getCommonVersions());
        return RequestFactory.create(serviceRequest, body, RNUpdateResBody.class);
    }

    private void saveCommonBundle(RNUpdateResBody resBody, RNUpdateReqBody requestBody) {
        DownType downType = DownTypePaths.downloadType(null);
        // The common bundle's DownType carries the new common version, the related old one and the
        // expected MD5, and the task is tagged with the requesting project's id.
        downType.setCommonVersion(resBody.commonNewVer);
        downType.setOldCommonVersion(resBody.oldCommonRelated);
        downType.setMD5(resBody.commonMD5);
        downloadManager.addTask(resBody.commonPath, downType, requestBody.projectId);
    }

    private void saveProjectBundle(RNUpdateResBody resBody, RNUpdateReqBody requestBody) {
        DownType downType;
        downType = DownTypePaths.downloadType(requestBody.projectId);
        // The project bundle records which common version it depends on alongside its own new
        // version.
        downType.setCommonVersion(resBody.commonRelated);
        downType.setProjectVersion(resBody.projectNewVer);
        downType.setMD5(resBody.projectMD5);
        downloadManager.addTask(resBody.projectPath, downType, requestBody.projectId);
    }

    public RequestCallback createResponseCallback(NetRequest netRequest, final boolean retry, final IUpdateCallBack updateListener) {
        // The request must carry an RNUpdateReqBody, as sendUpdateRequest builds, or this cast
        // throws.
        final RNUpdateReqBody requestBody = (RNUpdateReqBody) netRequest.getBody();
        return new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                RNUpdateResBody preParseResponseBody = (RNUpdateResBody) response.getPreParseResponseBody();
                // A null parsed body starts nothing and calls no listener. downloadAll receives
                // retry as its diff flag, so downloads are applied automatically only for retry
                // requests and otherwise wait for update.
                if (preParseResponseBody != null) {
                    if (!TextUtils.isEmpty(preParseResponseBody.commonPath)) {
                        saveCommonBundle(preParseResponseBody, requestBody);
                    }
                    // The project bundle is queued only when the request named a project and the
                    // reply gives a path.
                    if (!TextUtils.isEmpty(requestBody.projectId) && !TextUtils.isEmpty(preParseResponseBody.projectPath)) {
                        saveProjectBundle(preParseResponseBody, requestBody);
                    }

                    // Runs even when neither path was present.
                    downloadManager.downloadAll(retry, updateListener);
                }
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                super.onBizError(response, requestInfo);
                // Both error paths release the project's entry in ProjectLocks before notifying
                // the listener.
                ProjectLocks.getInstance().release(requestBody.projectId);
                if (updateListener != null) {
                    updateListener.onBizError(IUpdateCallBack.ErrType.NETWORK_BIZ, response.getRspDesc(), null);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                super.onError(errorInfo, requestInfo);
                ProjectLocks.getInstance().release(requestBody.projectId);
                if (updateListener != null) {
                    updateListener.onBizError(IUpdateCallBack.ErrType.NETWORK_ERR, errorInfo.getDesc(), errorInfo);
                }
            }
        };
    }

    public void post(Runnable runnable) {
        downloadManager.post(runnable);
    }


    public void update(boolean retry, IUpdateCallBack callBack, String projectId) {
        // Passes retry as the force flag with diff always true; nothing happens unless every
        // queued task has finished downloading.
        downloadManager.updateWhenReady(retry, true, callBack, projectId);
    }
}
