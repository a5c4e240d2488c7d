/* Stand-in for the app's API server (not served): cargo posts and the boards' filters, the drivers' calls, confirmed drivers, evaluations. */
package backend;

import static backend.Store.empty;
import static backend.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rule of the owners' lists (getMyCargoList): status 0 "发货中" holds the cargo that is open or on its way,
 * status 1 "发货历史" the cargo whose driver confirmed it delivered (complete). Both lists and the drivers' orders
 * (getOrderList) show a cargo's order as its status: 0 no driver yet, 1 运输中 (the owner confirmed a driver),
 * 2 待评价 (the driver completed it), 3 已完成 (the driver then evaluated the owner).
 */
class Cargos {
    private static final String[] PLACE_KEYS = {"loadingName", "unloadingName", "channelLoadingName", "channelUnloadingName"};

    private final Store store;
    private final int citiesVersion;
    /** Newest first. Status 1 open, 2 a driver confirmed. */
    private final List<JsonObject> cargos = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    /** Each user's start city on a board ("userId:type", type 1 cargo, 2 vehicles). */
    private final Map<String, String> userCities = new HashMap<>();

    Cargos(Store store) {
        this.store = store;
        citiesVersion = store.reference("citiesVersion").getAsInt();
    }

    /** A place as the app is answered it: its parent's name and its own. */
    private String shownName(JsonObject p) {
        JsonObject parent = store.cities.get(str(p, "pid"));
        return (parent == null ? "" : str(parent, "name")) + str(p, "name");
    }

    /** A page of cargo carries the city tree's version, so the app knows when to rebuild its copy. */
    JsonObject withVersion(JsonObject page) {
        page.addProperty("versions", citiesVersion);
        return page;
    }

    synchronized void setUserCity(Store.User u, JsonObject body) {
        if (empty(str(body, "cityId"))) {
            throw new Store.Refusal("请选择城市");
        }
        userCities.put(u.userId + ":" + str(body, "type"), str(body, "cityId"));
    }

    private static boolean mine(Store.User u, JsonObject o) {
        return String.valueOf(u.userId).equals(str(o, "userId"));
    }

    private JsonObject cargo(String id) {
        for (JsonObject c : cargos) {
            if (str(c, "cargoId").equals(id)) {
                return c;
            }
        }
        throw new Store.Refusal("货源不存在");
    }

    /** A new cargo of this user, or the edit of one of theirs (its cargoId given); answers its cargoId. */
    synchronized String save(Store.User u, JsonObject body) {
        // A cargo edited or posted again comes back with what it was shown with: only its own fields are kept.
        for (String key : PLACE_KEYS) {
            body.remove(key + "Str");
        }
        for (String shown : new String[]{"userName", "head", "tel", "sendCount", "count"}) {
            body.remove(shown);
        }
        String id = str(body, "cargoId");
        if (id == null) {
            body.addProperty("cargoId", store.newId());
            body.addProperty("userId", u.userId);
            body.addProperty("status", 1);
            body.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
            cargos.add(0, body);
            store.posted(u);
            return str(body, "cargoId");
        }
        JsonObject old = cargo(id);
        if (!mine(u, old)) {
            throw new Store.Refusal("无权修改该货源");
        }
        for (String kept : new String[]{"userId", "status", "createTime"}) {
            body.remove(kept);
        }
        body.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
        return id;
    }

    /** No choice, or the two comma-joined lists share an item. */
    private static boolean shares(String chosen, String value) {
        if (empty(chosen)) {
            return true;
        }
        List<String> have = Arrays.asList(value == null ? new String[0] : value.split(","));
        for (String c : chosen.split(",")) {
            if (have.contains(c.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Open cargo matching the filter (start and destination regions, vehicle); with pinned, only those pinned today. */
    synchronized List<JsonElement> list(JsonObject f, boolean pinned) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : cargos) {
            if ("1".equals(str(c, "status")) && store.cities.insideAny(str(c, "loadingName"), str(f, "loadingName"))
                    && store.cities.insideAny(str(c, "unloadingName"), str(f, "unloadingName"))
                    && (empty(str(f, "vehicleType")) || str(f, "vehicleType").equals(str(c, "vehicleType")))
                    && shares(str(f, "conductor"), str(c, "conductor")) && shares(str(f, "model"), str(c, "model"))
                    && (!pinned || store.pinned(str(c, "cargoId")))) {
                out.add(view(c));
            }
        }
        return out;
    }


    /** The cargo as the app shows it: place names, the poster, their posts today and the drivers who called. */
    private JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        for (String key : PLACE_KEYS) {
            JsonObject p = store.cities.get(str(c, key));
            if (p != null) {
                v.addProperty(key, shownName(p));
                v.addProperty(key + "Str", str(p, "name"));
            }
        }
        store.userById(str(c, "userId")).addAsPoster(v);
        String today = Store.now("yyyy-MM-dd");
        v.addProperty("sendCount", cargos.stream().filter(o -> str(o, "userId").equals(str(c, "userId"))
                && str(o, "createTime").startsWith(today)).count());
        v.addProperty("count", calls.stream().filter(o -> str(o, "cargoId").equals(str(c, "cargoId"))).count());
        return v;
    }

    synchronized JsonObject details(String cargoId) {
        return view(cargo(cargoId));
    }

    /** The drivers who called about the cargo: all of them for its poster, one's own call for anyone else. */
    synchronized List<JsonObject> callLog(Store.User u, String cargoId) {
        boolean owner = mine(u, cargo(cargoId));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject call : calls) {
            if (str(call, "cargoId").equals(cargoId) && (owner || mine(u, call))) {
                JsonObject v = call.deepCopy();
                Store.User caller = store.userById(str(call, "userId"));
                v.addProperty("name", caller.shown());
                v.addProperty("phone", caller.phone);
                out.add(v);
            }
        }
        return out;
    }

