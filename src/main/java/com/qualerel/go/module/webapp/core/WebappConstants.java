/*
 * Mutable static state for the webapp module: accepted layout type codes, the current URL, a
 * layout history, and load and error counters, none of it synchronized.
 */
package com.qualerel.go.module.webapp.core;

import java.util.ArrayList;
import java.util.Arrays;

public class WebappConstants {
    public static final ArrayList<String> supportedLayoutTypes = new ArrayList<String>(
            Arrays.asList("1", "2", "4", "5", "6")) ;
    public static String currentUrl;

    public static ArrayList<String> layoutHistory = new ArrayList<String>();

    public static int loadCount = 0;
    public static int errorCount = 0;

    /**
     * Concatenation gives wv_laytype0, and likewise 1 and 2 below.
     */
    public static String LAYOUT_TYPE_0 = "wv_laytype" + 0;
    public static String LAYOUT_TYPE_1 = "wv_laytype" + 1;
    public static String LAYOUT_TYPE_2 = "wv_laytype" + 2;

    public static String layoutTypeAlias = "wvczt" + 1;
}
