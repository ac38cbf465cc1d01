/*
 * Receives the outcome of the passenger-list load: either the parsed list from whichever attempt
 * succeeded, or one failure signal after both attempts fail.
 */
package com.qualerel.go.project.train.ui.activity.passenger.presenter;

import com.qualerel.go.project.train.entity.res.PassengerListResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * Function : 乘客列表View
 */

public interface PassengerListView extends TrainView {
    void onPassengerListLoaded(PassengerListResBody resBody);

    void onLoadFailed();
}
