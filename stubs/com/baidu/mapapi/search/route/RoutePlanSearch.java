/*
 * Stand-in for the Baidu Map SDK (not served): no road network exists here, so a driving route is
 * the great-circle (haversine) distance between its two points times a fixed road factor of the
 * chosen policy (1.2 for SHORTEST, 1.25 for TIME_FIRST and AVOID_JAM, 1.3 for AVOID_TOLLS), rounded
 * to whole metres. The answer comes on the main thread through the listener; a missing point
 * answers SEARCH_OPTION_ERROR with no route.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        DrivingRouteResult result;
        if (option.from == null || option.from.location == null || option.to == null || option.to.location == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.SEARCH_OPTION_ERROR, null);
        } else {
            double straight = DistanceUtil.getDistance(option.from.location, option.to.location);
            int metres = (int) Math.round(straight * option.policy.roadFactor);
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, new DrivingRouteLine(
                    new RouteNode(option.from.location), new RouteNode(option.to.location), metres));
        }
        main.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
