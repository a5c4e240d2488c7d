/* Stand-in for the Baidu Map SDK (not served): a plain view showing its BaiduMap's overlays on a light background, lat/lng projected linearly around the map centre. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private static final int BACKGROUND = 0xFFF3F1EC;
    /** Pixels per degree at zoom 0; each zoom level doubles it. */
    private static final double BASE_PIXELS_PER_DEGREE = 256.0 / 360.0;

    private final BaiduMap map = new BaiduMap(this);
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty here, whereas the SDK's map view pauses its map rendering in onPause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    static float zoomFor(double pixelsPerDegree) {
        return (float) (Math.log(pixelsPerDegree / BASE_PIXELS_PER_DEGREE) / Math.log(2));
    }

    private double pixelsPerDegree() {
        return BASE_PIXELS_PER_DEGREE * Math.pow(2, map.status().zoom);
    }

    float screenX(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.status().target.longitude) * pixelsPerDegree());
    }

    float screenY(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.status().target.latitude) * pixelsPerDegree());
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.status().target;
        double ppd = pixelsPerDegree();
        return new LatLng(c.latitude - (y - getHeight() / 2.0) / ppd, c.longitude + (x - getWidth() / 2.0) / ppd);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onViewSized();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (Overlay o : map.overlays()) {
            o.draw(canvas, this);
        }
    }

    /**
     * Only one-finger drags and taps are handled, whereas the SDK's map view also zooms on pinch
     * and double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    map.onGestureStart();
                }
                if (dragging) {
                    LatLng c = map.status().target;
                    double ppd = pixelsPerDegree();
                    map.panTo(new LatLng(c.latitude + (y - lastY) / ppd, c.longitude - (x - lastX) / ppd));
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.onGestureEnd();
                } else {
                    performClick();
                    map.onTap(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.onGestureEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
