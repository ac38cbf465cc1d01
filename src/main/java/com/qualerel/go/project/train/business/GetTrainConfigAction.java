/*
 * Route action that answers at once, passing 0 and the pre-sale day count from UserPrefs to the
 * callback without any network work.
 */
package com.qualerel.go.project.train.business;

import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;

public class GetTrainConfigAction implements RouteAction {
    @Override
    public void actEvent(EventArgs e, RouteRequest req, ResultCallback callback) {
        callback.dispatch(
                0,
                UserPrefs.getPreSaleDays()
        );
    }
}
