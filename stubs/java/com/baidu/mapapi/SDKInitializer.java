// Stand-in for the Baidu map SDK's initialiser: no native engine is loaded, so nothing is done.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
