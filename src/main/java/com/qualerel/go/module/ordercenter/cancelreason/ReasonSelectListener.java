/*
 * Callback that receives the index of the reason confirmed in the picker.
 */
package com.qualerel.go.module.ordercenter.cancelreason;

public interface ReasonSelectListener {
    void onReasonSelected(int position);
}
