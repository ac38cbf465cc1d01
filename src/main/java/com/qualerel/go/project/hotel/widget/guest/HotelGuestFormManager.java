/*
 * Drives the guest-name and contact-phone part of the hotel order form in one of two modes that
 * setRoomInfo picks from the room data. In one mode there is a free-text name field per room; in
 * the other there is a GuestRowView per room with a name and ID chosen from the traveler list.
 * initViews must run before setRoomInfo, which rebuilds the fields each time it is called. Before
 * a room-count change, saveGuestInputs copies the inputs into nameList or guestInfoList so the
 * rebuilt fields can be refilled. Activity results come in through onTravelersSelected,
 * onGuestTravelerResult and onContactPicked. Validation, getGuestInfos and saveOrderInfo all
 * branch on useIdCardGuests.
 */
package com.qualerel.go.project.hotel.widget.guest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.global.prefs.GlobalPreferences;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.entity.TravelerConfig;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.remote.TravelerRequests;
import com.qualerel.go.project.hotel.HotelWriteOrderActivity;
import com.qualerel.go.project.hotel.entity.reqbody.SubmitHotelOrderReqBody.GuestItemInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSingleRoomResBody;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.go.project.hotel.widget.HotelChoosePassagesCountWidget;
import com.qualerel.go.project.hotel.widget.TravelerContactDialog;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.contact.ContactInfo;
import com.qualerel.utils.contact.ContactQuery;
import com.qualerel.utils.storage.PrefsStore;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;

public class HotelGuestFormManager {

    private HotelWriteOrderActivity activity;
    // 入住人输入框（名字输入）
    private LinearLayout passagesLayout;
    // 入住人输入框（证件号输入）
    private LinearLayout idCardLayout;

    //入住人文字标签
    private LinearLayout checkInPerson1Layout;
    private LinearLayout checkInPerson2Layout;
    private TextView remarkView;
    // 酒店证件号码是否必选
    private boolean useIdCardGuests;
    /**
     * When true, names are checked against the room's English format instead of the local-name
     * rules, and the saved order name is not prefilled.
     */
    private boolean englishOnly;
    //房间数填写
    private HotelChoosePassagesCountWidget roomCountWidget;
    // 入住人名字
    private EditText[] nameEdits;
    // 入住人证件号码
    private GuestRowView[] guestRows;
    /**
     * Upper bound for the room-count options. setMaxRoomCount only ever lowers it, because it
     * takes the minimum with the current value.
     */
    private int maxRoomCount = 8;

    // 手机号
    private EditText contactPhoneEdit1;
    /**
     * contactPhoneEdit1 belongs to name-only mode and contactPhoneEdit2 to ID-card mode; every
     * phone read, write and focus picks one of them by useIdCardGuests.
     */
    private EditText contactPhoneEdit2;

    private GetHotelSingleRoomResBody roomInfo;

    // 常用旅客
    private ImageView addOftenTravelerButton;

    // 房间数数据
    private ArrayList<String> roomCountOptions = new ArrayList<String>();

    // 缓存名字

    private ArrayList<String> nameList = new ArrayList<String>();

    // 选中的常用旅客
    private ArrayList<SelectTraveler> selectedTravelers;
    /**
     * Snapshot of the ID-card rows taken by saveGuestInputs, replayed by setRoomInfo after the
     * rows are rebuilt.
     */
    private ArrayList<GuestItemInfo> guestInfoList = new ArrayList<GuestItemInfo>();
    /**
     * Set by setRoomInfo; it sizes the field arrays and the maximum selection count of the
     * traveler dialog.
     */
    private int roomCount;

    public HotelGuestFormManager(HotelWriteOrderActivity activity) {
        this.activity = activity;
    }

