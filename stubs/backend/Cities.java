/* Stand-in for the app's API server (not served): the city tree of data.json, each place (cityId, pid, name, ...) by its id. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class Cities {
    /** In the tree's order, provinces before their cities. */
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();

    Cities(JsonArray tree) {
        add(tree);
    }

    private void add(JsonArray list) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            byId.put(Store.str(e.getAsJsonObject(), "cityId"), e.getAsJsonObject());
            add(e.getAsJsonObject().getAsJsonArray("children"));
        }
    }

    JsonObject get(String id) {
        return id == null ? null : byId.get(id);
    }

    /** Whether the place is the region or lies inside it. */
    boolean inside(String place, String region) {
        for (JsonObject p = get(place); p != null; p = get(Store.str(p, "pid"))) {
            if (Store.str(p, "cityId").equals(region)) {
                return true;
            }
        }
        return false;
    }

    /** No regions (anywhere), or the place lies inside one of the comma-joined regions. */
    boolean insideAny(String place, String regions) {
        if (regions == null || regions.trim().isEmpty()) {
            return true;
        }
        for (String region : regions.split(",")) {
            if (inside(place, region.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The places from the province down to this one; empty for no such place. */
    List<JsonObject> path(String id) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject p = get(id); p != null; p = get(Store.str(p, "pid"))) {
            path.add(0, p);
        }
        return path;
    }

    /** The names from the province down to the place, such as "广东省 广州市 天河区"; null for no such place. */
    String fullName(String id) {
        List<JsonObject> path = path(id);
        return path.isEmpty() ? null : path.stream().map(p -> Store.str(p, "name")).collect(Collectors.joining(" "));
    }
}
