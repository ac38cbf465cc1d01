/*
 * Maps a Chinese school-length label such as "三年制" to its digit string "3" through the static
 * lookup, which is backed by nine constants that each pair a label with a digit.
 */
package com.qualerel.go.project.train.ui.activity.passenger.consts;

import android.text.TextUtils;

public enum EnumStuSystem {
    
    ONE("一年制", "1"),
    TWO("二年制", "2"),
    THREE("三年制", "3"),
    FOUR("四年制", "4"),
    FIVE("五年制", "5"),
    SIX("六年制", "6"),
    SEVEN("七年制", "7"),
    EIGHT("八年制", "8"),
    NINE("九年制", "9");

    final String year;
    final String action;

    EnumStuSystem(String year, String action) {
        this.year = year;
        this.action = action;
    }

    /**
     * Compares the input with each constant's label in order and returns the first match's digit,
     * so "四年制" gives "4"; null, empty or unmatched text gives null, which callers must handle.
     */
    public static String action(String year) {
        String action = null;
        if (!TextUtils.isEmpty(year)) {
            if (ONE.year.equals(year)) {
                action = ONE.action;
            } else if (TWO.year.equals(year)) {
                action = TWO.action;
            } else if (THREE.year.equals(year)) {
                action = THREE.action;
            } else if (FOUR.year.equals(year)) {
                action = FOUR.action;
            } else if (FIVE.year.equals(year)) {
                action = FIVE.action;
            } else if (SIX.year.equals(year)) {
                action = SIX.action;
            } else if (SEVEN.year.equals(year)) {
                action = SEVEN.action;
            } else if (EIGHT.year.equals(year)) {
                action = EIGHT.action;
            } else if (NINE.year.equals(year)) {
                action = NINE.action;
            }

        }
        return action;
    }

}
