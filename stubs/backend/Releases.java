/* Stand-in for the app's API server (not served): recruitment (type 0) and designated-driver (type 1) posts, kept per user. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Releases {
    private static final String[] FIELDS = {"title", "driving", "citys", "mark", "tel", "type", "tag", "pic"};

    private static final class Post {
        final JsonObject data;
        final Store.User owner;

        Post(JsonObject data, Store.User owner) {
            this.data = data;
            this.owner = owner;
        }
    }

    /** Newest first. */
    private final List<Post> posts = new ArrayList<>();
    private final Cities cities;
    private long nextId = 1;

    Releases(Cities cities) {
        this.cities = cities;
    }

    synchronized void save(Store.User u, JsonObject body) {
        String type = Store.str(body, "type");
        if (!"0".equals(type) && !"1".equals(type)) {
            throw new Store.Refusal("发布类型错误");
        }
        String[][] checks = {{"driving", "请输入驾照类型"}, {"title", "请输入联系人"}, {"mark", "请输入内容"},
                {"citys", "请选择城市"}, {"tel", "请输入联系电话"}};
        for (String[] check : checks) {
            if (Store.empty(Store.str(body, check[0]))) {
                throw new Store.Refusal(check[1]);
            }
        }
        if (cities.get(Store.str(body, "citys")) == null) {
            throw new Store.Refusal("城市不存在");
        }
        JsonObject post = new JsonObject();
        post.addProperty("releaseId", nextId++);
        for (String field : FIELDS) {
            post.addProperty(field, Store.str(body, field));
        }
        post.addProperty("createTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        posts.add(0, new Post(post, u));
    }

    /** The posts of the filter's type, in its city (or a city within it), licence class and keyword (in the text or contact). */
    synchronized List<JsonElement> list(JsonObject filter) {
        String type = Store.str(filter, "type");
        String city = Store.str(filter, "citys");
        String driving = Store.str(filter, "driving");
        String keyword = Store.str(filter, "mark");
        List<JsonElement> out = new ArrayList<>();
        for (Post p : posts) {
            JsonObject d = p.data;
            if ((type == null || type.equals(Store.str(d, "type")))
                    && (Store.empty(city) || cities.inside(Store.str(d, "citys"), city.trim()))
                    && (Store.empty(driving) || driving.equals(Store.str(d, "driving")))
                    && (Store.empty(keyword) || Store.str(d, "mark").contains(keyword.trim())
                    || Store.str(d, "title").contains(keyword.trim()))) {
                out.add(view(p));
            }
        }
        return out;
    }

    synchronized JsonObject get(String releaseId) {
        return view(find(releaseId, null));
    }

    synchronized List<JsonElement> mine(Store.User u) {
        List<JsonElement> out = new ArrayList<>();
        for (Post p : posts) {
            if (p.owner == u) {
                out.add(view(p));
            }
        }
        return out;
    }

    synchronized void delete(Store.User u, String releaseId) {
        posts.remove(find(releaseId, u));
    }

    /** The post with that id, if owner is null or owns it. */
    private Post find(String releaseId, Store.User owner) {
        for (Post p : posts) {
            if (p.data.get("releaseId").getAsString().equals(releaseId) && (owner == null || p.owner == owner)) {
                return p;
            }
        }
        throw new Store.Refusal("发布不存在");
    }

    /** The post as the app's Release: the city by name, with its poster. */
    private JsonObject view(Post p) {
        JsonObject out = p.data.deepCopy();
        out.addProperty("citys", cities.fullName(Store.str(p.data, "citys")));
        JsonObject user = new JsonObject();
        user.addProperty("userId", p.owner.userId);
        user.addProperty("name", p.owner.shown());
        user.addProperty("pic", p.owner.pic);
        out.add("registerUser", user);
        return out;
    }
}
