/*
 * A LinearLayout row for one hotel guest: surname and given-name inputs with an adult/child label.
 * The constructors only store the context. setAutoConvert inflates one of two layouts and wires
 * both fields, so it must run before setNames or isValid. The getters and isNameEmpty tolerate the
 * uninflated state. hashCode returns the number given to setCode.
 */
package com.qualerel.go.project.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.HotelAutoClearEditText;

/**
 * 酒店入住人
 * 
 */
public class HotelCheckInPersonView extends LinearLayout
{
	/** 成人或儿童 **/
	private boolean isAdult = false;
	/**
	 * Kept so setAutoConvert can inflate later with the same context.
	 */
	private Context context;
	private TextView typeText;
	private HotelAutoClearEditText et_lastname; // 姓
	private HotelAutoClearEditText et_firstname; // 名
	/**
	 * Returned by hashCode; it is 0 until setCode is called.
	 */
	private int code;
	private boolean autoConvert = false;

	public HotelCheckInPersonView(Context context)
	{
		super(context);
		this.context = context;
	}

	public HotelCheckInPersonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public HotelCheckInPersonView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void initView(Context context)
	{
		// autoConvert selects the layout variant here and, below, the hint pair.
		if(autoConvert){
			View.inflate(context, R.layout.hotel_item_check_in_person_2, this);
		}else{
			View.inflate(context, R.layout.hotel_item_check_in_person_1, this);
		}
		
		typeText = (TextView) findViewById(R.id.tv_type);
		typeText.setText(isAdult ? "成人" : "儿童");
		et_lastname = (HotelAutoClearEditText) findViewById(R.id.et_lastname);
		// Both fields get the same autoConvert flag, and each is told whether it is the surname
		// field.
		et_lastname.setAutoConvert(autoConvert);
		et_lastname.setIsLastName(true);
		et_firstname = (HotelAutoClearEditText)findViewById(R.id.et_firstname);
		et_firstname.setAutoConvert(autoConvert);
		et_firstname.setIsLastName(false);
		et_lastname.setIcon(R.drawable.iconbtn_search_delete_common);
		et_firstname.setIcon(R.drawable.iconbtn_search_delete_common);
		
		if(autoConvert){
			// Hints are replaced only when both shared strings are non-empty; otherwise the
			// layout's own hints stay.
			if(!TextUtils.isEmpty(HotelUtils.reservedHintEight) && !TextUtils.isEmpty(HotelUtils.reservedHintSix)){
				et_lastname.setHint(HotelUtils.reservedHintEight);
				et_firstname.setHint(HotelUtils.reservedHintSix);
			}
		}else{
			if(!TextUtils.isEmpty(HotelUtils.reservedHintSeven) && !TextUtils.isEmpty(HotelUtils.reservedHintFive)){
				et_lastname.setHint(HotelUtils.reservedHintSeven);
				et_firstname.setHint(HotelUtils.reservedHintFive);
			}
		}
	}
	
	/**
	 * The first name comes first in the parameters. This throws if setAutoConvert has not run yet.
	 */
	public void setNames(String firstName,String lastName){
		et_firstname.setText(firstName);
		et_lastname.setText(lastName);
	}
	
	public boolean isAdult()
	{
		return isAdult;
	}

	public boolean isNameEmpty()
	{
		// Looks the fields up again rather than using the stored ones. It returns true when they
		// are absent, and otherwise only when both are empty.
		HotelAutoClearEditText et_lastname = (HotelAutoClearEditText) findViewById(R.id.et_lastname);
		HotelAutoClearEditText et_firstname = (HotelAutoClearEditText)findViewById(R.id.et_firstname);
		if (et_firstname != null && et_lastname != null)
		{
			return TextUtils.isEmpty(et_firstname.getText().toString())&&TextUtils.isEmpty(et_lastname.getText().toString());
		}
		else
		{
			return true;
		}
	}
	
	public boolean isValid()
	{
		// True only when both fields report true. The surname field is not checked when the
		// given-name field fails.
		if(et_firstname.updateIconBounds())
			if (et_lastname.updateIconBounds())
			{
				return true;
			}
		return false;
		
	}
	
	public String getFirstNameText(){
		if(et_firstname!=null){
			return et_firstname.getText().toString();
		}
		// An empty string before the view is inflated.
		return "";
	}
	public String getLastNameText(){
		if(et_lastname!=null){
			return et_lastname.getText().toString();
		}
		return "";
	}
	
	@Override
	public int hashCode()
	{
		return code;
	}

	/**
	 * 设置是否自动转换
	 * @param autoConvert
	 */
	public void setAutoConvert(boolean autoConvert){
		// Inflation happens here, not in the constructors, so this call builds the row.
		this.autoConvert = autoConvert;
		initView(context);
	}
	
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	public void setIsAdult(boolean isAdult){
		this.isAdult = isAdult;
		// typeText exists only after inflation. initView also reads isAdult, so the label is right
		// in either call order.
		if(typeText!=null){
			typeText.setText(this.isAdult ? "成人" : "儿童");
		}
	}
}
