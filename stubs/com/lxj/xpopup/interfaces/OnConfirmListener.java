/* Stand-in for the XPopup library (not served): confirm button listener. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
