/*
 * Shows one download notification for the upgrade under a single fixed id, so every call replaces
 * the previous state. showStart creates the builder and posts an indeterminate bar.
 * updateProgress, showStatus and showPausedStatus only modify that builder and do nothing while it
 * is null. cancel removes the notification and clears the builder, so the next download begins
 * again with showStart.
 */
package com.qualerel.go.module.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.qualerel.go.R;
import com.qualerel.go.component.application.CustomApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 应用升级通知
 */
public class UpdateNotifier {

  private NotificationManager notificationManager;

  private NotificationCompat.Builder builder;

  private UpdateNotifier() {
    notificationManager =
        ((NotificationManager) CustomApplication.getApplication().getApplicationContext().getSystemService(
            Context.NOTIFICATION_SERVICE));
  }

  /**
   * Divides by 2^shift and rounds to two decimals, e.g. 5,242,880 bytes with shift 20 gives 5.0;
   * Locale.US keeps the point separator so Double.valueOf can parse the formatted text.
   */
  private static double toMegabytes(long size, int shift) {
    return Double.valueOf(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(size / Math.pow(2, shift)));
  }

  private static class NotifierHolder {
    private static final UpdateNotifier INSTANCE = new UpdateNotifier();
  }

  public static UpdateNotifier getInstance() {
    return NotifierHolder.INSTANCE;
  }

  public void updateProgress(Context context, String versionCode, int progress, int total) {
    if (null != builder) {
      // Percent of total, e.g. 2,621,440 of 5,242,880 gives 50; the content intent is cleared, so
      // the bar is not tappable.
      int completeness = (int) ((progress * 1f) / total * 100f);
      String progressStr =
          String.format("%sMB/%sMB", toMegabytes(progress, 20), toMegabytes(total, 20));

      builder.setSmallIcon(R.drawable.icon_update_android)
          .setContentTitle(context.getString(R.string.homepage_upgrade_process, versionCode))
          .setContentText(progressStr).setProgress(100, completeness, false)
          .setContentInfo(completeness + " %").setContentIntent(null);
      notificationManager.notify(3008,
          builder.build());
    }
  }

  public void showStart(String versionCode) {
    if (null == builder) {
      // An empty version gives an empty suffix; otherwise it is prefixed with V.
      String version = TextUtils.isEmpty(versionCode) ? "" : "V" + versionCode;

      Context context = CustomApplication.getApplication();
      builder = new NotificationCompat.Builder(context)
          .setSmallIcon(R.drawable.icon_update_android)
          .setContentTitle(
              context.getString(R.string.homepage_upgrade_process, version))
          .setTicker("开始下载...").setContentIntent(null)
          .setProgress(100, 0, true);
      notificationManager.notify(3008,
          builder.build());
    }
  }

  public void showStatus(String title, String content, PendingIntent pendingIntent) {
    if (null != builder) {
      builder.setSmallIcon(R.drawable.icon_update_android).setContentTitle(title)
          .setContentText(content).setContentIntent(pendingIntent);
      notificationManager.notify(3008,
          builder.build());
    }
  }

  public void cancel() {
    builder = null;
    notificationManager.cancel(3008);
  }

  public void showPausedStatus(String title, String content, PendingIntent pendingIntent) {
    if (null != builder) {
      builder.setSmallIcon(R.drawable.icon_update_android).setContentTitle(title)
          .setContentText(content).setContentIntent(pendingIntent);
      notificationManager.notify(3008,
          builder.build());
    }
  }
}
