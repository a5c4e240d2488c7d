/*
 * Keeps the handles of the overlays it adds, so that they can be removed together. setData only
 * stores the route. addToMap clears the previous drawing and adds a straight polyline plus two
 * markers, built from the route's starting and terminal locations only. zoomToSpan frames the same
 * two points, and steps in between are not used.
 */
package cn.melnonix.team.demo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws one driving route on a map: a line from its start to its end, a green dot at the start
 * and a red dot at the end.
 */
public class DrivingRouteOverlay {
    private static final int LINE_COLOR = 0xFF3385FF;
    private static final int LINE_WIDTH = 10;
    /**
     * Side of the square marker bitmap, in pixels.
     */
    private static final int DOT_SIZE = 36;

    private final BaiduMap map;
    /**
     * Handles of everything currently drawn, so that removeFromMap can undo addToMap.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    /** Replaces whatever this overlay drew before with the current route. */
    public void addToMap() {
        // Removing first means repeated calls replace the drawing instead of stacking copies.
        removeFromMap();
        // With no route, the map is left cleared.
        if (route == null) {
            return;
        }
        LatLng start = route.getStarting().getLocation();
        LatLng end = route.getTerminal().getLocation();
        overlays.add(map.addOverlay(new PolylineOptions()
                .points(Arrays.asList(start, end))
                .color(LINE_COLOR)
                .width(LINE_WIDTH)));
        // Anchoring at (0.5, 0.5) centres the dot on the point instead of hanging it from its
        // bottom edge.
        overlays.add(map.addOverlay(new MarkerOptions().position(start).anchor(0.5f, 0.5f)
                .icon(dot(Color.rgb(0x43, 0xA0, 0x47)))));
        overlays.add(map.addOverlay(new MarkerOptions().position(end).anchor(0.5f, 0.5f)
                .icon(dot(Color.rgb(0xE5, 0x39, 0x35)))));
    }

    public void removeFromMap() {
        for (Overlay o : overlays) {
            o.remove();
        }
        // Clearing after removal keeps a later call from removing the same overlays twice.
        overlays.clear();
    }

    /** Moves and zooms the map so that the whole route is in view. */
    public void zoomToSpan() {
        if (route == null) {
            return;
        }
        // Bounds built from just the two end points; a route that bends outside them may be partly
        // cut off.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(route.getStarting().getLocation())
                .include(route.getTerminal().getLocation())
                .build();
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    /**
     * Draws a white disc and a smaller coloured disc on top. With DOT_SIZE 36, r is 18 and the
     * inner radius is 12.6, which leaves a white ring 5.4 px wide.
     */
    private static BitmapDescriptor dot(int color) {
        Bitmap bitmap = Bitmap.createBitmap(DOT_SIZE, DOT_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float r = DOT_SIZE / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(color);
        canvas.drawCircle(r, r, r * 0.7f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
