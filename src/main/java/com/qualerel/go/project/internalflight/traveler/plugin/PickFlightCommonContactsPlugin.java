/*
 * Lets a web page pick flight passengers through the native traveler list screen and get the picks
 * back. subHandler calls openTravelerList, which reads the page's
 * PickFlightCommonContactsParamsObject, turns it into a TravelerConfig plus intent extras,
 * converts the page's already selected contacts with toSelectTraveler, and starts
 * FlightTravelerListActivity for a result. The request code is allocated together with a listener,
 * so the returned Intent reaches handleTravelerResult, which maps each selection back with
 * toLinkerObject and sends the list to the page. The two converters mirror each other, and each
 * contact sent to the page carries exactly one certificate, at index 0.
 */
package com.qualerel.go.project.internalflight.traveler.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.entity.obj.TravelerEditorLink;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.go.module.webapp.entity.user.cbdata.PickCommonContactsCBData;
import com.qualerel.go.module.webapp.entity.user.params.H5CretListObject;
import com.qualerel.go.module.webapp.entity.user.params.H5LinkerObject;
import com.qualerel.go.module.webapp.entity.user.params.PickFlightCommonContactsParamsObject;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerEditorActivity;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerListActivity;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * h5 机票常用联系人插件
 */

public class PickFlightCommonContactsPlugin extends BaseWebappPlugin {

    /**
     * Hands the webapp context to the base plugin; iWebapp, used below for the activity and the
     * callback handler, is inherited from it.
     */
    public PickFlightCommonContactsPlugin(WebappContext webappContext) {
        super(webappContext);
    }

    /**
     * Maps a native selection to the page's contact shape. Returns null unless the traveler, its
     * travelerInfo, its selectInfo and the chosen identification are all non-null, and the caller
     * drops such nulls. Only the chosen certificate is sent.
     */
    private H5LinkerObject toLinkerObject(SelectTraveler traveler) {
        H5LinkerObject contact = null;
        if (traveler != null && traveler.travelerInfo != null && traveler.selectInfo != null && traveler.selectInfo.identification != null) {
            Traveler travelerInfo = traveler.travelerInfo;
            contact = new H5LinkerObject();
            //年龄
            contact.age = travelerInfo.age;
            //生日
            contact.birthday = travelerInfo.birthday;
            //中文名
            contact.linkerName = travelerInfo.chineseName;
            //英文名
            if (!TextUtils.isEmpty(travelerInfo.familyName) && !TextUtils.isEmpty(travelerInfo.firstName)) {
                // Built only when both parts are non-empty, e.g. family "A" and first "B" give
                // "A/B"; otherwise englishName stays unset. toSelectTraveler splits on the same
                // slash.
                contact.englishName = travelerInfo.familyName + "/" + travelerInfo.firstName;
            }
            //联系人ID
            contact.linkerId = travelerInfo.linkerId;
            //手机号
            contact.mobile = travelerInfo.mobile;
            //国籍
            contact.nationality = travelerInfo.nationality;
            //性别
            contact.sex = travelerInfo.sex;
            //类型，成人还是儿童
            contact.type = travelerInfo.type;
            //证件信息
            Identification identification = traveler.selectInfo.identification;
            // The list always holds just the selected certificate, which is why usedIndex can be
            // fixed at 0 below.
            contact.cretList = new ArrayList<>();
            H5CretListObject h5CretListObject = new H5CretListObject();
            h5CretListObject.certType = identification.certType;
            h5CretListObject.certNo = identification.certNo;
            // Field names differ between the two sides: certNoHidden becomes certNoView for the
            // page, and toSelectTraveler maps it back the same way.
            h5CretListObject.certNoView = identification.certNoHidden;
            h5CretListObject.certActiveTime = identification.certActiveTime;
            contact.cretList.add(h5CretListObject);
            //选中的index始终为0
            contact.usedIndex = 0;
            //是否是儿童
            contact.isChildInFlight = traveler.isChild;
            // Both flags get the same value, so the page sees it under either name.
            contact.isChild = traveler.isChild;
        }

        return contact;
    }

