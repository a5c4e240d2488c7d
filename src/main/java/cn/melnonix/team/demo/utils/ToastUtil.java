package cn.melnonix.team.demo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message in a short toast.
 */
public class ToastUtil {

    /**
     * Toast needs a thread with a Looper, such as the main thread.
     */
    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
