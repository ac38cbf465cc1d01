/*
 * Picks photos through the inherited selection screen and returns them to a React Native caller as
 * an activity result. startForResult passes the count, the project tag and the upload options as
 * extras. Menu item 1 turns the current selection into PhotoDataObject entries. It then either
 * finishes at once with local paths and base64 data, or uploads the photos first. After an upload,
 * server URLs are matched to photos by index and the result returns under "obj" with RESULT_OK; on
 * failure a toast is shown and the page stays open.
 */
package com.qualerel.go.rn.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.qualerel.go.module.photoup.ImageUtils;
import com.qualerel.go.module.photoup.UploadingDialog;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.WeishequPhotoUploadActivity;
import com.qualerel.go.rn.entity.obj.PhotoDataObject;
import com.qualerel.go.rn.entity.obj.UploadImageObject;
import com.qualerel.go.rn.entity.obj.UploadPhotoParamsObject;
import com.qualerel.go.rn.entity.obj.UploadPhotoResultObject;
import com.qualerel.go.rn.entity.reqbody.ImageUploadReqBody;
import com.qualerel.go.rn.entity.resbody.ImageUploadResponse;
import com.qualerel.go.rn.entity.webservice.RNParameter;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * rn 选图上传页（TCComponent.uploadPhoto）：选图界面同 H5 的选图页；
 * uploadType 为 "2" 时只回传本地图片，其余上传到 ImageUpload 后回传服务器地址，结果以 "obj"（UploadPhotoResultObject）返回
 */
public class RNPhotoUploadActivity extends WeishequPhotoUploadActivity {

    /**
     * The caller gets the result in onActivityResult under the same requestCode. projectTag,
     * uploadType and upToServer are read back from the intent when uploading.
     */
    public static void startForResult(Activity activity, int imgCount, String projectTag, int requestCode,
                                      String title, String uploadType, String upToServer) {
        Intent intent = new Intent(activity, RNPhotoUploadActivity.class);
        intent.putExtra("imgCount", imgCount);
        intent.putExtra("projectTag", projectTag);
        intent.putExtra("uploadType", uploadType);
        intent.putExtra("upToServer", upToServer);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with id 1 is handled here; every other item goes to the parent.
        if (item.getItemId() == 1) {
            ArrayList<PhotoDataObject> imageList = new ArrayList<PhotoDataObject>();
            // Entries follow the order of getSelection(), and the upload relies on that order to
            // pair the returned URLs.
            for (int i = 0; i < getSelection().size(); i++) {
                PhotoDataObject photo = new PhotoDataObject();
                photo.imageLocalPath = getSelection().get(i);
                imageList.add(photo);
            }
            // Calling equals on the constant means a missing uploadType extra does not match
            // TYPE_TWO, so those photos go to upload.
            if (UploadPhotoParamsObject.TYPE_TWO.equals(getIntent().getStringExtra("uploadType"))) {
                // 只选图：本地路径和base64
                for (PhotoDataObject photo : imageList) {
                    photo.imageBase64 = ImageUtils.encodeImageBase64(photo.imageLocalPath);
                }
                UploadPhotoResultObject result = new UploadPhotoResultObject();
                result.imageList = imageList;
                finishWithResult(result);
            } else {
                upload(imageList);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 上传所选图片，成功后按顺序填入服务器地址
     */
    private void upload(final ArrayList<PhotoDataObject> imageList) {
        ImageUploadReqBody reqBody = new ImageUploadReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.projectTag = getIntent().getStringExtra("projectTag");
        reqBody.uploadType = getIntent().getStringExtra("uploadType");
        reqBody.upToServer = getIntent().getStringExtra("upToServer");
        for (PhotoDataObject photo : imageList) {
            ImageUploadReqBody.UploadImageInfo info = new ImageUploadReqBody.UploadImageInfo();
            // The name is the text after the last '/', so "/sdcard/DCIM/a.jpg" gives "a.jpg". A
            // path with no '/' gives -1 + 1 = 0 and keeps the whole path.
            info.imgName = photo.imageLocalPath.substring(photo.imageLocalPath.lastIndexOf('/') + 1);
            info.imgStream = ImageUtils.encodeImageBase64(photo.imageLocalPath);
            // Every image is declared as jpg, whatever its actual file type.
            info.imgExt = "jpg";
            reqBody.picUploadList.add(info);
        }
        // Each of the three callbacks dismisses this dialog, so every outcome removes it.
        final UploadingDialog dialog = new UploadingDialog(this);
        dialog.setProgressText("图片上传中…");
        dialog.show();
        sendRequest(RequestFactory.create(new ServiceRequest(RNParameter.IMAGE_UPLOAD), reqBody, ImageUploadResponse.class),
                new RequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                        dialog.dismiss();
                        ImageUploadResponse resBody = response.getResponseBody(ImageUploadResponse.class);
                        // When getResponseBody returns null, the photos are still returned,
                        // without server paths but with the raw response text.
                        if (resBody != null) {
                            // The loop stops at the shorter list. With 3 photos and 2 returned
                            // entries, only the first two get an imageServerPath.
                            for (int i = 0; i < resBody.uploadImageList.size() && i < imageList.size(); i++) {
                                UploadImageObject image = resBody.uploadImageList.get(i);
                                imageList.get(i).imageServerPath = image.imgUrl;
                            }
                        }
                        UploadPhotoResultObject result = new UploadPhotoResultObject();
                        result.imageList = imageList;
                        result.uploadRspString = response.getResponseContent();
                        finishWithResult(result);
                    }

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                        dialog.dismiss();
                        // Business errors show the server's description and leave the page open so
                        // the user can try again.
                        ToastUtils.show(response.getRspDesc(), RNPhotoUploadActivity.this);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        dialog.dismiss();
                        ToastUtils.show("图片上传失败，请稍后重试", RNPhotoUploadActivity.this);
                    }
                });
    }

    /**
     * Shared by the local-only path and the upload path, so on success the caller always reads the
     * same "obj" extra.
     */
    private void finishWithResult(UploadPhotoResultObject result) {
        Intent data = new Intent();
        data.putExtra("obj", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