    /**
     * 将H5联系人对象转换为出行人选择对象
     *
     * @return 出行人选择对象，联系人为空时返回null
     */
    private SelectTraveler toSelectTraveler(H5LinkerObject contactBean) {
        // A null contact is skipped by the caller rather than passed to the list screen.
        if (contactBean == null) {
            return null;
        }
        // Unlike toLinkerObject, any non-null contact yields a traveler; missing names or
        // certificates only leave the matching fields unset.
        SelectTraveler selectTraveler = new SelectTraveler();
        Traveler traveler = new Traveler();
        //年龄
        traveler.age = contactBean.age;
        //生日
        traveler.birthday = contactBean.birthday;
        //中文名
        traveler.chineseName = contactBean.linkerName;

        //英文名
        String tmpEnglishName = contactBean.englishName;
        // Splits the "family/first" form built by toLinkerObject. A name without a slash, or "A/"
        // (which splits to one part), leaves both name fields unset; parts after the second are
        // ignored, e.g. "A/B/C" gives family A and first B.
        if (!TextUtils.isEmpty(tmpEnglishName) && tmpEnglishName.contains("/")) {
            String[] temp = tmpEnglishName.split("/");
            if (temp.length >= 2) {
                traveler.familyName = temp[0];
                traveler.firstName = temp[1];
            }
        }

        //联系人ID
        traveler.linkerId = contactBean.linkerId;
        //手机号
        traveler.mobile = contactBean.mobile;
        //国籍
        traveler.nationality = contactBean.nationality;
        //性别
        traveler.sex = contactBean.sex;
        //类型，成人还是儿童
        traveler.type = contactBean.type;

        //证件信息
        Identification identification = new Identification();
        ArrayList<H5CretListObject> cretList = contactBean.cretList;
        int usedIndex = contactBean.usedIndex;
        // Copies the certificate at usedIndex only when the list has that index. Otherwise the
        // traveler gets an Identification with no fields set, e.g. a one-entry list with usedIndex
        // 1.
        if (cretList != null && cretList.size() > usedIndex) {
            identification.certType = cretList.get(usedIndex).certType;
            identification.certNo = cretList.get(usedIndex).certNo;
            identification.certNoHidden = cretList.get(usedIndex).certNoView;
            identification.certActiveTime = cretList.get(usedIndex).certActiveTime;
        }
        SelectInfo selectInfo = new SelectInfo();
        selectInfo.identification = identification;

        selectTraveler.travelerInfo = traveler;
        selectTraveler.selectInfo = selectInfo;

        return selectTraveler;
    }

