/*
 * Removes every occurrence of a fixed set of characters from text, either as a Formatter instance
 * or through the static helper; a character is kept only when a linear scan of the removed set
 * finds no match.
 */
package com.qualerel.go.module.traveler.format;

import com.qualerel.go.widget.mask.Formatter;

public class CharRemover implements Formatter {
    private char[] removedChars;
    
    public CharRemover(char[] removedChars) {
        this.removedChars = removedChars;
    }
    
    public static String removeChars(String text, char[] removedChars) {
        return new CharRemover(removedChars).format(text);
    }

    private boolean contains(char c) {
        boolean contains = false;
        for (char c2: removedChars) {
            if (c2 == c) {
                contains = true;
                break;
            }
        }
        return contains;
    }
    
    @Override
    public String format(String text) {
        // Null and empty input are returned as they are, so null stays null instead of becoming an
        // empty string.
        if (text == null || text.length() == 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!contains(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
