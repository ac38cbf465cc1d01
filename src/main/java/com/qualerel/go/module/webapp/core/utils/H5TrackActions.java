/*
 * Turns tracking calls from the web page into TrackManager calls. Each public method parses the
 * call content into a WebappTrackParamsObject and checks one required field. It then forwards the
 * fields to the TrackManager obtained from the context's Activity. On success it posts a
 * LogMessage of type _h5_trace; when parsing yields nothing or the required field is empty, it
 * posts one of type _h5_err_trace. Either log carries the call's jsApiName and formatString.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.utils.params.WebappTrackParamsObject;
import com.qualerel.go.module.webapp.core.log.LogCatManger;
import com.qualerel.go.module.webapp.core.log.LogMessage;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.track.TrackManager;
import com.qualerel.track.entity.PageTrackInfo;

public class H5TrackActions {

    public static void trackPage(WebappContext context, H5CallContent h5CallContent) {
        try {
            H5CallTObject<WebappTrackParamsObject> mObject = h5CallContent.getH5CallContentObject(WebappTrackParamsObject.class);
            // The wrapper and its param must both be present and pagename must be non-empty;
            // otherwise nothing is tracked and only the error log is posted.
            if (mObject != null && mObject.param != null && !TextUtils.isEmpty(mObject.param.pagename)) {
                PageTrackInfo pageTrackInfo = new PageTrackInfo();
                pageTrackInfo.resourceId = mObject.param.resourceId;
                pageTrackInfo.city = mObject.param.rCity;
                TrackManager.getInstance(context.getActivity()).trackEventWith(mObject.param.pagename, pageTrackInfo);
                // This is posted only after trackEventWith returns; if parsing or tracking throws,
                // the catch below is reached and neither log is posted.
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            } else {
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_err_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            }
        } catch (Exception ex) {
        }
    }

    public static void trackEvent(WebappContext context, H5CallContent h5CallContent) {
        try {
            H5CallTObject<WebappTrackParamsObject> mObject = h5CallContent.getH5CallContentObject(WebappTrackParamsObject.class);
            if (mObject != null && mObject.param != null && !TextUtils.isEmpty(mObject.param.eventId)) {
                // eventId is required, and pagename only picks the call. An empty pagename tracks
                // against the current Activity; otherwise trackActivityRaw gets the page name,
                // with empty strings in its second and third positions.
                if (TextUtils.isEmpty(mObject.param.pagename)) {
                    TrackManager.getInstance(context.getActivity()).trackActivity(context.getActivity(), mObject.param.eventId, mObject.param.type);
                } else {
                    TrackManager.getInstance(context.getActivity()).trackActivityRaw(mObject.param.pagename, "", "", mObject.param.eventId, mObject.param.type);
                }
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            } else {
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_err_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            }
        } catch (Exception ex) {
        }
    }

    public static void trackCategoryEvent(WebappContext context, H5CallContent h5CallContent) {
        try {
            H5CallTObject<WebappTrackParamsObject> mObject = h5CallContent.getH5CallContentObject(WebappTrackParamsObject.class);
            if (mObject != null && mObject.param != null && !TextUtils.isEmpty(mObject.param.category)) {
                WebappTrackParamsObject event = mObject.param;
                // category is required here. An eventType of exactly "1" sends a resource event
                // with label, value and desc; any other value, including null, sends a custom
                // event with action, label, value and pagename.
                if ("1".equals(event.eventType)) {
                    TrackManager.getInstance(context.getActivity()).trackResource(event.category, event.optLabel, event.optValue, event.desc);
                } else {
                    TrackManager.getInstance(context.getActivity()).trackCustom(event.category, event.action,
                            event.optLabel, event.optValue, event.pagename);
                }
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            } else {
                LogCatManger.getInstance().postLog(context, new LogMessage(LogCatManger.ELogType._h5_err_trace,
                        h5CallContent.jsApiName, h5CallContent.formatString, null));
            }
        } catch (Exception ex) {
        }
    }
}
