// Stand-in for the Baidu map SDK's marker image: keeps the view or resource it was made from; nothing is drawn.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
