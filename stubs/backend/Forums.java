/* Stand-in for the app's API server (not served): the help forum, its posts by district and state, comments and replies, helpful marks and the calls to a poster. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Forums {
    private static class Post {
        long id;
        Store.User user;
        JsonObject body;
        int status;
        String time;
        final List<JsonObject> calls = new ArrayList<>();
    }

    private static class Comment {
        long id;
        Post post;
        Long pid;
        Store.User user;
        String content;
        String time;
        int status;
    }

    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private long nextId = 1;

    private Post post(String forumId) {
        Post p = null;
        try {
            p = posts.get(Long.valueOf(forumId));
        } catch (NumberFormatException ignored) {
        }
        if (p == null) {
            throw new Store.Refusal("帖子不存在");
        }
        return p;
    }

    private Comment comment(String commentId) {
        Comment c = null;
        try {
            c = comments.get(Long.valueOf(commentId));
        } catch (NumberFormatException ignored) {
        }
        if (c == null) {
            throw new Store.Refusal("评论不存在");
        }
        return c;
    }

    synchronized void save(Store.User u, JsonObject body) {
        if (Store.empty(Store.str(body, "title"))) {
            throw new Store.Refusal("请输入求助内容");
        }
        if (Store.empty(Store.str(body, "branchId"))) {
            throw new Store.Refusal("请选择所在地");
        }
        Post p = new Post();
        p.id = nextId++;
        p.user = u;
        p.body = body;
        p.time = Store.now("yyyy-MM-dd HH:mm");
        posts.put(p.id, p);
    }

    private JsonObject view(Post p, Store.User viewer) {
        JsonObject o = p.body.deepCopy();
        o.addProperty("forumId", p.id);
        o.addProperty("name", p.user.shown());
        o.addProperty("head", p.user.pic);
        o.addProperty("time", p.time);
        o.addProperty("status", p.status);
        o.addProperty("plNum", comments.values().stream().filter(c -> c.post == p).count());
        o.addProperty("self", p.user == viewer);
        return o;
    }

    /** Newest first; type "0" unsolved, "1" solved, empty all; branchId a district, empty all. */
    synchronized List<JsonElement> list(Store.User viewer, String type, String branchId) {
        List<JsonElement> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if ((Store.empty(type) || type.equals(String.valueOf(p.status)))
                    && (Store.empty(branchId) || branchId.equals(Store.str(p.body, "branchId")))) {
                out.add(0, view(p, viewer));
            }
        }
        return out;
    }

    synchronized List<JsonElement> mine(Store.User u, String type) {
        List<JsonElement> out = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.user == u && (Store.empty(type) || type.equals(Store.str(p.body, "type")))) {
                out.add(0, view(p, u));
            }
        }
        return out;
    }

    synchronized void delete(Store.User u, String forumId) {
        Post p = post(forumId);
        if (p.user != u) {
            throw new Store.Refusal("只能删除自己的帖子");
        }
        posts.remove(p.id);
        comments.values().removeIf(c -> c.post == p);
    }

    private JsonObject view(Comment c, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.id);
        o.addProperty("name", c.user.shown());
        o.addProperty("head", c.user.pic);
        o.addProperty("time", c.time);
        o.addProperty("content", c.content);
        o.addProperty("status", c.status);
        o.addProperty("self", c.user == viewer);
        JsonArray replies = new JsonArray();
        for (Comment r : comments.values()) {
            if (Long.valueOf(c.id).equals(r.pid)) {
                replies.add(view(r, viewer));
            }
        }
        o.add("list", replies);
        return o;
    }

    /** The comments on a post, oldest first, each with its replies. */
    synchronized List<JsonElement> comments(Store.User viewer, String forumId) {
        Post p = post(forumId);
        List<JsonElement> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.post == p && c.pid == null) {
                out.add(view(c, viewer));
            }
        }
        return out;
    }

    synchronized void comment(Store.User u, JsonObject body) {
        Comment c = new Comment();
        c.post = post(Store.str(body, "forumId"));
        c.content = Store.str(body, "content");
        if (Store.empty(c.content)) {
            throw new Store.Refusal("请输入评论内容");
        }
        String pid = Store.str(body, "pid");
        if (!Store.empty(pid) && !"0".equals(pid)) {
            Comment parent = comment(pid);
            if (parent.post != c.post) {
                throw new Store.Refusal("评论不存在");
            }
            c.pid = parent.pid != null ? parent.pid : parent.id;
        }
        c.id = nextId++;
        c.user = u;
        c.time = Store.now("yyyy-MM-dd HH:mm");
        comments.put(c.id, c);
    }

    /** The poster marks a comment as a helpful answer, which solves the post. */
    synchronized void settingValid(Store.User u, String commentId) {
        Comment c = comment(commentId);
        if (c.post.user != u) {
            throw new Store.Refusal("只有发帖人可以设置有效帮助");
        }
        c.status = 1;
        c.post.status = 1;
    }

    synchronized void deleteComment(Store.User u, String commentId) {
        Comment c = comment(commentId);
        if (c.user != u) {
            throw new Store.Refusal("只能删除自己的评论");
        }
        comments.values().removeIf(x -> x == c || Long.valueOf(c.id).equals(x.pid));
    }

    synchronized void dial(Store.User u, String forumId) {
        JsonObject call = new JsonObject();
        call.addProperty("name", u.shown());
        call.addProperty("tel", u.phone);
        call.addProperty("time", Store.now("yyyy-MM-dd HH:mm"));
        post(forumId).calls.add(0, call);
    }

    synchronized List<JsonElement> calls(String forumId) {
        return new ArrayList<>(post(forumId).calls);
    }
}
