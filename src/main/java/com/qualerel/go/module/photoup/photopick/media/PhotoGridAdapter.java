/*
 * Grid adapter over a media-store cursor of photos, with an optional camera cell in front. With
 * showCamera on, getCount, getItem, getItemId and getView shift positions by one, so cursor rows
 * start at grid position 1 and position 0 shows the camera icon that calls the
 * OnCameraClickListener. bindView fills each photo cell from its _data path, ties its checked
 * state to the shared PhotoSelection and opens the bucket viewer on tap. setSelection only swaps
 * the field, so visible cells show the new selection once they are rebound.
 */
package com.qualerel.go.module.photoup.photopick.media;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.module.photoup.photopick.PhotoPickerActivity;
import com.qualerel.go.module.photoup.photopick.PhotoViewerBucketActivity;
import com.qualerel.go.module.photoup.photopick.view.PhotoItemLayout;
import com.qualerel.image.ImageLoader;
import com.qualerel.widget.aspectradio.RatioImageView;

import java.io.File;

public class PhotoGridAdapter extends ResourceCursorAdapter {
	private PhotoSelection selection;
	private OnCameraClickListener callback;
	/**
	 * Off by default; after a change, the grid needs notifyDataSetChanged to see the new count.
	 */
	private boolean showCamera = false;
	public PhotoGridAdapter(Context context, Cursor c,PhotoSelection selection) {
		super(context, R.layout.item_grid_photo_user, c, 0);
		this.selection = selection;
	}

	public void setSelection(PhotoSelection selection) {
		this.selection = selection;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PhotoItemLayout itemLayout = (PhotoItemLayout) view;
		final RatioImageView imageView = itemLayout.getImageView();
		// The cell gets the current selection on every bind, so a recycled view never keeps an
		// older one.
		itemLayout.setController(selection);
		itemLayout.setShowCheckbox(true);
		String path = null;
		// If the column or file lookup throws, the error is logged, and the checked state and
		// click listener are still set below.
		try {
			int dataIndex = cursor.getColumnIndexOrThrow("_data");
			path = cursor.getString(dataIndex);
			// 设置图片数据
			itemLayout.setImagePath(path);
			File imageFile = new File(path);
			// Only existing files are handed to ImageLoader.
			if (imageFile.exists()) {
				ImageLoader.getInstance().displayFile(imageFile, imageView);
			}
		} catch (Exception e) {
			ExceptionLogger.printStackTrace(e);
		}
		// Copied into a final local for use in the click listener.
		final String clickPath = path;
		itemLayout.setChecked(selection.isSelected(path));
		itemLayout.setImageClickListen(new PhotoItemLayout.OnImageClickListener() {
			@Override
			public void onImageClick() {
					// mContext is cast to PhotoPickerActivity, which receives the result as
					// request 101; the start index comes from selection.indexOf on this cell's
					// path.
					PhotoViewerBucketActivity.startForResult((PhotoPickerActivity) mContext,
							selection, selection.indexOf(clickPath), false,true, 101);
			}
		});
	}
	@Override
	public int getCount() {
		// E.g. 20 cursor rows with showCamera on give 21 grid cells.
		int count = super.getCount();
		if (showCamera) {
			count += 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (!showCamera) {
			return super.getItem(position);
		}
		// Position 0 is the camera cell and has no cursor row, so it returns a null item and an id
		// of 0; position 5 maps to row 4.
		if (position == 0) {
			return null;
		}
		return super.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		if (!showCamera) {
			return super.getItemId(position);
		}
		if (position == 0) {
			return 0;
		}
		return super.getItemId(position - 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView;
		if (!showCamera) {
			rootView = super.getView(position, convertView, parent);
		} else {
			if (position == 0) {
				// 首位显示拍照入口
				PhotoItemLayout layout = (PhotoItemLayout) ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.item_grid_photo_user,
								parent, false);
				layout.setShowCheckbox(false);
				RatioImageView imageView = layout.getImageView();
				imageView.setImageResource(R.drawable.icon_pic_camera);
				layout.setImageClickListen(new PhotoItemLayout.OnImageClickListener() {
					@Override
					public void onImageClick() {
						if (callback != null) {
							callback.onCameraClick();
						}
					}
				});
				rootView = layout;
			} else {
				// A recycled camera cell may arrive here as convertView; it has the same layout
				// class, so bindView's cast holds and its setShowCheckbox(true) shows the checkbox
				// again.
				rootView = super.getView(position - 1, convertView, parent);
			}
		}
		return rootView;
	}

	public void setOnCameraClickListener(OnCameraClickListener listener) {
		this.callback = listener;
	}

	  public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

	public interface OnCameraClickListener {
		void onCameraClick();
	}
}
