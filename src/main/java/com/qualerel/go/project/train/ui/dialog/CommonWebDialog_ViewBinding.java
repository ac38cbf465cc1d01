/*
 * Assigns a dialog's WebView and close icon from its root view, each lookup throwing if the id is
 * absent or of another type. unbind nulls both fields and throws if run twice.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class CommonWebDialog_ViewBinding implements Unbinder {
  private CommonWebDialog target;

  public CommonWebDialog_ViewBinding(CommonWebDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonWebDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivCloseBtn = null;
  }
}
