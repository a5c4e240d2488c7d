/* Stand-in for the CommonTitleBar library (not served): keeps input fields above the soft keyboard. */
package com.wuhenzhizao.titlebar.utils;

import android.view.Window;
import android.view.WindowManager;

public final class KeyboardConflictCompat {

    private KeyboardConflictCompat() {
    }

    public static void assistWindow(Window window) {
        if (window == null) {
            return;
        }
        int mode = window.getAttributes().softInputMode;
        window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
