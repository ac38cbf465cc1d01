/*
 * Lays text into a mask where each 'd' takes the next input character and every other mask
 * character is copied as a literal; maskQueue counts the literals written so far, so the input
 * index is i - maskQueue.
 */
package com.qualerel.go.module.traveler.format;

import com.qualerel.go.widget.mask.Formatter;

public class MaskFormatter implements Formatter {
    private String mask;

    public MaskFormatter(String mask) {
        this.mask = mask;
    }

    public static String applyMask(String text, String mask) {
        return new MaskFormatter(mask).format(text);
    }

    @Override
    public String format(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        int maskQueue = 0;
        int i = 0;
        // Stops when the mask ends or the input runs out, e.g. "12345" with "ddd dddd dddd" gives
        // "123 45", "123" gives "123" without a trailing space, and input longer than the mask is
        // dropped.
        while (i < mask.length() && text.length() + maskQueue > i){
            char c = mask.charAt(i);
            if (c == 'd') {
                sb.append(text.charAt(i-maskQueue));
            }
            else {
                maskQueue++;
                sb.append(c);
            }
            i++;
        }
        return sb.toString();
    }

}
