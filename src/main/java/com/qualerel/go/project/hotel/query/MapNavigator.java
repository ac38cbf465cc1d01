/*
 * Offers route navigation to a destination through whichever of three map apps is installed.
 * showChooser lists the installed apps by display name in a dialog. A tap records a tracking event
 * and calls the matching navigate method. That method adapts the NavigationInfo coordinates to the
 * app's expected system according to coordType, then starts the app with the start and end points.
 * MAP_PACKAGES and MAP_NAMES are paired by index, and the display names also serve as the dispatch
 * keys in showChooser.
 */
package com.qualerel.go.project.hotel.query;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelDetailNearBy;
import com.qualerel.track.TrackManager;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapNavigator {
    private Context context;
    private NavigationInfo info;
    /**
     * Paired with MAP_NAMES by index: the package at position i must be installed for the name at
     * position i to appear in the chooser.
     */
    private final String[] MAP_PACKAGES = {"com.baidu.BaiduMap", "com.google.android.apps.maps", "com.autonavi.minimap"};
    private final String[] MAP_NAMES = {"百度地图", "谷歌地图", "高德地图"};

    public MapNavigator(Context context, NavigationInfo info, NavigationChooserListener listener) {
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = this.context.getPackageManager();
        // Each call fetches and scans the whole installed-package list, so building the chooser
        // scans it three times.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); ++i) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packagename);
    }


    /**
     * 打开百度地图客户端驾车路线图（LatLng 为百度坐标系）
     */
    public void navigateBaidu() {
        LatLng start = new LatLng(info.startLat, info.startLon);
        LatLng end = new LatLng(info.endLat, info.endLon);
        // 坐标类型 1、2 需先转换为百度坐标
        if (info.coordType == 1 || info.coordType == 2) {
            // Points of the converter's COMMON type are turned into Baidu coordinates; other
            // coordType values are used as given.
            start = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                    .coord(new LatLng(info.startLat, info.startLon)).convert();

            end = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON)
                    .coord(new LatLng(info.endLat, info.endLon)).convert();
        }
        RouteParaOption option = new RouteParaOption()
                .startPoint(start)
                .endPoint(end)
                .endName(info.endName)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            // Any exception from launching is caught and answered with a toast asking the user to
            // try another way; finish runs only after the launch call returns.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, context);
            BaiduMapRoutePlan.finish(context);
        } catch (Exception e) {
            ToastUtils.showToast("百度地图调起失败，请尝试其他方式", context);
        }
    }

    /**
     * 选择地图
     */
    public void showChooser(final Activity activity, final boolean showTab, final HotelDetailNearBy.NearByType nearByType, final String leftNum) {
        // names is null when none of the three apps is installed; the adapter then reports zero
        // rows and the dialog shows only its title.
        final String[] names = getInstalledMapNames();
        // The dialog is built on the constructor's context, so that context has to be an Activity
        // context for show to succeed.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择导航方式");

        NavigationAppAdapter adapter = new NavigationAppAdapter();
        adapter.names = names;
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dispatch compares the tapped name with the same literals held in MAP_NAMES, so
                // changing one without the other leaves that row doing nothing.
                if ("百度地图".equals(names[which])) {
                    // The tab event, carrying the nearby type name and leftNum, is recorded only
                    // when showTab is set and both nearByType and activity exist. Otherwise the
                    // general navigation event is recorded if there is an activity. With no
                    // activity nothing is tracked before navigating.
                    if (showTab && nearByType != null && activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_5014", TrackManager.joinParams(new String[]{"tab", nearByType.typeName, leftNum, "daohang", "百度地图"}));
                    } else if (activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1047", TrackManager.joinParams(new String[]{"daohang", "百度地图"}));
                    }
                    navigateBaidu();

                } else if ("谷歌地图".equals(names[which])) {
                    if (showTab && nearByType != null && activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_5014", TrackManager.joinParams(new String[]{"tab", nearByType.typeName, leftNum, "daohang", "谷歌地图"}));
                    } else if (activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1047", TrackManager.joinParams(new String[]{"daohang", "谷歌地图"}));
                    }
                    navigateGoogle();
                } else if ("高德地图".equals(names[which])) {
                    if (showTab && nearByType != null && activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_5014", TrackManager.joinParams(new String[]{"tab", nearByType.typeName, leftNum, "daohang", "高德地图"}));
                    } else if (activity != null) {
                        TrackManager.getInstance(activity).trackActivity(activity, "f_1047", TrackManager.joinParams(new String[]{"daohang", "高德地图"}));
                    }
                    navigateAmap();
                }
            }
        });
        Dialog dialog = builder.create();

        // Touching outside or pressing back cancels the dialog, and a cancel event is recorded
        // only in tab mode. Tapping an item dismisses rather than cancels, so this listener does
        // not run then.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (showTab && nearByType != null) {
                    TrackManager.getInstance(activity).trackActivity(activity, "f_5014", TrackManager.joinParams(new String[]{"tab", nearByType.typeName, "daohang_qx"}));
                }
            }
        });
        dialog.show();
    }

    private NavigationChooserListener listener;


    /**
     * 跳转至谷歌地图
     */
    public void navigateGoogle() {
        // 坐标类型 0 为百度坐标，2 为 GPS 坐标，需先转换
        if (info.coordType == 0
                || info.coordType == 2) {
            // The location SDK's converter maps both points into its own coordinate system; any
            // exception is swallowed and the unconverted coordinates are used.
            try {
                com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context);
                com.amap.api.location.CoordinateConverter.CoordType coordType;
                if (info.coordType == 0) {
                    coordType = com.amap.api.location.CoordinateConverter.CoordType.BAIDU;
                } else {
                    coordType = com.amap.api.location.CoordinateConverter.CoordType.GPS;
                }
                DPoint startPoint = converter.from(coordType).coord(new DPoint(info.startLat, info.startLon)).convert();
                DPoint endPoint = converter.from(coordType).coord(new DPoint(info.endLat, info.endLon)).convert();
                // The converted values overwrite the fields of the NavigationInfo held by this
                // navigator, so they stay in info after the call.
                info.startLat = startPoint.getLatitude();
                info.startLon = startPoint.getLongitude();
                info.endLat = endPoint.getLatitude();
                info.endLon = endPoint.getLongitude();
            } catch (Exception e) {

            }
        }
        // Start and end go into saddr and daddr as "lat,lon" text built from the double values.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&saddr=" + info.startLat + "," + info.startLon + "&daddr=" + info.endLat + "," + info.endLon));
        intent.addFlags(0);
        // With an explicit activity class, startActivity throws ActivityNotFoundException when
        // that activity is absent; showChooser offers this path only when the package is listed as
        // installed.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        context.startActivity(intent);
    }

    /**
     * 调用高德地图
     */
    public void navigateAmap() {
        // 坐标类型 0 为百度坐标，2 为 GPS 坐标，需先转换
        if (info.coordType == 0
                || info.coordType == 2) {
            // Same conversion as in navigateGoogle, with the same silent fallback to the
            // unconverted coordinates on failure.
            try {
                com.amap.api.location.CoordinateConverter converter = new com.amap.api.location.CoordinateConverter(context);
                com.amap.api.location.CoordinateConverter.CoordType coordType;
                if (info.coordType == 0) {
                    coordType = com.amap.api.location.CoordinateConverter.CoordType.BAIDU;
                } else {
                    coordType = com.amap.api.location.CoordinateConverter.CoordType.GPS;
                }
                DPoint startPoint = converter.from(coordType).coord(new DPoint(info.startLat, info.startLon)).convert();
                DPoint endPoint = converter.from(coordType).coord(new DPoint(info.endLat, info.endLon)).convert();
                info.startLat = startPoint.getLatitude();
                info.startLon = startPoint.getLongitude();
                info.endLat = endPoint.getLatitude();
                info.endLon = endPoint.getLongitude();
            } catch (Exception e) {

            }
        }
        // The route URI carries both coordinates and names. setPackage below restricts resolution
        // to the AMap app, so without it installed startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route?sourceApplication=softname&slat=" + info.startLat + "&slon=" + info.startLon + "&sname=" + info.startName + "&dlat=" + info.endLat + "&dlon=" + info.endLon + "&dname=" + info.endName + "&dev=0&m=0&t=2&showType=1"));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * @return 获取已安装的地图导航app名称
     */
    public String[] getInstalledMapNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < MAP_PACKAGES.length; ++i) {
            if (isPackageInstalled(MAP_PACKAGES[i])) {
                names.add(MAP_NAMES[i]);
            }
        }
        // Returns null rather than an empty array when nothing matches. Otherwise names keep
        // MAP_PACKAGES order: with only the Google and AMap apps installed, the result is {"谷歌地图",
        // "高德地图"}.
        return names == null || names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }

    /**
     * Builds one plain TextView row per name; an icon is drawn only when icons is set and has an
     * entry for that row.
     */
    class NavigationAppAdapter extends BaseAdapter {
        String[] names;
        int[] icons;

        @Override
        public int getCount() {
            return names == null ? 0 : names.length;
        }

        @Override
        public Object getItem(int i) {
            return names == null ? null : names[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh view is built on every call and the recycled view argument is ignored.
            TextView itemButton = new TextView(context);
            itemButton.setText(names[i]);
            // Text size is in scaled pixels. Vertical padding, minimum height and drawable padding
            // are raw pixels, while horizontal padding is converted from 10dp.
            itemButton.setTextSize(18);
            itemButton.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            itemButton.setGravity(Gravity.CENTER_VERTICAL);
            itemButton.setMinHeight(65);
            itemButton.setTextColor(context.getResources().getColor(R.color.main_primary));
            itemButton.setPadding(DensityUtils.dp2px(context, 10f), 30, DensityUtils.dp2px(context, 10F), 30);
            if (null != icons && icons.length >= i + 1) {
                itemButton.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                itemButton.setCompoundDrawablePadding(15);
            }
            return itemButton;
        }
    }

    public interface NavigationChooserListener {

    }
}
