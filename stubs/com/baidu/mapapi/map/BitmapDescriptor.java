/* Stand-in for the Baidu Map SDK (not served): a marker image, from a resource or a bitmap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    /** Null when the resource cannot be loaded. */
    Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0) {
            try {
                Drawable d = context.getDrawable(resId);
                if (d != null) {
                    int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
                    int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
                    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, w, h);
                    d.draw(new Canvas(b));
                    bitmap = b;
                }
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return bitmap;
    }
}
