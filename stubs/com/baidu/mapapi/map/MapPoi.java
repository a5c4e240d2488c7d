/* Stand-in for the Baidu Map SDK (not served): a labelled place on the base map; the stand-in's base map has none. */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
