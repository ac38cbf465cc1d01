/*
 * Maps a home-page tab tag to its drawable resource, and the tag table is built on the first call.
 */
package com.qualerel.go.helper;

import com.qualerel.go.R;

import java.util.HashMap;
import java.util.Map;

public final class HomeIconResolver {

    private static Map<String, Integer> iconResIdMap;

    public static int getIconRes(int type, String tag) {
        // Both hotel tags share one icon; once built, the table is reused by every later call.
        if (iconResIdMap == null) {
            iconResIdMap = new HashMap<String, Integer>();
            iconResIdMap.put("huoche", R.drawable.icon_home_flip_train);
            iconResIdMap.put("guoneijipiao", R.drawable.icon_home_flip_plane);
            iconResIdMap.put("jiudian", R.drawable.icon_home_flip_hotel);
            iconResIdMap.put("guojijiudian", R.drawable.icon_home_flip_hotel);
            iconResIdMap.put("yongche", R.drawable.icon_home_flip_car);
            iconResIdMap.put("qiche", R.drawable.icon_home_flip_bus);
        }

        // 仅该类型返回对应图标，其余类型返回0
        return type == 16384 ? iconResIdMap.get(tag) : 0;
    }

}
