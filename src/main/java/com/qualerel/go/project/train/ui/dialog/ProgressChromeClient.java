/*
 * Mirrors the WebView's page-load progress in the progress bar of CommonWebDialog.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
  /**
   * Kept to reach the dialog's progressBar, which must be assigned before any page starts loading.
   */
  final CommonWebDialog dialog;

  ProgressChromeClient(CommonWebDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // The bar shows below 100 and hides at 100. For example, 40 shows 40 and 100 hides it.
    if (newProgress < 100) {
      dialog.progressBar.setProgress(newProgress);
      dialog.progressBar.setVisibility(View.VISIBLE);
    } else {
      dialog.progressBar.setVisibility(View.GONE);
    }
  }
}
