/* Stand-in for the app's API server (not served): the used-car market: cars for sale, offers on them, and the sellers' phones that buyers paid to unlock. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UsedCars {
    /** A car as the app's UsedCar, its seller and the ids of its place from province down. */
    private static final class Car {
        final JsonObject json;
        final Store.User seller;
        final List<String> places;

        Car(JsonObject json, Store.User seller, List<String> places) {
            this.json = json;
            this.seller = seller;
            this.places = places;
        }
    }

    /** An offer as the app's Offer; unread until its seller lists the offers. */
    private static final class Offer {
        final JsonObject json;
        final Store.User seller;
        boolean unread = true;

        Offer(JsonObject json, Store.User seller) {
            this.json = json;
            this.seller = seller;
        }
    }

    private final Store store;
    private final List<Car> cars = new ArrayList<>();
    private final List<Offer> offers = new ArrayList<>();
    /** Buyer id and car id of each seller's phone paid for. */
    private final Set<String> unlocked = Collections.synchronizedSet(new HashSet<>());

    UsedCars(Store store) {
        this.store = store;
    }

    synchronized void save(Store.User u, JsonObject car) {
        String cityId = Store.str(car, "householdRegister");
        List<JsonObject> path = store.cities.path(cityId);
        if (path.isEmpty()) {
            throw new Store.Refusal("请选择户籍地");
        }
        List<String> places = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        for (JsonObject place : path) {
            places.add(Store.str(place, "cityId"));
            name.append(place == path.get(0) && path.size() > 1 ? "" : Store.str(place, "name"));
        }
        long id = store.newId();
        car.addProperty("carId", id);
        car.addProperty("householdRegister", name.toString());
        car.addProperty("status", 1);
        if (car.has("carPic")) {
            car.getAsJsonObject("carPic").addProperty("carId", id);
        }
        cars.add(0, new Car(car, u, places));
    }

    /** Cars for sale of the filter's type, brand (a brand's name or typeId) and place, newest first. */
    synchronized List<JsonElement> list(JsonObject filter) {
        String type = Store.str(filter, "vehicleType");
        String brand = Store.str(filter, "brand");
        String place = Store.str(filter, "householdRegister");
        for (JsonElement e : store.reference("catBrands").getAsJsonArray()) {
            if (e.getAsJsonObject().get("typeId").getAsString().equals(brand)) {
                brand = Store.str(e.getAsJsonObject(), "name");
            }
        }
        List<JsonElement> out = new ArrayList<>();
        for (Car c : cars) {
            if ((Store.empty(type) || type.equals(Store.str(c.json, "vehicleType")))
                    && (Store.empty(brand) || brand.equals(Store.str(c.json, "brand")))
                    && (Store.empty(place) || c.places.contains(place))) {
                out.add(c.json.deepCopy());
            }
        }
        return out;
    }

    synchronized List<JsonElement> mine(Store.User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Car c : cars) {
            if (c.seller == u) {
                out.add(c.json.deepCopy());
            }
        }
        return out;
    }

    private Car car(String carId) {
        for (Car c : cars) {
            if (c.json.get("carId").getAsString().equals(carId)) {
                return c;
            }
        }
        throw new Store.Refusal("车辆不存在");
    }

    synchronized void delete(Store.User u, String carId) {
        Car c = car(carId);
        if (c.seller != u) {
            throw new Store.Refusal("只能删除自己发布的车辆");
        }
        cars.remove(c);
        offers.removeIf(o -> o.json.getAsJsonObject("usedCar").get("carId").getAsString().equals(carId));
    }

    synchronized void offer(Store.User u, JsonObject body) {
        Car c = car(Store.str(body, "carId"));
        JsonObject buyer = new JsonObject();
        buyer.addProperty("userId", u.userId);
        buyer.addProperty("phone", u.phone);
        buyer.addProperty("name", u.shown());
        buyer.addProperty("pic", u.pic);
        JsonObject offer = new JsonObject();
        offer.add("carId", body.get("carId"));
        offer.add("price", body.get("price"));
        offer.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        offer.add("usedCar", c.json.deepCopy());
        offer.add("registerUser", buyer);
        offers.add(0, new Offer(offer, c.seller));
    }

    /** The offers on the user's cars, newest first; listing them reads them. */
    synchronized List<JsonElement> messages(Store.User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Offer o : offers) {
            if (o.seller == u) {
                o.unread = false;
                out.add(o.json.deepCopy());
            }
        }
        return out;
    }

    synchronized int unread(Store.User u) {
        int n = 0;
        for (Offer o : offers) {
            n += o.seller == u && o.unread ? 1 : 0;
        }
        return n;
    }

    /** The seller's phone, its price, and whether this user may call it: the seller or a buyer who paid. */
    synchronized JsonObject verifTel(Store.User u, String carId) {
        Car c = car(carId);
        JsonObject out = new JsonObject();
        out.addProperty("tel", c.seller.phone);
        out.add("price", store.reference("carTelFee"));
        out.addProperty("t", c.seller == u || unlocked.contains(u.userId + "/" + carId));
        return out;
    }

    /** The pay order of a seller's phone; its paid notice unlocks the phone for this buyer. */
    String payTel(Store.User u, String carId) {
        synchronized (this) {
            car(carId);
        }
        String key = u.userId + "/" + carId;
        return store.payCarTel(u, store.reference("carTelFee").getAsString(), carId, () -> unlocked.add(key));
    }
}
