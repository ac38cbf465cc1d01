/*
 * Screen callbacks driven by the presenter: a schedule with trains, an empty result, a busy
 * service, an error with a code and message, and hiding the loading indicator.
 */
package com.qualerel.go.project.train.ui.activity.schedule.mvp;

import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * 查询结果展示的view接口
 *
 */
public interface TrainScheduleView extends TrainView {
    void showSchedule(TrainScheduleResBody request);

    void showNoResult();

    void showServiceBusy();

    void showError(int code, String error);

    void hideLoading();


}
