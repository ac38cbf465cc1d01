/*
 * Opens the native traveler list so an H5 page can pick frequent contacts, and maps between the
 * page's H5LinkerObject form and the list's SelectTraveler form in both directions.
 * launchTravelerList builds a fixed TravelerConfig, converts any contacts the page already
 * selected with toSelectTraveler, and registers a result listener. handleSelectedTravelers
 * converts the returned travelers with toLinkerObject and answers the page with a status, even
 * when nothing was chosen, whenever the call parameters parse and no exception occurs.
 */
package com.qualerel.go.module.webapp.plugin.user;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.user.cbdata.PickCommonContactsCBData;
import com.qualerel.go.module.webapp.entity.user.params.H5CretListObject;
import com.qualerel.go.module.webapp.entity.user.params.H5LinkerObject;
import com.qualerel.go.module.webapp.entity.user.params.PickCommonContactsParams;

import java.util.ArrayList;

/**
 * 选择常用旅客
 */
public class PickCommonContacts extends BaseWebappPlugin {

    public PickCommonContacts(WebappContext webappContext) {
        super(webappContext);
    }

    /**
     * Returns null for null input, which the caller skips. Only the certificate at usedIndex is
     * copied, and only when the list is long enough; otherwise the identification stays empty.
     */
    private SelectTraveler toSelectTraveler(H5LinkerObject h5LinkerObject) {
        if (h5LinkerObject == null) {
            return null;
        }
        SelectTraveler selectTraveler = new SelectTraveler();

        Traveler traveler = new Traveler();
        traveler.age = h5LinkerObject.age;
        traveler.birthday = h5LinkerObject.birthday;
        traveler.chineseName = h5LinkerObject.linkerName;
        String englishName = h5LinkerObject.englishName;
        // englishName is split as family/first: "ZHANG/SAN" gives familyName "ZHANG" and firstName
        // "SAN"; parts after the second are ignored, and a name without a slash leaves both fields
        // unset.
        if (!TextUtils.isEmpty(englishName) && englishName.contains("/")) {
            String[] split = englishName.split("/");
            if (split.length >= 2) {
                traveler.familyName = split[0];
                traveler.firstName = split[1];
            }
        }
        traveler.linkerId = h5LinkerObject.linkerId;
        traveler.mobile = h5LinkerObject.mobile;
        traveler.nationality = h5LinkerObject.nationality;
        traveler.sex = h5LinkerObject.sex;
        traveler.type = h5LinkerObject.type;

        Identification identification = new Identification();
        ArrayList<H5CretListObject> linkerCardList = h5LinkerObject.cretList;
        int usedIndex = h5LinkerObject.usedIndex;
        // E.g. usedIndex 1 with a two-entry cretList copies the second certificate; usedIndex 2
        // with the same list copies none.
        if (linkerCardList != null && linkerCardList.size() > usedIndex) {
            identification.certType = linkerCardList.get(usedIndex).certType;
            identification.certNo = linkerCardList.get(usedIndex).certNo;
            identification.certNoHidden = linkerCardList.get(usedIndex).certNoView;
            identification.certActiveTime = linkerCardList.get(usedIndex).certActiveTime;
        }

        SelectInfo selectInfo = new SelectInfo();
        selectInfo.identification = identification;

        selectTraveler.travelerInfo = traveler;
        selectTraveler.selectInfo = selectInfo;
        selectTraveler.isChild = h5LinkerObject.isChild;
        return selectTraveler;
    }

    /**
     * Reverse of toSelectTraveler; a traveler without selectInfo or identification gives null, and
     * the caller leaves it out of the reply.
     */
    private H5LinkerObject toLinkerObject(SelectTraveler selectTraveler) {
        if (selectTraveler == null || selectTraveler.travelerInfo == null || selectTraveler.selectInfo == null || selectTraveler.selectInfo.identification == null) {
            return null;
        }
        Traveler traveler = selectTraveler.travelerInfo;

        H5LinkerObject h5LinkerObject = new H5LinkerObject();
        h5LinkerObject.age = traveler.age;
        h5LinkerObject.birthday = traveler.birthday;
        h5LinkerObject.linkerName = traveler.chineseName;

        // The English name is rebuilt as familyName/firstName only when both parts are non-empty,
        // matching the split done in toSelectTraveler.
        if (!TextUtils.isEmpty(traveler.familyName) && !TextUtils.isEmpty(traveler.firstName)) {
            h5LinkerObject.englishName = traveler.familyName + "/" + traveler.firstName;
        }
        h5LinkerObject.linkerId = traveler.linkerId;
        h5LinkerObject.mobile = traveler.mobile;
        h5LinkerObject.nationality = traveler.nationality;
        h5LinkerObject.sex = traveler.sex;
        h5LinkerObject.type = traveler.type;

        Identification identification = selectTraveler.selectInfo.identification;
        // The result always holds exactly one certificate, so usedIndex is set to 0 to point at
        // it.
        h5LinkerObject.cretList = new ArrayList<>();
        H5CretListObject h5CretListObject = new H5CretListObject();
        h5CretListObject.certType = identification.certType;
        h5CretListObject.certNo = identification.certNo;
        h5CretListObject.certNoView = identification.certNoHidden;
        h5CretListObject.certActiveTime = identification.certActiveTime;
        h5LinkerObject.cretList.add(h5CretListObject);
        h5LinkerObject.usedIndex = 0;
        // The same child flag fills both isChildInFlight and isChild.
        h5LinkerObject.isChildInFlight = selectTraveler.isChild;
        h5LinkerObject.isChild = selectTraveler.isChild;
        return h5LinkerObject;
    }

