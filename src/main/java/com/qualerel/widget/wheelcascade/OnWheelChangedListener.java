/*
 * Callback that receives the wheel plus the old and new selected indexes after each real selection
 * change.
 */
package com.qualerel.widget.wheelcascade;

/**
 * 滚轮当前项变化的回调
 */
public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
