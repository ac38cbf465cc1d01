/*
 * Holds a search keyword's context: city and small-area city, tag type, name and id, keyword type,
 * coordinates, landmark radius, source and keyIndex, plus a private metro tag and name. clear()
 * resets the tag, keyword, index, radius and coordinates but keeps the city and source.
 * clearWhenLocate() also blanks the city fields and drops the private extras, yet leaves tagType,
 * coordinates, keyIndex and source.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.entity.resbody.GetFilterForMetroResBody;

import java.io.Serializable;

/**
 * 包含商圈类型、商圈id、城市id、兴趣点信息，由于作为关键字
 *
 */
public class KeyOptions implements Serializable, Cloneable {
	public String cityId;//城市id
	public String cityName;//城市名字

	public String smallCityId;//若是小区域城市id

	public String tagType;//类型
	public String tagName;//标签名字
	public String tagId;//标签id

	public String keywordTypeId;//关键字id
	public String keywordTypeName;//关键字name

	public String lat;//纬度
	public String lng;//经度

	public String landMarkRadius;//地标半径
	public int source;// 0:关键字,1:消息推送，2：地图设置地址


	/**
	 * 用与怎么在actionBar回显,true表示用http 请求返回的tag的名字，用cityName+tagName显示
	 */
	public boolean isNeedToShowOnActionBar = false;
	public int keyIndex;

	private GetFilterForMetroResBody.Tags tempTags;
	private String htdMetroName;

	
	@Override
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the clone shares the same tempTags object;
			// because the class is Cloneable, the null return path is not expected.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			ExceptionLogger.log(e);
		}
		return null;
	}
	
	public void clear() {
		this.tagName = null;
		this.tagType = null;
		this.tagId = null;
		this.keywordTypeId=null;
		this.keywordTypeName=null;
		this.keyIndex = 0;
		this.landMarkRadius = "";
		this.lat = null;
		this.lng = null;
	}
	
	public void clearWhenLocate(){
		this.tagId ="";
		this.cityId ="";
		this.cityName ="";
		this.smallCityId ="";
		this.tagName ="";
		this.keywordTypeId ="";
		this.keywordTypeName ="";
		this.landMarkRadius ="";
		this.tempTags = null;
		this.htdMetroName = null;
		
	}
	
	public boolean isValid() {
		// TextUtils.isEmpty treats null and empty text alike: after clear() all five fields are
		// null, so this returns false, but after clearWhenLocate() tagType, lat and lng survive
		// and may keep it true.
		return !TextUtils.isEmpty(tagType) || !TextUtils.isEmpty(lat) || !TextUtils.isEmpty(lng)
				|| !TextUtils.isEmpty(tagName) || !TextUtils.isEmpty(tagId);
	}

	private static final long serialVersionUID = -3584128470858981605L;

	public GetFilterForMetroResBody.Tags getTempTags() {
		return tempTags;
	}

	public void setTempTags(GetFilterForMetroResBody.Tags tags) {
		this.tempTags = tags;
	}

	public String getHtdMetroName() {
		return htdMetroName;
	}

	public void setHtdMetroName(String htdMetroName) {
		this.htdMetroName = htdMetroName;
	}
}
