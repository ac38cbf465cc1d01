/*
 * Lets an H5 page choose a mailing address: subHandler reads an optional current address from the
 * call, routes to the shared address page with it in a bundle, and registers a listener under a
 * freshly allocated jump code. When that page returns, handleAddressResult reads the chosen
 * AddressObject from the same "addressObject" extra and sends it back as MailingAddressCBData.
 */
package com.qualerel.go.module.webapp.plugin.user;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.config.urlbridge.AddressBridge;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.user.cbdata.MailingAddressCBData;
import com.qualerel.go.module.webapp.entity.user.params.MailingAddressParamsObject;
import com.qualerel.urlroute.Router;

/**
 * 选择地址
 */
public class GetMailingAddressPlugin extends BaseWebappPlugin {

    public GetMailingAddressPlugin(WebappContext webappContext) {
        super(webappContext);
    }

    /**
     * Sends nothing when the result Intent, the call object or the returned address is null, e.g.
     * when the address page returns no data.
     */
    private void handleAddressResult(H5CallTObject<MailingAddressParamsObject> callObject, Intent data) {
        if (data != null) {
            AddressObject addressObject = (AddressObject) data.getSerializableExtra("addressObject");
            if (callObject != null && addressObject != null) {
                MailingAddressCBData cbData = new MailingAddressCBData();
                // memberId is cleared on the returned object before it goes to the page, so that
                // field never reaches H5.
                addressObject.memberId=null;
                cbData.addressInfo = addressObject;
                iWebapp.getCallbackHandler().sendCallbackForObject(callObject, cbData);
            }
        }
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        final H5CallTObject<MailingAddressParamsObject> callObject = h5CallContent.getH5CallContentObject(MailingAddressParamsObject.class);
        // If the call content can't be parsed, no page is opened; a null param still opens it,
        // with a null address.
        if (callObject != null) {
            AddressObject addressObject = null;
            if (callObject.param != null) {
                addressObject = callObject.param.addressInfo;
            }
            Bundle b = new Bundle();
            b.putSerializable("addressObject", addressObject);

            Router.bundleRoute(AddressBridge.COMMON_ADDRESS).putBundle(b).setJumpCode(iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent data) {
                    handleAddressResult(callObject, data);
                }
            })).start(iWebapp.getActivity());
        }
    }
}