    /**
     * Called by the result listener whatever the result code is. A null Intent still produces a
     * callback, with an empty contactList. Any exception is logged, and then no callback is sent.
     */
    private void handleTravelerResult(Intent data, final H5CallContent h5CallContent) {
        try {
            ArrayList<H5LinkerObject> resultList = new ArrayList<>();
            if (data != null) {
                ArrayList<SelectTraveler> travelerList;
                // The unchecked cast relies on the "selectTravelers" extra being an ArrayList of
                // SelectTraveler.
                travelerList = (ArrayList<SelectTraveler>) data.getSerializableExtra("selectTravelers");
                for (SelectTraveler travelerInList : travelerList) {
                    H5LinkerObject linkerObject = toLinkerObject(travelerInList);
                    if (linkerObject != null) {
                        resultList.add(linkerObject);
                    }
                }
            }
            // The call content is parsed again only as a gate: the callback with status "0" and
            // the converted list is sent only when it parses.
            H5CallTObject<PickFlightCommonContactsParamsObject> h5CallObject = h5CallContent.getH5CallContentObject(PickFlightCommonContactsParamsObject.class);
            if (h5CallObject != null) {
                PickCommonContactsCBData callbackData = new PickCommonContactsCBData();
                callbackData.status = "0";
                callbackData.contactList = resultList;
                iWebapp.getCallbackHandler().sendCallbackFromContent(h5CallContent, callbackData);
            }
        } catch (Exception e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    /**
     * Builds the list screen's configuration from the page's param and starts it for a result.
     * Without a param the user sees a toast and the page gets no callback.
     */
    private void openTravelerList(final H5CallContent h5CallContent) {
        H5CallTObject<PickFlightCommonContactsParamsObject> h5CallObject = h5CallContent.getH5CallContentObject(PickFlightCommonContactsParamsObject.class);
        PickFlightCommonContactsParamsObject flightParam = h5CallObject != null ? h5CallObject.param : null;
        if (flightParam != null) {
            Activity activity = iWebapp.getActivity();
            Intent intent = new Intent(activity, FlightTravelerListActivity.class);
            //创建配置信息
            TravelerConfig config = new TravelerConfig();
            //项目标识
            config.projectTag = "guoneijipiao";
            //数据源类型
            config.dataSourceType = 0;

            //设置最多选择个数
            if (TextUtils.isEmpty(flightParam.ticketNum) || "A".equals(flightParam.ticketNum.toUpperCase())) {
                // An empty ticketNum, or "A" in either case (it is compared after toUpperCase),
                // caps the selection at 9. Any other value is parsed as the cap, e.g. "3" allows
                // three passengers.
                config.maxSelectCount = 9;
            } else {
                config.maxSelectCount = Integer.valueOf(flightParam.ticketNum);
            }
            //设置返回时是否同步数据
            config.syncDataOnBackEnabled = true;
            config.isShowNationality = false;
            //是否显示性别生日
            config.isShowGenderAndBirthday = true;
            //是否校验手机号
            config.needCheckMobile = false;
            // 单选时是否直接返回
            config.singleChoiceDirectReturnEnabled = false;
            //页面标题及按钮文案
            config.pageTitle = "选择乘机人";
            config.addTravelerButtonTitle = "添加乘机人";

            config.travelerTypeName = "乘机人";
            // 是否显示常用联系簿入口
            config.isShowContactBook = false;
            //是否在编辑器中编辑手机号码
            config.isShowMobileInEditor = TextUtils.equals("1", flightParam.isNeedMobile);
            //是否校验姓名格式
            config.needCheckName = true;
            //是否在列表显示手机号
            config.isShowMobile = false;
            //超出最多选择个数时的提示文案
            config.exceedSelectCountToast = "一个订单最多可添加%1$d位%2$s，需要添加更多请另外下单";
            //编辑页提交按钮下方的链接
            TravelerEditorLink travelerEditorLink = new TravelerEditorLink();
            // These link texts come from string resources through the activity, unlike the
            // hard-coded titles above.
            travelerEditorLink.linkText = activity.getString(R.string.flight_traveler_link);
            travelerEditorLink.infoTitle = activity.getString(R.string.flight_traveler_baby_info_title);
            travelerEditorLink.infoContent = activity.getString(R.string.flight_traveler_baby_info_content);
            //设置底部链接
            config.editorLinkBellowSubmitButton = travelerEditorLink;

            //乘机人编辑页，填写类的完整名称
            config.editActivityClassName = FlightTravelerEditorActivity.class.getName();

            // The cTypes branch replaces this list entirely, so the seven default types are used
            // only when cTypes is empty.
            config.identificationTypes = new ArrayList<>();
            //未指定证件类别时使用默认证件类别
            if (TextUtils.isEmpty(flightParam.cTypes)) {
                config.identificationTypes.add(IdentificationType.ID_CARD);
                config.identificationTypes.add(IdentificationType.PASSPORT);
                config.identificationTypes.add(IdentificationType.MILITARY_CARD);
                config.identificationTypes.add(IdentificationType.HOME_RETURN_PERMIT);
                config.identificationTypes.add(IdentificationType.EEP_FOR_HK_MO);
                config.identificationTypes.add(IdentificationType.MTP_FOR_TW);
                config.identificationTypes.add(IdentificationType.OTHERS);
            } else {
                config.identificationTypes = TravelerUtils.parseIdentificationTypes(flightParam.cTypes);
            }

            //放入配置信息
            intent.putExtra("travelerConfig", config);

            //起飞日期，没有时间部分时补全
            String flyDate = flightParam.flyDate;
            // A date-only value gets midnight appended so it fits the date-time pattern used
            // below; any value containing a space is taken to already carry a time.
            if (!TextUtils.isEmpty(flyDate) && !flyDate.contains(" ")) {
                flyDate = flyDate + " 00:00:00";
            }

            // The calendar from AppInfo is the fallback travel date. If flyDate is empty or fails
            // to parse, the empty catch leaves that calendar as it was.
            Calendar defaultCalendar = AppInfo.getInstance().getCalendar();
            if (!TextUtils.isEmpty(flyDate)) {
                try {
                    defaultCalendar.setTime(CalendarUtils.DATE_TIME_FORMAT.parse(flyDate));
                } catch (Exception e) {
                }
            }
            // This is assigned after the config was put into the intent. It still reaches the list
            // screen because the extra holds the config object until the intent is sent, so keep
            // it before startActivityForResult.
            config.travelDate = defaultCalendar;
            //儿童是否可以使用其它证件
            intent.putExtra("canChildUseOtherCert", "1".equals(flightParam.useOtherCardType));
            // sellTiecketType drives two flags: "0" sells child tickets only, "3" baby tickets
            // only, "1" both, and any other value neither.
            intent.putExtra("isSellChildTicket",
                    "0".equals(flightParam.sellTiecketType) || "1".equals(flightParam.sellTiecketType));
            intent.putExtra("childTicketNum", flightParam.childTicketNum);
            intent.putExtra("babyTicketSwitch", flightParam.babyTicketSwitch);
            intent.putExtra("isSellBabyTicket",
                    "1".equals(flightParam.sellTiecketType) || "3".equals(flightParam.sellTiecketType));
            intent.putExtra("ticketNumType", flightParam.ticketNumType);
            //已选中的乘机人列表
            ArrayList<H5LinkerObject> contactList = flightParam.selContactList;
            // Page-selected contacts are converted to native selections and passed under
            // "listSelectTravelers"; when the page sends none, the extra is left out.
            if (contactList != null && contactList.size() > 0) {
                ArrayList<SelectTraveler> filteredTravelers = new ArrayList<>();

                for (H5LinkerObject aH5CommonContactList : contactList) {
                    SelectTraveler selectObject = toSelectTraveler(aH5CommonContactList);
                    if (selectObject != null) {
                        filteredTravelers.add(selectObject);
                    }
                }
                intent.putExtra("listSelectTravelers", filteredTravelers);
            }

            // allocateRequestCode ties the returned request code to this listener. The result of
            // this launch is therefore routed to handleTravelerResult together with this call's
            // h5CallContent.
            activity.startActivityForResult(intent, iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent intent) {
                    handleTravelerResult(intent, h5CallContent);
                }
            }));
        } else {
            ToastUtils.showToast("param 数据不全", iWebapp.getActivity());
        }
    }

    /**
     * Entry point for the page's call: the base handling runs first, then the traveler list opens.
     */
    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        openTravelerList(h5CallContent);
    }
}
