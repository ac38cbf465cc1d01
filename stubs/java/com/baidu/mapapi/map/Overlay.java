// Stand-in for the Baidu map SDK's overlay: something placed on a BaiduMap; remove() takes it off.
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
