/* Stand-in for the XPopup library (not served): the options an XPopup.Builder gives a popup. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public SimpleCallback callback;
    public PopupAnimation popupAnimation;
    public boolean autoDismiss = true;
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean dismissOnTouchOutside = true;
}
