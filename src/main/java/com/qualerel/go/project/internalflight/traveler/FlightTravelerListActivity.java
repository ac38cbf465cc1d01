/*
 * Adds domestic-flight passenger rules to the shared traveler picker. The launch intent sets the
 * ticket flags, and saved state restores two of them. Each tap on a traveler goes through
 * trySelect, which runs a chain of checks and marks the traveler only if every check passes. Those
 * checks cover infant age, infant tickets, age-based isChild tagging, name length, duplicate
 * certificates, seat caps, child sale rules and identification. initLoadingDialog then
 * re-validates the whole selection as a group: names, pinyin, certificates, adult-to-child ratios
 * and seat limits. Every age is measured at config.travelDate, using the ID-card birthday when the
 * certificate is an ID card and the stored birthday otherwise.
 */
package com.qualerel.go.project.internalflight.traveler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国内机票乘机人选择列表
 */
@NBSInstrumented
public class FlightTravelerListActivity extends TravelerListActivity {

    /**
     * Set from the launch intent or restored state. When true, validateSelection skips the rule
     * that 2–11-year-olds must hold an ID card or passport.
     */
    private boolean canChildUseOtherCert;

    /**
     * When false, any traveler aged 2–11 is rejected, both on a single tap and in the whole-list
     * validation. This flag is also saved and restored with the instance state.
     */
    private boolean isSellChildTicket;

    /**
     * Infants can be booked only when this is true and babyTicketSwitch is "1". Its value is
     * forwarded to the edit screen.
     */
    private boolean isSellBabyTicket;

    /**
     * Only the exact value "1" enables infants. Any other value, including null, makes
     * checkBabyTicket and isInvalidChildBooking reject travelers under 2.
     */
    private String babyTicketSwitch;

    /**
     * Compared only against "1". When it is "1", config.maxSelectCount caps adults alone;
     * otherwise it caps adults plus children together. Infants under 2 are counted in neither cap.
     */
    private String ticketNumType; // 1:成人票数， 0：成人和儿童票数

    /**
     * The number of under-12 passengers (children plus infants) that each adult of 18 or over may
     * take. Zero or less blocks all under-12 bookings. With 2 and one adult, two children pass and
     * a third fails.
     */
    private int childTicketNum = 2;

    @Override
    protected Intent createEditIntent() {
        // The base intent gets the infant ticket flags added, so the edit screen works under the
        // same infant rules as this list.
        Intent intent = super.createEditIntent();
        intent.putExtra("isSellBabyTicket", isSellBabyTicket);
        intent.putExtra("babyTicketSwitch", babyTicketSwitch);

        return intent;
    }

