/*
 * Callback that the add-passenger presenter invokes only for the success code of the add reply.
 */
package com.qualerel.go.project.train.ui.activity.passenger.presenter;

import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * Function : 添加乘客View
 */

public interface PassengerAddView extends TrainView {
    void onAddSuccess();
}
