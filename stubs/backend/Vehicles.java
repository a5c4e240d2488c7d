/*
 * Stand-in for the app's API server (not served): the drivers' vehicles (车源).
 * Rule: a vehicle is "sending" (getMyVehicleList type 1, and on the board) on the day it is posted, and "history"
 * (type 2) from the next day on. A place filter keeps the vehicles whose place is one of its places or lies in one;
 * a vehicle going anywhere ("0", 全国) passes every destination filter. The board shows places by name.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Vehicles {
    private static final String[] FIELDS = {"startAddress", "endAddress", "model", "conductor", "brand", "weight",
            "discharge", "licensePlate", "mark"};

    private final Store store;
    /** Newest first. */
    private final List<JsonObject> vehicles = new ArrayList<>();

    Vehicles(Store store) {
        this.store = store;
    }

    private String name(String place) {
        String name = "0".equals(place) ? "全国" : store.cities.fullName(place);
        if (name == null) {
            throw new Store.Refusal("请选择出发地和目的地");
        }
        return name;
    }

    /** A vehicle going anywhere ("0") passes every place filter. */
    private boolean within(String place, String filter) {
        return "0".equals(place) || store.cities.insideAny(place, filter);
    }

    private static boolean oneOf(String value, String filter) {
        return filter == null || filter.trim().isEmpty() || Arrays.asList(filter.replace(" ", "").split(",")).contains(value);
    }

    private JsonObject find(Store.User u, String id) {
        for (JsonObject v : vehicles) {
            if (v.get("vehicleId").getAsString().equals(id) && (u == null || Store.str(v, "userId").equals(String.valueOf(u.userId)))) {
                return v;
            }
        }
        throw new Store.Refusal("车源不存在");
    }

    /** The vehicle with its driver as the app's DriverVehicle; the board's places by name, the poster's by id. */
    private JsonObject view(JsonObject v, boolean forPoster) {
        JsonObject out = v.deepCopy();
        out.remove("day");
        store.userById(Store.str(v, "userId")).addAsPoster(out);
        if (!forPoster) {
            out.addProperty("startAddress", Store.str(v, "startAddressStr"));
            out.addProperty("endAddress", Store.str(v, "endAddressStr"));
        }
        return out;
    }

    /** Posts a vehicle, or with the id of one of the poster's own, changes it; latLng is kept only when it is a fix. */
    synchronized void save(Store.User u, JsonObject body) {
        String start = name(Store.str(body, "startAddress"));
        String end = name(Store.str(body, "endAddress"));
        String id = Store.str(body, "vehicleId");
        JsonObject v = id == null ? new JsonObject() : find(u, id);
        if (id == null) {
            v.addProperty("vehicleId", store.newId());
            v.addProperty("userId", String.valueOf(u.userId));
            v.addProperty("day", Store.now("yyyy-MM-dd"));
            vehicles.add(0, v);
            store.posted(u);
        }
        for (String key : FIELDS) {
            v.addProperty(key, Store.str(body, key));
        }
        v.addProperty("startAddressStr", start);
        v.addProperty("endAddressStr", end);
        String latLng = Store.str(body, "latLng");
        v.addProperty("latLng", latLng != null && latLng.matches("-?[\\d.]+,-?[\\d.]+") ? latLng : "");
    }

    synchronized void delete(Store.User u, String id) {
        vehicles.remove(find(u, id));
    }

    synchronized JsonObject details(String id) {
        return view(find(null, id), false);
    }

    /** Today's vehicles, or the pinned ones, that pass the filter of a DriverVehicle. */
    synchronized List<JsonElement> board(JsonObject filter, boolean pinned) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if ((pinned ? store.pinned(v.get("vehicleId").getAsString()) : Store.now("yyyy-MM-dd").equals(Store.str(v, "day")))
                    && within(Store.str(v, "startAddress"), Store.str(filter, "startAddress"))
                    && within(Store.str(v, "endAddress"), Store.str(filter, "endAddress"))
                    && oneOf(Store.str(v, "model"), Store.str(filter, "model"))
                    && oneOf(Store.str(v, "conductor"), Store.str(filter, "conductor"))) {
                out.add(view(v, false));
            }
        }
        return out;
    }

    /** The poster's vehicles: type 1 sending, 2 history. */
    synchronized List<JsonElement> mine(Store.User u, int type) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if (Store.str(v, "userId").equals(String.valueOf(u.userId)) && (type == 1) == Store.now("yyyy-MM-dd").equals(Store.str(v, "day"))) {
                out.add(view(v, true));
            }
        }
        return out;
    }
}
