/*
 * Base screen for uploading a batch of photos. It holds one PhotoSelection that the grid, the
 * viewer, the picker and the camera result all read and replace, and each change ends in the
 * subclass's refreshData. Subclasses supply the grid adapter and refreshData, and a selection must
 * be set through initSelection or setSelection before the grid is tapped, because the listeners
 * read it at click time. Results come back through onActivityResult: request 101 from the viewer,
 * 102 from the picker and 103 for the camera file. checkNetwork decides whether to upload at once
 * or first ask about the estimated data use.
 */
package com.qualerel.go.module.photoup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.ImageShowBridge;
import com.qualerel.go.module.photoup.photopick.PhotoViewerActivity;
import com.qualerel.go.module.photoup.photopick.media.PhotoSelection;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.NetworkUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.File;

/**
 *  批量图片上传基础类
 */

public abstract class BasePhotoUploadActivity extends ActionBarActivity {
	private GridView gridView;
	public DisplayMetrics displayMetrics;
	private PhotoSelection selection;
	private BaseAdapter adapter;
	/**
	 * Width of one grid cell in pixels, set in onCreate as the screen width minus 10 dp, split in
	 * three; e.g. 1080 px at density 3 gives (1080 - 30) / 3 = 350.
	 */
	private int itemWidth;
	/**
	 * File read back for request 103; it is cleared to null once that result is handled.
	 */
	private File cameraFile;

	public abstract BaseAdapter createAdapter();

	public abstract void refreshData();

	protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// Opens the viewer on the same selection at the tapped position; its result returns as
			// request 101.
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			// 点击图片打开图片查看器
			PhotoViewerActivity.startForResult(mActivity, selection, position,
					false, 101);
			NBSEventTraceEngine.onItemClickExit();
		}
	};

	protected AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
			// The position equal to selection.size() is the cell just past the selected photos, so
			// it is never offered for removal. Returning true consumes the long press, so no click
			// follows it.
			if (position != selection.size()) {
				confirmRemove(position);
			}
			return true;
		}
	};
	public AdapterView.OnItemClickListener getItemClickListener(){
		return itemClickListener;
	}

	public void confirmRemove(final int index) {
		// The cancel button has no listener; only "是" removes the photo at index and refreshes.
		DialogFactory.createWithListeners(this, "去掉所选图片？","取消", "是", null,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						NBSEventTraceEngine.onClickEventEnter(view, this);
						selection.remove(index);
						refreshData();
						NBSEventTraceEngine.onClickEventExit();
					}
				}).show();
	}
	public void refreshAdapter() {
		if (adapter == null) {
			// This only logs, e.g. when initViews has not run yet or createAdapter returned null.
			LogUtils.error(getClass().getSimpleName(),getClass().getSimpleName()+"basephotouploadactivity.java中mdapter == null");
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 打开图片选择页面
	 */
	public void openPhotoPicker() {
		launchPhotoPicker(102);
	}

	public void launchPhotoPicker(int requestCode) {
		Bundle bundle = new Bundle();
		// The current selection goes to the picker as JSON under "photos", and requestCode is set
		// as the jump code; openPhotoPicker uses 102, which onActivityResult handles.
		bundle.putString("photos", JsonUtils.getInstance().toJson(selection));
		Router.bundleRoute(ImageShowBridge.PHOTO_PICKER).putBundle(bundle).setJumpCode(requestCode).start(mActivity);
	}
	public void initSelection(int lastPageIndex) {
		// Replaces any previous selection with a fresh one.
		selection=new PhotoSelection(lastPageIndex);
	}

	public void setSelection(PhotoSelection selection){
		this.selection = selection;
	}
	public PhotoSelection getSelection() {
		return selection;
	}
	public void handleCameraResult() {
		if (cameraFile != null) {
			selection.add(cameraFile.getPath());
			refreshData();
			// After adding the path and refreshing, a media scan request is broadcast for the file
			// so the media store picks it up.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(cameraFile);
			intent.setData(uri);
			sendBroadcast(intent);
		}
	}

	// 上传确认回调
	public interface UploadCallback {
		void onAccept();
		void onCancel();
	}
	// 按网络类型决定是否直接上传
	public void checkNetwork(final UploadCallback callback) {
		int type = NetworkUtils.getNetworkType(mActivity);
		// Network types 1, 2 and 3 go through the size estimate and a possible prompt; any other
		// type accepts at once.
		if (type != 1 && type != 2 && type != 3) {
			callback.onAccept();
		} else {    // 这些网络类型下先估算流量再询问用户
			// The sample path is read before prepareUpload runs, and confirmUpload then sizes
			// every photo from it.
			String photoPath = selection.getPhotoPath();
			selection.prepareUpload();
			confirmUpload(photoPath, callback);
		}
	}

	//图片上传
	private void confirmUpload(final String photoPath, final UploadCallback callback) {// 询问用户是否需要上传
		// Count times the compressed size of one sample; e.g. 5 photos at 250 KB gives 1250 KB,
		// over 1000, so the user is asked, while 3 photos at 250 KB give 750 KB and upload without
		// a prompt.
		final int uploadSize = selection.getUploadCount() * ImageUtils.estimateSizeKb(photoPath);  // 单位KB
		if(uploadSize>1000) {
			// "否" calls onCancel and "是" calls onAccept.
			DialogFactory.createWithListeners(this, "本次上传大概将消耗"+uploadSize+"KB流量，是否继续","否","是", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onCancel();
					NBSEventTraceEngine.onClickEventExit();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTraceEngine.onClickEventEnter(view, this);
					callback.onAccept();
					NBSEventTraceEngine.onClickEventExit();
				}
			}).show();
		}
 		else  callback.onAccept();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		itemWidth = (int) ((displayMetrics.widthPixels - displayMetrics.density * 10) / 3);
	}
	public int getItemWidth() {
		return itemWidth;
	}
	/**
	 * 初始化view 控件
	 */
	public void initViews() {
		// Inflates the layout, wires both listeners and installs the adapter from createAdapter;
		// refreshAdapter relies on the adapter stored here.
		setContentView(R.layout.my_image_home);
		gridView = (GridView) findViewById(R.id.gv);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		gridView.setOnItemClickListener(getItemClickListener());
		adapter = createAdapter();
		if(adapter==null){
			LogUtils.error(getClass().getSimpleName(),getClass().getSimpleName()+" --> basephotouploadactivity.java 中图片gridview的baseadapter == null");
		}
		gridView.setAdapter(adapter);
	}
	//图片选择浏览界面跳转回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Viewer result: the selection is replaced by the returned "photos" extra, whatever the
		// result code.
		if (requestCode == 101) {
			//图片查看器返回的选择结果
			setSelection((PhotoSelection) intent.  getSerializableExtra("photos"));
			refreshData();
		}
		else if(requestCode == 102) {
			//图片浏览选择器返回的选择结果
			if (resultCode == 11 && intent != null) {
				setSelection((PhotoSelection) intent.  getSerializableExtra("photos"));
				refreshData();
			}
		}
		else if (requestCode == 103) {
			if(cameraFile!=null) {
				// A successful capture adds the file; any other result deletes it. In both cases
				// cameraFile is cleared so a later result cannot reuse it.
				if (resultCode == Activity.RESULT_OK) {
					handleCameraResult();
				}
				else {
					if (cameraFile != null) {
						cameraFile.delete();
					}
				}
				cameraFile = null;
			}
		}
	}

}
