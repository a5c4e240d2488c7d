/* Stand-in for the XPopup library (not served): popup lifecycle callback with empty defaults. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback {

    public void onCreated() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    /** Returning true keeps the popup open on the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