    @Override
    protected void updateActionBarButton() {
        // When the button is shown, it stays disabled until the selection reaches
        // config.minSelectCount. For example, with a minimum of 1, zero selected keeps it
        // disabled.
        if (!config.needShowActionBarButton()) {
            hideBottomBar(View.GONE);
        } else if (travelerAdapter.getSelectedCount() >= config.minSelectCount) {
            setBottomBarEnabled(true);
        } else {
            setBottomBarEnabled(false);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // With a null intent, every flag keeps its field default: false, null, or 2 for
        // childTicketNum.
        if (intent != null) {
            canChildUseOtherCert = intent.getBooleanExtra("canChildUseOtherCert", false);
            isSellChildTicket = intent.getBooleanExtra("isSellChildTicket", false);
            babyTicketSwitch = intent.getStringExtra("babyTicketSwitch");
            isSellBabyTicket = intent.getBooleanExtra("isSellBabyTicket", false);
            ticketNumType = intent.getStringExtra("ticketNumType");

            // childTicketNum changes only when the extra is non-empty. If parsing throws, the
            // exception is logged and the earlier value stays.
            String str = intent.getStringExtra("childTicketNum");
            if (!TextUtils.isEmpty(str)) {
                try {
                    childTicketNum = StringParser.parseIntOr(str, 2);
                } catch (NumberFormatException e) {
                    ExceptionLogger.log(e);
                }
            }
        }
    }

    @Override
    protected void handleSavedState(Bundle savedInstanceState) {
        super.handleSavedState(savedInstanceState);
        // Restores only the two flags that onSaveInstanceState writes. The keys must match the
        // ones used there.
        if (savedInstanceState != null) {
            canChildUseOtherCert = savedInstanceState.getBoolean("canChildUseOtherCert", false);
            isSellChildTicket = savedInstanceState.getBoolean("isSellChildTicket", false);
        }
    }

    @Override
    protected boolean canSelect(SelectTraveler checkedTraveler) {
        // A traveler without an id can never be selected.
        if (checkedTraveler == null || TextUtils.isEmpty(checkedTraveler.getTravelerId())) {
            return false;
        }

        // A traveler already in the selection passes at once, as does any traveler when config is
        // null. The seat-count checks below run only for new additions.
        if (config == null || travelerAdapter.isTravelerSelected(checkedTraveler.getTravelerId())) {
            return true;
        }

        // The counts cover only travelers already selected. The candidate is added to adultCount
        // only if trySelect tagged it "0"; adultAndChildCount leaves the candidate out. That is
        // why the combined cap uses >= while the adult cap uses >. For example, with a cap of 3
        // and three adults selected, both checks reject a fourth adult.
        int[] mustArr = countPassengersByAge(travelerAdapter.getSelectedTravelers());
        int adultCount = mustArr[0];
        if ("0".equals(checkedTraveler.isChild)) {
            adultCount++;
        }
        int adultAndChildCount = mustArr[0] + mustArr[1];

        // A hard limit of 9 passengers, whatever the config says. The count excludes the
        // candidate, so 9 already selected blocks a tenth.
        if (travelerAdapter.getSelectedCount() >= 9) {
            ToastUtils.showToast(String.format(Locale.CHINA, config.exceedSelectCountToast, 9, config.travelerTypeName)
                    , this);
            return false;
        }
        if (!"1".equals(ticketNumType) && adultAndChildCount >= config.maxSelectCount) {
            ToastUtils.showToast(String.format("抱歉，该机票仅剩%1$s张，最多只能选择%1$s个乘机人。",
                    config.maxSelectCount), this);
            return false;
        } else if ("1".equals(ticketNumType) && adultCount > config.maxSelectCount) {
            ToastUtils.showToast(String.format("抱歉，该机票仅剩%1$s张成人票，最多只能选择%1$s个成人乘机人。",
                    config.maxSelectCount), this);
            return false;
        }

        return true;
    }

    @Override
    protected boolean trySelect(SelectTraveler checkedTraveler, View btnSelectView) {
        // The order of the chain matters. isChild must be set before canSelect runs, because
        // canSelect reads it. The first failing check shows its own toast and stops the chain.
        if (checkedTraveler == null || TextUtils.isEmpty(checkedTraveler.getTravelerId())) {
            return false;
        }

        if (isInfantUnder14Days(checkedTraveler)) {
            return false;
        }

        int age = getTravelerAgeYears(checkedTraveler);
        // An infant is refused here if infant tickets are off, or if an infant is already among
        // the selected travelers.
        if (age < 2 && checkBabyTicket(true)) {
            return false;
        }

        // The boundary is the 12th birthday: an 11-year-old is tagged "1" and a 12-year-old "0".
        // Infants are tagged "1" as well.
        if (age < 12) {
            checkedTraveler.isChild = "1";
        } else {
            checkedTraveler.isChild = "0";
        }

        // isDuplicateIdentification returns true when the certificate is unique, so it is negated
        // like the other pass/fail checks in the chain.
        if (!checkEnglishNameLength(checkedTraveler.travelerInfo)
                || !isDuplicateIdentification(checkedTraveler)
                || !canSelect(checkedTraveler) || isInvalidChildBooking(checkedTraveler)
                || !checkIdentification(checkedTraveler, btnSelectView)) {
            return false;
        }

        // The selection is committed only after every check passes, and identificationConfirmed is
        // then cleared.
        travelerAdapter.markSelected(checkedTraveler);
        identificationConfirmed = false;
        return true;
    }

    /**
     * 是否未满14天的婴儿
     */
    private boolean isInfantUnder14Days(SelectTraveler checkedTraveler) {

        // The birthday comes from the ID-card number when the certificate type is ID card, and
        // from the stored profile otherwise. If the card gives no birthday, it also falls back to
        // the profile.
        Identification identification = checkedTraveler.selectInfo.identification;
        IdCardParser mIdParser = new IdCardParser();

        String birthday = "";
        if (identification != null && IdentificationType.ID_CARD.getType().equals(identification.certType)) {
            birthday = mIdParser.getBirthday(identification.certNo);
        }
        if (TextUtils.isEmpty(birthday)) {
            birthday = checkedTraveler.travelerInfo.birthday;
        }
        // Days are counted up to the travel date, not today. A baby born 10 days before the flight
        // is rejected even if it is older on the day of booking.
        if (FlightPassengerUtils.getAgeInDays(birthday, config.travelDate) < 14) {
            ToastUtils.showToast("出生不满14天的婴儿不能登机", this);
            return true;
        }
        return false;
    }

    /**
     * 婴儿超出数量限制或暂不可预售判断
     *
     * @param isVerfitBaby 是否校验已选乘机人中的婴儿数量
     * @return 不可预定婴儿时返回true
     */
    private boolean checkBabyTicket(boolean isVerfitBaby) {
        // The switch is checked first, then the sale flag, then the count. Each blocking stage
        // shows its own message and returns true.
        if (!"1".equals(babyTicketSwitch)) {
            ToastUtils.showToast("", this);
            return true;
        }
        if (!isSellBabyTicket) {
            // Both dialog buttons only emit trace events, so the dialog just informs the user and
            // the method still reports the infant as blocked.
            DialogFactory.createWithListeners(this, "", "",
                    "", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }
            ).show();

            return true;
        }
        // Selecting one infant at a time passes true, so any infant already selected blocks a
        // second one. validateSelection passes false because it counts infants itself.
        if (isVerfitBaby) {
            // 乘机人列表添加婴儿，校验是否超出数量限制

            boolean hasInfant = false;
            for (SelectTraveler traveler : travelerAdapter.getSelectedTravelers()) {
                if (getTravelerAgeYears(traveler) < 2) {
                    hasInfant = true;
                    break;
                }
            }
            if (hasInfant) {
                ToastUtils.showToast("1个订单只能携带1名婴儿", this);
                return true;
            }
        }
        return false;
    }

