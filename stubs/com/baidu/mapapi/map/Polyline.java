/* Stand-in for the Baidu Map SDK (not served): a line through points on the map. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(List<LatLng> points, int color, int width) {
        this.points = points;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            if (i == 0) {
                path.moveTo(view.screenX(p), view.screenY(p));
            } else {
                path.lineTo(view.screenX(p), view.screenY(p));
            }
        }
        canvas.drawPath(path, paint);
    }
}
