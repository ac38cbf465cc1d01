/*
 * Holds the model and view that attach stores, which the train activities call in onCreate before
 * init; log forwards its string to RequestHelper.cancel.
 */
package com.qualerel.go.project.train.frame.base;

import com.qualerel.go.module.request.RequestHelper;

public abstract class BasePresenter<M extends BaseModel, V extends TrainView> {

    protected M model;
    protected V view;
    protected RequestHelper logger = new RequestHelper();

    /**
     * 在module中绑定契约
     */
    public void attach(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public void log(String log) {
        logger.cancel(log);
    }
}