    /**
     * 是否无效的儿童预定
     */
    private boolean isInvalidChildBooking(SelectTraveler checkedTraveler) {
        Identification identification = checkedTraveler.selectInfo.identification;

        int age = getTravelerAgeYears(checkedTraveler);
        // true means the booking is rejected. It is rejected for a 2–11-year-old when child
        // tickets are off, for an infant when infant sale is disabled, or for anyone under 12 when
        // childTicketNum is zero or less.
        if (!isSellChildTicket && age < 12 && age >= 2
                || ((!"1".equals(babyTicketSwitch) || !isSellBabyTicket) && age < 2)
                || (childTicketNum <= 0 && age < 12)) {
            ToastUtils.showToast("抱歉，此产品暂不支持儿童预定，如有需求请选择其他产品", this);

            return true;
        } else if (age < 12 && age >= 2) {
            // 儿童乘机人可以用身份证、护照、港澳通行证、台湾通行证，回乡证
            if (identification == null
                    || IdentificationType.ID_CARD.getType().equals(identification.certType)
                    || IdentificationType.PASSPORT.getType().equals(identification.certType)
                    || IdentificationType.EEP_FOR_HK_MO.getType().equals(identification.certType)
                    || IdentificationType.MTP_FOR_TW.getType().equals(identification.certType)
                    || IdentificationType.HOME_RETURN_PERMIT.getType().equals(identification.certType)) {
                // NOTHING
            } else {
                ToastUtils.showToast("乘机人为儿童，该证件类型不能预订机票，请重新选择证件", this);
                return true;

            }
        }
        return false;
    }

