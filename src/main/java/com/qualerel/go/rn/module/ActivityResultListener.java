/*
 * Callback pair that splits an activity result into OK and cancelled cases.
 */
package com.qualerel.go.rn.module;

import android.content.Intent;

public interface ActivityResultListener {
  void onResultOk(int requestCode, int resultCode, Intent data);

  void onResultCancel(int requestCode, int resultCode, Intent data);
}