    public void initViews() {

        contactPhoneEdit1 = (EditText) activity.findViewById(R.id.et_hotel_order_contact_number_1);
        contactPhoneEdit2 = (EditText) activity.findViewById(R.id.et_hotel_order_contact_number_2);

        // Both phone fields start from the phone saved by saveOrderInfo in name-only mode.
        contactPhoneEdit1.setText(HotelPrefs.getPrefs().getString("orderPhone", ""));
        contactPhoneEdit2.setText(HotelPrefs.getPrefs().getString("orderPhone", ""));

        passagesLayout = (LinearLayout) activity.findViewById(R.id.ll_passages);
        idCardLayout = (LinearLayout) activity.findViewById(R.id.ll_passages_id_card);
        roomCountWidget = (HotelChoosePassagesCountWidget) activity.findViewById(R.id.hotel_choose_passages_count);
        roomCountWidget.initViews();

        // setup初始化数据
        roomCountWidget.setup(activity, buildRoomCountOptions());

        roomCountWidget.setOnclickListener(new HotelChoosePassagesCountWidget.OnRoomCountSelectListener() {
            @Override
            public void onRoomCountSelected(String countText, int index) {
                // Inputs must be captured before the activity reacts, because a new count leads to
                // setRoomInfo discarding and recreating the fields.
                saveGuestInputs();

                activity.onRoomCountChangeStart();
                activity.onRoomCountChanged(countText, index, false, "");
            }
        });

        checkInPerson1Layout = (LinearLayout) activity.findViewById(R.id.ll_check_in_person1);
        checkInPerson2Layout = (LinearLayout) activity.findViewById(R.id.ll_check_in_person2);
        remarkView = (TextView) activity.findViewById(R.id.tv_remarkText);

        addOftenTravelerButton = (ImageView) activity.findViewById(R.id.iv_hotel_order_add_oftenTravel);
        addOftenTravelerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                openContactPicker(); // 常用联系人按钮
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Pre-selects the last chosen traveler only when there is exactly one name field, exactly one
     * remembered selection, and both the typed name and the current phone still match it.
     * Otherwise the list is empty, so edited inputs never show a stale tick.
     */
    private Bundle buildTravelerBundle(EditText[] nameInputs) {
        Bundle bundle = new Bundle();
        ArrayList<SelectTraveler> selectTravelers = new ArrayList<SelectTraveler>();
        // 判断明细勾选的用户是否来自上次提交的选择用户
        String name = nameInputs[0].getText().toString().trim();
        String mobile = getContactPhone().trim(); // 必须取当前输入的值
        if (nameInputs.length == 1
                && CollectionUtils.size(selectedTravelers) == 1
                && TextUtils.equals(name, selectedTravelers.get(0).travelerInfo.chineseName)
                && TextUtils.equals(mobile, selectedTravelers.get(0).travelerInfo.mobile)) {
            selectTravelers.add(selectedTravelers.get(0));
        }
        bundle.putSerializable("listSelectTravelers", selectTravelers);
        return bundle;
    }

    /**
     * Unlike the per-row picker, this allows any document type, allows the phone to be picked, and
     * lets up to roomCount travelers be chosen without returning on the first tap.
     */
    private TravelerConfig buildTravelerConfig() {
        TravelerConfig config = new TravelerConfig();
        config.identificationTypes = null;
        config.projectTag = "jiudian";

        config.isShowNationality = false;
        config.isShowGenderAndBirthday = false;

        config.isMobileSelectable = true;
        config.singleChoiceDirectReturnEnabled = false;
        config.maxSelectCount = roomCount;
        config.isShowTips = true;
        config.tipsMode = 1;
        return config;
    }

    /**
     * A copy of the list is kept for buildTravelerBundle. Names fill the fields in order and any
     * extra fields are cleared; for example, two travelers and three rooms leave the third field
     * empty. The phone is filled only when exactly one traveler was picked.
     */
    public void onTravelersSelected(Intent data) {

        ArrayList<SelectTraveler> selectTravelers = (ArrayList<SelectTraveler>) data.getExtras().getSerializable(
                "selectTravelers");
        this.selectedTravelers = (ArrayList<SelectTraveler>) selectTravelers.clone();
        for (int i = 0; i < nameEdits.length; i++) {
            nameEdits[i].setText(i < selectTravelers.size() ? selectTravelers.get(i).travelerInfo.chineseName : "");
        }
        // only fill contact phone when 1 selected
        if (CollectionUtils.size(selectTravelers) == 1) {
            contactPhoneEdit1.setText(selectTravelers.get(0).travelerInfo.mobile);
        }
    }

    /**
     * Requires initViews to have run. A needIDCard of "1" selects ID-card mode; anything else, or
     * missing room data, selects name-only mode. Each call removes the old fields and builds
     * roomCount new ones.
     */
    public void setRoomInfo(GetHotelSingleRoomResBody roomInfo, int roomCount, boolean englishOnly) {
        this.roomCount = roomCount;
        this.roomInfo = roomInfo;
        this.englishOnly = englishOnly;

        // 根据后台下发的信息判断是否需要填写证件号码
        if (roomInfo != null && roomInfo.incomingInfo != null
                && TextUtils.equals(roomInfo.incomingInfo.needIDCard, "1")) {
            // name + 身份证
            checkInPerson1Layout.setVisibility(View.GONE);
            checkInPerson2Layout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(roomInfo.incomingInfo.remarkText)) {
                remarkView.setVisibility(View.GONE);
            } else {
                remarkView.setText("* " + roomInfo.incomingInfo.remarkText);
                remarkView.setVisibility(View.VISIBLE);
            }
            useIdCardGuests = true;
            idCardLayout.removeAllViews();

            guestRows = new GuestRowView[roomCount];
            for (int i = 0; i < roomCount; i++) {
                // The request code encodes the row index, which onGuestTravelerResult turns back
                // into an index by subtracting 2000.
                GuestRowView row = new GuestRowView(activity, i + 2000);
                guestRows[i] = row;
                row.bindView(null);
                // Only the first row shows the description arrow and is prefilled with the guest
                // saved by saveOrderInfo in ID-card mode.
                if (i == 0) {
                    row.setArrowVisibility(View.VISIBLE);
                    // 显示名字、证件号
                    String idCard = GlobalPreferences.getInstance(activity).getString("hotel_check_id_card", "");
                    String name = GlobalPreferences.getInstance(activity).getString("hotel_check_name", "");
                    row.setGuestInfo(new GuestItemInfo(idCard, name));
                } else {
                    row.setArrowVisibility(View.INVISIBLE);
                }
                row.setLabel("入住人" + (i + 1));
                // Every row except the last gets the divider background, so the list ends without
                // a trailing line.
                if (i < roomCount - 1) {
                    row.getRootView().setBackgroundResource(
                            R.drawable.bg_hotel_downline_common);
                } else {
                    row.getRootView().setBackgroundResource(
                            R.drawable.bg_hotel_downline_no_common);
                }
                idCardLayout.addView(row.getRootView());
            }

            // 还原证件入住人的数据
            if (!CollectionUtils.isEmpty(guestInfoList)) {
                if (guestInfoList.size() > guestRows.length) {
                    for (int i = 0; i < guestRows.length; i++) {
                        guestRows[i].setGuestInfo(guestInfoList.get(i));
                    }
                } else {
                    for (int i = 0; i < guestInfoList.size(); i++) {
                        guestRows[i].setGuestInfo(guestInfoList.get(i));
                    }
                }
            }

        } else {
            // 仅name
            checkInPerson1Layout.setVisibility(View.VISIBLE);
            checkInPerson2Layout.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
            useIdCardGuests = false;
            nameEdits = new EditText[roomCount];
            passagesLayout.removeAllViews(); // 移除所有
            // 默认value
            for (int i = 0; i < roomCount; i++) {
                nameEdits[i] = new EditText(activity);
                if (i < roomCount - 1) {
                    nameEdits[i]
                            .setBackgroundResource(R.drawable.bg_hotel_downline_common);
                } else {
                    nameEdits[i]
                            .setBackgroundResource(R.drawable.bg_hotel_downline_no_common);
                }
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(activity, 48));
                nameEdits[i].setLayoutParams(para);
                if (englishOnly) {
                    nameEdits[i].setHint("英文或拼音(zhang/san)");
                } else {
                    nameEdits[i].setHint("每间房填1位入住人姓名");
                }

                nameEdits[i].setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                nameEdits[i].setHintTextColor(activity.getResources().getColor(
                        R.color.main_disable));
                nameEdits[i].setTextSize(14); // sp
                nameEdits[i].setTextColor(activity.getResources().getColor(
                        R.color.main_primary));
                nameEdits[i].setSingleLine(true);
                // Each name is limited to 15 characters.
                nameEdits[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                passagesLayout.addView(nameEdits[i]);
            }
            // The saved order name goes only into the first field, and only in local-name mode,
            // because it may not fit the English rule.
            String orderName = HotelPrefs.getPrefs().getString("orderName", "");
            if (!englishOnly) {
                nameEdits[0].setText(orderName);
            }
            nameEdits[0].requestFocus();

            // 还原仅名字的数据
            if (nameList != null && nameList.size() > 0) {
                if (nameList.size() > nameEdits.length) {
                    for (int i = 0; i < nameEdits.length; i++) {
                        nameEdits[i].setText(nameList.get(i));
                    }
                } else {
                    for (int i = 0; i < nameList.size(); i++) {
                        nameEdits[i].setText(nameList.get(i));
                    }
                }
            }
        }
    }