    /**
     * 获取乘机人出行时的年龄
     */
    private int getTravelerAgeYears(SelectTraveler checkedTraveler) {
        Identification identification = checkedTraveler.selectInfo.identification;
        IdCardParser mIdParser = new IdCardParser();
        String birthday = "";
        if (identification != null && IdentificationType.ID_CARD.getType().equals(identification.certType)) {
            birthday = mIdParser.getBirthday(identification.certNo);
        }
        if (TextUtils.isEmpty(birthday)) {
            birthday = checkedTraveler.travelerInfo.birthday;
        }
        return FlightPassengerUtils.getAgeInYears(birthday, config.travelDate);
    }

    /**
     * 根据年龄划分人数，0为成人，1为儿童
     */
    private int[] countPassengersByAge(ArrayList<SelectTraveler> passengerList) {
        // Index 0 counts travelers aged 12 or over, and index 1 counts those aged 2–11. Infants
        // under 2 fall into neither, so they never use up seats in canSelect.
        int[] mustCounts = new int[2];
        for (SelectTraveler traveler : passengerList) {
            if (getTravelerAgeYears(traveler) >= 12) {
                mustCounts[0] += 1;
            } else if (getTravelerAgeYears(traveler) >= 2) {
                mustCounts[1] += 1;
            }
        }

        return mustCounts;
    }

