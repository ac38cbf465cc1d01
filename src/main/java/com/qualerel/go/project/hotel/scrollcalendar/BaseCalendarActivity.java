/*
 * Supplies each hotel calendar cell with its label, text colour, size, background, click rule and
 * small corner mark. onCreate must run before the getters and bindCell, because it loads the
 * colour and size fields they read. The today/tomorrow/day-after labels and the minimum date are
 * built lazily on first use and then kept. loadHolidays fills holidayMap from the network and then
 * calls the subclass's onHolidaysLoaded. getCellLabel reads that map and stores a holiday flag on
 * the CalendarDay, which bindCell turns into a corner mark; subclasses decide the selected range
 * and late-night days through isInRange and isLateNight.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.calendar.entity.obj.EmptyObject;
import com.qualerel.go.module.calendar.entity.obj.HolidayCalendarObject;
import com.qualerel.go.module.calendar.entity.resbody.GetJourneyHolidayCalendarResBody;
import com.qualerel.go.module.calendar.entity.webservice.TravelCalendarParameter;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.date.DateConverter;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Info:ActionBarActivity基类，处理适配日历活动需要完成的操作事件
 */
public abstract class BaseCalendarActivity extends ActionBarActivity implements CalendarCallback, CalendarDataListener
{
	/**
	 * Maps a CalendarUtils day key to "今天", "明天" or "后天"; stays null until the first getDayLabel
	 * call builds it, and is never rebuilt afterwards.
	 */
	private SparseArray<String> dayLabels;
	private int todayKey, tomorrowKey, dayAfterTomorrowKey;

	/**
	 * Pixel sizes read from dimension resources in initColors; festivalTextSize replaces
	 * normalTextSize for any day that has an entry in holidayMap.
	 */
	public float festivalTextSize;
	public float normalTextSize;
	public float priceTextSize;

	public int mainBlueColor;
	public int noValidateColor;
	public int mainWhiteColor;
	public int mainPrimaryColor;
	public int secondaryPrimaryColor;
	public int mainBlueTextColor;
	public int mainHintColor;
	public int mainRedColor;
	public int inactiveTextColor;

	/**
	 * 分钟数
	 */
	public String dayOffsetMinutes;
	/**
	 * Parses each holidayDate string from the holiday response in loadHolidays; a string that does
	 * not match this pattern throws ParseException there.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Keyed by CalendarUtils day key, filled only by loadHolidays and never cleared, so a repeated
	 * load overwrites entries for the same days and keeps the others.
	 */
	private SparseArray<HolidayCalendarObject> holidayMap = new SparseArray<HolidayCalendarObject>();

	/**
	 * Returned by isCalendarEnabled.
	 */
	public boolean enabled = true;

	/**
	 * Pixel offsets computed in onCreate from 6sp and 13sp; bindCell copies them into each cell's
	 * offsetX and offsetY, where the cell draws its corner mark.
	 */
	private int cellPaddingHorizontal;
	private int cellPaddingVertical;

	/**
	 * The 9dp size and the three colours are set once in onCreate; bindCell uses the colours to
	 * paint the corner mark.
	 */
	private int smallTextSize;
	private int blueColorValue;
	private int hintColorValue;
	private int whiteColorValue;

	/**
	 * 初始化各种颜色
	 */
	private void initColors()
	{
		// Called from onCreate, so every colour and size field stays 0 until then, and
		// getCellTextColor or getCellTextSize would return 0 if called earlier.
		mainBlueColor = getResources().getColor(R.color.main_blue);
		noValidateColor = getResources().getColor(R.color.calendar_cell_novalidate);
		mainWhiteColor = getResources().getColor(R.color.main_white);
		mainPrimaryColor = getResources().getColor(R.color.main_primary);
		secondaryPrimaryColor = getResources().getColor(R.color.main_primary);
		mainBlueTextColor = getResources().getColor(R.color.main_blue);
		mainHintColor = getResources().getColor(R.color.main_hint);
		mainRedColor = getResources().getColor(R.color.main_red);
		inactiveTextColor = getResources().getColor(R.color.calendar_text_inactive);
		normalTextSize = getResources().getDimension(R.dimen.calendar_text_normal);
		priceTextSize = getResources().getDimension(R.dimen.calendar_price_text);
		festivalTextSize = getResources().getDimension(R.dimen.calendar_festival_text);
	}

