/*
 * Wraps a non-cancelable progress dialog built from a custom layout; callers show it, update its
 * text, attach a listener to the stop button and dismiss it.
 */
package com.qualerel.go.module.photoup;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualerel.go.R;

public class UploadingDialog {
	Dialog dialog;
	TextView progressText;
	Button stopButton;
	
	public UploadingDialog(Activity context) {
		dialog = new Dialog(context, R.style.flightHintDialogStyle);
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(R.layout.uploading_image_dialog_view, null);
		progressText = (TextView)view.findViewById(R.id.uploading_progress_tv);
		stopButton = (Button)view.findViewById(R.id.uploading_stop_btn);
		dialog.setContentView(view);
		// Back press and outside taps cannot close it, so dismiss must be called.
		dialog.setCancelable(false);
	}
	
	public void show() {
		dialog.show();
	}
	
	public void setStopListener(View.OnClickListener listener) {
		stopButton.setOnClickListener(listener);
	}
	
	public void setProgressText(String text) {
		progressText.setText(text);
	}
	
	public void dismiss() {
		// cancel is only called while the dialog is showing, so repeated calls do nothing.
		if(dialog.isShowing()) {
			dialog.cancel();
		}
	}
}
