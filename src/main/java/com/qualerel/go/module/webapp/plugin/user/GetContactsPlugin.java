/*
 * Lets an H5 page pick one phone contact: subHandler may ask for the contacts permission, then
 * opens the system phone picker with a request code whose listener calls readContactResult. That
 * method queries the picked URI for a display name and number and sends them back as a one-entry
 * contact list, or sends nothing when neither value could be read.
 */
package com.qualerel.go.module.webapp.plugin.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.user.cbdata.ContactObject;
import com.qualerel.go.module.webapp.entity.user.cbdata.GetContactCBData;
import com.qualerel.utils.contact.ContactInfo;
import com.qualerel.utils.contact.ContactQuery;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * 获取手机通讯录
 */
public class GetContactsPlugin extends BaseWebappPlugin {

    public GetContactsPlugin(WebappContext context) {
        super(context);
    }

    /**
     * resultCode is not checked here, so only a null Intent or an empty name and number stop the
     * callback.
     */
    private void readContactResult(H5CallContent h5CallContent, Intent data) {
        String name = null;
        String mobile = null;
        Uri contactData = data != null ? data.getData() : null;
        try {
            if (data != null) {
                ContactInfo contactInfo = ContactQuery.queryContact(iWebapp.getActivity(), contactData);
                if (contactInfo != null) {
                    name = contactInfo.getDisplayName();
                    mobile = contactInfo.getPhoneNumber();
                }
            }
        } catch (Exception e) {
            // A failed query leaves name and mobile null, so after this toast no callback is sent.
            ToastUtils.show("获取姓名和手机号码失败，请手动输入", iWebapp.getActivity());
        }
        // Either value alone is enough; e.g. a contact with a name but no number is sent with
        // mobile null.
        if (!TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(name)) {
            GetContactCBData cbData = new GetContactCBData();
            cbData.contactList = new ArrayList<>();
            ContactObject contactObject = new ContactObject();
            contactObject.contactName = name;
            contactObject.mobile = mobile;
            cbData.contactList.add(contactObject);
            iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, cbData);
        }

    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        //需要权限才能获取电话信息

        if (ContextCompat.checkSelfPermission(iWebapp.getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(iWebapp.getActivity(), Manifest.permission.READ_CONTACTS)) {
            // READ_CONTACTS is requested with code 11 only when it is not granted and no rationale
            // should be shown; the picker below starts in the same call, without waiting for the
            // answer.
            ActivityCompat.requestPermissions(iWebapp.getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 11);
        }
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // The listener captures h5CallContent, so the result is answered against the call that
        // opened the picker.
        iWebapp.getActivity().startActivityForResult(intent, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
            @Override
            public void onWebappResult(int requestCode, int resultCode, Intent data) {
                readContactResult(h5CallContent, data);
            }
        }));

    }
}
