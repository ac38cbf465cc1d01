/*
 * Route action that starts ConfigLoader.fetchStartInfo and does not call the given callback, so
 * the route itself yields no result.
 */
package com.qualerel.go.project.train.business;

import com.qualerel.go.project.train.utils.ConfigLoader;
import com.qualerel.urlroute.result.ResultCallback;
import com.qualerel.urlroute.core.action.RouteAction;
import com.qualerel.urlroute.core.args.EventArgs;
import com.qualerel.urlroute.core.request.RouteRequest;

public class RequestTrainConfigAction  implements RouteAction {
    @Override
    public void actEvent(EventArgs e, RouteRequest req, ResultCallback callback) {
        ConfigLoader.fetchStartInfo();
    }
}
