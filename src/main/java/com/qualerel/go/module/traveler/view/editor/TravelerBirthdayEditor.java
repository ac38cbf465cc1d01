/*
 * Edits a traveler's birth date, held as a "yyyy-MM-dd" string in the select field's content.
 * Tapping the field opens a date picker. The picker starts at the current content, or at a fixed
 * default when the content does not parse. Its range runs from a fixed minimum up to the app's
 * current time, and the picked date is written back as content. updateView fills the content from
 * the bound traveler's birthday, or from its ID card number when the birthday is empty.
 * updateValue copies the content into that traveler, but a birthday parsed from a non-empty ID
 * card number replaces it. setTraveler should come first; otherwise both work on a fresh empty
 * Traveler.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.IdentificationType;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.module.traveler.validation.TravelerUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.idcard.IdCardParser;
import com.qualerel.utils.ui.ToastUtils;
import com.qualerel.widget.dialog.picker.DatePickerHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 出生日期
 */
public class TravelerBirthdayEditor extends SelectEditor implements ITravelerBirthdayEditor {
    /**
     * Replaced only by a non-null argument to setTraveler; updateValue writes into this object in
     * place and returns it.
     */
    private Traveler mTraveler = new Traveler();    // 实际旅客
    /**
     * Created on the first getValue call and reused after that; only its birthday is ever set
     * here.
     */
    private Traveler mTempTraveler;                 // 临时旅客

    // 出生日期默认时间是1985-01-01，日期格式为yyyy-MM-dd
    private static final String DEFAULT_DATE = "1985-01-01";
    private static final String MIN_DATE = "1905-01-01";
    /**
     * The pattern matches both date constants, so the same formatter parses them and the picker's
     * result.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Calendar mDefaultBirthday;

    public TravelerBirthdayEditor(Context context) {
        super(context);
        // If parsing fails, this calendar keeps the current time and serves as the picker's
        // fallback start.
        mDefaultBirthday = Calendar.getInstance();
        Date date = null;
        try {
            date = mDateFormat.parse(DEFAULT_DATE);
            mDefaultBirthday.setTime(date);
        } catch (ParseException e) {
        }
        // Runs after the default is set, since the click listener's dialog reads mDefaultBirthday.
        initView();
    }

    /**
     * Description : 初始化编辑区
     */
    private void initEditor() {
        setLabel("出生日期");
        setContentHint("与证件保持一致");
    }

    /**
     * Description : 设置onClick监听
     */
    private void initOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracing hooks wrap the handler; the dialog is opened between them.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                showBirthdaySelectDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Description : 初始化试图
     */
    private void initView() {
        final int left = getResources().getDimensionPixelSize(R.dimen.traveler_20dp);
        setPadding(left, 0, 0, 0);

        initEditor();
        initOnClickListener();
    }

    /**
     * Description : 显示出生日期选择弹窗
     */
    private void showBirthdaySelectDialog() {
        final Calendar calendar = Calendar.getInstance();
        String dateStr = getContent();
        try {
            Date date = mDateFormat.parse(dateStr);
            calendar.setTime(date);
        } catch (ParseException e) {
            // Copies the value by millis, so later picker edits to calendar do not change
            // mDefaultBirthday; empty or malformed content starts at 1985-01-01.
            calendar.setTimeInMillis(mDefaultBirthday.getTimeInMillis());
        }

        // The listener updates the same calendar the dialog was seeded with; only year, month and
        // day change. monthOfYear is zero-based like Calendar.MONTH, so picking year 1990, month
        // 2, day 5 formats as "1990-03-05".
        DatePickerHelper dialog = new DatePickerHelper(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateStr = mDateFormat.format(calendar.getTime());
                setContent(dateStr);
            }
        }, calendar);
        DatePicker datePicker = dialog.getDatePicker();
        // Dates after the app's current time cannot be picked.
        datePicker.setMaxDate(AppInfo.getInstance().getCurrentTime());
        //设置最小值为1905年1月1日
        try {
            // If this throws, the exception is ignored and the picker keeps no lower bound.
            datePicker.setMinDate(mDateFormat.parse(MIN_DATE).getTime());
        } catch (Exception e) {

        }
        // Shown only after both bounds are applied.
        dialog.show();
    }

    //
    // PUBLIC INTERFACE METHOD
    //

    @Override
    public String getBirthDay() {
        return getContent();
    }

    @Override
    public Traveler getValue() {
        if (mTempTraveler == null) {
            mTempTraveler = new Traveler();
        }
        // Reads the raw content, with no ID-card override, unlike updateValue.
        mTempTraveler.birthday = getContent();
        return mTempTraveler;
    }

    @Override
    public boolean isChanged() {
        // Both empty counts as unchanged; stored null with content "1990-01-01" counts as changed,
        // and so does stored "1990-01-01" with empty content.
        return ((mTraveler.birthday != null || !TextUtils.isEmpty(getContent()))
                && !getContent().equals(mTraveler.birthday));
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(getContent())) {
            ToastUtils.showToast("请填写出生日期", getContext());
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setBirthDay(String birthDay) {
        // Changes only the displayed content; mTraveler stays untouched until updateValue.
        setContent(birthDay);
    }

    @Override
    public void setTraveler(Traveler traveler) {
        if (traveler != null) {
            mTraveler = traveler;
        }
    }

    @Override
    public Traveler updateValue() {
        // Written first, so the typed date stays when there is no usable ID card.
        mTraveler.birthday = getContent();
        // 如果证件类型为ID卡，则同步证件号返回的生日数据
        Identification identification = TravelerUtils.findIdentificationByType(IdentificationType.ID_CARD.getType(), mTraveler.certList);
        if (identification == null || TextUtils.isEmpty(identification.certNo)) {
            return mTraveler;
        }
        // 如果证件号不为空，则直接从证件号解析出生日期
        IdCardParser parser = new IdCardParser();
        String birthday = parser.getBirthday(identification.certNo);
        // An empty parse result keeps the typed date rather than clearing it.
        if (!TextUtils.isEmpty(birthday)) {
            mTraveler.birthday = birthday;
        }
        return mTraveler;
    }

    @Override
    public void updateView() {
        // A stored birthday wins; with none stored and no ID card, the content is left as it was.
        if (TextUtils.isEmpty(mTraveler.birthday)) {
            Identification card = TravelerUtils.findIdentificationByType(IdentificationType.ID_CARD.getType(), mTraveler.certList);
            if (card != null) {
                IdCardParser parser = new IdCardParser();
                setContent(parser.getBirthday(card.certNo));
            }
        } else {
            setContent(mTraveler.birthday);
        }
    }
}