    /**
     * An empty or non-positive value keeps the current cap. For example, "5" gives min(5, 8) = 5
     * and options "1" to "5"; a later "10" still gives 5, because the cap never rises.
     */
    public void setMaxRoomCount(String maxRoom) {
        if (!TextUtils.isEmpty(maxRoom)) {
            int roomCount = StringParser.parseIntValue(maxRoom);
            if (roomCount > 0) {
                // 订房数最多
                maxRoomCount = Math.max(1, Math.min(roomCount,
                        maxRoomCount));
            }
        }

        // 最大限制只能输入8间房
        roomCountOptions = new ArrayList<String>();
        for (int i = 0, j = 1; i < maxRoomCount; i++, j++) {
            roomCountOptions.add(String.valueOf(j));
        }
        roomCountWidget.updateOptions(roomCountOptions);
    }

    /**
     * Stops at the first invalid name, so only one toast shows at a time. No fields at all counts
     * as a failure.
     */
    private boolean validateNameGuests() {
        if (nameEdits != null && nameEdits.length > 0) {
            for (int i = 0; i < nameEdits.length; i++) {
                String guestName = nameEdits[i].getText().toString().trim(); // 姓名
                if (!validateGuestName(guestName, i)) {
                    return false;
                }
            }
        } else {
            // 没有入住人姓名
            ToastUtils.showToast("没有入住人信息", activity);
            return false;
        }
        return true;
    }


