/*
 * Connects an H5 page's photo request to the photo upload activity and returns the outcome to the
 * page as a JSON callback. startUpload reads the request parameters, launches the activity and
 * registers a result listener that depends on uploadType. Type "2" goes to handleSelectedPhotos,
 * which returns local paths with Base64 image data. Every other type goes to handleUploadResult,
 * which returns server URLs. uploadParams is set by startUpload and read later when the result
 * arrives, and a result that arrives with no parameters available is kept in pendingResult.
 */
package com.qualerel.go.module.webapp.photo;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.photoup.ImageUtils;
import com.qualerel.go.module.webapp.WeishequPhotoUploadActivity;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.utils.cbdata.PhotoInfoObject;
import com.qualerel.go.module.webapp.entity.utils.cbdata.UploadPhotoResObject;
import com.qualerel.go.module.webapp.entity.utils.params.UploadPhotoParamsObject;
import com.qualerel.lib.core.encode.json.JsonUtils;

import java.util.ArrayList;

/**
 * H5 图片上传处理
 */
public class PhotoUploadHandler {
    private WebappContext bridge;
    /**
     * Request from the latest startUpload call. handleUploadResult reads it to address the
     * callback.
     */
    private H5CallTObject<UploadPhotoParamsObject> uploadParams;
    private H5CallTObject<UploadPhotoParamsObject> pendingParams;
    /**
     * JSON result held when no request parameters were available to address the callback. It is
     * cleared once a callback is pushed.
     */
    private String pendingResult;

    public PhotoUploadHandler(WebappContext bridge) {
        this.bridge = bridge;
    }

    /**
     * 处理上传到服务器后的结果
     */
    private void handleUploadResult(Intent intent) {
        UploadPhotoResObject resObject = new UploadPhotoResObject();
        try {
            // 获取服务器端的图片url
            ArrayList<String> urls = intent.getStringArrayListExtra("successImgUrl");
            // A null or empty list leaves imageList unset, and the empty result object is still
            // sent. For example, two URLs give two entries, each with only imageServerPath set.
            if (urls != null && urls.size() > 0) {
                ArrayList<PhotoInfoObject> imageList = new ArrayList<PhotoInfoObject>();
                for (int i = 0; i < urls.size(); i++) {
                    PhotoInfoObject photoInfo = new PhotoInfoObject();
                    photoInfo.imageServerPath = urls.get(i);
                    imageList.add(photoInfo);
                }
                resObject.imageList = imageList;
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally, so an exception while reading the intent still produces a callback,
            // carrying whatever was filled in before the failure.
            String result = JsonUtils.getInstance().toJson(resObject);
            // Falls back to pendingParams when startUpload has not set uploadParams, and clears it
            // so it is used only once.
            if (uploadParams == null && pendingParams != null) {
                uploadParams = pendingParams;
                pendingParams = null;
            }
            String tagname = uploadParams != null && uploadParams.param != null ? uploadParams.param.tagname : null;
            if (uploadParams != null) {
                bridge.getCallbackHandler().pushCallbackSimple(uploadParams.CBPluginName, uploadParams.CBTagName, tagname, result);
                pendingResult = null;
            } else {
                // 保存到成员变量中
                pendingResult = result;
            }
        }
    }

    /**
     * 处理选取图片的结果
     */
    public void handleSelectedPhotos(Intent intent, H5CallContent content) {
        UploadPhotoResObject resObject = new UploadPhotoResObject();
        // 获取选取的图片路径
        ArrayList<String> photoList = intent.getStringArrayListExtra("selectPicList");
        ArrayList<PhotoInfoObject> imageList = new ArrayList<PhotoInfoObject>();
        // Each selected path yields one entry holding both the path and the Base64 encoding of
        // that image file.
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoObject photoInfo = new PhotoInfoObject();
            photoInfo.imageLocalPath = photoList.get(i);
            photoInfo.imageBase64 = ImageUtils.encodeImageBase64(photoList.get(i));
            imageList.add(photoInfo);
        }
        resObject.imageList = imageList;

        // Answers through the original call content rather than the stored uploadParams, so a
        // later startUpload call cannot redirect this reply.
        bridge.getCallbackHandler().sendCallbackFromContent(content, resObject);
    }

    /**
     * 上传
     */
    public void startUpload(final H5CallContent content) {
        uploadParams = content.getH5CallContentObject(UploadPhotoParamsObject.class);
        // Default limit of 5 images, used when imgCount is absent, empty or not an integer.
        int imgCount = 5;
        String projectTag = null;
        if (uploadParams != null && uploadParams.param != null) {
            if (!TextUtils.isEmpty(uploadParams.param.imgCount)) {
                try {
                    imgCount = Integer.parseInt(uploadParams.param.imgCount);
                } catch (Exception e) {
                }
                // projectTag is read only when imgCount is non-empty; otherwise it stays null.
                projectTag = uploadParams.param.projectTag;
            }
        }
        if (uploadParams != null && uploadParams.param != null
                && "2".equals(uploadParams.param.uploadType)) {
            // uploadType "2" returns the chosen images to the page instead of server results. The
            // listener ignores resultCode and does nothing when data is null.
            WeishequPhotoUploadActivity.startForResult(bridge.getActivity(), imgCount, projectTag,
                    bridge.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                        @Override
                        public void onWebappResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                handleSelectedPhotos(data, content);
                            }
                        }
                    }), null, uploadParams.param.uploadType, uploadParams.param.upToServer, null);
        } else if (uploadParams != null && uploadParams.param != null
                && "3".equals(uploadParams.param.uploadType)) {
            WeishequPhotoUploadActivity.startForResult(bridge.getActivity(), imgCount, projectTag,
                    bridge.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                        @Override
                        public void onWebappResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                handleUploadResult(data);
                            }
                        }
                    }), null, uploadParams.param.uploadType, uploadParams.param.upToServer, null);
        } else {
            // Any other or missing uploadType behaves like "3". When the request has no params,
            // null is passed for uploadType and upToServer.
            WeishequPhotoUploadActivity.startForResult(bridge.getActivity(), imgCount, projectTag,
                    bridge.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                        @Override
                        public void onWebappResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                handleUploadResult(data);
                            }
                        }
                    }), null, uploadParams != null && uploadParams.param != null ? uploadParams.param.uploadType : null,
                    uploadParams != null && uploadParams.param != null ? uploadParams.param.upToServer : null, null);
        }
    }

}
