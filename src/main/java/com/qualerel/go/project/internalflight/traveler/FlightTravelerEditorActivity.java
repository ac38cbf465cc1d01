/*
 * Flight version of the traveler editor screen that adds flight checks before a traveler is
 * accepted. It reads two baby-ticket flags from the launching intent and installs a validator with
 * per-document levels into the form. checkTravelerInfo then runs field validity, a minimum age in
 * days, a baby-ticket age gate, a name format check and the inherited duplicate and identification
 * checks, stopping at the first failure. The lifecycle overrides only report events to the
 * monitoring agent before calling the base class.
 */
package com.qualerel.go.project.internalflight.traveler;

import android.content.Intent;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.traveler.TravelerEditorActivity;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.validation.TravelerForm;
import com.qualerel.go.module.traveler.validation.TravelerValidator;
import com.qualerel.go.module.traveler.view.editor.TravelerBirthdayEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerEditor;
import com.qualerel.go.module.traveler.view.editor.TravelerNameMobileEditor;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.ui.ToastUtils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 机票出行人编辑页，增加婴儿票开关 @link #sellBabyTicket
 */
@NBSInstrumented
public class FlightTravelerEditorActivity extends TravelerEditorActivity implements TraceFieldInterface {

    /**
     * 是否可以售卖婴儿票
     */
    private boolean sellBabyTicket;
    /**
     * Raw switch string from the intent; only "1" counts as on, and a missing extra leaves it
     * null, which counts as off.
     */
    private String babyTicketSwitch;

    @Override
    protected void parseIntentData(Intent data) {
        super.parseIntentData(data);
        babyTicketSwitch = data.getStringExtra("babyTicketSwitch");
        // This flag defaults to false when the extra is absent, so the caller must set both flags
        // to allow travelers under 2.
        sellBabyTicket = data.getBooleanExtra("isSellBabyTicket",
                false);
    }

    @Override
    protected TravelerForm createTravelerForm() {
        // Attaches this screen's validator to the form that the base class builds.
        return super.createTravelerForm().setInfoChecker(buildCheckRules());
    }

    private TravelerValidator buildCheckRules() {
        TravelerValidator travelerValidator = new TravelerValidator();
        // Mobile checking follows the editor config; the four document types below all get the
        // same level value 3.
        travelerValidator.setNeedCheckMobile(editorConfig.needCheckMobile);
        // 护照3证
        travelerValidator.setIdentificationLevel(
                IdentificationType.PASSPORT, 3);
        // 港澳通行证 3证
        travelerValidator.setIdentificationLevel(
                IdentificationType.HOME_RETURN_PERMIT, 3);
        // 港澳入境许可（EEP）证
        travelerValidator.setIdentificationLevel(
                IdentificationType.EEP_FOR_HK_MO, 3);
        // 台湾通行证
        travelerValidator.setIdentificationLevel(
                IdentificationType.MTP_FOR_TW, 3);

        return travelerValidator;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected boolean checkTravelerInfo() {
        LinkedHashMap<Integer, TravelerEditor> editorMap = editorContainer
                .getEditorMap();
        // 各编辑项基本校验
        for (TravelerEditor editor : editorMap.values()) {
            // Null editors are skipped, and the first invalid field ends the check before any
            // flight rule runs.
            if (editor != null && !editor.isValid()) {
                return false;
            }
        }

        // 出生不满14天的婴儿不能登机，按出行日期（没有时取当前时间）计算
        TravelerBirthdayEditor birthdayEditor = (TravelerBirthdayEditor) editorMap.get(6);
        if (birthdayEditor != null) {
            Calendar now = AppInfo.getInstance().getCalendar();
            // Age is measured against the travel date when the config carries one, and otherwise
            // against the app's current calendar.
            Calendar takeOffDate = editorConfig != null && editorConfig.travelDate != null ? editorConfig.travelDate : now;
            int ageDays = FlightPassengerUtils.getAgeInDays(birthdayEditor.getContent(), takeOffDate);
            // Example: a traveler born 10 days before takeoff gives 10, which is below 14, so the
            // traveler is rejected whatever the baby-ticket flags say.
            if (ageDays < 14) {
                ToastUtils.show("出生不满14天的婴儿不能登机", this);
                return false;
            }
            // 不可售婴儿票时，不满2周岁的婴儿不能添加
            if ((!"1".equals(babyTicketSwitch) || !sellBabyTicket)
                    && FlightPassengerUtils.getAgeInYears(birthdayEditor.getContent(), takeOffDate) < 2) {
                // Reached when the traveler is under 2 years and either the switch is not "1" or
                // sellBabyTicket is false; both must allow it for a traveler under 2 to pass.
                ToastUtils.show("抱歉，此产品暂不支持儿童预定，如有需求请选择其他产品", this);
                return false;
            }
        }

        //是否输入的拼音或英文姓名是否书写正确，在姓与名之间增加“/”
        TravelerNameMobileEditor editor = (TravelerNameMobileEditor) editorMap.get(1);
        if (editor != null && editor.getValue() != null) {
            String chineseName = editor.getValue().chineseName;
            // matches() needs the whole name to be letters optionally followed by slashes. So
            // "ZHANG" and "ZHANG/" are rejected, while "ZHANG/SAN" and Chinese characters pass.
            Pattern pattern = Pattern.compile("[a-zA-Z]+/*");
            Matcher matcher = pattern.matcher(chineseName);
            if (matcher.matches()) {
                ToastUtils.show("拼音或英文姓名请在姓与名之间添加“/”", this);
                return false;
            }
        }

        // 重复预订验证
        if (!checkDuplicate(editorMap)) {
            return false;
        }

        // 证件信息验证
        if (!checkIdentification(editorMap)) {
            return false;
        }

        // Reached only after the duplicate and identification checks both pass, in that order.
        return true;
    }

    /**
     * Each lifecycle override reports to the monitoring agent first and then calls the base
     * implementation.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
