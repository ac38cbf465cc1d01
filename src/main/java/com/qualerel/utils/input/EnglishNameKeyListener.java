/*
 * Key listener that limits input to the ACCEPTED characters, while getInputType asks the keyboard
 * for text with capitals on.
 */
package com.qualerel.utils.input;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 英文姓名输入：只接受字母、空格和“/”
 */
public class EnglishNameKeyListener extends NumberKeyListener {

    private static final char[] ACCEPTED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ /".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        // The cap-characters flag only sets the keyboard's shift state; lowercase letters remain
        // accepted.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
