// Stand-in for the Baidu map SDK's marker image factory.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    /**
     * Keeps a reference to the View itself, whereas the Baidu SDK draws the view into a bitmap
     * when this is called.
     */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId);
    }
}
