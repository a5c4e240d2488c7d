/* Stand-in for the XPopup library (not served): popup appearance animations. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /**
     * The library enum has many more animations; this stub has only this one.
     */
    ScaleAlphaFromCenter
}