	/**
	 * One day before the current app time, keeping the time of day; built lazily by
	 * isBeforeMinDate, and any cell date earlier than it is unclickable and drawn in the inactive
	 * colour.
	 */
	private Date minDate;

	private void initMinDate()
	{
		// Cloned so the one-day step back works on a copy rather than on the instance AppInfo
		// returned.
		Calendar calendar = (Calendar) (AppInfo.getInstance().getCalendar().clone());
		calendar.add(Calendar.DATE, -1);
		minDate = calendar.getTime();
	}

	private void initDayLabels()
	{
		Calendar now = AppInfo.getInstance().getCalendar();
		// Shifts "now" by dayOffsetMinutes, with 0 when the string cannot be parsed. For example
		// "-360" at 03:00 moves now to 21:00 of the previous day, so the "今天" label lands on that
		// previous day.
		now.add(Calendar.MINUTE, StringParser.parseIntOr(dayOffsetMinutes, 0));
		Date today = DateConverter.parse(HotelUtils.formatDateTime(now.getTime()));

		// Tomorrow and the day after are cloned from the already shifted "now", so the offset
		// moves all three labels together.
		Calendar tomorrowCalendar = (Calendar) now.clone();
		tomorrowCalendar.add(Calendar.DATE, 1);
		Date tomorrow = DateConverter.parse(HotelUtils.formatDateTime(tomorrowCalendar.getTime()));

		Calendar dayAfterCalendar = (Calendar) now.clone();
		dayAfterCalendar.add(Calendar.DATE, 2);
		Date dayAfterTomorrow = DateConverter.parse(HotelUtils.formatDateTime(dayAfterCalendar.getTime()));

		todayKey = CalendarUtils.getDayKey(today);
		tomorrowKey = CalendarUtils.getDayKey(tomorrow);
		dayAfterTomorrowKey = CalendarUtils.getDayKey(dayAfterTomorrow);

		// Each of the three day keys gets its own label; a cell whose key matches none of them
		// gets null from getDayLabel.
		dayLabels = new SparseArray<String>();
		dayLabels.put(todayKey, "今天");
		dayLabels.put(tomorrowKey, "明天");
		dayLabels.put(dayAfterTomorrowKey, "后天");
	}

	/**
	 * 根据指定日期返回cell的字体大小
	 */
	public float getCellTextSize(CalendarDay cellView)
	{
		// Uses the festival size only when holidayMap has an entry for this day key; otherwise
		// normalTextSize.
		float textSize = normalTextSize;
		if (holidayMap != null)
		{
			int key = CalendarUtils.getDayKey(cellView.getDate());
			HolidayCalendarObject object = holidayMap.get(key);
			if (object != null)
			{
				textSize = festivalTextSize;
			}
		}
		return textSize;
	}

	/**
	 * 根据指定日期返回cell的文字颜色
	 */
	public int getCellTextColor(CalendarDay cellView, boolean isCurrentMonth, CalendarCellView cellTextView)
	{
		// Each later check overrides the earlier ones, so priority rises from today, to
		// out-of-month, to in-range, to selected, to before-minDate. For example, a selected day
		// before minDate ends up inactive, not white.
		int textColor = secondaryPrimaryColor;

		// 如果是今天
		if (cellView.today)
		{
			textColor = mainBlueColor;
		}

		// 如果不属于当前月份
		if (!isCurrentMonth)
		{
			textColor = inactiveTextColor;
		}

		// 在日期范围区间内
		if (isInRange(cellView.getDate()))
		{
			textColor = mainBlueColor;
		}

		// 被选中
		if (cellView.isSelected())
		{
			textColor = mainWhiteColor;
		}

		if (isBeforeMinDate(cellView.getDate()))
		{
			textColor = inactiveTextColor;
		}
		return textColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initColors();
		// Uses mActivity only after super.onCreate has run.
		cellPaddingHorizontal = DensityUtils.spToPx(mActivity, 6.0F);
		cellPaddingVertical = DensityUtils.spToPx(mActivity, 13.0F);

		blueColorValue = getResources().getColor(R.color.main_blue);
		hintColorValue = getResources().getColor(R.color.main_hint);
		whiteColorValue = getResources().getColor(R.color.main_white);
		smallTextSize = DensityUtils.dp2px(this, 9.0F);
	}

