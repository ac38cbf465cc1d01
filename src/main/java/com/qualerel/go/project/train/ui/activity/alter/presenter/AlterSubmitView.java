/*
 * Callbacks AlterSubmitPresenter uses to report a submission; each of its branches calls one of
 * these two.
 */
package com.qualerel.go.project.train.ui.activity.alter.presenter;

import com.qualerel.go.project.train.entity.res.AlterSubmitResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

public interface AlterSubmitView extends TrainView {
    void onSubmitFailed(String code, String msg);

    void onSubmitSuccess(AlterSubmitResBody resBody);
}
