/*
 * Offers the user a dialog of ways to reach a destination: copy its name, open one of the
 * installed map apps listed in packageNames, or hand off to an in-page callback. show() builds the
 * rows from navigationInfo and the installed packages, then dispatches a tap to a navigateBy
 * method or the callback. Each navigate method puts navigationInfo's start and end coordinates
 * into the system its target expects, based on coordType, then launches the app by intent or
 * through the Baidu route-planning library. navigateByGoogle and navigateByAmap write converted
 * coordinates back into the shared navigationInfo.
 */
package com.qualerel.go.module.map.navigation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.DPoint;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.qualerel.go.R;
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationChooser {
    private Context context;
    private NavigationInfo navigationInfo;
    private NavigationCallback callback;
    /**
     * Parallel to labels: buildOptionLabels adds labels[i] when packageNames[i] is installed, and
     * show() dispatches on that label text, so the two arrays and the strings compared in onClick
     * must stay in step.
     */
    private final String packageNames[] = {
            "com.baidu.BaiduMap",
            "com.google.android.apps.maps",
            "com.autonavi.minimap"};
    private final String labels[] = {
            "百度地图",
            "谷歌地图",
            "高德地图"
    };

    /**
     * Renders each option as a plain text row; show() sets labels, and a row gets a left icon only
     * when icons has an entry at its position.
     */
    class OptionAdapter extends BaseAdapter {
        String[] labels;
        int[] icons;

        @Override
        public int getCount() {
            return labels == null ? 0 : labels.length;
        }

        @Override
        public Object getItem(int position) {
            return labels == null ? null : labels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for each row; there are at most four rows.
            TextView tv = new TextView(context);
            tv.setText(labels[position]);
            tv.setTextSize(18);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Minimum height and vertical padding are raw pixels, while horizontal padding is
            // converted from 10dp.
            tv.setMinHeight(65);
            tv.setTextColor(context.getResources().getColor(R.color.main_primary));
            tv.setPadding(DensityUtils.dip2px(context, 10), 30, DensityUtils.dip2px(context, 10), 30);
            // length >= position + 1 means an icon exists for this row, so a shorter icons array
            // simply leaves later rows bare.
            if (icons != null && icons.length >= position + 1) {
                tv.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                tv.setCompoundDrawablePadding(15);
            }
            return tv;
        }
    }

    /**
     * Loads the full installed-package list and checks for an exact name match; buildOptionLabels
     * calls this once per entry in packageNames, so each show() queries the package manager three
     * times.
     */
    private boolean isPackageInstalled(String pn) {
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

        List<String> pName = new ArrayList<String>();
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String packageName = pInfo.get(i).packageName;
                pName.add(packageName);
            }
        }
        return pName.contains(pn);
    }

    /**
     * The copy row always comes first, worded by copyType: "0" for a hotel, "1" for a scenic spot,
     * anything else or empty for the generic label. Installed apps follow in packageNames order.
     * Since the copy row is always added, the result is never null. For example, copyType "1" with
     * only the third package installed gives the scenic-spot copy label followed by labels[2].
     */
    private String[] buildOptionLabels() {
        String[] labels = null;
        ArrayList<String> items = new ArrayList<String>();
        if (!TextUtils.isEmpty(navigationInfo.copyType)) {
            if ("0".equals(navigationInfo.copyType)) {
                items.add("复制酒店名");
            } else if ("1".equals(navigationInfo.copyType)) {
                items.add("复制景点名");
            } else {
                items.add("复制酒店/景点名");
            }
        } else {
            items.add("复制酒店/景点名");
        }

        for (int i = 0; i < packageNames.length; i++) {
            if (isPackageInstalled(packageNames[i])) {
                items.add(this.labels[i]);
            }
        }
        if (items != null && !items.isEmpty()) {
            // Size 1 means no map app is installed, so the in-page option appears only as a
            // fallback, and only when a callback exists.
            if (items.size() == 1 && callback != null) {
                items.add("当前页面导航");
            }
            labels = items.toArray(new String[items.size()]);
        }
        return labels;

    }

    /**
     * callback may be null; then the in-page navigation row is never offered.
     */
    public NavigationChooser(Context context, NavigationInfo info, NavigationCallback callback) {
        this.context = context;
        navigationInfo = info;
        this.callback = callback;
    }

    /**
     * 展示导航方式选择
     */
    public void show() {
        // Final so that the click listener can map which back to a label.
        final String[] items = buildOptionLabels();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择导航方式");
        OptionAdapter adapter = new OptionAdapter();
        adapter.labels = items;
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row 0 is always the copy row. Below API 11 the legacy text ClipboardManager is
                // used, and from API 11 onward ClipData is used.
                if (which == 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(navigationInfo.endName);
                        ToastUtils.showToast("复制成功",context);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("content", navigationInfo.endName);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showToast("复制成功",context);
                    }
                } else if ("百度地图".equals(items[which])) {
                    navigateByBaidu();
                } else if ("谷歌地图".equals(items[which])) {
                    navigateByGoogle();
                } else if ("高德地图".equals(items[which])) {
                    navigateByAmap();
                }else if ("当前页面导航".equals(items[which]) ) {
                    if( callback != null ) {
                        callback.onCallBack();
                    }
                }
            }
        });
        Dialog chooseDialog = builder.create();
        chooseDialog.setCanceledOnTouchOutside(true);
        chooseDialog.show();
    }

    /**
     * 百度地图路线规划
     */
    public void navigateByBaidu() {
        LatLng startLatLng = new LatLng(navigationInfo.startLat, navigationInfo.startLon);
        LatLng endLatLng = new LatLng(navigationInfo.endLat, navigationInfo.endLon);
        // coordType 0 is passed through unchanged, as the other methods treat 0 as Baidu
        // coordinates. Types 1 and 2 are both converted from COMMON through the Baidu converter.
        if (navigationInfo.coordType == 1 || navigationInfo.coordType == 2) {
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(new LatLng(navigationInfo.startLat, navigationInfo.startLon));
            startLatLng = converter.convert();
            CoordinateConverter converter1 = new CoordinateConverter();
            converter1.from(CoordinateConverter.CoordType.COMMON);
            converter1.coord(new LatLng(navigationInfo.endLat, navigationInfo.endLon));
            endLatLng = converter1.convert();
        }

        RouteParaOption para = new RouteParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng)
                .endName(navigationInfo.endName)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        try {
            // Any exception while opening the route only shows a toast asking the user to try
            // another way.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
            BaiduMapRoutePlan.finish(context);
        } catch (Exception e) {
            ToastUtils.showToast("百度地图调起失败，请尝试其他方式", context);
        }
    }

    public void navigateByGoogle() {
        // coordType 0 is converted from BAIDU and 2 from GPS using the AMap converter, and 1 is
        // used as is. If conversion throws, the exception is dropped and the unconverted
        // coordinates are used.
        if (navigationInfo.coordType == 0 || navigationInfo.coordType == 2) {
            try {
                com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context);
                com.amap.api.location.CoordinateConverter.CoordType type;
                if (navigationInfo.coordType == 0) {
                    type = com.amap.api.location.CoordinateConverter.CoordType.BAIDU;
                } else {
                    type = com.amap.api.location.CoordinateConverter.CoordType.GPS;
                }
                converter.from(type);
                converter.coord(new DPoint(navigationInfo.startLat, navigationInfo.startLon));
                DPoint startLatLng = converter.convert();

                // The same converter is reused, with the source type set again before the end
                // point is converted.
                converter.from(type);
                converter.coord(new DPoint(navigationInfo.endLat, navigationInfo.endLon));
                DPoint endLatLng = converter.convert();

                // Converted values overwrite navigationInfo, so later calls on this chooser see
                // the converted coordinates.
                navigationInfo.startLat = startLatLng.getLatitude();
                navigationInfo.startLon = startLatLng.getLongitude();
                navigationInfo.endLat = endLatLng.getLatitude();
                navigationInfo.endLon = endLatLng.getLongitude();
            } catch (Exception e) {
            }
        }

        // 显式指定谷歌地图的组件
        Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&saddr="
                + navigationInfo.startLat + "," + navigationInfo.startLon + "&daddr=" + navigationInfo.endLat + "," + navigationInfo.endLon));
        // Flag value 0 adds no flags.
        googleMapIntent.addFlags(0);
        // Pins the exact activity inside the Google Maps app package; show() offers this row only
        // when that package is installed.
        googleMapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        context.startActivity(googleMapIntent);
    }

    public void navigateByAmap() {
        // Same conversion and write-back as navigateByGoogle: 0 from BAIDU, 2 from GPS, 1
        // unchanged, with failures leaving the coordinates as they were.
        if (navigationInfo.coordType == 0 || navigationInfo.coordType == 2) {
            try {
                com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context);
                com.amap.api.location.CoordinateConverter.CoordType type;
                if (navigationInfo.coordType == 0) {
                    type = com.amap.api.location.CoordinateConverter.CoordType.BAIDU;
                } else {
                    type = com.amap.api.location.CoordinateConverter.CoordType.GPS;
                }
                converter.from(type);
                converter.coord(new DPoint(navigationInfo.startLat, navigationInfo.startLon));
                DPoint startLatLng = converter.convert();

                converter.from(type);
                converter.coord(new DPoint(navigationInfo.endLat, navigationInfo.endLon));
                DPoint endLatLng = converter.convert();

                navigationInfo.startLat = startLatLng.getLatitude();
                navigationInfo.startLon = startLatLng.getLongitude();
                navigationInfo.endLat = endLatLng.getLatitude();
                navigationInfo.endLon = endLatLng.getLongitude();
            } catch (Exception e) {
            }
        }
        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse("androidamap://route?sourceApplication=softname&slat=" + navigationInfo.startLat + "&slon=" + navigationInfo.startLon + "&sname=" + navigationInfo.startName + "&dlat="
                        + navigationInfo.endLat + "&dlon=" + navigationInfo.endLon + "&dname=" + navigationInfo.endName + "&dev=0" +
                        "&m=0&t=2&showType=1"));
        // Restricts the route intent to the package matched by the third packageNames entry.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * Invoked when the user picks the in-page navigation row.
     */
    public interface NavigationCallback {
        void onCallBack();
    }
}
