/* Stand-in for the Baidu Map SDK (not served): an icon pinned at a point (a red dot when it has no loadable icon). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private static final float PIN_RADIUS_DP = 8;

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float anchorX;
    private final float anchorY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    RectF bounds(MapView view) {
        float x = view.screenX(position);
        float y = view.screenY(position);
        Bitmap b = icon != null ? icon.getBitmap(view.getContext()) : null;
        float w;
        float h;
        if (b != null) {
            w = b.getWidth();
            h = b.getHeight();
        } else {
            w = h = 2 * PIN_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        }
        float left = x - w * anchorX;
        float top = y - h * anchorY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        RectF r = bounds(view);
        Bitmap b = icon != null ? icon.getBitmap(view.getContext()) : null;
        if (b != null) {
            canvas.drawBitmap(b, r.left, r.top, null);
            return;
        }
        float radius = r.width() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(r.centerX(), r.centerY(), radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 4);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r.centerX(), r.centerY(), radius, paint);
    }
}
