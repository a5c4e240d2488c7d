/* Stand-in for Baidu's place directory (not served): the small list of places in places.json that the place search and the geocoder stand-ins answer from. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static List<PoiInfo> all;

    private Places() {
    }

    private static synchronized List<PoiInfo> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (Reader in = new InputStreamReader(Places.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
                for (JsonElement e : new JsonParser().parse(in).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    PoiInfo p = new PoiInfo();
                    p.name = o.get("name").getAsString();
                    p.address = o.get("address").getAsString();
                    p.city = o.get("city").getAsString();
                    p.location = new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
                    all.add(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return all;
    }

    /** Places in the city or district (any when null; a place is in it when its city or its address names it) whose
     * name or address holds the keyword (any when null) and that lie within maxMetres of near (anywhere when near is
     * null); nearest first. */
    public static List<PoiInfo> find(String city, String keyword, LatLng near, double maxMetres) {
        List<PoiInfo> out = new ArrayList<>();
        for (PoiInfo p : all()) {
            if ((city == null || city.equals(p.city) || p.address.contains(city))
                    && (keyword == null || p.name.contains(keyword) || p.address.contains(keyword))
                    && (near == null || DistanceUtil.getDistance(near, p.location) <= maxMetres)) {
                out.add(p);
            }
        }
        if (near != null) {
            out.sort((a, b) -> Double.compare(DistanceUtil.getDistance(near, a.location), DistanceUtil.getDistance(near, b.location)));
        }
        return out;
    }
}
