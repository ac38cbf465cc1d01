/*
 * Callbacks for TrainInfoPresenter: onTrainInfoFailed carries no detail, and onTrainInfoLoaded
 * gets the full body plus its first train.
 */
package com.qualerel.go.project.train.ui.activity.fill.presenter;

import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.res.TrainInfoResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

public interface TrainInfoView extends TrainView {
    void onTrainInfoFailed();

    void onTrainInfoLoaded(TrainInfoResBody resBody, TrainSchedule trainSchedule);
}
