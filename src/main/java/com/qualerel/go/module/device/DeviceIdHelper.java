/*
 * Returns a device identifier that is saved under "device_id" in the global preferences, so later
 * calls skip every lookup. On first use it tries ANDROID_ID, then the telephony device id, and
 * finally a random UUID, and stores the winner with apply.
 */
package com.qualerel.go.module.device;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.qualerel.go.global.prefs.GlobalPreferences;
import com.qualerel.utils.storage.PrefsStore;

import java.util.UUID;

/**
 * 获取手机唯一识别码的帮助类
 */
public class DeviceIdHelper {

  private static String generateUuid() {
    // Produces 32 hex characters: the 36-character UUID string minus its four hyphens.
    return UUID.randomUUID().toString().replaceAll("-", "");
  }

  /**
   * 获取设备唯一识别码，首次获取后缓存
   *
   * @param context context
   * @return 设备唯一识别码
   */
  public static String getDeviceId(Context context) {
    Context ct = context.getApplicationContext();
    PrefsStore sp = GlobalPreferences.getInstance(ct);
    String deviceId = sp.getString("device_id", "");
    if (TextUtils.isEmpty(deviceId)) {
      deviceId = readSystemDeviceId(ct);
      if (TextUtils.isEmpty(deviceId)) {
        deviceId = generateUuid();
      }
      sp.putString("device_id", deviceId).apply();
    }
    return deviceId;
  }

  /**
   * 先读android_id，为空或者为一个固定值时再读imei，非以上情况为android_id
   */
  private static String readSystemDeviceId(Context ct) {
    String androidId = null;
    try {
      androidId = Settings.Secure.getString(ct.getContentResolver(), Settings.Secure.ANDROID_ID);
      // Falls back to the telephony id when ANDROID_ID is empty or equals this fixed constant. An
      // exception leaves whatever was read so far, which may be null.
      if (TextUtils.isEmpty(androidId) || TextUtils.equals("9774d56d682e549c", androidId)) {
        TelephonyManager tm = (TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE);
        androidId = tm.getDeviceId();
      }
    } catch (Exception e) {
    }
    return androidId;
  }
}
