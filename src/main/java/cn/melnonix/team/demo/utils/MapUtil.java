/*
 * Checks whether a navigation app is installed and starts routing to a destination. AutoNavi gets
 * a route-plan URI with converted coordinates; Baidu goes through CargoDetailsActivity.
 */
package cn.melnonix.team.demo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.melnonix.team.demo.ui.CargoDetailsActivity;

/**
 * Hands a destination in Baidu coordinates (bd09ll) to an installed navigation app.
 */
public class MapUtil {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case becomes false.
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** AutoNavi takes GCJ-02 coordinates: the Baidu offset is taken off first. */
    public static void openGaoDe(Context context, double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        // z and theta are the polar radius and angle of the shifted point, each nudged by a small
        // sine or cosine term. The URI below turns them back into a latitude, z·sin(theta), and a
        // longitude, z·cos(theta).
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + z * Math.sin(theta)
                + "&dlon=" + z * Math.cos(theta) + "&dname=终点&dev=0&t=0"));
        intent.setPackage("com.autonavi.minimap");
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBaidu(Context context, double lat, double lng) {
        CargoDetailsActivity.startBaiduNavi(context, lat, lng, null);
    }
}
