/* Stand-in for the XPopup library (not served): cancel button listener. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
