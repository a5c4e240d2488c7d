/* Stand-in for the JPush SDK (not served): remembers and logs the push tags of this device. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final Set<String> tags = new LinkedHashSet<>();

    private JPushInterface() {
    }

    /** Replaces the device's tags; sequence identifies the call. */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.clear();
            if (newTags != null) {
                tags.addAll(newTags);
            }
            Log.i(TAG, "setTags sequence=" + sequence + " tags=" + tags);
        }
    }

    public static Set<String> getTags() {
        synchronized (tags) {
            return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        }
    }
}
