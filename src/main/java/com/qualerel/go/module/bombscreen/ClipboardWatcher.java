/*
 * Reads the first item of the primary clip and pulls out a key wrapped as $TC…ID$ or $TC…OP$.
 * checkClipboard reports whether such a key is present and hands it synchronously to the listener,
 * which is how callers trigger work on it. clearClipboard blanks the clip only when a key is
 * present, leaving other copied text alone. setListener has to be called before checkClipboard for
 * a key to be delivered.
 */
package com.qualerel.go.module.bombscreen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剪贴板监听
 */
public class ClipboardWatcher {

    private final ClipboardManager clipboardManager;
    // 监听回调用
    private ClipboardListener listener;

    public ClipboardWatcher(Context context) {
        clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 从文本中提取炸屏Key
     * @return $TC(\w+)ID$ or $TC(\w+)OP$
     */
    private String extractToken(String sample) {
        if (sample != null) {
            String[] patterns = new String[]{
                    "\\$TC(\\w+)ID\\$",
                    "\\$TC(\\w+)OP\\$"
            };

            // Patterns are tried in order, ID before OP, and group() returns the whole match with
            // its markers: "see $TCab1ID$ now" gives "$TCab1ID$", not "ab1".
            for (String pattern : patterns) {
                Matcher matcher = Pattern.compile(pattern).matcher(sample);
                if (matcher.find()) {
                    return matcher.group();
                }
            }
        }

        return null;
    }

    /**
     * 剪贴板监听回调接口
     */
    public interface ClipboardListener {
        void onTokenFound(String token);
    }

    /**
     * 通知剪贴板字段变化
     * @param token $TC(\w+)ID$ or $TC(\w+)OP$
     */
    private void notifyListener(String token) {
        if (listener != null) {
            listener.onTokenFound(token);
        }
    }

    /**
     * 读取剪贴板的数据
     * @return 剪贴板数据
     */
    private String readClipboardText() {
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                String text = null;
                // Only the first item is read; an item with no text, such as a URI-only clip,
                // yields null.
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    text = item.getText().toString();
                }
                return text;
            }
        }

        return null;
    }

    /**
     * 获取剪贴板中炸屏广告图规则字段
     * @return $TC(\w+)ID$ or $TC(\w+)OP$
     */
    public String getClipboardToken() {
        String clipboardData = readClipboardText();
        // Missing or empty text and text without a key both give null.
        if (!TextUtils.isEmpty(clipboardData)) {
            String token = extractToken(clipboardData);
            if (TextUtils.isEmpty(token)) {
                return null;
            }
            return token;
        }
        return null;
    }

    /**
     * 监听器设定
     * @param listener ClipboardListener
     */
    public void setListener(ClipboardListener listener) {
        this.listener = listener;
    }

    /**
     * 清除剪贴板
     */
    public void clearClipboard() {
        // Skipped when no key is present, so unrelated clipboard content is not overwritten.
        if (!TextUtils.isEmpty(getClipboardToken())) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * 剪贴板变化监听
     * @return 剪贴板中是否有Key
     */
    public boolean checkClipboard() {
        boolean hasTokenWrappered = false;
        // 剪贴板数据
        String token = getClipboardToken();
        if (!TextUtils.isEmpty(token)) {
            hasTokenWrappered = true;
        }
        // The listener is notified on every call that finds a key, not only when the clip changes,
        // so repeated checks of the same clip repeat the callback.
        if (hasTokenWrappered) {
            // 有新的剪贴板，通知一遍
            notifyListener(token);
        }
        return hasTokenWrappered;
    }
}
