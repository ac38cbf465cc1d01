/*
 * Watches the SMS content provider. On each change it reads the newest unread inbox message from
 * the configured sender, pulls out the first standalone four-digit code, and passes it both to the
 * listener and to EventBus as an SmsInfo. startListening registers the observer and starts a
 * 100-second timer. When the timer fires it posts a message to the handler, which unregisters the
 * observer. The manager is a lazily created singleton bound to the application context.
 */
package com.qualerel.go.module.sms;

import android.content.Context;
import android.content.CursorLoader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qualerel.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeManager extends ContentObserver {
	private Context context;
	
	private SmsCodeListener listener;
	
	private String lastCode;
	
	/**
	 * The lookarounds require exactly four digits: "code 4829." yields "4829", while a run such as
	 * "482913" matches nothing.
	 */
	private String codePattern = "(?<!\\d)\\d{4}(?!\\d)";
	
	public String senderAddress = "1069000000000";
	
	private static SmsCodeManager sInstance = null;
	
	private SmsCodeManager(Context context) {
		// The no-argument Handler binds to the looper of the thread that first calls getInstance,
		// and onChange is delivered on that thread.
		super(new Handler());
		this.context = context.getApplicationContext();
	}
	
	public static SmsCodeManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SmsCodeManager(context);
		}
		return sInstance;
	}
	
	private String extractCode(String content) {
		if (!TextUtils.isEmpty(content)) {
			Pattern pattern = Pattern.compile(codePattern);
			Matcher matcher = pattern.matcher(content);
			if (matcher.find()) {
				return matcher.group();
			}
		}
		return null;
	}
	
	/**
	 *
	 * @Description 注册短信监听
	 */
	private void registerObserver() {
		// Passing true also reports changes to descendant URIs such as the inbox.
		context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, this);
	}
	
	/**
	 *
	 * @Description 取消短信监听
	 */
	private void unregisterObserver() {
		context.getContentResolver().unregisterContentObserver(this);
	}
	
	private void readLatestSms() {
		if (senderAddress != null && !"".equals(senderAddress)) {
			Cursor cursor = null;
			try {
				CursorLoader loader = new CursorLoader(context, Uri.parse("content://sms/inbox"),
						new String[] { "_id", "address", "body", "read" }, "address=? and read=?",
						new String[] { senderAddress, "0" }, "date desc");
				cursor = loader.loadInBackground();
				if (cursor != null) {
					cursor.moveToFirst();
					if (cursor.moveToFirst()) {
						String body = cursor.getString(cursor.getColumnIndex("body"));
						String code = extractCode(body);
						if (code != null) {
							lastCode = code;
							if (listener != null) {
								listener.onCodeReceived(code);
							}
							// 验证码同时发到事件总线，MobileVerifyCodeController 收到后填入输入框
							SmsInfo info = new SmsInfo();
							info.content = code;
							EventBus.getDefault().post(info);
						}
					}
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}
	
	public void removeListener() {
		this.listener = null;
	}
	
	public void setListener(final SmsCodeListener listener) {
		this.listener = listener;
	}
	
	public void setSenderAddress(final String senderAddress) {
		this.senderAddress = senderAddress;
	}
	
	/**
	 * Created on the thread that constructs the manager, so unregistering happens there rather
	 * than on the Timer's own thread.
	 */
	private Handler handler = new Handler() { // 超时后取消短信监听
				@Override
				public void handleMessage(Message m) {
					if (m.what == 0x100) {
						unregisterObserver();
						LogUtils.debug("AutoGetSMSContentManager", "取消监听");
					}
				}
			};
	
	private Timer timer = new Timer();
	
	private TimerTask timeoutTask = new SmsTimeoutTask();
	
	private class SmsTimeoutTask extends TimerTask {
		@Override
		public void run() {
			handler.obtainMessage(0x100).sendToTarget();
			
		}
	}
	
	/**
	 * Each call clears lastCode, cancels any pending timeout and schedules a new one 100,000 ms
	 * out, so the listening window restarts from the latest call.
	 */
	public void startListening() {
		lastCode = "";
		registerObserver();
		if (timeoutTask != null) {
			timeoutTask.cancel();
			LogUtils.debug("AutoGetSMSContentManager", "取消任务");
		}
		timeoutTask = new SmsTimeoutTask();
		timer.schedule(timeoutTask, 100 * 1000);
		
		LogUtils.debug("AutoGetSMSContentManager", "注册成功");
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		readLatestSms();
	}
}
