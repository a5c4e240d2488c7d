/* Stand-in for the Baidu Map SDK (not served): a change of the map's centre/zoom, made by MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    /** Share of the view a fitted box may fill, leaving a margin around it. */
    private static final double FIT_SHARE = 0.8;

    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    boolean needsViewSize() {
        return bounds != null;
    }

    MapStatus resolve(MapStatus current, int width, int height) {
        if (bounds == null) {
            return current.merge(status);
        }
        LatLng center = bounds.getCenter();
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double ppd = Double.MAX_VALUE;
        if (lngSpan > 0) {
            ppd = Math.min(ppd, width * FIT_SHARE / lngSpan);
        }
        if (latSpan > 0) {
            ppd = Math.min(ppd, height * FIT_SHARE / latSpan);
        }
        float zoom = ppd == Double.MAX_VALUE ? current.zoom : MapView.zoomFor(ppd);
        return new MapStatus(center, zoom);
    }
}
