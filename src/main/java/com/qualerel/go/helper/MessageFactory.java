/*
 * Wraps Message.obtain to build a pooled Message with no target Handler, carrying what, two int
 * args and an object.
 */
package com.qualerel.go.helper;

import android.os.Message;

/**
 * Message 创建工具
 */
public final class MessageFactory {

    private MessageFactory() {
    }

    public static Message obtain(int what, int arg1, int arg2, Object obj) {
        return Message.obtain(null, what, arg1, arg2, obj);
    }
}
