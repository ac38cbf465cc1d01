/*
 * Produces display text: highlightMatches colors regex matches in a spannable copy of the source,
 * and addCurrencySymbol prefixes a yen sign. Both hand back their input unchanged when they cannot
 * apply.
 */
package com.qualerel.utils.string.style;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串Span助手，用于显示高亮等以Span方式进行处理的地方。
 *
 */
public class SpanHelper {

    /**
     * 在查询结果中高亮显示查询字段
     *
     * @param sourceCharSequence 源文本
     * @param keywordPattern     关键字正则
     * @param color              高亮色
     * @return 快速定位高亮显示的字串
     */
    public static CharSequence highlightMatches(final CharSequence sourceCharSequence, final String keywordPattern, final
    int color) {
        // Returned as is if the pattern fails to compile or a span call throws, so a bad keyword
        // pattern leaves the text unstyled.
        CharSequence charSequence = sourceCharSequence;
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceCharSequence);
            ForegroundColorSpan colorSpan;
            Pattern pattern = Pattern.compile(keywordPattern);
            Matcher matcher = pattern.matcher(sourceCharSequence);

            int start = 0;
            int end = 0;
            while (matcher.find()) {
                // start and end track one run of back-to-back matches, and a match beginning where
                // the last one ended only extends it. For example, pattern "a" on "aab" finds 0-1
                // and 1-2, which become a single span 0-2.
                if (matcher.start() == end) {
                    end = matcher.end();
                    continue;
                }
                if (start != end) {
                    colorSpan = new ForegroundColorSpan(color);
                    // TODO 测试Span Flag
                    spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = matcher.start();
                end = matcher.end();
            }

            // The loop only closes a run when a non-adjacent match follows, so the last run is
            // spanned here.
            if (start != end) {
                colorSpan = new ForegroundColorSpan(color);
                spannableStringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            charSequence = spannableStringBuilder;
        } catch (Exception e) {
        }
        return charSequence;
    }

    /**
     * 为数字加上人民币符号
     *
     * @param src 原字符串
     * @return 添加了人民币符号的字符串
     */
    public static String addCurrencySymbol(String src) {
        String result = src;

        if (!TextUtils.isEmpty(src) && !src.startsWith("￥") && !src.startsWith("¥")) {
            result = "¥" + src;
        }

        return result;
    }
}