    /**
     * Only names are checked here, with index -1 so no name field is focused; ID numbers are not
     * validated by this method.
     */
    private boolean validateIdCardGuests() {
        if (guestRows != null && guestRows.length > 0) {
            for (int i = 0; i < guestRows.length; i++) {
                String guestName = guestRows[i].getGuestInfo().guestName;
                if (!validateGuestName(guestName, -1)) {
                    return false;
                }
            }
        } else {
            // 没有入住人姓名
            ToastUtils.showToast("没有入住人信息", activity);
            return false;
        }
        return true;
    }


    /**
     * Reads roomInfo without a null check, so setRoomInfo must have supplied room data first. In
     * order, the checks are: the name is not empty; in local mode it must match the local pattern;
     * it must not be a single character; in English mode it must match the room format; and in
     * local mode it must not match the filter pattern.
     */
    private boolean validateGuestName(String name, int index) {

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入入住人姓名", activity);
            TrackManager.getInstance(activity).trackActivity(activity, "f_1005", "toast_ruzhuren1");
            // 当焦点dismiss后重新获取焦点
            focusNameEdit(index);

            return false;
        }

        // 判断中文姓名
        if ((!TextUtils.isEmpty(roomInfo.guestNameRegExForLocal)) && (!englishOnly)
                && !name.matches(roomInfo.guestNameRegExForLocal)) {
            ToastUtils.showToast(roomInfo.guestNameFilterTipForLocal, activity);
            // 当焦点dismiss后重新获取焦点
            focusNameEdit(index);

            return false;
        }

