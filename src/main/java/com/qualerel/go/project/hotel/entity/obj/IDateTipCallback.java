/*
 * Callback that receives a single boolean, isChecked, for local date tips.
 */
package com.qualerel.go.project.hotel.entity.obj;

public interface IDateTipCallback {
    void onShowLocalDateTips(boolean isChecked);
}
