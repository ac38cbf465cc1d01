/*
 * Finds the app's distribution channel by opening the installed APK as a zip and taking the first
 * entry whose path contains "channel_". getChannel caches the result in a static field and reads
 * the APK only while that field is empty, while loadChannel always reads again. A read failure or
 * a badly shaped entry name falls back to the caller's default channel.
 */
package com.qualerel.go.module.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 获取apk的渠道信息帮助类
 */
public class ChannelUtils {
  private static String channel;

  public static String getChannel(Context ct) {
    // 渠道号只读取一次并缓存，不需要每次都读文件
    if (TextUtils.isEmpty(channel)) {
      loadChannel(ct, "338178276");
    }
    return channel;
  }


  /**
   * 读取渠道号并缓存，读取失败时使用默认渠道
   *
   * @param defaultChannel 默认渠道
   */
  public static void loadChannel(Context ct, String defaultChannel) {
    try {
      channel = readChannelFromApk(ct, defaultChannel);
    } catch (IOException e) {
      channel = defaultChannel;
    }
  }

  /**
   * 从apk中名称包含channel_的文件读取渠道号
   *
   * @param defaultChannel 默认渠道
   */
  private static String readChannelFromApk(Context context, String defaultChannel) throws IOException {
    final String channelKey = "channel_";
    String channel = "";
    String sourceDir = context.getApplicationInfo().sourceDir;
    ZipFile zipFile = null;
    try {
      zipFile = new ZipFile(sourceDir);
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        String entryName = entry.getName();
        if (TextUtils.isEmpty(entryName)) {
          continue;
        }
        // The match can fall anywhere in the full entry path, and only the first match in zip
        // order is used.
        if (entryName.contains(channelKey)) {
          channel = entryName;
          break;
        }
      }
    } finally {
      if (zipFile != null) {
        try {
          zipFile.close();
        } catch (IOException e) {
          com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
      }
    }
    // For "META-INF/channel_1001" the split gives two parts and "1001" is kept. No match leaves
    // "", and a second underscore as in "a_channel_x" gives three parts; both cases yield the
    // default.
    String[] split = channel.split("_");
    if (2 == split.length) {
      channel = split[1];
    } else {
      channel = defaultChannel;
    }
    return channel;
  }
}