	/**
	 * 创建由两行文字组合成的SpannedString，其中第一行为主要文字，第二行文字会缩小显示，颜色也不同
	 */
	protected SpannableStringBuilder createTwoLineText(String topString, int topColor, int bottomColor, int secondTextSize)
	{
		// Splits at the first newline. Without one, the whole text takes topColor. With one, the
		// top part takes topColor and the rest takes bottomColor at secondTextSize. For "12\n入住",
		// pos is 2, so 0–2 is the top span and 3–5 the bottom span; the newline itself gets no
		// span.
		SpannableStringBuilder text = new SpannableStringBuilder(topString);
		int pos = topString.indexOf("\n");
		if (-1 == pos)
		{
			text.setSpan(new ForegroundColorSpan(topColor), 0, topString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else
		{
			ForegroundColorSpan whiteColorSpan = new ForegroundColorSpan(topColor);
			ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(bottomColor);
			// When the top colour is white, the bottom line is white too instead of bottomColor.
			ForegroundColorSpan bottomColorSpan = (topColor == mainWhiteColor) ? whiteColorSpan : primaryColorSpan;
			text.setSpan(whiteColorSpan, 0, pos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(bottomColorSpan, pos + 1, topString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The true flag makes secondTextSize a dp value rather than pixels.
			text.setSpan(new AbsoluteSizeSpan(secondTextSize, true), pos + 1, topString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return text;
	}

	/**
	 * 加载节假日
	 */
	public void loadHolidays()
	{
		ServiceRequest request = new ServiceRequest(TravelCalendarParameter.GET_CALENDAR_HOLIDAY_WITH_BU_JIA);
		EmptyObject reqBody = new EmptyObject();
		HotelRequestContext requestContext = new HotelRequestContext()
		{
			@Override
			public void onSuccess(JsonResponse json, RequestInfo req)
			{
				// A null body leaves calendar null; entries are processed only when
				// HotelUtils.isEmptyList reports the list as non-empty.
				GetJourneyHolidayCalendarResBody resBody = (GetJourneyHolidayCalendarResBody) json.getPreParseResponseBody();
				ArrayList<HolidayCalendarObject> calendar = null;
				if (resBody != null)
				{
					calendar = resBody.calendarHolidayBJList;
				}

				// The catch is outside the loop. A single unparsable date stops the remaining
				// entries from being read and skips onHolidaysLoaded, while entries already added
				// stay in holidayMap.
				try
				{
					if (!HotelUtils.isEmptyList(calendar))
					{
						for (int i = 0; i < calendar.size(); i++)
						{
							HolidayCalendarObject holidayCalendar = calendar.get(i);
							// Entries that are null or have no holidayDate are skipped silently.
							if (holidayCalendar != null && holidayCalendar.holidayDate != null)
							{
								Date holidayDate = dateFormat.parse(holidayCalendar.holidayDate);
								if (holidayDate != null)
								{
									int key = CalendarUtils.getDayKey(holidayDate);
									// A later entry for the same day replaces an earlier one.
									holidayMap.put(key, holidayCalendar);
								}
							}
						}
						// Reached only when the list was non-empty and every date parsed.
						onHolidaysLoaded();
					}
				}
				catch (ParseException e)
				{
					ExceptionLogger.printStackTrace(e);
				}
			}

			// Errors, business errors and cancellations leave holidayMap unchanged and do not call
			// onHolidaysLoaded.
			@Override
			public void onError(ErrorInfo error, RequestInfo req)
			{
			}

			@Override
			public void onBizError(JsonResponse json, RequestInfo req)
			{
			}

			@Override
			public void onCanceled(CancelInfo cancelInfo)
			{
			}
		};
		sendRequest(RequestFactory.create(request, reqBody, GetJourneyHolidayCalendarResBody.class), requestContext);
	}

	/**
	 *  绘制单个cell
	 * @param dateString 当前日历cell中的日期表示，需要返回相应的字段 
	 * @param cellView 代表一个单元格的日历cell
	 * @param isCurrentMonth 判断当前月份是否是属于系统本地时间的当前月份 
	 * @param textView 将要绘制的cellView，即单个日历格子，通过对dateString中的
	 * 一些属性和信息的判断，确定需要如何绘制相应的cell
	 */
	public void bindCell(CharSequence dateString, CalendarDay cellView, boolean isCurrentMonth, final CalendarCellView textView)
	{
		// 显示cell范围内的日历单元格
		textView.setVisibility(cellView.isVisible() ? View.VISIBLE : View.INVISIBLE);
		// 判断cell是否属于之前的日期，以确定是否允许被点击
		if (isBeforeMinDate(cellView.getDate()))
		{
			// Dates before minDate cannot be tapped; all other dates are made clickable on every
			// bind.
			textView.setClickable(false);
		}
		else
		{
			textView.setClickable(true);
		}

		// 根据cellView的日期属性显示/隐藏文字
		if (cellView.isSelected() && cellView.checkIn)
		{
			// Check-in is tested before check-out, so a selected day with both flags shows "入住".
			// Both selected cases get a blue background.
			HotelUtils.setStyledTexts(mActivity, textView, dateString.toString(), "\n入住", 14, 12);
			// 日期开始单元格被选中后，背景色的设置
			textView.setBackgroundColor(getResources().getColor(
					R.color.main_blue));
		}
		else if (cellView.isSelected() && cellView.checkOut)
		{
			HotelUtils.setStyledTexts(mActivity, textView, dateString.toString(), "\n离店", 14, 12);
			textView.setBackgroundColor(getResources().getColor(
					R.color.main_blue));
		}
		else if (isLateNight(cellView.getDate()))
		{
			// Late night applies only when the cell is not a selected check-in or check-out day;
			// this branch sets no background.
			HotelUtils.setStyledTexts(mActivity, textView, dateString.toString(), "\n深夜", 14, 12);
		}
		else
		{
			// 在日期范围内的cell的背景颜色设置
			if (isInRange(cellView.getDate()))
			{
				textView.setBackgroundColor(getResources().getColor(
						R.color.hotel_calendar_textview_betweendate_bg));

				// In-range and other days both get an empty second line; only the background
				// differs.
				HotelUtils.setStyledTexts(mActivity, textView, dateString.toString(), "\n", 14, 12);

			}
			else
				HotelUtils.setStyledTexts(mActivity, textView, dateString.toString(), "\n", 14, 12);
		}
		// setSelectable and setCurrentMonth each call refreshDrawableState, so the cell's
		// state-based drawables update immediately.
		textView.setEnabled(isCurrentMonth);
		textView.setSelectable(cellView.isSelectable());
		textView.setSelected(cellView.isSelected());
		textView.setCurrentMonth(isCurrentMonth);
		textView.offsetX = cellPaddingHorizontal;
		textView.offsetY = cellPaddingVertical;
		// Reads the flag that getCellLabel sets: 1 draws "休" in blue and 2 draws "班" in the hint
		// colour. Selected cells and other values leave textView.text as it was.
		int holidayType = cellView.getHolidayFlag();
		if (!cellView.isSelected())
		{
			// 设置日历单元格中文字为“休”和“班”，以及设置cell的绘制色彩
			if (1 == holidayType)
			{
				// 节假日日历显示--显示“休”的绘制部分
				textView.setPaintColor(blueColorValue);
				textView.text = "休";
			}
			else if (2 == holidayType)
			{
				textView.setPaintColor(hintColorValue);
				textView.text = "班";
			}
		}
		// Reads the selected state set on the cell a few lines above, so selected cells paint
		// their mark white.
		if (textView.isSelected())
		{
			// 设置选中时日历cell记录的色彩
			textView.setPaintColor(whiteColorValue);
		}
		// Stores the CalendarDay on the cell view.
		textView.setTag(cellView);
	}

	/**
	 * 清除Calendar的时间字段
	 */
	protected void clearTime(Calendar calendar)
	{
		// Sets the time to 00:00:00.000 on the same Calendar instance passed in.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * A true result gives the cell a "深夜" second line, unless it is a selected check-in or
	 * check-out day.
	 */
	public abstract boolean isLateNight(Date date);

	public String getCellLabel(CalendarDay cellView)
	{
		// The label starts as the day of month and is replaced by a relative-day label when one
		// exists. A holiday name replaces both, but only for holidayType "0" or "3". For example,
		// a type "1" entry keeps "今天" or the day number but sets flag 1, so bindCell draws "休".
		String cellLabel = Integer.toString(cellView.getDayOfMonth());
		String dayLabel = getDayLabel(cellView.getDate());
		if (!TextUtils.isEmpty(dayLabel))
		{
			cellLabel = dayLabel;
		}

		int key = CalendarUtils.getDayKey(cellView.getDate());
		HolidayCalendarObject object = holidayMap.get(key);
		if (object != null)
		{
			String holidayNameString = object.holidayName;
			if (!TextUtils.isEmpty(holidayNameString) && ("0".equals(object.holidayType) || "3".equals(object.holidayType)))
			{
				cellLabel = holidayNameString;
			}
			String holiday = object.holidayType;
			// "0" and "1" map to flag 1, "2" to flag 2, any other type to 0. Days with no map
			// entry keep whatever flag they already had.
			if ("0".equals(holiday) || "1".equals(holiday))
			{
				cellView.setHolidayFlag(1);
			}
			else if ("2".equals(holiday))
			{
				cellView.setHolidayFlag(2);
			}
			else
			{
				cellView.setHolidayFlag(0);
			}
		}
		return cellLabel;
	}

	public abstract void onHolidaysLoaded();

	/**
	 * Drives both the blue text colour in getCellTextColor and the range background in bindCell.
	 */
	public abstract boolean isInRange(Date currentDate);

	/**
	 * 返回日历单元格的背景色
	 */
	public int getCellBackgroundColor(CalendarDay cellView)
	{
		// Today gets mainBlueTextColor; every other day gets mainHintColor.
		int textBgColor = mainHintColor;

		if (!cellView.today)
		{
			textBgColor = mainHintColor;
		}
		else
		{
			textBgColor = mainBlueTextColor;
		}

		return textBgColor;
	}

	/**
	 * 返回日历是否可用
	 */
	@Override
	public boolean isCalendarEnabled()
	{
		return enabled;
	}

	/**
	 * 判断指定date是否在要求的最小日期之前
	 */
	protected boolean isBeforeMinDate(Date date)
	{
		// Built on first call, so minDate reflects the app time of the first check, not of later
		// ones.
		if (minDate == null)
		{
			initMinDate();
		}
		return date.before(minDate);
	}

	/**
	 * 返回指定date对应的“今天”、“明天”、“后天”标签，其他日期返回null
	 */
	public String getDayLabel(Date date)
	{
		// Built on first call, so labels stay fixed to the day current at that moment.
		if (dayLabels == null)
		{
			initDayLabels();
		}
		int key = CalendarUtils.getDayKey(date);
		return dayLabels.get(key);
	}

}