    /**
     * 乘机人不能重复，无效证件
     *
     * @return 证件与已选乘机人重复时返回false
     */
    private boolean isDuplicateIdentification(SelectTraveler checkedTraveler) {
        // With no identification, or nothing selected yet, there is nothing to compare, so the
        // traveler is treated as unique.
        if (checkedTraveler == null || checkedTraveler.selectInfo == null || checkedTraveler.selectInfo.identification == null
                || travelerAdapter.getSelectedTravelers() == null || travelerAdapter.getSelectedTravelers().size() == 0) {
            return true;
        }
        List<SelectTraveler> travelerList = travelerAdapter.getSelectedTravelers();
        Identification checkedIdentification = checkedTraveler.selectInfo.identification;
        Identification identification;
        for (SelectTraveler traveler : travelerList) {
            // The candidate is skipped by reference, so it is never matched against itself when
            // already in the list.
            if (traveler == null || traveler.selectInfo == null || traveler.selectInfo.identification == null || traveler == checkedTraveler) {
                continue;
            }

            identification = traveler.selectInfo.identification;
            if (!TextUtils.isEmpty(identification.certType)) {
                if (identification.certType.equals(checkedIdentification.certType)) {
                    // A duplicate needs the same non-empty certificate type and the same non-empty
                    // number. For example, matching numbers under different types do not count.
                    if (!TextUtils.isEmpty(identification.certNo) && identification.certNo.equals(checkedIdentification.certNo)) {
                        ToastUtils.showToast("", this);
                        // If the candidate is already in the selection, it is unmarked so the
                        // duplicate does not stay selected.
                        if (travelerList.contains(checkedTraveler)) {
                            travelerAdapter.unmarkSelected(checkedTraveler);
                        }
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    protected boolean showTravelers(ArrayList<SelectTraveler> selectedList) {
        // Always returns true, whatever selectedList holds.
        return true;
    }

    @Override
    protected boolean initLoadingDialog() {
        // The result is whatever validateSelection decides for the adapter's current selection.
        return validateSelection(travelerAdapter.getSelectedTravelers());
    }

    /**
     * 校验乘机人规则
     * <p>
     * 1.乘机人中不可存在两位姓名或拼音相同的旅客，也不可存在证件相同的旅客;
     * <p>
     * 2.校验婴儿、儿童与18岁以上成人的人数比例，以及产品是否支持儿童、婴儿预订;
     * <p>
     * 3.校验最大乘机人数、成人数和儿童数
     *
     * @return 校验不通过则返回false
     */
    private boolean validateSelection(ArrayList<SelectTraveler> travelerList) {
        // Without a travel date, no age can be worked out, so the whole selection fails.
        if (travelerList == null || config.travelDate == null) {
            return false;
        }

        SelectTraveler originalTraveler;
        SelectTraveler compairedTraveler;
        Identification identification;
        Identification compairedIdentification;
        int infantCount = 0;
        int childCount = 0;
        int adultCount = 0;
        int adultEighteen = 0;
        int age;

        int size = travelerList.size();
        // One pass over the list. Each traveler is classified by age and then compared only with
        // later entries, so every pair is checked once. Any failure shows a toast and returns
        // false at once.
        for (int i = 0; i < size; ++i) {
            originalTraveler = travelerList.get(i);
            identification = originalTraveler.selectInfo.identification;
            // A single infant younger than 14 days at the travel date fails the whole list.
            if (FlightTravelerListActivity.this.isInfantUnder14Days(originalTraveler)) {
                return false;
            }

            age = FlightTravelerListActivity.this.getTravelerAgeYears(originalTraveler);
            // Age bands: under 2 is an infant, 2–11 a child, 12–17 counts as an adult but not as
            // an escort, and 18 or over is both an adult and an escort.
            if (age < 2) {
                ++infantCount;
                originalTraveler.isChild = "1";
            } else if (age < 12) {// 2-11岁儿童
                // 允许儿童使用其他证件时，无需校验身份证或护照号码
                if (!canChildUseOtherCert && identification != null && !IdentificationType.ID_CARD.getType().equals(identification.certType)
                        && !IdentificationType.PASSPORT.getType().equals(identification.certType)) {
                    ToastUtils.showToast("抱歉，该航空公司儿童乘机人有效证件号只能是身份证或护照号，请重新编辑", this);
                    return false;
                }
                ++childCount;
                originalTraveler.isChild = "1";
            } else if (age < 18) {// 12-17岁青少年
                ++adultCount;
                originalTraveler.isChild = "0";
            } else if (age >= 18) {// 18岁以上大人
                ++adultCount;
                ++adultEighteen;
                originalTraveler.isChild = "0";
            }

            // Two passengers with the same Chinese name are rejected. So are two whose names
            // convert to the same pinyin, even when the characters differ.
            for (int j = i + 1; j < size; ++j) {
                String originalChineseName = originalTraveler.travelerInfo.chineseName;
                String compairedChineseName = travelerList.get(j).travelerInfo.chineseName;

                if (!TextUtils.isEmpty(originalChineseName) && !TextUtils.isEmpty(compairedChineseName)
                        && originalChineseName.equals(compairedChineseName)) {
                    ToastUtils.showToast("两位姓名或拼音相同的乘客，不能在一个订单中，请分开提交", this);
                    return false;
                }

                String originalChineseSpell = FlightPassengerUtils.toPinyin(originalChineseName);
                String compairedChineseSpell = FlightPassengerUtils.toPinyin(compairedChineseName);

                if (!TextUtils.isEmpty(originalChineseSpell) && !TextUtils.isEmpty(compairedChineseSpell)
                        && originalChineseSpell.equals(compairedChineseSpell)) {
                    ToastUtils.showToast("两位姓名或拼音相同的乘客，不能在一个订单中，请分开提交", this);
                    return false;
                }
                // 两个相同证件的不可重复
                compairedTraveler = travelerList.get(j);
                // Certificates are compared only when both travelers have one and the types are
                // equal and non-empty.
                if (compairedTraveler.selectInfo == null || compairedTraveler.selectInfo.identification == null) {
                    continue;
                }
                compairedIdentification = compairedTraveler.selectInfo.identification;

                if (identification == null || TextUtils.isEmpty(identification.certType)
                        || (!identification.certType.equals(compairedIdentification.certType))) {
                    continue;
                }

                if (!TextUtils.isEmpty(identification.certNo)
                        && identification.certNo.equals(compairedIdentification.certNo)) {
                    ToastUtils.showToast("", this);
                    return false;
                }
            }
        }

        // false skips the scan of already-selected infants, because infantCount already enforces
        // one infant per order below.
        if (infantCount > 0 && checkBabyTicket(false)) {
            return false;
        }
        // These are the same child-sale rules as isInvalidChildBooking, applied to the totals.
        // Infants count toward the childTicketNum zero check.
        if ((!isSellChildTicket && childCount > 0)
                || (childTicketNum <= 0 && childCount + infantCount > 0)) {

            ToastUtils.showToast("抱歉，此产品暂不支持儿童预定，如有需求请选择其他产品", this);

            return false;
        }
        // 没有18岁以上成人时，儿童和婴儿不能单独乘机
        if (adultEighteen == 0) {
            if (childCount > 0) {
                ToastUtils.showToast("友情提醒您，儿童乘坐飞机需18岁以上成人全程陪同", this);
                return false;
            } else if (infantCount > 0) {
                ToastUtils.showToast("婴儿不能单独乘机，请添加18岁以上成人乘机人。", this);
                return false;
            }
        }

        // With childTicketNum 2 and one adult of 18 or over: one child plus one infant makes 2,
        // which is not below 2, so it passes. Two children plus one infant makes 3, which is above
        // 2, so it fails.
        if (infantCount > 1) {
            ToastUtils.showToast("1个订单只能携带1名婴儿", this);
            return false;
        } else if (childTicketNum * adultEighteen < childCount + infantCount) {
            if ("1".equals(babyTicketSwitch) && isSellBabyTicket) {
                // 可售婴儿票
                String tipStr = String.format(Locale.CHINA, "1名成人（满18周岁）只能带1名婴儿和%d名儿童,或%d名儿童乘机", childTicketNum - 1, childTicketNum);
                // With a limit of 1, the formatted text would offer 0 children, so a fixed
                // sentence replaces it.
                if (childTicketNum == 1) {
                    tipStr = "1名成人（满18周岁）只能带1名婴儿或1名儿童乘机";
                }
                ToastUtils.showToast(tipStr, this);
            } else {
                ToastUtils.showToast(String.format(Locale.CHINA, "1名成人（满18周岁）只能带%d名儿童乘机", childTicketNum), this);
            }

            return false;
        } else if (adultEighteen < infantCount) {
            ToastUtils.showToast("1名成人（满18周岁）只能带1名婴儿乘机", this);
            return false;
        } else if (travelerAdapter.getSelectedCount() > 9) {
            ToastUtils.showToast(String.format(Locale.CHINA, config.exceedSelectCountToast, 9, config.travelerTypeName)
                    , this);
            return false;
        } else if (!"1".equals(ticketNumType) && adultCount + childCount > config.maxSelectCount) {
            ToastUtils.showToast(String.format("抱歉，该机票仅剩%1$s张，最多只能选择%1$s个乘机人。", config.maxSelectCount),
                    this);
            return false;
        } else if ("1".equals(ticketNumType) && adultCount > config.maxSelectCount) {
            ToastUtils.showToast(String.format("抱歉，该机票仅剩%1$s张成人票，最多只能选择%1$s个成人乘机人。", config.maxSelectCount),
                    this);
            return false;
        }

        return true;
    }

    @Override
    protected TravelerValidator createCheckRule() {
        // The base validator is kept, and identification level 3 is set for PASSPORT,
        // HOME_RETURN_PERMIT, EEP_FOR_HK_MO and MTP_FOR_TW.
        TravelerValidator checkValidation = super.createCheckRule();

        checkValidation.setIdentificationLevel(IdentificationType.PASSPORT, 3);
        checkValidation.setIdentificationLevel(IdentificationType.HOME_RETURN_PERMIT, 3);
        checkValidation.setIdentificationLevel(IdentificationType.EEP_FOR_HK_MO, 3);
        checkValidation.setIdentificationLevel(IdentificationType.MTP_FOR_TW, 3);
        return checkValidation;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The monitoring event is reported before the superclass handles the callback.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        // The resume event is reported before the superclass's onPostResume runs.
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two flags are saved. The other ticket fields come from the intent alone.
        outState.putBoolean("canChildUseOtherCert", canChildUseOtherCert);
        outState.putBoolean("isSellChildTicket", isSellChildTicket);
    }

    @Override
    public void onStart() {
        // The activity start is recorded with the state monitor before the superclass's onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();

    }

    @Override
    public void onStop() {
        // The activity stop is recorded with the state monitor before the superclass's onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
