/*
 * Opens an external map app at a point through a geo: URI, converting the caller's Baidu
 * coordinates to WGS84 first.
 */
package com.qualerel.go.module.map;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qualerel.location.CoordConverter;
import com.qualerel.location.LbsPoint;

public class MapNavigator {

    public static void showLocation(Context context, double latitude, double longitude, String address)
            throws ActivityNotFoundException {
        // geo: URIs use WGS84 coordinates, so the Baidu input is converted to build
        // geo:lat,lon?q=address.
        LbsPoint pt = CoordConverter.bdToWgs84(latitude, longitude);
        StringBuilder sb = new StringBuilder();
        sb.append("geo:").append(pt.lat).append(",").append(pt.lon);
        sb.append("?q=").append(address);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri
                .parse(sb.toString()));
        // Throws ActivityNotFoundException when no installed app handles the URI, and the caller
        // has to catch it.
        context.startActivity(intent);
    }

}
