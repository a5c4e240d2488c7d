/* Stand-in for the Baidu Map SDK (not served): gesture/compass switches; the stand-in map has no rotation, tilt or compass, so they change nothing. */
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
