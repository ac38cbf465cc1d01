/*
 * Formatter that lays the input into a fixed pattern: each 'd' takes the next input character and
 * other pattern characters are written as they are. Output stops at the end of the pattern or when
 * the input runs out, so extra input is dropped.
 */
package com.qualerel.go.widget.mask;

public class PatternFormatter implements Formatter {

    private String pattern;

    public PatternFormatter(String aPattern) {
        pattern = aPattern;
    }

    @Override
    public String format(String aString) {
        String formattedString;

        if (aString == null) {
            formattedString = null;
        } else {
            StringBuilder builder = new StringBuilder();
            int iterCount = 0;

            // 'd' takes the next input character; any other pattern character is inserted as is
            for (int i = 0; i < pattern.length() && aString.length() + iterCount > i; i++) {
                char patternChar = pattern.charAt(i);
                if (patternChar == 'd') {
                    builder.append(aString.charAt(i - iterCount));
                } else {
                    builder.append(patternChar);
                    iterCount++;
                }
            }

            formattedString = builder.toString();
        }

        return formattedString;
    }

}
