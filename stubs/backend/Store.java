/*
 * Stand-in for the app's API server (not served): in-memory accounts, tokens, SMS codes, auths, orders and reference data.
 * Rule: a member's posts left today (sendCount) are the plan's daily count less the cargo and vehicles they posted
 * today (new posts, not edits), never below 0; the count is full again the next day. Posting isn't refused at 0.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    static class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg, null, false, false);
        }
    }

    /** Serialises with the field names of the app's RegisterUser; transient fields stay private. */
    static class User {
        Long userId;
        String pic = "";
        String phone;
        String name = "";
        String authType = "0";
        Integer type;
        String feeName = "";
        boolean fee = true;
        Integer member = 0;
        Integer hp = 0, cp = 0, zp = 0;
        Integer sendCount = 0, totalCount = 0;
        /** The day of the user's last new cargo or vehicle, and how many they posted that day. */
        transient String postDay = "";
        transient int postsThatDay;
        String dueDate = "";
        Integer status = 1;
        String time;
        transient String salt;
        transient String passHash;
        transient final Map<String, JsonObject> auths = new HashMap<>();
        transient final List<JsonObject> orders = new ArrayList<>();

        /** The name others see: the authenticated name, or else the phone. */
        String shown() {
            return name.isEmpty() ? phone : name;
        }

        /** Adds this poster's name, avatar and phone to a post, as the boards and details show them. */
        void addAsPoster(JsonObject post) {
            post.addProperty("userName", shown());
            post.addProperty("head", pic);
            post.addProperty("tel", phone);
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    final Cities cities;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> pendingSms = new HashMap<>();
    private final Map<String, String> loggedSms = new HashMap<>();
    /** Pay orders not paid yet: trade no to what its payment grants; and each phone's last trade no. */
    private final Map<String, Runnable> unpaid = new HashMap<>();
    private final Map<String, String> lastTrade = new HashMap<>();
    /** Pinned posts (cargo, vehicles: their ids share one sequence) to the day their pin ends. */
    private final Map<String, String> pins = new HashMap<>();
    private long nextId = 1;

    Store() {
        data = loadData();
        cities = new Cities(data.getAsJsonArray("cities"));
    }

    private static JsonObject loadData() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/data.json")) {
            byte[] bytes = in != null ? BackendServer.readAll(in) : Files.readAllBytes(Paths.get("stubs/backend/data.json"));
            return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend/data.json not found on the classpath nor in stubs/backend/", e);
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The day that many days from today, as yyyy-MM-dd. */
    private static String day(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** That many days more than a period that ends on the given day (yyyy-MM-dd), or from today if it ended. */
    private static String extend(String until, int days) {
        if (until == null || until.compareTo(day(0)) <= 0) {
            return day(days);
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(new Date(format.parse(until).getTime() + days * 86400000L));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new id for any stored record; users, cargo and vehicles never share one. */
    synchronized long newId() {
        return nextId++;
    }

    private static void checkPhone(String phone) {
        if (empty(phone)) {
            throw new Refusal("请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String hash(String salt, String pass) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + pass).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private void setPassword(User u, String pass) {
        if (empty(pass)) {
            throw new Refusal("请输入密码");
        }
        u.salt = randomHex(8);
        u.passHash = hash(u.salt, pass);
    }

    private void useSmsCode(String phone, String code) {
        String expected = pendingSms.get(phone);
        if (expected == null || !expected.equals(code == null ? null : code.trim())) {
            throw new Refusal("验证码错误");
        }
        pendingSms.remove(phone);
    }

    synchronized void sendSmsCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        pendingSms.put(phone, code);
        loggedSms.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    synchronized String lastSmsCode(String phone) {
        return loggedSms.get(phone);
    }

    synchronized void register(JsonObject body) {
        String phone = str(body, "phone");
        checkPhone(phone);
        String type = str(body, "type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Refusal("账号类型错误");
        }
        if (byPhone.containsKey(phone)) {
            throw new Refusal("该手机号已注册");
        }
        if (empty(str(body, "passWord"))) {
            throw new Refusal("请输入密码");
        }
        useSmsCode(phone, str(body, "smsCode"));
        User u = new User();
        u.userId = newId();
        u.fee = data.get("fee").getAsBoolean();
        u.phone = phone;
        u.type = Integer.valueOf(type);
        u.time = now("yyyy-MM-dd HH:mm:ss");
        setPassword(u, str(body, "passWord"));
        byPhone.put(phone, u);
        byId.put(String.valueOf(u.userId), u);
    }

    synchronized JsonObject login(JsonObject body) {
        String phone = str(body, "phone");
        String pass = str(body, "passWord");
        if (empty(phone) || empty(pass)) {
            throw new Refusal("请输入账号和密码");
        }
        User u = byPhone.get(phone);
        if (u == null || !u.passHash.equals(hash(u.salt, pass))) {
            throw new Refusal("账号或密码错误");
        }
        String type = str(body, "type");
        if (type != null && !type.equals(String.valueOf(u.type))) {
            throw new Refusal("账号类型不符");
        }
        String token = randomHex(16);
        byToken.put(token, u);
        JsonObject login = new JsonObject();
        login.addProperty("token", token);
        login.addProperty("phone", u.phone);
        login.addProperty("nickName", u.shown());
        login.addProperty("headIcon", u.pic);
        login.addProperty("type", u.type);
        login.addProperty("authType", u.authType);
        return login;
    }

    synchronized void forgetPass(JsonObject body) {
        String phone = str(body, "phone");
        checkPhone(phone);
        User u = byPhone.get(phone);
        if (u == null) {
            throw new Refusal("该手机号未注册");
        }
        if (empty(str(body, "passWord"))) {
            throw new Refusal("请输入新密码");
        }
        useSmsCode(phone, str(body, "smsCode"));
        setPassword(u, str(body, "passWord"));
        byToken.values().removeIf(x -> x == u);
    }

    synchronized User user(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) {
            throw new Refusal("请先登录");
        }
        return u;
    }

    /** The user as the app's RegisterUser, with the membership brought up to date. */
    synchronized JsonElement profile(User u) {
        if (u.member != 0 && u.dueDate.compareTo(now("yyyy-MM-dd")) < 0) {
            u.member = 0;
            u.feeName = "";
            u.sendCount = 0;
        }
        if (u.member != 0) {
            u.sendCount = Math.max(0, u.totalCount - (now("yyyy-MM-dd").equals(u.postDay) ? u.postsThatDay : 0));
        } else {
            JsonArray fees = data.getAsJsonArray("memberFees");
            u.totalCount = fees.size() == 0 ? 0 : fees.get(fees.size() - 1).getAsJsonObject().get("sendCount").getAsInt();
        }
        return gson.toJsonTree(u);
    }

    /** Counts a new cargo or vehicle of the user against their posts left today. */
    synchronized void posted(User u) {
        String today = now("yyyy-MM-dd");
        u.postsThatDay = today.equals(u.postDay) ? u.postsThatDay + 1 : 1;
        u.postDay = today;
    }

    synchronized User userById(String userId) {
        User u = byId.get(userId);
        if (u == null) {
            throw new Refusal("用户不存在");
        }
        return u;
    }

    synchronized void setHeadImage(User u, JsonObject body) {
        String pic = str(body, "pic");
        if (empty(pic)) {
            throw new Refusal("请选择头像");
        }
        u.pic = pic;
    }

    /** kind: personalAuth, driverAuth or companyAuth. Status "" = not submitted, "0" = under review,
     * "1" = approved, "2" = rejected. */
    synchronized void saveAuth(User u, String kind, JsonObject body) {
        JsonObject old = u.auths.get(kind);
        if (old != null && "1".equals(str(old, "status"))) {
            throw new Refusal("认证已通过，无需重复提交");
        }
        if (empty(str(body, "name"))) {
            throw new Refusal("请输入真实姓名");
        }
        body.addProperty("status", "0");
        u.auths.put(kind, body);
    }

    synchronized void review(String phone, boolean pass) {
        User u = byPhone.get(phone);
        if (u == null) {
            throw new Refusal("该手机号未注册");
        }
        u.auths.forEach((kind, auth) -> {
            if ("0".equals(str(auth, "status"))) {
                auth.addProperty("status", pass ? "1" : "2");
                if (pass) {
                    u.authType = "companyAuth".equals(kind) ? "2" : "1";
                    u.name = str(auth, "name");
                }
            }
        });
    }

    synchronized JsonObject auth(User u) {
        JsonObject out = new JsonObject();
        for (String kind : new String[]{"personalAuth", "driverAuth", "companyAuth"}) {
            JsonObject a = u.auths.get(kind);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("status", "");
            }
            out.add(kind, a.deepCopy());
        }
        out.addProperty("phone", u.phone);
        out.addProperty("time", u.time);
        out.addProperty("type", u.type);
        out.addProperty("name", u.name);
        return out;
    }

    JsonElement reference(String key) {
        return data.get(key).deepCopy();
    }

    synchronized List<JsonElement> customers(String type, String name) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            if ((empty(type) || type.equals(str(c, "type"))) && (empty(name) || str(c, "name").contains(name.trim()))) {
                out.add(c.deepCopy());
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray list, String idKey, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Answers a pay order's parameters; once the pay gateway notices its payment, the order joins the user's
     * payment records and grant runs. */
    private String order(User u, String name, String price, String subject, Runnable grant) {
        String tradeNo = now("yyyyMMddHHmmss") + randomHex(4);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("price", price);
        o.addProperty("type", "支付宝");
        unpaid.put(tradeNo, () -> {
            o.addProperty("payTime", now("yyyy-MM-dd HH:mm:ss"));
            u.orders.add(0, o);
            grant.run();
        });
        lastTrade.put(u.phone, tradeNo);
        try {
            return "out_trade_no=" + tradeNo + "&subject=" + URLEncoder.encode(subject, "UTF-8")
                    + "&total_amount=" + price + "&user_id=" + u.userId;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the pay order of a plan; the pay gateway that would confirm it is outside, so nothing changes until then. */
    synchronized String payMember(User u, String feeId) {
        JsonObject fee = feeId == null ? null : find(data.getAsJsonArray("memberFees"), "feeId", feeId);
        if (fee == null) {
            throw new Refusal("会员套餐不存在");
        }
        return order(u, str(fee, "name"), str(fee, "price"), str(fee, "name"), () -> {
            u.member = fee.get("feeId").getAsInt();
            u.feeName = str(fee, "name");
            u.totalCount = fee.get("sendCount").getAsInt();
            u.dueDate = extend(u.member == 0 ? null : u.dueDate, fee.get("days").getAsInt());
        });
    }

    synchronized String payTop(User u, String chargeId, String topChargeId) {
        JsonObject charge = chargeId == null ? null : find(data.getAsJsonArray("topCharges"), "chargeId", chargeId);
        if (charge == null) {
            throw new Refusal("置顶套餐不存在");
        }
        if (empty(topChargeId)) {
            throw new Refusal("请选择置顶的信息");
        }
        return order(u, str(charge, "name"), str(charge, "price"), str(charge, "name") + " " + topChargeId,
                () -> pins.put(topChargeId, extend(pins.get(topChargeId), charge.get("days").getAsInt())));
    }

    /** The pay order of a used car's seller phone; unlock runs once the pay gateway notices its payment. */
    synchronized String payCarTel(User u, String price, String carId, Runnable unlock) {
        return order(u, "二手车联系电话", price, "二手车联系电话 " + carId, unlock);
    }

    /** The pay gateway's notice that an order was paid: grants what the order was for, once. */
    synchronized void payNotice(String tradeNo) {
        Runnable grant = unpaid.remove(tradeNo);
        if (grant == null) {
            throw new Refusal("订单不存在或已支付");
        }
        grant.run();
    }

    synchronized String lastTradeNo(String phone) {
        return lastTrade.get(phone);
    }

    /** Whether the post with this id is pinned to the top today. */
    synchronized boolean pinned(String id) {
        String until = pins.get(id);
        return until != null && until.compareTo(day(0)) > 0;
    }

    /** The day the post's pin ends, or null when it is not pinned today. */
    synchronized String pinEnd(String id) {
        return pinned(id) ? pins.get(id) : null;
    }

    synchronized List<JsonElement> orders(User u) {
        return new ArrayList<>(u.orders);
    }
}
