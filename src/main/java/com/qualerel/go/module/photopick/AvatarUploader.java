/*
 * Uploads a new avatar. uploadAvatar decodes the file at the given path and re-encodes it as a
 * full-quality JPEG. It Base64-encodes those bytes into a profile update body that carries the
 * stored member id, and sends it through the host activity with the caller's callback.
 * buildRequestBody, buildRequest and sendUpdate form the fixed chain behind that single public
 * call.
 */
package com.qualerel.go.module.photopick;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.interfaces.PersonalInterface;
import com.qualerel.go.entity.reqbody.UpdateUserInfoReqBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

import java.io.ByteArrayOutputStream;

/**
 * 头像上传流程服务类
 */
@NBSInstrumented
public class AvatarUploader {
    private BaseActivity activity;

    public AvatarUploader(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * build the update body with the current member id
     *
     * @return request body
     */
    private UpdateUserInfoReqBody buildRequestBody() {
        UpdateUserInfoReqBody avatarPost = new UpdateUserInfoReqBody();
        // Reads the member id from AccountPrefs on each upload, so the id stored at call time is
        // the one sent.
        avatarPost.memberId = AccountPrefs.getInstance(activity).getMemberId();
        return avatarPost;
    }

    /**
     * build request
     *
     * @param body body
     * @return request
     */
    private NetRequest buildRequest(UpdateUserInfoReqBody body) {
        ServiceRequest request = new ServiceRequest(PersonalInterface.UPDATE_PERSONAL_INFORMATION);
        return RequestFactory.create(request, body);
    }

    /**
     * 发送更新请求
     *
     * @param body 请求body
     */
    private void sendUpdate(UpdateUserInfoReqBody body, RequestCallback callback) {
        activity.sendRequest(buildRequest(body), callback);
    }

    public void uploadAvatar(String path, RequestCallback callback) {
        // If the file cannot be decoded, bitmap is null, nothing is sent and the callback is never
        // called.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The bitmap is recycled right after compressing, since the stream now holds the JPEG
            // bytes and the bitmap is not used again.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            bitmap.recycle();
            UpdateUserInfoReqBody postBody = buildRequestBody();
            postBody.headImgStr = new String(Base64Encoder.encode(stream.toByteArray()));
            sendUpdate(postBody, callback);
        }
    }
}
