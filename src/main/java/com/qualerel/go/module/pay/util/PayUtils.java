/*
 * Payment helpers. getDeviceInfo gathers screen size, a count of non-system packages, SIM and
 * device identifiers, OS version, a root check, free memory, last known location, time zone, local
 * date and time, and the CpuInfo ratio into a JSON string. encryptString encrypts text through
 * Crypto and Base64-encodes it, falling back to the input. The dialog helpers all end in
 * DialogFactory.createWithRightButton. savePayWay stores the last payment way in PayPrefs.
 */
package com.qualerel.go.module.pay.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.base64.Base64Encoder;
import org.json.JSONObject;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.display.ScreenUtils;
import com.qualerel.widget.helper2.DialogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 支付帮助类
 */
public class PayUtils {
	/**
	 * 获取设备信息.
	 * 
	 * @param context
	 *            上下文
	 * @return 返回设备数据.
	 */
	public static String getDeviceInfo(Context context) {
		JSONObject deviceInfo = new JSONObject();
		// A thrown exception is logged and whatever JSON was built so far is returned. A failure
		// before the first put yields {}, and a failure during the puts yields a partial object.
		try {
			String width = String.valueOf(ScreenUtils.getScreenWidth(context));
			String height = String.valueOf(ScreenUtils.getScreenHeight(context));
			List<PackageInfo> applist = SystemUtils.obtainPackageManager(context).getInstalledPackages(0);
			int packageSize = 0;
			for (PackageInfo info : applist) {
				// Only packages without FLAG_SYSTEM are counted, so the number leaves out packages
				// marked as system apps.
				if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					packageSize++;
				}
			}
			String Imei = DeviceUtils.getImei(context);
			String Iccid = SystemUtils.getTelephonyManager(context).getSimSerialNumber();
			String Imsi = SystemUtils.getTelephonyManager(context).getSubscriberId();

			ActivityManager activityManager = SystemUtils.getActivityManager(context);
			MemoryInfo memoryInfo = new MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			// availMem is in bytes; dividing by 1024 gives kilobytes, so 2147483648 becomes
			// 2097152.
			String freeRam = "" + memoryInfo.availMem / (1024);

			Calendar cal = Calendar.getInstance();
			int offset = cal.getTimeZone().getRawOffset();
			// Uses the raw offset, which ignores daylight saving. For example, 28800000 ms gives
			// "(GMT+8) offset 28800" and -18000000 ms gives "(GMT-5) offset -18000". The hour is
			// truncated, so 19800000 ms gives GMT+5 with offset 19800.
			String systemTimezone = cal.getTimeZone().getID() + " (GMT" + (offset >= 0 ? "+" : "") + (offset / 3600 / 1000) + ") offset " + offset / 1000;

			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

			// A stored ratio of 85 becomes 0.85.
			float ratio = CpuInfo.getInstance().ratio / 100f;

			deviceInfo.put("ScreenSize", width + "x" + height);
			deviceInfo.put("AppAmt", "" + packageSize);
			// Absent identifiers are written as empty strings, so each key still gets a string
			// value.
			deviceInfo.put("Imei", Imei == null ? "" : Imei);
			deviceInfo.put("Iccid", Iccid == null ? "" : Iccid);
			deviceInfo.put("Imsi", Imsi == null ? "" : Imsi);
			deviceInfo.put("OsVer", Build.VERSION.RELEASE);
			deviceInfo.put("IsRoot", isRooted() ? "1" : "0");
			deviceInfo.put("FreeRam", freeRam);
			deviceInfo.put("Lon", "" + LocationManager.getLastPlace().getLongitude());
			deviceInfo.put("Lat", "" + LocationManager.getLastPlace().getLatitude());
			deviceInfo.put("SystemTimezone", systemTimezone);
			deviceInfo.put("SystemDate", day.format(Calendar.getInstance().getTime()));
			deviceInfo.put("SystemTime", time.format(Calendar.getInstance().getTime()));
			// Zero or a negative ratio reports an empty string instead of a number.
			deviceInfo.put("Soc", ratio > 0 ? "" + ratio : "");
		} catch (Exception ex) {
			ExceptionLogger.printStackTrace(ex);
		}
		return deviceInfo.toString();
	}

	/**
	 * 对字符串进行加密和编码, 失败时返回原数据.
	 * 
	 * @param data
	 *            原数据.
	 * @return 返回加密后数据.
	 */
	public static String encryptString(String data) {
		// If encryption or encoding throws, the original data is returned unchanged.
		String rs = data;
		try {
			byte[] enCoder = Crypto.encrypt(data);
			rs = new String(Base64Encoder.encode(enCoder));
		} catch (Exception ex) {
			ExceptionLogger.printStackTrace(ex);
		}
		return rs;
	}

	/**
	 * 显示确认提示对话框.
	 * 
	 * @param activity
	 *            将显示本对话框的目标Activity.
	 * @param message
	 *            要显示的信息.
	 */
	public static void showConfirmDialog(Activity activity, String message) {
		showDialogWithButtonText(activity, message, "确定");
	}

	/**
	 * 显示仅带确认按钮的提示对话框.
	 * 
	 * @param activity
	 *            将显示本对话框的目标Activity.
	 * @param message
	 *            要显示的信息.
	 * @param strResId
	 *            按钮中显示的文字资源.
	 */
	public static void showDialogWithButtonRes(Activity activity, String message, int strResId) {
		// Resolves the string resource, then delegates to showDialogWithButtonText.
		showDialogWithButtonText(activity, message, activity.getResources().getString(strResId));
	}

	/**
	 * 显示仅带确认按钮的提示对话框.
	 * 
	 * @param activity
	 *            将显示本对话框的目标Activity.
	 * @param message
	 *            要显示的信息.
	 * @param rightText
	 *            按钮中显示的文字.
	 */
	public static void showDialogWithButtonText(Activity activity, String message, String rightText) {
		// The dialog is not cancelled by touches outside it.
		DialogFactory.createWithRightButton(activity, message, rightText).setCancelOnOutside(false).show();
	}

	/**
	 * 保存本次支付方式
	 * 
	 * @param context
	 *            上下文.
	 * @param playWay
	 *            支付方式.
	 */
	public static void savePayWay(Context context, String playWay) {
		PayPrefs.getPrefs(context).putString("pay_last_pay_way", playWay);
		PayPrefs.getPrefs(context).commit();
	}

	/***
	 * Returns true if an executable su binary is found
	 */
	static boolean isRooted(){
		return (
				(new File("/system/bin/su").exists() && checkSuBinary("/system/bin/su"))
						||
						(new File("/system/xbin/su").exists() && checkSuBinary("/system/xbin/su"))
		);
	}

	/**
	 * Check if the binary is executable
	 */
	private static boolean checkSuBinary(String filename){
		Process process = null;
		try {
			// Runs ls -l on the file and reads the first output line. Index 3 is the owner's
			// execute slot of the permission string, so "-rwsr-xr-x" yields 's' and "-rwxr-xr-x"
			// yields 'x'; both count as executable. An IOException, empty output or a line shorter
			// than 4 characters counts as not executable.
			process = Runtime.getRuntime().exec("ls -l " + filename);
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = in.readLine();
			if (line != null && line.length() >= 4) {
				char flag = line.charAt(3);
				if (flag == 's' || flag == 'x')
					return true;
			}
		}catch(IOException e) {
			ExceptionLogger.printStackTrace(e);
		}finally {
			if (process != null) {
				// The process is destroyed whether the check succeeded, failed or threw.
				process.destroy();
			}
		}
		return false;
	}
}
