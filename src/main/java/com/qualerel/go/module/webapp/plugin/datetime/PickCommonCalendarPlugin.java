/*
 * Handles an H5 request to pick a date from a calendar. subHandler parses the call into
 * PickCommonCalendarParamsObject and starts WebappCalendarActivity with a request code whose
 * listener sends the result to handleCalendarResult. handleCalendarResult formats the chosen date,
 * attaches any price info and sends both back through the callback handler for the same call
 * object.
 */
package com.qualerel.go.module.webapp.plugin.datetime;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.activity.calendar.WebappCalendarActivity;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.datetime.cbdata.PickCommonCalendarCBData;
import com.qualerel.go.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.date.DateConverter;

import java.util.Calendar;

public class PickCommonCalendarPlugin extends BaseWebappPlugin {

    public PickCommonCalendarPlugin(WebappContext context) {
        super(context);
    }

    @Override
    public void subHandler(final H5CallContent content) {
        super.subHandler(content);
        pickDate(content);
    }

    private void pickDate(H5CallContent content) {
        final H5CallTObject<PickCommonCalendarParamsObject> callObject = content.getH5CallContentObject(PickCommonCalendarParamsObject.class);
        // A missing call object or param ends here silently, so the page gets no callback.
        if (callObject == null || callObject.param == null) return;

        // The listener is registered before the activity starts, and the value returned by
        // allocateRequestCode is passed to start.
        WebappCalendarActivity.start(iWebapp.getActivity(), callObject, iWebapp.getCallbackHandler()
                .allocateRequestCode(new WebappResultListener() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        handleCalendarResult(callObject, data);
                    }
                }));
    }

    private void handleCalendarResult(H5CallTObject<PickCommonCalendarParamsObject> callObject, Intent data) {
        // A null result Intent also sends no callback.
        if (data == null || callObject == null || callObject.param == null) return;
        PickCommonCalendarCBData cbData = new PickCommonCalendarCBData();
        // The selectedDate extra must be a Calendar; if it is absent, getTime throws
        // NullPointerException.
        cbData.selectedDate = DateConverter.formatDate(((Calendar) data.getSerializableExtra("selectedDate")).getTime());
        String priceInfo = data.getStringExtra("priceInfo");
        if (!TextUtils.isEmpty(priceInfo)) {
            // priceInfo is decoded into a plain Object rather than a fixed type, and stays unset
            // when the extra is empty.
            cbData.priceInfo = JsonUtils.getInstance().fromJson(priceInfo, Object.class);
        }
        iWebapp.getCallbackHandler().sendCallbackForObject(callObject, cbData);
    }

}
