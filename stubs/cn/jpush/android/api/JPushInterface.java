/* Stand-in for the JPush SDK (not served): logs the push tags of this device. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";

    private JPushInterface() {
    }

    /** Replaces the device's tags; sequence identifies the call. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        // Only logs here, while the JPush SDK sends the tags to its server and reports the result
        // to a JPushMessageReceiver.
        Log.i(TAG, "setTags sequence=" + sequence + " tags=" + newTags);
    }
}
