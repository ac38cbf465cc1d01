/*
 * Validates resident ID numbers in steps: birthDigits extracts an eight-digit birth date by length
 * and pattern, parseDate checks it strictly and rejects future dates, and 18-character numbers
 * must also match the weighted check character. getBirthday reruns isValid and formats the same
 * digits, so both agree on what counts as valid.
 */
package com.qualerel.utils.idcard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码解析：校验号码（15位或18位，18位含校验码），取出生日期（yyyy-MM-dd）
 */
public class IdCardParser {

    /**
     * One weight per each of the first 17 digits, matched by index.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11; a remainder of 2 requires 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 号码是否有效
     */
    public boolean isValid(String idNo) {
        String birth = birthDigits(idNo);
        if (birth == null || parseDate(birth) == null) {
            return false;
        }
        // 15-digit numbers carry no check character, so the date test is the whole check.
        if (idNo.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The first 17 characters are digits here because birthDigits already matched the
            // pattern.
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // Upper-casing first lets a lowercase x pass.
        return Character.toUpperCase(idNo.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 出生日期 yyyy-MM-dd，号码无效时返回空串
     */
    public String getBirthday(String idNo) {
        if (!isValid(idNo)) {
            return "";
        }
        String birth = birthDigits(idNo);
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }

    /**
     * 号码中的出生日期 yyyyMMdd（15位号码为19yyMMdd），格式不对时返回 null
     */
    private String birthDigits(String idNo) {
        if (idNo == null) {
            return null;
        }
        if (idNo.matches("\\d{15}")) {
            // Characters 7 to 12 hold yyMMdd; the 19 prefix fixes the century.
            return "19" + idNo.substring(6, 12);
        }
        if (idNo.matches("\\d{17}[0-9xX]")) {
            return idNo.substring(6, 14);
        }
        return null;
    }

    private Date parseDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 19990231 instead of rolling them over.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}