    /**
     * Runs in the result listener; resultCode is not checked, so a null Intent simply yields an
     * empty list.
     */
    private void handleSelectedTravelers(Intent data, H5CallContent h5CallContent) {
        try {
            ArrayList<H5LinkerObject> h5LinkerObjectList = new ArrayList<>();
            if (data != null) {
                ArrayList<SelectTraveler> selectedTravelers = (ArrayList<SelectTraveler>) data.getSerializableExtra("selectTravelers");

                for (SelectTraveler selectTraveler : selectedTravelers) {
                    H5LinkerObject h5LinkerObject = toLinkerObject(selectTraveler);
                    if (h5LinkerObject != null) {
                        h5LinkerObjectList.add(h5LinkerObject);
                    }
                }
            }
            // The call content is parsed again only to check that it still yields a call object;
            // its params are not read here.
            H5CallTObject<PickCommonContactsParams> h5CallContentObject = h5CallContent.getH5CallContentObject(PickCommonContactsParams.class);
            if (h5CallContentObject != null) {
                PickCommonContactsCBData cbData = new PickCommonContactsCBData();
                // Status "0" carries the converted contacts; with an empty list the status is "2"
                // for a logged-in account and "1" otherwise, and contactList stays unset.
                if (h5LinkerObjectList != null && h5LinkerObjectList.size() > 0) {
                    cbData.status = "0";
                    cbData.contactList = h5LinkerObjectList;
                } else {
                    if (AccountPrefs.getInstance(iWebapp.getActivity()).isLoggedIn()) {
                        cbData.status = "2";
                    } else {
                        cbData.status = "1";
                    }
                }
                iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, cbData);
            }

        } catch (Exception e) {
            // Any exception during conversion or parsing is logged and no callback is sent.
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * Needs parsed params; without them nothing is launched and the page gets no reply.
     */
    private void launchTravelerList(final H5CallContent h5CallContent) {

        H5CallTObject<PickCommonContactsParams> h5CallContentObject = h5CallContent.getH5CallContentObject(PickCommonContactsParams.class);
        if (h5CallContentObject == null || h5CallContentObject.param == null) {
            return;
        }
        Intent intent = new Intent(iWebapp.getActivity(), TravelerListActivity.class);
        TravelerConfig travelerConfig = new TravelerConfig();
        // This config is fixed for the plugin: ID card as the only identification type, and
        // nationality, gender, birthday and mobile checks turned off.
        travelerConfig.projectTag = "qiche";
        travelerConfig.dataSourceType = 0;
        // num defaults to 3 when empty; otherwise it must be a decimal integer string, e.g. "5"
        // allows five selections.
        travelerConfig.maxSelectCount = TextUtils.isEmpty(h5CallContentObject.param.num) ? 3 : Integer.valueOf(h5CallContentObject.param.num);
        travelerConfig.isShowNationality = false;
        travelerConfig.isShowGenderAndBirthday = false;
        travelerConfig.needCheckMobile = false;
        travelerConfig.identificationTypes = new ArrayList<>();
        travelerConfig.identificationTypes.add(IdentificationType.ID_CARD);

        intent.putExtra("travelerConfig", travelerConfig);

        ArrayList<H5LinkerObject> selContactList = h5CallContentObject.param.selContactList;
        // Pre-selected contacts are passed only when the page sent some; entries that convert to
        // null are left out.
        if (selContactList != null && selContactList.size() > 0) {
            ArrayList<SelectTraveler> selectTravelers = new ArrayList<>();
            for (H5LinkerObject linkerObject : selContactList) {
                SelectTraveler selectTraveler = toSelectTraveler(linkerObject);
                if (selectTraveler != null) {
                    selectTravelers.add(selectTraveler);
                }
            }
            intent.putExtra("listSelectTravelers", selectTravelers);
        }
        // The listener keeps the original call content so the reply goes to the call that opened
        // the list.
        iWebapp.getActivity().startActivityForResult(intent, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
            @Override
            public void onWebappResult(int requestCode, int resultCode, Intent data) {
                handleSelectedTravelers(data, h5CallContent);
            }
        }));
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        launchTravelerList(h5CallContent);
    }
}