    synchronized void saveCallLog(Store.User u, JsonObject body) {
        String cargoId = str(cargo(str(body, "cargoId")), "cargoId");
        calls.removeIf(call -> str(call, "cargoId").equals(cargoId) && mine(u, call));
        JsonObject call = new JsonObject();
        call.addProperty("cargoId", cargoId);
        call.addProperty("userId", u.userId);
        call.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        call.addProperty("status", 0);
        calls.add(0, call);
    }

    /** The poster confirms one of the drivers who called: the cargo is theirs and leaves the board. */
    synchronized void receivingOrders(Store.User u, JsonObject body) {
        JsonObject c = cargo(str(body, "cargoId"));
        if (!mine(u, c)) {
            throw new Store.Refusal("只有货主可以确认司机");
        }
        if (!"1".equals(str(c, "status"))) {
            throw new Store.Refusal("该货源已确认司机");
        }
        JsonObject call = calls.stream().filter(o -> str(o, "cargoId").equals(str(c, "cargoId"))
                && str(o, "userId").equals(str(body, "userId"))).findFirst()
                .orElseThrow(() -> new Store.Refusal("该司机未联系过此货源"));
        call.addProperty("status", 1);
        c.addProperty("status", 2);
        c.addProperty("driverId", str(call, "userId"));
        c.addProperty("receivingTime", Store.now("yyyy-MM-dd HH:mm:ss"));
    }

    /** The evaluations of a user (the asker without userId) of one type: 0 good, 1 neutral, 2 bad. */
    synchronized List<JsonElement> evaluations(Store.User u, String userId, int type) {
        String target = userId == null ? String.valueOf(u.userId) : userId;
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject e : evaluations) {
            if (str(e, "userId").equals(target) && str(e, "type").equals(String.valueOf(type))) {
                JsonObject v = e.deepCopy();
                Store.User by = store.userById(str(e, "evaluator"));
                v.addProperty("evaluatorName", by.shown());
                v.addProperty("head", by.pic);
                out.add(v);
            }
        }
        return out;
    }

    /** Stores an evaluation and counts it on the user's good, neutral or bad total. */
    synchronized void saveEvaluate(Store.User u, JsonObject body) {
        if (empty(str(body, "mark"))) {
            throw new Store.Refusal("请输入评价内容");
        }
        String type = str(body, "type");
        if (!Arrays.asList("0", "1", "2").contains(type)) {
            throw new Store.Refusal("评价类型错误");
        }
        Store.User target = store.userById(str(body, "userId"));
        JsonObject e = new JsonObject();
        e.addProperty("evaluateId", store.newId());
        e.addProperty("evaluator", u.userId);
        e.addProperty("userId", target.userId);
        e.addProperty("type", Integer.valueOf(type));
        e.addProperty("cargoId", str(body, "cargoId"));
        e.addProperty("mark", str(body, "mark"));
        e.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        evaluations.add(0, e);
        evaluated(u, str(body, "cargoId"));
        if ("0".equals(type)) {
            target.hp++;
        } else if ("1".equals(type)) {
            target.zp++;
        } else {
            target.cp++;
        }
    }

    private static boolean driver(Store.User u, JsonObject c) {
        return String.valueOf(u.userId).equals(str(c, "driverId"));
    }

    /** The cargo as an order: see the rule at the top. */
    private JsonObject order(JsonObject c) {
        JsonObject v = view(c);
        v.addProperty("status", "1".equals(str(c, "status")) ? 0 : str(c, "done") == null ? 1 : c.get("done").getAsInt());
        return v;
    }

    /** The owner's cargo in progress (status 0) or history (1), with the places' ids that the posting screen edits. */
    synchronized List<JsonElement> mine(Store.User u, int status) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : cargos) {
            if (mine(u, c) && (status == 1) == (str(c, "done") != null)) {
                JsonObject v = order(c);
                for (String key : PLACE_KEYS) {
                    v.add(key, c.get(key));
                }
                v.addProperty("endTime", store.pinEnd(str(c, "cargoId")));
                out.add(v);
            }
        }
        return out;
    }

    synchronized void delete(Store.User u, String cargoId) {
        JsonObject c = cargo(cargoId);
        if (!mine(u, c)) {
            throw new Store.Refusal("只能删除自己的货源");
        }
        cargos.remove(c);
        calls.removeIf(call -> str(call, "cargoId").equals(cargoId));
    }

    /** The cargo whose owners confirmed this driver. */
    synchronized List<JsonElement> orders(Store.User u) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : cargos) {
            if (driver(u, c)) {
                out.add(order(c));
            }
        }
        return out;
    }

    /** The driver confirms the cargo delivered: the order awaits their evaluation. */
    synchronized void complete(Store.User u, String cargoId) {
        JsonObject c = cargo(cargoId);
        if (!driver(u, c)) {
            throw new Store.Refusal("只有承运司机可以确认完成");
        }
        if (str(c, "done") != null) {
            throw new Store.Refusal("该订单已确认完成");
        }
        c.addProperty("done", 2);
    }

    /** The driver's evaluation of an order awaiting it completes the order. */
    private void evaluated(Store.User u, String cargoId) {
        for (JsonObject c : cargos) {
            if (str(c, "cargoId").equals(cargoId) && driver(u, c) && "2".equals(str(c, "done"))) {
                c.addProperty("done", 3);
            }
        }
    }
}
