/*
 * Formatter that removes each occurrence of the given characters and keeps the rest in order, e.g.
 * with a space removed, "123 4567" becomes "1234567".
 */
package com.qualerel.go.widget.mask;

public class CharStripper implements Formatter {

    private char[] removedChars;

    public CharStripper(char[] removedChars) {
        this.removedChars = removedChars;
    }

    private boolean isRemoved(char aChar) {
        boolean isRemoved = false;
        // A linear scan per input character, so the cost grows with the size of the removal set.
        for (char aRemovedChar : removedChars) {
            if (aRemovedChar == aChar) {
                isRemoved = true;
                break;
            }
        }

        return isRemoved;
    }

    @Override
    public String format(String aString) {
        String formattedString;

        // Null and empty input are returned as they are.
        if (aString == null || aString.length() == 0) {
            formattedString = aString;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < aString.length(); i++) {
                char aChar = aString.charAt(i);
                if (!isRemoved(aChar)) {
                    builder.append(aChar);
                }
            }
            formattedString = builder.toString();
        }

        return formattedString;
    }

}
