/*
 * Converts underscore-separated names to lower camel case by dropping each underscore and
 * upper-casing the character after it.
 */
package com.qualerel.urlroute.util;

/**
 * 驼峰命名工具类
 */
public class CamelCaseUtils {
    public static String toCamelCase(String s)	{
        if (s==null)
            return null;

        StringBuilder sb=new StringBuilder(s.length());
        boolean upperCase=false;
        // Example: "user_info" gives "userInfo", "a__b" gives "aB", and a trailing underscore is
        // simply dropped; the first character keeps its case.
        for(int i=0;i<s.length();i++)	{
            char c=s.charAt(i);

            if (c=='_') {
                upperCase=true;
            }
            else if (upperCase)	{
                sb.append(Character.toUpperCase(c));
                upperCase=false;
            }
            else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
