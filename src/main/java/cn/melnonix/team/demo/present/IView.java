package cn.melnonix.team.demo.present;

import cn.droidlover.xdroidmvp.net.NetError;

/**
 * What a presenter hands back to its screen: data with the caller's code, or the failure.
 */
public interface IView {

    /**
     * arg is the page number for paged lists and 0 for everything else.
     */
    void resultData(int code, int arg, Object data);

    void notifyClearUI();

    void resultError(int code, NetError error);

    void hideloadingPopup();
}