        if (name.length() == 1) {
            ToastUtils.showToast("请输入正确的入住人姓名", activity);
            TrackManager.getInstance(activity).trackActivity(activity, "f_1005", "toast_ruzhuren2");
            // 当焦点dismiss后重新获取焦点
            if (nameEdits != null && index >= 0 && index < nameEdits.length) {
                nameEdits[index].requestFocus();
            }
            return false;
        }

        // 判断英文姓名
        if ((!TextUtils.isEmpty(roomInfo.room.validatFormat)) && englishOnly) {

            if (!name.matches(roomInfo.room.validatFormat)) {
                ToastUtils.showToast("该酒店入住人姓名只支持英文",activity);

                // 当焦点dismiss后重新获取焦点
                focusNameEdit(index);
                return false;
            }
        }

        if (!TextUtils.isEmpty(roomInfo.guestNameFilterRegExForLocal)) {
            if (name.matches(roomInfo.guestNameFilterRegExForLocal) && !englishOnly) {
                ToastUtils.showToast(roomInfo.guestNameFilterTipForLocal,activity);
                // 当焦点dismiss后重新获取焦点
                focusNameEdit(index);
                return false;
            }
        }

        return true;
    }


    /**
     * Replaces the cache for the active mode only. ID-card rows are stored even when empty,
     * keeping their positions, while blank names are skipped.
     */
    private void saveGuestInputs() {
        if (useIdCardGuests) {
            if (!CollectionUtils.isEmpty(guestInfoList)) {
                guestInfoList.clear();
            }
            if (guestRows != null && guestRows.length > 0) {
                for (int i = 0; i < guestRows.length; i++) {
                    GuestItemInfo guestInfo = guestRows[i].getGuestInfo();
                    guestInfoList.add(guestInfo);
                }
            }
        } else {
            if (!CollectionUtils.isEmpty(nameList)) {
                nameList.clear();
            }
            if (nameEdits != null && nameEdits.length > 0) {

                for (int i = 0; i < nameEdits.length; i++) {
                    if (!TextUtils.isEmpty(nameEdits[i].getText().toString())) {
                        String name = nameEdits[i].getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            nameList.add(name);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param index 仅当index大于0且在nameEdits范围内时才重新获取焦点
     */
    private void focusNameEdit(int index) {
        // Rows created in ID-card mode pass -1, and no field is focused for index 0 or for an
        // index past the end.
        if (nameEdits == null) {
            return;
        }

        if (index > 0 && nameEdits.length > index) {
            nameEdits[index].requestFocus();
        }
    }


    /**
     * 多房的时候选择入住人信息时（证件入住）
     */
    public void onGuestTravelerResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        // Results are used only in ID-card mode, and only when requestCode maps to an existing
        // row; for example, 2001 fills the second row.
        if (useIdCardGuests) {
            int index = requestCode - 2000;
            if (guestRows.length > 0) {
                if (index >= 0 && index < guestRows.length) {
                    // 仅取出第一个元素
                    ArrayList<SelectTraveler> travelers = (ArrayList<SelectTraveler>) data.getExtras()
                            .getSerializable("selectTravelers");
                    if (!CollectionUtils.isEmpty(travelers)) {
                        guestRows[index].setTraveler(travelers.get(0));
                    }
                    // 新增联系电话
                    if (CollectionUtils.size(travelers) == 1 && TextUtils.isEmpty(getContactPhone())) {
                        contactPhoneEdit2.setText(travelers.get(0).travelerInfo.mobile);
                    }
                }
            }
        }
    }


    public void setRoomSelection(boolean isMultiSelected, int num) {
        roomCountWidget.applySelection(isMultiSelected, num);
    }

    public int getSelectedRoomCount() {
        return roomCountWidget.getSelectedRoomCount();
    }

    public void onContactPicked(Intent data) {
        try {
            // Any failure while reading the contact, including exceptions, ends in the same
            // manual-entry toast. The phone goes to the field of the active mode.
            ContactInfo contactInfo = ContactQuery.queryContact(activity, data.getData());
            if (contactInfo == null || !contactInfo.hasPhoneNumber()) {
                ToastUtils.showToast(activity.getResources().getString(R.string.manual_input_number), activity);
            } else {
                // Fill phone number
                if (!TextUtils.isEmpty(contactInfo.getPhoneNumber())) {
                    if (useIdCardGuests) {
                        contactPhoneEdit2.setText(contactInfo.getPhoneNumber());
                    } else {
                        contactPhoneEdit1.setText(contactInfo.getPhoneNumber());
                    }
                }

                if (!TextUtils.isEmpty(contactInfo.getDisplayName())) {
                    // The display name goes into the first field and the other fields are cleared.
                    for (int i = 0; i < nameEdits.length; i++) {
                        nameEdits[i].setText(i == 0 ? contactInfo.getDisplayName() : "");
                    }
                } else {
                    nameEdits[0].setText("");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(activity.getResources().getString(R.string.manual_input_number), activity);
        }
    }

    public void requestContactFocus() {
        if (useIdCardGuests) {
            contactPhoneEdit2.requestFocus();
        } else {
            contactPhoneEdit1.requestFocus();
        }
    }


    public String getContactPhone() {
        if (useIdCardGuests) {
            return contactPhoneEdit2.getText().toString();
        } else {
            return contactPhoneEdit1.getText().toString();
        }
    }

    /**
     * Delegates to the validator of the mode setRoomInfo last chose.
     */
    public boolean validateGuests() {
        if (useIdCardGuests) {
            return validateIdCardGuests();
        } else {
            return validateNameGuests();
        }

    }

    /**
     * 同时只允许存在1种guestInfo [nameEdits]或者[guestRows]
     */
    public ArrayList<GuestItemInfo> getGuestInfos() {
        // In ID-card mode, only rows with both a name and an ID are included. In name-only mode,
        // each non-blank name becomes an entry with an empty ID.
        ArrayList<GuestItemInfo> guestInfos = new ArrayList<GuestItemInfo>();
        if (useIdCardGuests) {
            if (guestRows != null && guestRows.length > 0) {
                for (GuestRowView guestRow : guestRows) {
                    if (guestRow != null) {
                        if (!TextUtils.isEmpty(guestRow.getGuestInfo().guestName)
                                && !TextUtils.isEmpty(guestRow.getGuestInfo().guestId)) {
                            guestInfos.add(guestRow.getGuestInfo());
                        }
                    }
                }
            }

        } else {
            if (nameEdits != null && nameEdits.length > 0) {
                for (EditText nameEdit : nameEdits) {
                    if (nameEdit != null && !TextUtils.isEmpty(nameEdit.getText().toString())) {
                        guestInfos.add(new GuestItemInfo("", nameEdit.getText().toString()));
                    }
                }
            }
        }
        return guestInfos;
    }

    /**
     * Starts the selector with "1" to "8", matching the default maxRoomCount before any limit from
     * setMaxRoomCount.
     */
    private ArrayList<String> buildRoomCountOptions() {
        roomCountOptions = new ArrayList<String>();
        for (int i = 1; i < 9; i++) {
            roomCountOptions.add(String.valueOf(i));
        }
        return roomCountOptions;
    }

    /**
     * Outside ID-card mode, or before any rows exist, this returns a fresh GuestItemInfo with
     * nothing set.
     */
    private GuestItemInfo getFirstGuestInfo() {
        GuestItemInfo itemInfo = new GuestItemInfo();
        if (useIdCardGuests) {
            // 防止旅客项还没生成
            if (guestRows != null && guestRows.length > 0) {
                itemInfo = guestRows[0].getGuestInfo();
            }
        }
        return itemInfo;
    }


    /**
     * ID-card mode stores the first guest's name and ID, which setRoomInfo reads back into the
     * first row. Name-only mode stores the first name and the phone, and clears the saved ID
     * number.
     */
    public void saveOrderInfo() {
        if (useIdCardGuests) {
            PrefsStore guidePrefs = GlobalPreferences.getInstance(activity);
            guidePrefs.putString("hotel_check_name", getFirstGuestInfo().guestName);
            guidePrefs.putString("hotel_check_id_card", getFirstGuestInfo().guestId);
            guidePrefs.commit();
        } else {
            PrefsStore hotelPrefs = HotelPrefs.getPrefs();
            hotelPrefs.putString("orderName", getFirstGuestName());
            hotelPrefs.putString("orderPhone", getContactPhone());
            hotelPrefs.putString("orderIdCard", "");// 清空缓存的证件号
            hotelPrefs.commit();
        }
    }

    public String getFirstGuestName() {

        if (useIdCardGuests) {
            if (guestRows != null && guestRows.length > 0) {
                return guestRows[0].getGuestInfo().guestName;
            }
        } else {
            if (nameEdits != null && nameEdits.length > 0) {
                return nameEdits[0].getText().toString();
            }
        }
        return "";
    }


    /**
     * Signed-out users get the system phone picker with request code 1025. Signed-in users get a
     * dialog configured for up to roomCount travelers and pre-selected from buildTravelerBundle.
     */
    public void openContactPicker() {
        if (!AccountPrefs.getInstance(activity).isLoggedIn()) {
            TrackManager.getInstance(activity).trackActivity(activity, "f_1005", "dianhuabu_1");
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            activity.startActivityForResult(intent, 1025);
        } else {
            TravelerContactDialog dialog = new TravelerContactDialog(activity,
                    1027, 1025, "jiudian");
            dialog.setConfig(buildTravelerConfig());
            dialog.setExtras(buildTravelerBundle(nameEdits));
            dialog.showCentered();
            TrackManager.getInstance(activity).trackActivity(activity, "f_1005", "dianhuabu_2");
            dialog.setContactEvent("f_1005", "tongxunlu");
            dialog.setTravelerEvent("f_1005", "changyonglvke");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    TrackManager.getInstance(activity).trackActivity(activity, "f_1005", "quxiaodianhuabu");
                }
            });
        }
    }

    /**
     * Only signed-in users are handled, and a traveler is sent only when the first name field and
     * the contact phone are both non-empty.
     */
    public void saveTraveler() {
        // 在确定预订存好信息
        if (!AccountPrefs.getInstance(activity).isLoggedIn()) {
            return;
        }

        String travelerName = null;
        if (nameEdits != null && nameEdits.length > 0) {
            travelerName = nameEdits[0].getText().toString();
        }
        String phone = getContactPhone();
        if (!TextUtils.isEmpty(travelerName) && !TextUtils.isEmpty(phone)) {
            Traveler tempTraveler = new Traveler();
            tempTraveler.chineseName = travelerName;
            tempTraveler.mobile = phone;// 单入住人
            TravelerRequests.sendAddRequest(activity, tempTraveler, null);
        }
    }

    public void focusContact() {
        if (useIdCardGuests) {
            contactPhoneEdit2.requestFocus();
        } else {
            contactPhoneEdit1.requestFocus();
        }
    }
}
