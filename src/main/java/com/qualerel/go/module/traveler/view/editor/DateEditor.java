/*
 * Row for picking an ID validity date: a click opens a date picker seeded from the current text,
 * and the chosen day is written back as yyyy-MM-dd. The picker's lower bound comes from setMinDate
 * when set, and its upper bound is thirty years later. Each click also posts an identification
 * event on the default EventBus.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.qualerel.go.R;
import com.qualerel.go.module.traveler.entity.obj.TravelerIdentificationEvent;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.widget.dialog.picker.DatePickerHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 证件有效期输入框
 */
public class DateEditor extends SelectEditor {

	/**
	 * The same pattern parses the shown text and formats the picked day, so a value written by the
	 * picker parses back to the same day on the next click.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	private Calendar minDate;

	public DateEditor(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		getResources().getDimensionPixelSize(R.dimen.traveler_15dp);
		setupLabels();
		setupClickListener();
	}
	private void setupLabels(){
		setLabel("证件有效期");
		setLabelWidth(getResources().getDimensionPixelSize(R.dimen.traveler_100dp));
		setContentHint("请选择证件有效期");
	}
	private void setupClickListener() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker();
				// Posted after the picker is shown, on every click, whether or not a date is then
				// chosen.
				EventBus.getDefault().post(TravelerIdentificationEvent.activeTimeEvent());
			}

		});
	}

	private void showDatePicker() {
		Calendar calendar = CalendarUtils.getCalendar();
		String oldTime = getContent();
		if (!TextUtils.isEmpty(oldTime)) {
			try {
				// Text that does not match the pattern throws and is ignored, so the picker opens
				// on the calendar's initial value.
				Date date = dateFormat.parse(oldTime);
				calendar.setTime(date);
			} catch (ParseException e) {
			}
		}

		DatePickerHelper picker = new DatePickerHelper(getContext(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						Calendar c = CalendarUtils.getCalendar();
						c.set(Calendar.YEAR, year);
						c.set(Calendar.MONTH, monthOfYear);
						c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						// monthOfYear is zero-based like Calendar.MONTH, so it is set unchanged;
						// only the date part reaches the text.
						setContent(dateFormat.format(c.getTime()));
					}
				}, calendar);
		DatePicker datePicker = picker.getDatePicker();
		Calendar calendarTemp = CalendarUtils.getCalendar();
		if (minDate != null) {
			calendarTemp = minDate;
		}
		long minDateInMillis = calendarTemp.getTimeInMillis();
		long selectDateMillis = calendar.getTimeInMillis();
		// 不在同一天或最小日期早于所选日期时，以最小日期为下限
		if (CalendarUtils.compareDate(calendarTemp, calendar) != 0 || calendarTemp.before(calendar)) {
			selectDateMillis = minDateInMillis;
		}
		datePicker.setMinDate(selectDateMillis);
		Calendar maxCalendar = CalendarUtils.getCalendar();
		maxCalendar.setTimeInMillis(selectDateMillis);
	
		// Example: a lower bound in year Y gives a maximum on the same month and day in year Y+30.
		maxCalendar.add(Calendar.YEAR, 30);
		datePicker.setMaxDate(maxCalendar.getTimeInMillis());

		picker.show();
	}



	/**
	 * 设置提示部分
	 */
	public void setInputHint(String hint) {
		setContentHint(hint);
	}

	/**
	 * 设置最小时间
	 */
	public void setMinDate(Calendar minDate) {
		// Only the reference is kept, and it is read on each click, so it must be set before the
		// picker opens to take effect.
		this.minDate = minDate;
	}
}
