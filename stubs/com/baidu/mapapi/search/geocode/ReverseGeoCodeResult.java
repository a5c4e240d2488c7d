/* Stand-in for the Baidu Map SDK (not served): the answer to a point-to-address query. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;
    private final String sematicDescription;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, List<PoiInfo> nearby) {
        // The real service addresses the point itself, but here success hinges only on a listed
        // place lying nearby.
        this.error = nearby.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
        this.location = location;
        this.poiList = nearby;
        this.address = nearby.isEmpty() ? "" : nearby.get(0).address;
        this.sematicDescription = nearby.isEmpty() ? "" : nearby.get(0).name + "附近";
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
