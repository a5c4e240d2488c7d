/* Stand-in for the Android support library (not served): activity helpers (checkSelfPermission is inherited). */
package android.support.v4.app;

import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }
}
