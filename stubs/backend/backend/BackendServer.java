// Stand-in for the app's backend: the shop API (base .../io/), the user API (base .../api/) and the
// multipart upload of notes/api.md, with the SMS gateway (login codes are printed to the console) and
// the Ping++ payment channel (a billing stand-in: orders stay unpaid unless a test calls markPaid).
// State lives in memory, seeded from stubs/backend/seed.json. Loopback only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {
    public static final int TOKEN_EXPIRED = 10001;
    private static final int FAIL = 1;
    private static final String VERSION = "1.0";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Path seedFile;
    private HttpServer http;
    private ExecutorService executor;
    private String base = "";
    private byte[] placeholderPng;
    private long started;

    // Seed data (goods stock and topic view counts change in place).
    private JsonObject seed;
    private JsonObject shop;
    private final Map<Long, JsonObject> goods = new LinkedHashMap<>();
    private final Map<Long, JsonObject> skus = new HashMap<>();
    private final Map<Long, Long> skuGoods = new HashMap<>();
    private final Map<Long, Set<Long>> categoryTree = new HashMap<>();
    private final Map<Long, String> areaNames = new HashMap<>();
    private final Map<Long, Long> cityProvince = new HashMap<>();
    private final List<JsonObject> nurses = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Long, JsonObject> corps = new LinkedHashMap<>();
    private final List<JsonObject> corpOrders = new ArrayList<>();

    // Accounts and what they own.
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byShopToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private final Map<Long, CartLine> cart = new LinkedHashMap<>();
    private final Map<Long, Address> addresses = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextId = 10000;

    private static final class User {
        long userId;
        long shopUserId;
        long corpId;
        String mobile;
        String token = "";
        String shopToken = "";
        String nickname = "";
        String headphoto = "";
        final List<Long> favGoods = new ArrayList<>();
        final List<long[]> favNurses = new ArrayList<>(); // {record id, nurse id, role, time}
    }

    private static final class CartLine {
        long id;
        long userId;
        long skuId;
        int num;
    }

    private static final class Address {
        long id;
        long userId;
        long province;
        long city;
        long district;
        long zip;
        int isDefault;
        String consigner;
        String mobile;
        String address;
        String phone;
    }

    private static final class OrderLine {
        long id;
        long skuId;
        int num;
        BigDecimal price;
    }

    private static final class Order {
        long id;
        long userId;
        long createTime;
        long payTime;
        long payId;
        long tradeNo;
        int status;
        int isEvaluate;
        int payStatus;
        int payType;
        String no;
        String receiver;
        String receiverMobile;
        String address;
        String message;
        BigDecimal goodsMoney;
        BigDecimal shipping;
        final List<OrderLine> lines = new ArrayList<>();
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public BackendServer() {
        this(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    }

    public BackendServer(Path seedFile) {
        this.seedFile = seedFile;
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load(JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject());
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public String shopBaseUrl() {
        return base + "io/";
    }

    public String userBaseUrl() {
        return base + "api/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The billing channel's confirmation: only a test calls this. An unpaid order becomes paid. */
    public synchronized boolean markPaid(long orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status != 0) {
            return false;
        }
        o.status = 1;
        o.payStatus = 1;
        o.payTime = now();
        o.tradeNo = 4200000000L + o.id;
        return true;
    }

    /** The SMS gateway's outbox: the last login code sent to this mobile, or null. */
    public synchronized String sentCode(String mobile) {
        return smsOutbox.get(mobile);
    }

    // ---------------------------------------------------------------- seed

    private void load(JsonObject s) {
        seed = (JsonObject) localUrls(s);
        started = now();
        shop = seed.getAsJsonObject("shop");
        for (JsonElement e : seed.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            areaNames.put(lng(p, "province_id"), str(p, "province_name"));
            for (JsonElement c : p.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                areaNames.put(lng(city, "city_id"), str(city, "city_name"));
                cityProvince.put(lng(city, "city_id"), lng(p, "province_id"));
                for (JsonElement d : city.getAsJsonArray("districts")) {
                    areaNames.put(lng(d.getAsJsonObject(), "district_id"), str(d.getAsJsonObject(), "district_name"));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            indexCategory(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            goods.put(lng(g, "goods_id"), g);
            for (JsonElement k : g.getAsJsonArray("skus")) {
                skus.put(lng(k.getAsJsonObject(), "sku_id"), k.getAsJsonObject());
                skuGoods.put(lng(k.getAsJsonObject(), "sku_id"), lng(g, "goods_id"));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("id", ++nextId);
            comments.add(c);
        }
        seed.getAsJsonArray("nurses").forEach(e -> nurses.add(e.getAsJsonObject()));
        seed.getAsJsonArray("topics").forEach(e -> topics.add(e.getAsJsonObject()));
        seed.getAsJsonArray("corps").forEach(e -> corps.put(lng(e.getAsJsonObject(), "id"), e.getAsJsonObject()));
        seed.getAsJsonArray("corp_orders").forEach(e -> corpOrders.add(e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = newUser(str(j, "mobile"), lng(j, "user_id"));
            u.nickname = str(j, "nickname");
            u.headphoto = str(j, "headphoto");
            u.corpId = lng(j, "corp_id");
            if (j.has("fav_goods")) {
                j.getAsJsonArray("fav_goods").forEach(f -> u.favGoods.add(f.getAsLong()));
            }
            if (j.has("fav_nurses")) {
                for (JsonElement f : j.getAsJsonArray("fav_nurses")) {
                    JsonObject n = nurse(f.getAsLong());
                    u.favNurses.add(new long[]{++nextId, f.getAsLong(), lng(n, "role"), now()});
                }
            }
            if (j.has("addresses")) {
                for (JsonElement e2 : j.getAsJsonArray("addresses")) {
                    fill(newAddress(u), e2.getAsJsonObject());
                }
            }
        }
        if (seed.has("orders")) {
            seed.getAsJsonArray("orders").forEach(e -> seedOrder(e.getAsJsonObject()));
        }
    }

    /** Seed paths such as "/img/a.png" become URLs on this server. */
    private JsonElement localUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), localUrls(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(localUrls(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/img/") || e.getAsString().startsWith("/h5/"))) {
            return new JsonPrimitive(base + e.getAsString().substring(1));
        }
        return e;
    }

    private Set<Long> indexCategory(JsonObject c) {
        Set<Long> ids = new HashSet<>();
        ids.add(lng(c, "category_id"));
        if (c.has("child_list")) {
            for (JsonElement e : c.getAsJsonArray("child_list")) {
                ids.addAll(indexCategory(e.getAsJsonObject()));
            }
        }
        categoryTree.put(lng(c, "category_id"), ids);
        return ids;
    }

    private User newUser(String mobile, long userId) {
        User u = new User();
        u.userId = userId > 0 ? userId : ++nextId;
        u.shopUserId = u.userId + 4000;
        u.mobile = mobile;
        users.put(u.userId, u);
        byMobile.put(mobile, u);
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String name;
            boolean onShop = path.startsWith("/io/");
            if (onShop) {
                name = path.substring(4);
            } else if (path.startsWith("/api/")) {
                name = path.substring(5);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                synchronized (this) {
                    JsonElement data;
                    if (!onShop && type.startsWith("multipart/form-data")) {
                        data = upload(type, body);
                    } else {
                        JsonObject p = param(body, ex.getRequestURI().getRawQuery());
                        data = onShop ? shopCall(name, p) : userCall(name, p);
                    }
                    if (data == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply = envelope(0, "成功", data);
                }
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), new JsonObject());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(FAIL, "请求参数错误", new JsonObject());
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] stored;
        synchronized (this) {
            stored = uploads.get(path.substring(1));
        }
        if (stored != null) {
            send(ex, 200, "image/jpeg", stored);
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", placeholder());
        } else if (path.startsWith("/h5/")) {
            send(ex, 200, "text/html;charset=utf-8",
                    ("<html><body><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized byte[] placeholder() throws IOException {
        if (placeholderPng == null) {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    img.setRGB(x, y, 0xC0C0C0);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            placeholderPng = out.toByteArray();
        }
        return placeholderPng;
    }

    private static JsonObject param(byte[] body, String query) {
        String form = new String(body, StandardCharsets.UTF_8);
        if (query != null) {
            form = form.isEmpty() ? query : form + "&" + query;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "param".equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                String json = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                return json.isBlank() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("version", VERSION);
        o.addProperty("timestamp", now());
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private User optUser(JsonObject p, boolean shopHost) {
        String token = str(p, "token");
        if (token.isEmpty()) {
            return null;
        }
        User u = (shopHost ? byShopToken : byToken).get(token);
        if (u == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        return u;
    }

    private User user(JsonObject p, boolean shopHost) {
        User u = optUser(p, shopHost);
        if (u == null) {
            throw new ApiError(TOKEN_EXPIRED, "请先登录");
        }
        return u;
    }

    private static String newToken() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private JsonObject userInfo(User u, int firstTime) {
        JsonObject o = obj("user_id", u.userId, "status", 1, "token", u.token, "nickname", u.nickname,
                "headphoto", u.headphoto, "firsttime", firstTime,
                "shopniu", obj("user_id", u.shopUserId, "token", u.shopToken));
        JsonObject corp = corps.get(u.corpId);
        if (corp != null) {
            o.add("corp_info", obj("id", lng(corp, "id"), "title", str(corp, "title"), "level", lng(corp, "level")));
        }
        return o;
    }

    // ---------------------------------------------------------------- user host (.../api/)

    private JsonElement userCall(String name, JsonObject p) {
        switch (name) {
            case "SmsLoginUser": {
                String mobile = str(p, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new ApiError(FAIL, "请输入正确的手机号");
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                smsCodes.put(mobile, code);
                smsOutbox.put(mobile, code);
                System.out.println("[SMS] to " + mobile + ": login code " + code);
                return new JsonObject();
            }
            case "SmsCheckUser": {
                String mobile = str(p, "mobile");
                String code = str(p, "code");
                if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
                    throw new ApiError(FAIL, "验证码错误");
                }
                smsCodes.remove(mobile);
                User u = byMobile.get(mobile);
                int first = u == null ? 1 : 0;
                if (u == null) {
                    u = newUser(mobile, 0);
                    u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
                }
                byToken.remove(u.token);
                byShopToken.remove(u.shopToken);
                u.token = newToken();
                u.shopToken = newToken();
                byToken.put(u.token, u);
                byShopToken.put(u.shopToken, u);
                return userInfo(u, first);
            }
            case "UserShopniu": {
                User u = user(p, false);
                return obj("shopniu", obj("user_id", u.shopUserId, "token", u.shopToken));
            }
            case "ConfigCity": {
                optUser(p, false);
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("provinces")) {
                    JsonObject pr = e.getAsJsonObject();
                    for (JsonElement c : pr.getAsJsonArray("cities")) {
                        list.add(obj("code", lng(c.getAsJsonObject(), "city_id"), "city", str(c.getAsJsonObject(), "city_name"),
                                "province", obj("code", lng(pr, "province_id"), "city", str(pr, "province_name"))));
                    }
                }
                return obj("data", list);
            }
            case "ConfigWeb":
                optUser(p, false);
                return seed.getAsJsonObject("web_config").deepCopy();
            case "ConfigYuesaoOnwork": {
                optUser(p, false);
                JsonObject levels = seed.getAsJsonObject("levels");
                return obj("level_yuesao", levels.get("level_yuesao"), "level_skiller_yuying", levels.get("level_skiller_yuying"),
                        "province_yuesao", nurseProvinces(1), "province_skiller_yuying", nurseProvinces(2),
                        "service_day", seed.get("service_day"));
            }
            case "BannerList": {
                optUser(p, false);
                long position = lng(p, "position");
                List<JsonElement> list = list(seed.getAsJsonArray("banners")).stream()
                        .filter(b -> position <= 0 || lng(b.getAsJsonObject(), "position") == position)
                        .collect(Collectors.toList());
                return page(p, list, "data");
            }
            case "YuesaoIndex":
                optUser(p, false);
                return nurseList(p, 1);
            case "SkillerYuyingIndex":
                optUser(p, false);
                return nurseList(p, 2);
            case "AdvertBook": {
                optUser(p, false);
                if (str(p, "username").isEmpty() || str(p, "phone").isEmpty()) {
                    throw new ApiError(FAIL, "请填写姓名和电话");
                }
                return new JsonObject();
            }
            case "YuesaoCollectCancel": {
                User u = user(p, false);
                long id = lng(p, "yuesao_id");
                long role = lng(p, "role");
                if (!u.favNurses.removeIf(f -> f[1] == id && f[2] == role)) {
                    throw new ApiError(FAIL, "未收藏");
                }
                return new JsonObject();
            }
            case "YuesaoCollectList": {
                User u = user(p, false);
                long role = lng(p, "role");
                List<JsonElement> list = new ArrayList<>();
                for (int i = u.favNurses.size() - 1; i >= 0; i--) {
                    long[] f = u.favNurses.get(i);
                    if (role <= 0 || f[2] == role) {
                        list.add(obj("id", f[0], "refer_id", f[1], "type", f[2], "owner_id", u.userId,
                                "info", profile(nurse(f[1])), "create_at", f[3]));
                    }
                }
                return page(p, list, "data");
            }
            case "CorpAdd": {
                User u = optUser(p, false);
                String mobile = str(p, "mobile");
                if (u == null) {
                    u = byMobile.get(mobile);
                }
                if (u == null) {
                    throw new ApiError(TOKEN_EXPIRED, "请先登录");
                }
                if (str(p, "title").isEmpty() || str(p, "master").isEmpty() || str(p, "cert_num").isEmpty() || mobile.isEmpty()) {
                    throw new ApiError(FAIL, "请填写完整的企业信息");
                }
                if (corps.containsKey(u.corpId)) {
                    throw new ApiError(FAIL, "已提交过企业认证");
                }
                long id = ++nextId;
                corps.put(id, obj("id", id, "title", str(p, "title"), "master", str(p, "master"),
                        "cert_num", str(p, "cert_num"), "mobile", mobile, "cert_photo", str(p, "cert_photo"), "level", 1));
                u.corpId = id;
                return new JsonObject();
            }
            case "CorpYuesaoList": {
                optUser(p, false);
                long corpId = lng(p, "corp_id");
                List<JsonElement> list = nurses.stream()
                        .filter(n -> lng(n, "corp_info_id") == corpId && corpId > 0 && free(n, p))
                        .map(this::profile).collect(Collectors.toList());
                JsonObject page = page(p, list, "data");
                page.add("corp_info", obj("id", corpId));
                return page;
            }
            case "CorpIncome": {
                long corpId = corpOf(user(p, false));
                BigDecimal total = BigDecimal.ZERO;
                Map<String, BigDecimal> months = new java.util.TreeMap<>();
                List<JsonObject> list = corpOrders(corpId);
                for (JsonObject o : list) {
                    BigDecimal m = money(o, "income_money");
                    total = total.add(m);
                    months.merge(month(lng(o, "create_at")), m, BigDecimal::add);
                }
                JsonArray income = new JsonArray();
                months.forEach((k, v) -> income.add(obj("month", String.valueOf(Integer.parseInt(k.substring(5))), "money", v)));
                return obj("count_money", total, "income", income);
            }
            case "CorpIncomeOrderList": {
                long corpId = corpOf(user(p, false));
                return page(p, new ArrayList<>(corpOrders(corpId)), "data");
            }
            case "UnionTopic": {
                optUser(p, false);
                long recommend = lng(p, "recommend");
                List<JsonElement> list = topics.stream()
                        .filter(t -> recommend != 1 || lng(t, "recommend") == 1)
                        .sorted(Comparator.comparingLong((JsonObject t) -> -lng(t, "top_id"))
                                .thenComparingLong(t -> -lng(t, "create_time")))
                        .collect(Collectors.toList());
                return page(p, list, "data");
            }
            case "UnionTopicInfo": {
                optUser(p, false);
                long id = lng(p, "topic_id");
                JsonObject t = topics.stream().filter(x -> lng(x, "topic_id") == id).findFirst()
                        .orElseThrow(() -> new ApiError(FAIL, "文章不存在"));
                t.addProperty("view_count", lng(t, "view_count") + 1);
                return t.deepCopy();
            }
            default:
                return null;
        }
    }

    private JsonObject nurse(long id) {
        return nurses.stream().filter(n -> lng(n, "id") == id).findFirst().orElseThrow(() -> new ApiError(FAIL, "服务人员不存在"));
    }

    private JsonObject profile(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("role");
        o.remove("age");
        o.remove("booked");
        o.addProperty("schedule_busy", booked(n, now(), now() + 1) ? 1 : 0);
        return o;
    }

    /** Without predict_day, everyone is free; with it, those not booked within day_buy days from then. */
    private boolean free(JsonObject n, JsonObject p) {
        long from = lng(p, "predict_day");
        return from <= 0 || !booked(n, from, from + lng(p, "day_buy") * 86400);
    }

    /** Whether a booked period of the seed ({first day, day after the last}, counted from the stand-in's start) overlaps [from, to), in seconds. */
    private boolean booked(JsonObject n, long from, long to) {
        for (JsonElement e : n.has("booked") ? n.getAsJsonArray("booked") : new JsonArray()) {
            long start = started + e.getAsJsonArray().get(0).getAsLong() * 86400;
            long end = started + e.getAsJsonArray().get(1).getAsLong() * 86400;
            if (start < to && end > from) {
                return true;
            }
        }
        return false;
    }

    private JsonArray nurseProvinces(long role) {
        Set<Long> seen = new HashSet<>();
        JsonArray a = new JsonArray();
        for (JsonObject n : nurses) {
            Long province = cityProvince.get(lng(n, "citycode"));
            if (lng(n, "role") == role && province != null && seen.add(province)) {
                a.add(obj("code", province, "city_name", areaNames.get(province)));
            }
        }
        return a;
    }

    /**
     * The nanny (role 1) and infant-care (role 2) lists. A `name` key is the name search. Otherwise:
     * citycode (when it is a city this server knows), level (exact), year (the filter panel's age code:
     * 1 under 35, 2 from 35 to 45, 3 over 45), region (the province code), predict_day and day_buy (see free);
     * list_order 2 sorts by price, 3 by comment score, any other by level; force_desc 1 descending,
     * 0 ascending, any other value the default (price ascending, the others descending).
     */
    private JsonObject nurseList(JsonObject p, long role) {
        Predicate<JsonObject> keep = n -> lng(n, "role") == role;
        if (p.has("name")) {
            String name = str(p, "name");
            keep = keep.and(n -> str(n, "nickname").contains(name));
        } else {
            long city = lng(p, "citycode");
            long level = lng(p, "level");
            long ageCode = lng(p, "year");
            long province = lng(p, "region");
            if (cityProvince.containsKey(city)) {
                keep = keep.and(n -> lng(n, "citycode") == city);
            }
            if (level > 0) {
                keep = keep.and(n -> lng(n, "level") == level);
            }
            if (ageCode > 0) {
                keep = keep.and(n -> ageCode == (lng(n, "age") < 35 ? 1 : lng(n, "age") <= 45 ? 2 : 3));
            }
            if (province > 0) {
                keep = keep.and(n -> Long.valueOf(province).equals(cityProvince.get(lng(n, "citycode"))));
            }
            keep = keep.and(n -> free(n, p));
        }
        long order = lng(p, "list_order");
        Comparator<JsonObject> by = order == 2 ? Comparator.comparing((JsonObject n) -> money(n, "price"))
                : order == 3 ? Comparator.comparingDouble((JsonObject n) -> n.get("comment_score").getAsDouble())
                : Comparator.comparingLong((JsonObject n) -> lng(n, "level"));
        long force = p.has("force_desc") ? lng(p, "force_desc") : -1;
        boolean desc = force == 1 || force != 0 && order != 2;
        List<JsonElement> list = nurses.stream().filter(keep)
                .sorted(desc ? by.reversed() : by)
                .map(this::profile).collect(Collectors.toList());
        return page(p, list, "data");
    }

    private long corpOf(User u) {
        if (!corps.containsKey(u.corpId)) {
            throw new ApiError(FAIL, "您还不是企业会员");
        }
        return u.corpId;
    }

    private List<JsonObject> corpOrders(long corpId) {
        return corpOrders.stream().filter(o -> lng(o, "corp_id") == corpId)
                .sorted(Comparator.comparingLong((JsonObject o) -> -lng(o, "create_at")))
                .collect(Collectors.toList());
    }

    private static String month(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000L));
    }

    // ---------------------------------------------------------------- upload (.../api/ multipart)

    private JsonElement upload(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError(FAIL, "上传格式错误");
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            String partName = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                if ("filename".equals(partName)) {
                    file = content;
                }
            } else if (partName != null) {
                fields.put(partName, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
        User u = byToken.get(fields.getOrDefault("token", ""));
        if (u == null) {
            throw new ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录");
        }
        if (file == null || file.length == 0) {
            throw new ApiError(FAIL, "请选择要上传的文件");
        }
        String path = "upload/" + newToken() + ".jpg";
        uploads.put(path, file);
        return obj("user_id", u.userId, "domain", base, "path", path);
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                for (String part : line.split(";")) {
                    String t = part.trim();
                    if (t.startsWith(key + "=")) {
                        return t.substring(key.length() + 1).replace("\"", "");
                    }
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- shop host (.../io/)

    private JsonElement shopCall(String name, JsonObject p) {
        switch (name) {
            case "ShopIndex": {
                optUser(p, true);
                return obj("banner", seed.get("home_banners"));
            }
            case "GoodList": {
                optUser(p, true);
                String keyword = str(p, "keyword");
                Set<Long> cats = lng(p, "category_id") > 0 ? categoryTree.getOrDefault(lng(p, "category_id"), Set.of()) : null;
                List<JsonElement> list = goods.values().stream()
                        .filter(g -> keyword.isEmpty() || str(g, "goods_name").contains(keyword) || str(g, "introduction").contains(keyword))
                        .filter(g -> cats == null || cats.contains(lng(g, "category_id")))
                        .map(this::goodListItem).collect(Collectors.toList());
                return page(p, list, "data");
            }
            case "PlatformGood": {
                optUser(p, true);
                long classId = lng(p, "class_id");
                List<JsonElement> list = goods.values().stream()
                        .filter(g -> lng(g, "class_id") == classId)
                        .map(this::goodListItem).collect(Collectors.toList());
                return page(p, list, "data");
            }
            case "GoodDetail":
                return goodDetail(optUser(p, true), goodsOrFail(lng(p, "good_id")));
            case "GoodCommentList": {
                optUser(p, true);
                return page(p, goodsComments(lng(p, "good_id")), "data");
            }
            case "GoodCategoryList":
                optUser(p, true);
                return obj("tree", seed.get("categories"));
            case "HotWord":
                optUser(p, true);
                return obj("hotword", seed.get("hot_words"));
            case "CollectUpdate": {
                User u = user(p, true);
                if (lng(p, "type") != 1) {
                    throw new ApiError(FAIL, "不支持的收藏类型");
                }
                long id = lng(goodsOrFail(lng(p, "fav_id")), "goods_id");
                if (!u.favGoods.contains(id)) {
                    u.favGoods.add(id);
                }
                return new JsonObject();
            }
            case "CollectCancel": {
                User u = user(p, true);
                if (!u.favGoods.remove(Long.valueOf(lng(p, "fav_id")))) {
                    throw new ApiError(FAIL, "未收藏该商品");
                }
                return new JsonObject();
            }
            case "CollectList": {
                User u = user(p, true);
                List<JsonElement> list = new ArrayList<>();
                for (int i = u.favGoods.size() - 1; i >= 0; i--) {
                    list.add(goodListItem(goods.get(u.favGoods.get(i))));
                }
                return page(p, list, "data");
            }
            case "UserUpdate": {
                User u = user(p, true);
                if (p.has("nick_name")) {
                    if (str(p, "nick_name").isBlank()) {
                        throw new ApiError(FAIL, "昵称不能为空");
                    }
                    u.nickname = str(p, "nick_name").trim();
                }
                if (p.has("user_headimg")) {
                    u.headphoto = str(p, "user_headimg");
                }
                return obj("nick_name", u.nickname, "user_headimg", u.headphoto);
            }
            case "GoodCartAdd": {
                User u = user(p, true);
                JsonObject sku = skuOrFail(lng(p, "sku_id"));
                if (skuGoods.get(lng(sku, "sku_id")) != lng(p, "good_id")) {
                    throw new ApiError(FAIL, "商品规格不存在");
                }
                int num = (int) lng(p, "num");
                CartLine line = cart.values().stream().filter(c -> c.userId == u.userId && c.skuId == lng(sku, "sku_id"))
                        .findFirst().orElse(null);
                int total = num + (line == null ? 0 : line.num);
                checkNum(sku, num, total);
                if (line == null) {
                    line = new CartLine();
                    line.id = ++nextId;
                    line.userId = u.userId;
                    line.skuId = lng(sku, "sku_id");
                    cart.put(line.id, line);
                }
                line.num = total;
                return new JsonObject();
            }
            case "GoodCartList": {
                User u = user(p, true);
                List<JsonElement> list = new ArrayList<>();
                for (CartLine c : cart.values()) {
                    if (c.userId == u.userId) {
                        list.add(0, cartItem(c.id, 0, skus.get(c.skuId), c.num, money(skus.get(c.skuId), "price"), 0));
                    }
                }
                return page(p, list, "cart");
            }
            case "GoodCartEdit": {
                User u = user(p, true);
                CartLine c = cart.get(lng(p, "cart_id"));
                if (c == null || c.userId != u.userId) {
                    throw new ApiError(FAIL, "购物车商品不存在");
                }
                int num = (int) lng(p, "num");
                checkNum(skus.get(c.skuId), num, num);
                c.num = num;
                return new JsonObject();
            }
            case "GoodCartDelete": {
                User u = user(p, true);
                for (String id : str(p, "ids").split(",")) {
                    if (!id.isBlank()) {
                        cart.values().removeIf(c -> c.userId == u.userId && c.id == Long.parseLong(id.trim()));
                    }
                }
                return new JsonObject();
            }
            case "AddressList": {
                User u = user(p, true);
                List<JsonElement> list = addresses.values().stream().filter(a -> a.userId == u.userId)
                        .map(this::addressItem).collect(Collectors.toList());
                return page(p, list, "data");
            }
            case "AddressListProvince": {
                optUser(p, true);
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("provinces")) {
                    JsonObject pr = e.getAsJsonObject();
                    list.add(area(lng(pr, "province_id"), 0, 0, lng(pr, "zipcode"), list.size()));
                }
                return obj("list", list);
            }
            case "AddressListCity": {
                optUser(p, true);
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("provinces")) {
                    JsonObject pr = e.getAsJsonObject();
                    if (lng(pr, "province_id") == lng(p, "province_id")) {
                        for (JsonElement c : pr.getAsJsonArray("cities")) {
                            list.add(area(lng(pr, "province_id"), lng(c.getAsJsonObject(), "city_id"), 0,
                                    lng(c.getAsJsonObject(), "zipcode"), list.size()));
                        }
                    }
                }
                return obj("list", list);
            }
            case "AddressListDistinct": {
                optUser(p, true);
                JsonArray list = new JsonArray();
                long cityId = lng(p, "city_id");
                for (JsonElement e : seed.getAsJsonArray("provinces")) {
                    for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
                        if (lng(c.getAsJsonObject(), "city_id") == cityId) {
                            for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                                list.add(area(cityProvince.get(cityId), cityId, lng(d.getAsJsonObject(), "district_id"),
                                        lng(d.getAsJsonObject(), "zipcode"), list.size()));
                            }
                        }
                    }
                }
                return obj("list", list);
            }
            case "AddressDefault": {
                User u = user(p, true);
                Address a = ownAddress(u, lng(p, "address_id"));
                addresses.values().stream().filter(x -> x.userId == u.userId).forEach(x -> x.isDefault = 0);
                a.isDefault = 1;
                return new JsonObject();
            }
            case "AddressDelete": {
                User u = user(p, true);
                addresses.remove(ownAddress(u, lng(p, "address_id")).id);
                return new JsonObject();
            }
            case "AddressUpdate": {
                User u = user(p, true);
                if (str(p, "consigner").isBlank() || str(p, "mobile").isBlank() || str(p, "address").isBlank()) {
                    throw new ApiError(FAIL, "请填写收货人、手机号和详细地址");
                }
                if (!areaNames.containsKey(lng(p, "province")) || !areaNames.containsKey(lng(p, "city"))
                        || !areaNames.containsKey(lng(p, "district"))) {
                    throw new ApiError(FAIL, "请选择所在地区");
                }
                fill(p.has("address_id") ? ownAddress(u, lng(p, "address_id")) : newAddress(u), p);
                return new JsonObject();
            }
            case "OrderCheck":
                return orderCheck(user(p, true), p);
            case "OrderCommit":
                return orderCommit(user(p, true), p);
            case "OrderList": {
                User u = user(p, true);
                long status = p.has("status") ? lng(p, "status") : -1;
                List<JsonElement> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    boolean done = o.status == 3 || o.status == 4 || o.status == 99;
                    if (o.userId == u.userId && (status < 0 || status == o.status || status == 99 && done)) {
                        list.add(0, obj("order_id", o.id, "shop_id", lng(shop, "shop_id"), "order_no", o.no,
                                "shop_name", str(shop, "shop_name"), "order_status", o.status, "is_evaluate", o.isEvaluate,
                                "order_item_list", orderLines(o)));
                    }
                }
                return page(p, list, "data");
            }
            case "OrderDetail": {
                Order o = ownOrder(user(p, true), p);
                return obj("order_id", o.id, "order_no", o.no, "shop_name", str(shop, "shop_name"),
                        "receiver_name", o.receiver, "receiver_mobile", o.receiverMobile, "address", o.address,
                        "buyer_message", o.message, "order_status", o.status, "is_evaluate", o.isEvaluate,
                        "shipping_money", o.shipping, "pay_money", o.goodsMoney.add(o.shipping),
                        "status_name", statusName(o.status), "create_time", o.createTime,
                        "order_goods", orderLines(o), "user_name", users.get(o.userId).nickname);
            }
            case "OrderClose": {
                Order o = ownOrder(user(p, true), p);
                if (o.status != 0) {
                    throw new ApiError(FAIL, "该订单不能取消");
                }
                o.status = 5;
                for (OrderLine l : o.lines) {
                    JsonObject sku = skus.get(l.skuId);
                    sku.addProperty("stock", lng(sku, "stock") + l.num);
                }
                return new JsonObject();
            }
            case "OrderTake": {
                Order o = ownOrder(user(p, true), p);
                if (o.status != 2) {
                    throw new ApiError(FAIL, "该订单不能确认收货");
                }
                o.status = 3;
                return new JsonObject();
            }
            case "OrderCommentAdd":
                return orderComment(user(p, true), p);
            case "OrderPayInfo": {
                User u = user(p, true);
                Order o = ownOrder(u, p);
                String detail = o.lines.stream().map(l -> str(goods.get(skuGoods.get(l.skuId)), "goods_name"))
                        .collect(Collectors.joining(","));
                return obj("pay_status", o.payStatus, "order_id", o.id, "shop_id", lng(shop, "shop_id"),
                        "shop_name", str(shop, "shop_name"), "create_time", o.createTime, "pay_time", o.payTime,
                        "pay_money", o.goodsMoney.add(o.shipping), "pay_type", o.payType, "type", 1,
                        "pay_detail", detail, "user_name", u.nickname, "trade_no", o.tradeNo);
            }
            case "PayCheck": {
                Order o = ownOrder(user(p, true), p);
                return obj("pay_status", o.payStatus);
            }
            case "PayOffline": {
                Order o = ownOrder(user(p, true), p);
                String channel = str(p, "channel");
                if (!Set.of("wx", "alipay", "cmb_wallet").contains(channel)) {
                    throw new ApiError(FAIL, "不支持的支付方式");
                }
                if (o.status != 0) {
                    throw new ApiError(FAIL, "该订单不需要支付");
                }
                o.payId = ++nextId;
                // The charge has the shape of a Ping++ charge but an empty credential, unlike a
                // real Ping++ charge, whose credential carries the channel's payment parameters
                // for the client SDK. livemode and paid are always false here. The amount is in
                // fen, as in Ping++: goods 12.50 plus shipping 8.00 gives 2050.
                JsonObject charge = obj("id", "ch_" + newToken().substring(0, 24), "object", "charge", "livemode", false,
                        "paid", false, "channel", channel, "order_no", o.no,
                        "amount", o.goodsMoney.add(o.shipping).movePointRight(2).longValueExact(),
                        "currency", "cny", "subject", str(shop, "shop_name"), "body", o.no,
                        "created", now(), "credential", new JsonObject());
                return obj("pay_id", o.payId, "charge", GSON.toJson(charge));
            }
            default:
                return null;
        }
    }

    private JsonObject goodsOrFail(long id) {
        JsonObject g = goods.get(id);
        if (g == null) {
            throw new ApiError(FAIL, "商品不存在");
        }
        return g;
    }

    private JsonObject skuOrFail(long id) {
        JsonObject s = skus.get(id);
        if (s == null) {
            throw new ApiError(FAIL, "商品规格不存在");
        }
        return s;
    }

    private void checkNum(JsonObject sku, int num, int total) {
        if (num <= 0) {
            throw new ApiError(FAIL, "购买数量不正确");
        }
        if (total > lng(sku, "stock")) {
            throw new ApiError(FAIL, str(goods.get(skuGoods.get(lng(sku, "sku_id"))), "goods_name") + " 库存不足");
        }
    }

    private JsonObject goodListItem(JsonObject g) {
        JsonObject firstSku = g.getAsJsonArray("skus").get(0).getAsJsonObject();
        return obj("goods_id", lng(g, "goods_id"), "goods_name", str(g, "goods_name"), "sku_name", str(firstSku, "sku_name"),
                "introduction", str(g, "introduction"), "pic_cover_small", str(g, "pic_cover"),
                "pic_cover_mid", str(g, "pic_cover"), "pic_cover", str(g, "pic_cover"),
                "price", money(g, "price"), "market_price", money(g, "market_price"),
                "max_buy", lng(g, "max_buy"), "sales", lng(g, "sales"));
    }

    private List<JsonElement> goodsComments(long goodsId) {
        List<JsonElement> list = new ArrayList<>();
        JsonObject g = goods.get(goodsId);
        for (JsonObject c : comments) {
            if (lng(c, "goods_id") == goodsId) {
                JsonObject o = c.deepCopy();
                o.addProperty("goods_name", str(g, "goods_name"));
                o.addProperty("goods_image", str(g, "pic_cover"));
                if (!o.has("goods_price")) {
                    o.addProperty("goods_price", money(money(g, "price")));
                }
                if (!o.has("order_no")) {
                    o.addProperty("order_no", "");
                }
                list.add(0, o);
            }
        }
        return list;
    }

    private JsonObject goodDetail(User u, JsonObject g) {
        long id = lng(g, "goods_id");
        int stock = 0;
        JsonArray skuList = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("goods_id", id);
            stock += lng(s, "stock");
            skuList.add(s);
        }
        JsonArray specList = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("spec_list")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            for (JsonElement v : spec.getAsJsonArray("value")) {
                v.getAsJsonObject().addProperty("spec_id", lng(spec, "spec_id"));
                v.getAsJsonObject().addProperty("spec_name", str(spec, "spec_name"));
            }
            specList.add(spec);
        }
        JsonArray images = new JsonArray();
        g.getAsJsonArray("img_list").forEach(i -> images.add(obj("pic_cover", i.getAsString())));
        List<JsonElement> all = comments.stream().filter(c -> lng(c, "goods_id") == id).collect(Collectors.toList());
        long good = all.stream().filter(c -> c.getAsJsonObject().get("scores").getAsDouble() >= 4).count();
        long sales = goods.values().stream().mapToLong(x -> lng(x, "sales")).sum();
        JsonObject firstPage = new JsonObject();
        firstPage.addProperty("size", 3);
        return obj("goods_id", id, "goods_name", str(g, "goods_name"), "city_name", str(g, "city_name"),
                "is_fav", u != null && u.favGoods.contains(id) ? 1 : 0, "sales", lng(g, "sales"),
                "group_id_array", str(g, "group_id_array"), "min_buy", lng(g, "min_buy"), "max_buy", lng(g, "max_buy"),
                "stock", stock, "price", money(g, "price"), "market_price", money(g, "market_price"),
                "spec_list", specList, "sku_list", skuList, "img_list", images,
                "picture_detail", obj("pic_cover", str(g, "pic_cover")),
                "shop_info", obj("base_info", obj("shop_logo", str(shop, "shop_logo"), "shop_name", str(shop, "shop_name")),
                        "tongji", obj("goods_count", String.valueOf(goods.size()), "sale_count", String.valueOf(sales),
                                "comment_persend", (all.isEmpty() ? 100 : good * 100 / all.size()) + "%")),
                "comment_list", page(firstPage, goodsComments(id), "data"));
    }

    private JsonObject cartItem(long cartId, long orderGoodsId, JsonObject sku, int num, BigDecimal price, int status) {
        JsonObject g = goods.get(skuGoods.get(lng(sku, "sku_id")));
        return obj("shop_id", lng(shop, "shop_id"), "cart_id", cartId, "goods_id", lng(g, "goods_id"),
                "order_goods_id", orderGoodsId, "sku_id", lng(sku, "sku_id"), "shop_name", str(shop, "shop_name"),
                "goods_name", str(g, "goods_name"), "sku_name", str(sku, "sku_name"), "price", price, "num", num,
                "stock", lng(sku, "stock"), "min_buy", lng(g, "min_buy"), "max_buy", lng(g, "max_buy"),
                "child_card_ids", "", "picture_info", obj("pic_cover", str(g, "pic_cover")),
                "picture", obj("pic_cover", str(g, "pic_cover")), "order_status", status);
    }

    private JsonObject area(long province, long city, long district, long zip, int sort) {
        long own = district > 0 ? district : city > 0 ? city : province;
        return obj("province_id", province, "city_id", city, "district_id", district, "zipcode", zip,
                "province_name", areaNames.getOrDefault(province, ""), "city_name", areaNames.getOrDefault(city, ""),
                "district_name", areaNames.getOrDefault(district, ""), "area_id", own, "sort", sort);
    }

    /** A new address of this user; the user's first one is the default. */
    private Address newAddress(User u) {
        Address a = new Address();
        a.id = ++nextId;
        a.userId = u.userId;
        a.isDefault = addresses.values().stream().anyMatch(x -> x.userId == u.userId) ? 0 : 1;
        addresses.put(a.id, a);
        return a;
    }

    /** Sets the address's fields from AddressUpdate's keys (the seed uses the same ones). */
    private void fill(Address a, JsonObject p) {
        a.consigner = str(p, "consigner");
        a.mobile = str(p, "mobile");
        a.province = lng(p, "province");
        a.city = lng(p, "city");
        a.district = lng(p, "district");
        a.address = str(p, "address");
        a.zip = lng(p, "zip_code");
        a.phone = str(p, "phone");
    }

    private Address ownAddress(User u, long id) {
        Address a = addresses.get(id);
        if (a == null || a.userId != u.userId) {
            throw new ApiError(FAIL, "地址不存在");
        }
        return a;
    }

    private String addressText(Address a) {
        return areaNames.getOrDefault(a.province, "") + areaNames.getOrDefault(a.city, "")
                + areaNames.getOrDefault(a.district, "") + a.address;
    }

    private JsonObject addressItem(Address a) {
        return obj("id", a.id, "consigner", a.consigner, "mobile", a.mobile, "province", a.province, "city", a.city,
                "district", a.district, "address", a.address, "zip_code", a.zip, "is_default", a.isDefault,
                "uid", a.userId, "address_info", areaNames.getOrDefault(a.province, "") + areaNames.getOrDefault(a.city, "")
                        + areaNames.getOrDefault(a.district, ""));
    }

    /** The [{num, sku_id}] of an order request, checked against the stock. */
    private List<long[]> orderSkus(JsonObject p) {
        List<long[]> list = new ArrayList<>();
        if (p.has("data") && p.get("data").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("data")) {
                JsonObject sku = skuOrFail(lng(e.getAsJsonObject(), "sku_id"));
                int num = (int) lng(e.getAsJsonObject(), "num");
                checkNum(sku, num, num);
                list.add(new long[]{lng(sku, "sku_id"), num});
            }
        }
        if (list.isEmpty()) {
            throw new ApiError(FAIL, "请选择商品");
        }
        return list;
    }

    private JsonObject orderCheck(User u, JsonObject p) {
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (long[] s : orderSkus(p)) {
            JsonObject sku = skus.get(s[0]);
            long cartId = cart.values().stream().filter(c -> c.userId == u.userId && c.skuId == s[0])
                    .mapToLong(c -> c.id).findFirst().orElse(0);
            lines.add(cartItem(cartId, 0, sku, (int) s[1], money(sku, "price"), 0));
            total = total.add(money(sku, "price").multiply(BigDecimal.valueOf(s[1])));
        }
        JsonArray pickUp = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("pick_up_addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("shop_id", lng(shop, "shop_id"));
            pickUp.add(a);
        }
        JsonObject pickUpPage = new JsonObject();
        pickUpPage.addProperty("size", Math.max(1, pickUp.size()));
        JsonObject o = obj("express_company_list", seed.get("express_companies"), "cart_list", lines,
                "pick_up_money", money(seed, "pick_up_money"), "count_money", total,
                "shop", obj("shop_name", str(shop, "shop_name")),
                "pick_up_address", page(pickUpPage, list(pickUp), "data"));
        addresses.values().stream().filter(a -> a.userId == u.userId && a.isDefault == 1).findFirst()
                .ifPresent(a -> o.add("address", addressItem(a)));
        return o;
    }

    private JsonObject orderCommit(User u, JsonObject p) {
        List<long[]> wanted = orderSkus(p);
        Order o = new Order();
        long pickUpId = lng(p, "pick_up_id");
        if (pickUpId > 0) {
            JsonObject pick = list(seed.getAsJsonArray("pick_up_addresses")).stream().map(JsonElement::getAsJsonObject)
                    .filter(a -> lng(a, "id") == pickUpId).findFirst().orElseThrow(() -> new ApiError(FAIL, "自提点不存在"));
            o.receiver = u.nickname;
            o.receiverMobile = u.mobile;
            o.address = str(pick, "province_name") + str(pick, "city_name") + str(pick, "dictrict_name")
                    + str(pick, "address") + "（" + str(pick, "name") + "自提）";
            o.shipping = money(seed, "pick_up_money");
        } else {
            Address a = addresses.get(lng(p, "address_default_id"));
            if (a == null || a.userId != u.userId) {
                throw new ApiError(FAIL, "请选择收货地址");
            }
            long companyId = lng(p, "shipping_company_id");
            JsonObject company = list(seed.getAsJsonArray("express_companies")).stream().map(JsonElement::getAsJsonObject)
                    .filter(c -> companyId > 0 ? lng(c, "co_id") == companyId : lng(c, "is_default") == 1)
                    .findFirst().orElseThrow(() -> new ApiError(FAIL, "请选择配送方式"));
            o.receiver = a.consigner;
            o.receiverMobile = a.mobile;
            o.address = addressText(a);
            o.shipping = money(company, "express_fee");
        }
        o.id = ++nextId;
        o.userId = u.userId;
        o.createTime = now();
        o.no = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + o.id;
        o.payType = (int) lng(p, "pay_type");
        o.message = str(p, "leavemessage");
        o.goodsMoney = BigDecimal.ZERO;
        for (long[] s : wanted) {
            JsonObject sku = skus.get(s[0]);
            OrderLine l = new OrderLine();
            l.id = ++nextId;
            l.skuId = s[0];
            l.num = (int) s[1];
            l.price = money(sku, "price");
            o.lines.add(l);
            o.goodsMoney = o.goodsMoney.add(l.price.multiply(BigDecimal.valueOf(l.num)));
            sku.addProperty("stock", lng(sku, "stock") - l.num);
            cart.values().removeIf(c -> c.userId == u.userId && c.skuId == s[0]);
        }
        orders.put(o.id, o);
        return obj("order_id", o.id);
    }

    /** A seed order of a user, in the state it names (age: seconds since it was made). */
    private void seedOrder(JsonObject j) {
        Order o = new Order();
        o.id = lng(j, "order_id");
        o.userId = lng(j, "user_id");
        o.no = str(j, "order_no");
        o.status = (int) lng(j, "order_status");
        o.isEvaluate = (int) lng(j, "is_evaluate");
        o.createTime = now() - lng(j, "age");
        o.payStatus = o.status >= 1 && o.status <= 4 ? 1 : 0;
        o.payTime = o.payStatus == 1 ? o.createTime + 60 : 0;
        o.receiver = str(j, "receiver_name");
        o.receiverMobile = str(j, "receiver_mobile");
        o.address = str(j, "address");
        o.message = str(j, "buyer_message");
        o.shipping = money(j, "shipping_money");
        o.goodsMoney = BigDecimal.ZERO;
        for (JsonElement e : j.getAsJsonArray("lines")) {
            OrderLine l = new OrderLine();
            l.id = lng(e.getAsJsonObject(), "id");
            l.skuId = lng(e.getAsJsonObject(), "sku_id");
            l.num = (int) lng(e.getAsJsonObject(), "num");
            l.price = money(skus.get(l.skuId), "price");
            o.lines.add(l);
            o.goodsMoney = o.goodsMoney.add(l.price.multiply(BigDecimal.valueOf(l.num)));
        }
        orders.put(o.id, o);
    }

    private Order ownOrder(User u, JsonObject p) {
        Order o = orders.get(lng(p, "order_id"));
        if (o == null || o.userId != u.userId) {
            throw new ApiError(FAIL, "订单不存在");
        }
        return o;
    }

    private JsonArray orderLines(Order o) {
        JsonArray a = new JsonArray();
        o.lines.forEach(l -> a.add(cartItem(0, l.id, skus.get(l.skuId), l.num, l.price, o.status)));
        return a;
    }

    private static String statusName(int status) {
        switch (status) {
            case 0: return "未付款";
            case 1: return "待发货";
            case 2: return "待收货";
            case 3: case 4: case 99: return "交易成功";
            case 5: return "已取消";
            default: return "";
        }
    }

    private JsonObject orderComment(User u, JsonObject p) {
        Order o = ownOrder(u, p);
        if (o.status != 3 && o.status != 4 && o.status != 99) {
            throw new ApiError(FAIL, "订单完成后才能评价");
        }
        if (o.isEvaluate == 1) {
            throw new ApiError(FAIL, "该订单已评价");
        }
        if (!p.has("data") || !p.get("data").isJsonArray() || p.getAsJsonArray("data").size() == 0) {
            throw new ApiError(FAIL, "请填写评价");
        }
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            OrderLine line = o.lines.stream().filter(l -> l.id == lng(c, "order_goods_id")).findFirst()
                    .orElseThrow(() -> new ApiError(FAIL, "评价的商品不在该订单中"));
            if (str(c, "content").isBlank()) {
                throw new ApiError(FAIL, "请填写评价内容");
            }
            String scores = str(c, "scores");
            boolean anonymous = lng(c, "is_anonymous") == 1;
            added.add(obj("id", ++nextId, "goods_id", skuGoods.get(line.skuId), "order_id", o.id, "order_no", o.no,
                    "goods_price", line.price, "content", str(c, "content"),
                    "scores", scores.isBlank() ? 5 : Float.parseFloat(scores),
                    "image", c.has("img") && c.get("img").isJsonArray() ? c.get("img") : new JsonArray(),
                    "member_name", anonymous ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.nickname,
                    "user_img", anonymous ? "" : u.headphoto));
        }
        comments.addAll(added);
        o.isEvaluate = 1;
        return new JsonObject();
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject page(JsonObject p, List<? extends JsonElement> items, String key) {
        int page = (int) Math.max(1, lng(p, "page"));
        int size = (int) lng(p, "size");
        if (size <= 0) {
            size = 15;
        }
        int total = items.size();
        JsonArray arr = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(total, (long) page * size); i++) {
            arr.add(items.get((int) i));
        }
        return obj(key, arr, "total_count", total, "page_index", page, "page_count", (total + size - 1) / size,
                "page", page, "size", size, "total", total);
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof BigDecimal) {
                o.addProperty((String) kv[i], money((BigDecimal) v));
            } else if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v != null) {
                o.add((String) kv[i], GSON.toJsonTree(v));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return new BigDecimal(e.getAsString()).longValue();
    }

    private static BigDecimal money(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
