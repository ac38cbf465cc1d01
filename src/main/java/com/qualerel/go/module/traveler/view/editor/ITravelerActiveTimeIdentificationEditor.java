/*
 * An identification editor that also takes the travel date and a switch for whether a validity
 * date is required.
 */
package com.qualerel.go.module.traveler.view.editor;

import java.util.Calendar;

/**
 * 带证件有效期的证件编辑组件
 */
public interface ITravelerActiveTimeIdentificationEditor extends ITravelerIdentificationEditor {

    void setNeedActiveTime(boolean isNeed);

    void setTravelDate(Calendar travelDate);
}
