/* Stand-in for the Android support library (not served): colour, drawable and permission look-ups. */
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** Accepts a colour resource too, giving a ColorDrawable of that colour. */
    public static Drawable getDrawable(Context context, int id) {
        if ("color".equals(context.getResources().getResourceTypeName(id))) {
            return new ColorDrawable(context.getColor(id));
        }
        return context.getDrawable(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkSelfPermission(permission);
    }
}
