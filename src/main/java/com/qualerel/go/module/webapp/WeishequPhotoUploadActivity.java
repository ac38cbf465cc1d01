/*
 * Lets the user pick up to imgCount local photos in a grid whose last cell is an add button, then
 * returns the result when the finish menu item is tapped. The adapter and the click listener both
 * read the shared selection from BasePhotoUploadActivity, so the add cell's position always equals
 * the selection size. With uploadType "2" the chosen paths go straight back as "selectPicList".
 * Otherwise each file is Base64-encoded into one ImageUpload request, and the returned image URLs
 * come back as "successImgUrl". Upload failures only show a toast and keep the page open.
 */
package com.qualerel.go.module.webapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualerel.go.module.photoup.BasePhotoUploadActivity;
import com.qualerel.go.module.photoup.ImageUtils;
import com.qualerel.go.module.photoup.UploadingDialog;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.core.entity.webservice.WebappParameter;
import com.qualerel.go.module.webapp.entity.http.reqbody.ImageUploadReqBody;
import com.qualerel.go.module.webapp.entity.http.resbody.ImageUploadResponse;
import com.qualerel.go.module.webapp.entity.http.resbody.UploadImage;
import com.qualerel.go.module.webapp.entity.http.resbody.UploadImageInfo;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * H5 选图页（upload_photo）：最多 imgCount 张；uploadType 为 "2" 时把所选本地路径以 "selectPicList" 回传，
 * 其余上传到 ImageUpload 后以 "successImgUrl" 回传服务器地址
 */
public class WeishequPhotoUploadActivity extends BasePhotoUploadActivity {

    /**
     * Puts only imgCount, projectTag, uploadType and upToServer into the Intent; onCreate and
     * upload read them back by these same keys.
     */
    public static void startForResult(Activity activity, int imgCount, String projectTag, int requestCode,
                                      String title, String uploadType, String upToServer, String extra) {
        Intent intent = new Intent(activity, WeishequPhotoUploadActivity.class);
        intent.putExtra("imgCount", imgCount);
        intent.putExtra("projectTag", projectTag);
        intent.putExtra("uploadType", uploadType);
        intent.putExtra("upToServer", upToServer);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection limit defaults to 5 when the caller gave no imgCount, and it is set before
        // initViews builds the grid.
        initSelection(getIntent().getIntExtra("imgCount", 5));
        initViews();
    }

    @Override
    public AdapterView.OnItemClickListener getItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter has one cell more than the selection, so a position equal to the
                // selection size is the trailing add cell. With 3 photos, positions 0 to 2 go to
                // the base listener and position 3 opens the picker.
                if (position == getSelection().size()) {
                    openPhotoPicker();
                } else {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        };
    }

    @Override
    public BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the add button, so an empty selection still shows a single
                // add cell.
                return getSelection().size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The add cell has no item and yields null.
                return position < getSelection().size() ? getSelection().get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is an ImageView; every cell is a
                // getItemWidth() square, cropped to fill.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), getItemWidth()));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (position < getSelection().size()) {
                    // Selected entries are local file paths, shown through a file Uri.
                    imageView.setImageURI(Uri.fromFile(new File(getSelection().get(position))));
                } else {
                    imageView.setImageResource(android.R.drawable.ic_input_add);
                }
                return imageView;
            }
        };
    }

    @Override
    public void refreshData() {
        refreshAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the finish action that onOptionsItemSelected checks for.
        menu.add(Menu.NONE, 1, Menu.NONE, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Copies the selection into a new ArrayList, the type that putStringArrayListExtra and
            // upload take. An empty selection still returns or uploads an empty list.
            ArrayList<String> photos = new ArrayList<String>();
            for (int i = 0; i < getSelection().size(); i++) {
                photos.add(getSelection().get(i));
            }
            // Written as "2".equals, so a missing uploadType falls through to the upload path.
            if ("2".equals(getIntent().getStringExtra("uploadType"))) {
                // 只选图：本地路径交给页面
                Intent data = new Intent();
                data.putStringArrayListExtra("selectPicList", photos);
                setResult(RESULT_OK, data);
                finish();
            } else {
                upload(photos);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 上传到 ImageUpload，成功后以 "successImgUrl" 回传服务器图片地址
     */
    private void upload(ArrayList<String> photos) {
        // The request carries the member id from AccountPrefs plus the caller's projectTag,
        // uploadType and upToServer, unchanged.
        ImageUploadReqBody reqBody = new ImageUploadReqBody();
        reqBody.memberId = AccountPrefs.getInstance(this).getMemberId();
        reqBody.projectTag = getIntent().getStringExtra("projectTag");
        reqBody.uploadType = getIntent().getStringExtra("uploadType");
        reqBody.upToServer = getIntent().getStringExtra("upToServer");
        for (String path : photos) {
            UploadImageInfo info = new UploadImageInfo();
            // Each image is sent as its file name and Base64 content, and the extension is always
            // given as jpg.
            info.imgName = new File(path).getName();
            info.imgStream = ImageUtils.encodeImageBase64(path);
            info.imgExt = "jpg";
            reqBody.picUploadList.add(info);
        }
        // The progress dialog stays up until one of the three callbacks dismisses it.
        final UploadingDialog dialog = new UploadingDialog(this);
        dialog.setProgressText("图片上传中…");
        dialog.show();
        sendRequest(RequestFactory.create(new ServiceRequest(WebappParameter.IMAGE_UPLOAD), reqBody, ImageUploadResponse.class),
                new RequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                        dialog.dismiss();
                        ArrayList<String> urls = new ArrayList<String>();
                        // A null body still finishes with RESULT_OK and an empty URL list; URLs
                        // keep the order of uploadImageList.
                        ImageUploadResponse resBody = response.getResponseBody(ImageUploadResponse.class);
                        if (resBody != null) {
                            for (UploadImage image : resBody.uploadImageList) {
                                urls.add(image.imgUrl);
                            }
                        }
                        Intent data = new Intent();
                        data.putStringArrayListExtra("successImgUrl", urls);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                        dialog.dismiss();
                        // A business error shows the server's description and leaves the page
                        // open, so the same selection can be submitted again.
                        ToastUtils.show(response.getRspDesc(), WeishequPhotoUploadActivity.this);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        dialog.dismiss();
                        // A transport failure shows a fixed message and also keeps the page and
                        // selection.
                        ToastUtils.show("图片上传失败，请稍后重试", WeishequPhotoUploadActivity.this);
                    }
                });
    }
}
