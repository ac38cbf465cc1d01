/*
 * Singleton wrapper over the "short_data_sp" preference store that keeps, as strings, the located
 * trade city (id, name, latitude, longitude), the depart and arrive cities, and the login and
 * train switches. getInstance opens the static store on its first call and must come before any
 * other method. Every setter and remove commits at once. Most getters default to an empty string,
 * while the two switches default to "1".
 */
package com.qualerel.go.module.prefs;

import android.content.Context;

import com.qualerel.utils.storage.PrefsStore;

public final class CityPrefs {
	/**
	 * Opened lazily by getInstance and shared by the single instance. It is null until then, so
	 * instance methods depend on getInstance having run.
	 */
	private static PrefsStore prefs;
	
	private CityPrefs() {
	}
	
	/**
	 * The context is used only on the first call; later calls reuse the store already opened,
	 * whatever context they pass.
	 */
	public static CityPrefs getInstance(final Context context) {
		if (prefs == null) {
			prefs = PrefsStore.open(context, "short_data_sp");
		}
		
		return CityPrefsHolder.instance;
	}
	
	public String getTradeLocateCityId() {
		return prefs.getString("trade_locate_city_id", "");
	}
	
	public void setTradeLocateCityId(final String cityId) {
		prefs.putString("trade_locate_city_id", cityId);
		prefs.commit();
	}
	
	public void removeTradeLocateCityId() {
		// As with the setters, a commit follows the remove here and in the other remove methods.
		prefs.remove("trade_locate_city_id");
		prefs.commit();
	}
	
	public void setTradeLocateCityName(final String cityName) {
		prefs.putString("trade_locate_city_name", cityName);
		prefs.commit();
	}
	
	public String getTradeLocateCityName() {
		return prefs.getString("trade_locate_city_name", "");
	}
	
	/**
	 * Coordinates are stored as the strings given, with no numeric check here.
	 */
	public void setTradeCityLatitude(final String latitude) {
		prefs.putString("trade_city_latitude", latitude);
		prefs.commit();
	}
	
	public void removeTradeLocateCityName() {
		prefs.remove("trade_locate_city_name");
		prefs.commit();
	}
	
	public void setTradeCityLongitude(final String longitude) {
		prefs.putString("trade_city_longitude", longitude);
		prefs.commit();
	}
	
	public String getTradeCityLatitude() {
		return prefs.getString("trade_city_latitude", "");
	}
	
	public void setDepartCityName(final String departCityName) {
		prefs.putString("depart_city_name", departCityName);
		prefs.commit();
	}
	
	public void removeTradeCityLatitude() {
		prefs.remove("trade_city_latitude");
		prefs.commit();
	}
	
	public void setDepartCityId(final String departCityId) {
		prefs.putString("depart_city_id", departCityId);
		prefs.commit();
	}
	
	public String getTradeCityLongitude() {
		return prefs.getString("trade_city_longitude", "");
	}
	
	public void setArriveCityName(final String arriveCityName) {
		prefs.putString("arrive_city_name", arriveCityName);
		prefs.commit();
	}
	
	public void removeTradeCityLongitude() {
		prefs.remove("trade_city_longitude");
		prefs.commit();
	}
	
	public void setArriveCityId(final String arriveCityId) {
		prefs.putString("arrive_city_id", arriveCityId);
		prefs.commit();
	}
	
	/**
	 * 获取出发城市名称
	 */
	public String getDepartCityName() {
		return prefs.getString("depart_city_name", "");
	}
	
	/**
	 * 保存登录开关
	 */
	public void setLoginSwitch(final String loginSwitch) {
		prefs.putString("login_switch", loginSwitch);
		prefs.commit();
	}
	
	public void removeDepartCityName() {
		prefs.remove("depart_city_name");
		prefs.commit();
	}


	/**
	 * 保存火车票开关
	 */
	public void setTrainSwitch(final String trainSwitch){
		prefs.putString("train_switch",trainSwitch );
		prefs.commit();
	}
	
	public String getDepartCityId() {
		return prefs.getString("depart_city_id", "");
	}
	
	public void removeDepartCityId() {
		prefs.remove("depart_city_id");
		prefs.commit();
	}
	
	public String getArriveCityName() {
		return prefs.getString("arrive_city_name", "");
	}
	
	public void removeArriveCityName() {
		prefs.remove("arrive_city_name");
		prefs.commit();
	}
	
	public String getArriveCityId() {
		return prefs.getString("arrive_city_id", "");
	}
	
	public void removeArriveCityId() {
		prefs.remove("arrive_city_id");
		prefs.commit();
	}
	
	/**
	 * 获取登录开关
	 */
	public String getLoginSwitch() {
		// Defaults to "1" when nothing was saved, so an unset switch reads as "1" rather than
		// empty.
		return prefs.getString("login_switch", "1");
	}

	/**
	 * 获取火车票开关
	 */
	public String getTrainSwitch(){
		// Uses the same "1" default as the login switch when no value has been stored.
		return prefs.getString("train_switch","1");
	}
	/**
	 * 单例持有者
	 */
	private static class CityPrefsHolder {
		/**
		 * Created when the holder class is first loaded, that is, on the first getInstance call.
		 */
		private static final CityPrefs instance = new CityPrefs();
	}
}
