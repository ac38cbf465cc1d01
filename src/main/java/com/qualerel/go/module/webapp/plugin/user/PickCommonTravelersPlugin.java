/*
 * Opens the native traveler list configured from H5 parameters and returns the chosen travelers to
 * the page as loose key-value maps. launchTravelerList turns the page's string flags into a
 * TravelerConfig, converts each incoming traveler map into a SelectTraveler through a JSON round
 * trip, and passes them as the pre-selection. The result listener reverses this: each chosen
 * Traveler is serialized into a map, stripped to string values, and has its certificate fields
 * added back before the list is sent as PickCommonTravelersCBData.
 */
package com.qualerel.go.module.webapp.plugin.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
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
import com.qualerel.go.module.webapp.entity.user.cbdata.PickCommonTravelersCBData;
import com.qualerel.go.module.webapp.entity.user.params.PickCommonTravelersParamsObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 选择常用旅客
 */
public class PickCommonTravelersPlugin extends BaseWebappPlugin {

    public PickCommonTravelersPlugin(WebappContext webappContext) {
        super(webappContext);
    }

    /**
     * Without parsed params nothing is launched and the page gets no reply.
     */
    private void launchTravelerList(final H5CallContent h5CallContent) {
        H5CallTObject<PickCommonTravelersParamsObject> h5CallContentObject = h5CallContent.getH5CallContentObject(PickCommonTravelersParamsObject.class);
        if (h5CallContentObject == null || h5CallContentObject.param == null) {
            return;
        }
        Intent intent = new Intent(iWebapp.getActivity(), TravelerListActivity.class);
        TravelerConfig travelerConfig = new TravelerConfig();
        // 设置跳转的时候是否进行输入姓名与常用联系人姓名是否一致进行检验
        travelerConfig.isCheckContactChineseName = "true".equals(h5CallContentObject.param.isCheckContactChineseName);
        travelerConfig.singleChoiceDirectReturnEnabled = true;
        travelerConfig.projectTag = h5CallContentObject.param.projectTag;
        travelerConfig.dataSourceType = 0;
        // Both counts use 1 as the parse fallback; if max ends up below min it is raised to min,
        // e.g. max "2" and min "4" give 4 and 4.
        travelerConfig.maxSelectCount = StringParser.parseIntOr(h5CallContentObject.param.maxSelectCount, 1);
        travelerConfig.minSelectCount = StringParser.parseIntOr(h5CallContentObject.param.minSelectCount, 1);
        if (travelerConfig.maxSelectCount < travelerConfig.minSelectCount) {
            travelerConfig.maxSelectCount = travelerConfig.minSelectCount;
        }

        // Boolean-like params are strings; only exactly "true" turns a flag on, so "TRUE", "1" or
        // a missing value leaves it off.
        travelerConfig.isMobileSelectable = "true".equals(h5CallContentObject.param.isMobileSelectable);
        // A traveler type name, when given, also builds the page title and add-button text, e.g. a
        // name X gives "选择X" and "添加X".
        if (!TextUtils.isEmpty(h5CallContentObject.param.travelerTypeName)) {
            travelerConfig.travelerTypeName = h5CallContentObject.param.travelerTypeName;
            travelerConfig.pageTitle = "选择" + h5CallContentObject.param.travelerTypeName;
            travelerConfig.addTravelerButtonTitle = "添加" + h5CallContentObject.param.travelerTypeName;
        }
        // Personal info is shown unless the param is exactly "false", so a missing value shows
        // nationality, gender and birthday.
        travelerConfig.isShowNationality = !("false".equals(h5CallContentObject.param.isShowPersonalInfo));
        travelerConfig.isShowGenderAndBirthday = !("false".equals(h5CallContentObject.param.isShowPersonalInfo));
        travelerConfig.needCheckMobile = "true".equals(h5CallContentObject.param.needCheckMobile);
        //是否显示英文名
        travelerConfig.isShowEnglishName = "true".equals(h5CallContentObject.param.isShowEnglishName);
        travelerConfig.identificationTypes = TravelerUtils.parseIdentificationTypes(h5CallContentObject.param.cTypes);
        intent.putExtra("travelerConfig", travelerConfig);

        // Non-empty tips switch on the tips area with mode 3 and the text as HTML.
        if (!TextUtils.isEmpty(h5CallContentObject.param.tips)) {
            travelerConfig.isShowTips = true;
            travelerConfig.tipsMode = 3;
            travelerConfig.htmlTips = h5CallContentObject.param.tips;
        }
        ArrayList<SelectTraveler> selectTravelers = new ArrayList<>();
        ArrayList<HashMap<String, Object>> travelers = h5CallContentObject.param.travelers;
        if (travelers != null) {
            // Null entries are skipped; every other map yields one SelectTraveler, even one with
            // no certificate.
            for (HashMap<String, Object> hashMap : travelers) {
                if (hashMap != null) {
                    // WebappJson 把值留成 JsonElement：先转成普通值，下面的 (String) 才能取到证件字段
                    hashMap = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(hashMap), HashMap.class);
                    SelectTraveler selectTraveler = new SelectTraveler();
                    // Traveler is filled by a JSON round trip of the whole map, so its fields take
                    // the map's keys by name.
                    selectTraveler.travelerInfo = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(hashMap), Traveler.class);
                    // A certificate is attached only when certType is a non-empty string; the four
                    // cert keys are read as strings.
                    if (!TextUtils.isEmpty((String) hashMap.get("certType"))) {
                        SelectInfo selectInfo = new SelectInfo();
                        Identification identification = new Identification();
                        identification.certNo = (String) hashMap.get("certNo");
                        identification.certType = (String) hashMap.get("certType");
                        identification.certNoHidden = (String) hashMap.get("certNoHidden");
                        identification.certActiveTime = (String) hashMap.get("certActiveTime");
                        selectInfo.identification = identification;
                        selectTraveler.selectInfo = selectInfo;
                    }

                    selectTravelers.add(selectTraveler);
                }
            }
        }
        // The pre-selection list is always passed, even when empty.
        intent.putExtra("listSelectTravelers", selectTravelers);
        iWebapp.getActivity().startActivityForResult(intent, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
            @Override
            public void onWebappResult(int requestCode, int resultCode, Intent data) {
                // Cancelled or data-less results send nothing back to the page.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<SelectTraveler> selectTravelers = (ArrayList<SelectTraveler>) data.getSerializableExtra("selectTravelers");
                    ArrayList<HashMap<String, Object>> travelers = new ArrayList<>();
                    for (SelectTraveler selectedTraveler : selectTravelers) {
                        // Each Traveler becomes a map through JSON; the loop below then drops
                        // every non-null value that isn't a String, such as numbers, booleans or
                        // nested objects, so the page only gets string fields.
                        HashMap<String, Object> linkerMap = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(selectedTraveler.travelerInfo), HashMap.class);
                        Iterator<Map.Entry<String, Object>> it = linkerMap.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Object> entry = it.next();
                            Object object = entry.getValue();
                            if (object != null && !(object instanceof String)) {
                                it.remove();
                            }
                        }
                        // Certificate fields are added after the filtering, so they are present as
                        // keys whenever an identification exists, even if their values are null.
                        if (selectedTraveler.selectInfo != null && selectedTraveler.selectInfo.identification != null) {
                            linkerMap.put("certNo", selectedTraveler.selectInfo.identification.certNo);
                            linkerMap.put("certNoHidden", selectedTraveler.selectInfo.identification.certNoHidden);
                            linkerMap.put("certType", selectedTraveler.selectInfo.identification.certType);
                            linkerMap.put("certActiveTime", selectedTraveler.selectInfo.identification.certActiveTime);
                        }
                        // Output keys match the certNo, certNoHidden, certType and certActiveTime
                        // keys read on the way in, so a returned map can be sent back as a
                        // pre-selection.
                        travelers.add(linkerMap);
                    }
                    PickCommonTravelersCBData cbData = new PickCommonTravelersCBData();
                    cbData.travelers = travelers;
                    iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, cbData);
                }
            }
        }));
    }

    @Override
    public void subHandler(final H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        launchTravelerList(h5CallContent);
    }
}
