// Stand-in for the app's backend API server, which is not to be had here: a small working server
// (com.sun.net.httpserver) on this machine's loopback. It keeps its state in memory (the catalogue
// from catalogue.json; users, coins, auto-unlock, VIP, collections, history, unlocked episodes and
// orders), checks each request's signature as HttpClientUtil makes it, and answers {code, msg, data}.
// Google's purchase check is the hook purchaseCheck, which answers unpaid unless test code replaces it.
package com.priretec.video.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenlero.publiccom.BaseContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {

    /**
     * Stands for Google's check of a purchase token: true means paid. Unpaid by default; only test
     * code may replace it.
     */
    public static volatile Predicate<String> purchaseCheck = token -> false;
    /**
     * Newest app version on offer; null means the asking app's own version (no update).
     */
    public static volatile String latestVersion;
    /**
     * Whether the update on offer is forced.
     */
    public static volatile boolean forceUpdate;

    private static final long DAY = 24L * 3600 * 1000;
    private static HttpServer server;
    private static String baseUrl;
    private static JSONObject cat;
    private static final Map<String, User> users = new HashMap<>();     // by user id
    private static final Map<String, User> guests = new HashMap<>();    // by device
    private static final Map<String, User> accounts = new HashMap<>();  // by logintype:openid
    private static final Map<String, Order> orders = new HashMap<>();   // by sn
    private static final Set<String> creditedTokens = new HashSet<>();
    private static int lastUserId = 100000;
    private static int lastSn;

    private static final class User {
        String id, account, nickname = "", logintype = "", tokens = "";
        int coin, autolock;
        long vipUntil;
        final LinkedHashMap<String, Long> collects = new LinkedHashMap<>();   // djid, oldest first
        final LinkedHashMap<String, Integer> history = new LinkedHashMap<>(); // djid -> episode, oldest first
        final Set<String> unlocked = new HashSet<>();                         // "djid-numid"
    }

    private static final class Order {
        String userId, productId;
        boolean paid;
    }

    private ApiServer() {
    }

    /**
     * Starts the server once (loopback, free port), sets the System property serhost to its base
     * URL and returns that URL, which ends in "/".
     */
    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("catalogue.json")) {
                cat = JSON.parseObject(new String(in.readAllBytes(), UTF_8), Feature.OrderedField);
                InetAddress loopback = InetAddress.getLoopbackAddress();
                server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
                String host = loopback.getHostAddress();
                baseUrl = "http://" + (loopback instanceof Inet6Address ? "[" + host + "]" : host) + ":"
                        + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", ApiServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "api-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.setProperty("serhost", baseUrl);
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? baseUrl : "http://" + host + "/";
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        int status = 200;
        try {
            if (path.startsWith("/api/")) {
                String form = new String(ex.getRequestBody().readAllBytes(), UTF_8);
                body = api(path.substring(4), form(form), base).getBytes(UTF_8);
            } else if (path.startsWith("/page/")) {
                type = "text/html; charset=utf-8";
                body = page(path.substring(6), query);
            } else if (path.matches("/img/\\d+\\.png") && drama(path.substring(5, path.length() - 4)) != null) {
                type = "image/png";
                int h = path.hashCode() * 0x9E3779B1;
                body = png(90, 120, (h & 0x9F9F9F) + 0x202020);
            } else if (path.matches("/video/\\d+/\\d+\\.mp4")) {
                String[] parts = path.split("[/.]");
                JSONObject d = drama(parts[2]);
                int n = Integer.parseInt(parts[3]);
                if (d != null && n >= 1 && n <= d.getIntValue("episodes")) {
                    type = "video/mp4";
                    // An empty MP4 file-type box, 24 bytes.
                    body = ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(UTF_8)).putInt(0x200)
                            .put("isommp41".getBytes(UTF_8)).array();
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(UTF_8);
        }
        if (body == null) {
            status = 404;
            type = "text/plain";
            body = "not found".getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
                }
            }
        }
        return m;
    }

    /**
     * Agreement page: a title and a button calling androidObject.closeThis; top is the status bar
     * height the app adds.
     */
    private static byte[] page(String name, Map<String, String> query) {
        JSONArray title = cat.getJSONObject("texts").getJSONArray("page_" + name);
        if (title == null) {
            return null;
        }
        int lang = langIndex(query.get("language"));
        String top = query.getOrDefault("top", "0").replaceAll("\\D", "");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title.getString(lang) + "</title></head><body style=\""
                + "padding-top:" + (top.isEmpty() ? "0" : top) + "px\"><h1>" + title.getString(lang) + "</h1>"
                + "<button onclick=\"androidObject.closeThis('')\">"
                + cat.getJSONObject("texts").getJSONArray("close").getString(lang) + "</button></body></html>")
                .getBytes(UTF_8);
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF_8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(UTF_8)).array());
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * sign_data: hex of AES/CBC/PKCS5 of the params' JSON, key MD5(MD5KEY), IV MD5(MD5ID)[8, 24).
     */
    private static JSONObject decrypt(String hex) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(BaseContext.MD5KEY).getBytes(UTF_8), "AES"),
                    new IvParameterSpec(md5(BaseContext.MD5ID).substring(8, 24).getBytes(UTF_8)));
            return JSON.parseObject(new String(c.doFinal(HexFormat.of().parseHex(hex)), UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * sign_sign: MD5 of the Base64 of the values joined in key order, ascending when sign_rand is
     * even, else descending. The client has already dropped empty values from both.
     */
    private static String sign(JSONObject p) {
        List<String> keys = new ArrayList<>(p.keySet());
        keys.sort(p.getIntValue("sign_rand") % 2 == 0 ? Comparator.naturalOrder() : Comparator.reverseOrder());
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(p.get(k));
        }
        return md5(Base64.getEncoder().encodeToString(sb.toString().getBytes()));
    }

    private static int langIndex(String language) {
        if (language == null) {
            return 0;
        }
        if (language.equals("tw") || language.startsWith("zhTW") || language.startsWith("zhHK")) {
            return 2;
        }
        return language.equals("cn") || language.startsWith("zh") ? 1 : 0;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject drama(String id) {
        for (Object o : cat.getJSONArray("dramas")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject product(String productId) {
        for (String list : new String[]{"paylist", "subscribelist"}) {
            for (Object o : cat.getJSONArray(list)) {
                if (((JSONObject) o).getString("product_id").equals(productId)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static User newUser() {
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        users.put(u.id, u);
        return u;
    }

    private static synchronized String api(String service, Map<String, String> form, String base) {
        JSONObject p = decrypt(form.get("sign_data"));
        Call c = new Call(p == null ? new JSONObject() : p, base);
        if (p == null || !sign(p).equals(form.get("sign_sign")) || !service.equals(p.getString("service"))) {
            return c.reply(0, "sign", null);
        }
        String userid = p.getString("userid");
        if (userid != null) {
            c.user = users.get(userid);
            if (c.user == null || !c.user.tokens.equals(p.getString("tokens"))) {
                return c.reply(700, "relogin", null);
            }
        } else {
            c.user = guests.computeIfAbsent(String.valueOf(p.getString("device")), d -> newUser());
        }
        try {
            return c.serve(service);
        } catch (RuntimeException e) {
            return c.reply(0, "params", null);
        }
    }

    /**
     * One request: its params, the user it speaks for, its language and the base URL it came to.
     */
    private static final class Call {
        final JSONObject p;
        final String base;
        final int lang;
        User user;

        Call(JSONObject p, String base) {
            this.p = p;
            this.base = base;
            this.lang = langIndex(p.getString("language"));
        }

        String text(String key) {
            return cat.getJSONObject("texts").getJSONArray(key).getString(lang);
        }

        String reply(int code, String msgKey, Object data) {
            return JSON.toJSONString(obj("code", code, "msg", text(msgKey), "data", data == null ? "" : data));
        }

        String ok(Object data) {
            return reply(1, "ok", data);
        }

        boolean vip() {
            return user.vipUntil > System.currentTimeMillis();
        }

        int isvip() {
            return user.vipUntil == 0 ? 0 : vip() ? 1 : 2;
        }

        String vipUntil() {
            return String.format(text("vipuntil"), new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(user.vipUntil)));
        }

        boolean locked(JSONObject d, int n) {
            return n > d.getIntValue("free") && !vip() && !user.unlocked.contains(d.getString("id") + "-" + n);
        }

        List<Integer> lockedEpisodes(JSONObject d) {
            List<Integer> list = new ArrayList<>();
            for (int n = 1; n <= d.getIntValue("episodes"); n++) {
                if (locked(d, n)) {
                    list.add(n);
                }
            }
            return list;
        }

        /**
         * A drama as RecommendListBean, with its episodes' lock state for this user.
         */
        JSONObject djdata(JSONObject d) {
            String id = d.getString("id");
            JSONArray episodes = new JSONArray();
            for (int n = 1; n <= d.getIntValue("episodes"); n++) {
                episodes.add(obj("id", String.valueOf(Integer.parseInt(id) * 1000 + n), "numid", n,
                        "url", base + "video/" + id + "/" + n + ".mp4", "islock", locked(d, n) ? 1 : 0));
            }
            return obj("id", id, "name", d.getString("name"), "imgs", base + "img/" + id + ".png",
                    "describes", d.getString("describes"), "iscollect", user.collects.containsKey(id) ? 1 : 0,
                    "detailsNum", cat.getIntValue("detailsNum"), "detailsList", episodes);
        }

        /**
         * The page pagenum (from 1) of the given dramas, as {list}.
         */
        JSONObject page(List<JSONObject> dramas) {
            int size = cat.getIntValue("pagesize");
            int from = (Math.max(1, p.getIntValue("pagenum")) - 1) * size;
            JSONArray list = new JSONArray();
            for (int i = from; i < Math.min(dramas.size(), from + size); i++) {
                list.add(djdata(dramas.get(i)));
            }
            return obj("list", list);
        }

        List<JSONObject> newestFirst(Set<String> djids) {
            List<JSONObject> list = new ArrayList<>();
            for (String id : djids) {
                JSONObject d = drama(id);
                if (d != null) {
                    list.add(0, d);
                }
            }
            return list;
        }

        String serve(String service) {
            JSONObject d = drama(p.getString("djid"));
            switch (service) {
                case "/Djhome/public_config": {
                    String language = p.getString("language") == null ? "en" : p.getString("language");
                    JSONObject data = obj();
                    for (String name : new String[]{"privacy", "user", "recharge", "rechargeexplain"}) {
                        data.put(name, base + "page/" + name + "?language=" + language);
                    }
                    return ok(data);
                }
                case "/Djdrama/catelist": {
                    JSONArray cate = new JSONArray();
                    for (Object o : cat.getJSONArray("cate")) {
                        JSONObject one = (JSONObject) o;
                        JSONArray two = new JSONArray();
                        for (Object t : one.getJSONArray("catetwo")) {
                            two.add(obj("id", ((JSONObject) t).getString("id"), "name", ((JSONObject) t).getJSONArray("name").getString(lang)));
                        }
                        cate.add(obj("id", one.getString("id"), "name", one.getJSONArray("name").getString(lang), "catetwo", two));
                    }
                    return ok(obj("cate", cate));
                }
                case "/Djdrama/listdata": {
                    String cate = p.getString("cate");
                    String two = p.getString("catetwo");
                    String text = p.getString("searchtxt");
                    List<JSONObject> found = new ArrayList<>();
                    for (Object o : cat.getJSONArray("dramas")) {
                        JSONObject one = (JSONObject) o;
                        String words = (one.getString("name") + " " + one.getString("describes")).toLowerCase(Locale.ROOT);
                        if ((p.getIntValue("ishot") != 1 || one.getIntValue("hot") == 1)
                                && (cate == null || cate.equals(one.getString("cate")))
                                && (two == null || one.getJSONArray("catetwo").contains(two))
                                && (text == null || words.contains(text.toLowerCase(Locale.ROOT)))) {
                            found.add(one);
                        }
                    }
                    return ok(page(found));
                }
                case "/Djdrama/browselist":
                    return ok(page(newestFirst(p.getIntValue("type") == 1 ? user.collects.keySet() : user.history.keySet())));
                case "/Djconsumer/tocollect": {
                    if (d == null) {
                        return reply(0, "nodrama", null);
                    }
                    boolean collect = user.collects.remove(d.getString("id")) == null;
                    if (collect) {
                        user.collects.put(d.getString("id"), System.currentTimeMillis());
                    }
                    return reply(1, collect ? "collected" : "uncollected", obj("iscollect", collect ? 1 : 0, "djdata", djdata(d)));
                }
                case "/Djconsumer/browse_record": {
                    int n = p.getIntValue("videoid");
                    if (d == null || n < 1 || n > d.getIntValue("episodes")) {
                        return reply(0, "nodrama", null);
                    }
                    user.history.remove(d.getString("id"));
                    user.history.put(d.getString("id"), n);
                    return ok(obj("djid", d.getString("id"), "videoid", n, "djdata", djdata(d)));
                }
                case "/Djconsumer/adlist":
                    return d == null ? reply(0, "nodrama", null) : ok(obj("djdata", djdata(d)));
                case "/Djusers/usersinfo": {
                    int isvip = isvip();
                    return ok(obj("id", user.id, "nickname", user.nickname, "logintype", user.logintype,
                            "islogin", user.account == null ? 0 : 1, "coin", user.coin, "autolock", user.autolock,
                            "isvip", isvip, "vipbtntxt", isvip == 1 ? vipUntil() : text(isvip == 2 ? "viprenew" : "vipjoin"),
                            "vipleftbtntxt", text(isvip == 1 ? "vipfree" : isvip == 2 ? "vipexpired" : "vipnone")));
                }
                case "/Djusers/tologout":
                    if (user.account == null) {
                        return reply(0, "notlogged", null);
                    }
                    if (vip()) {
                        return reply(0, "vipnodelete", null);
                    }
                    users.remove(user.id);
                    accounts.remove(user.account);
                    return reply(1, "deleted", null);
                case "/Djusers/toupdate": {
                    String latest = latestVersion;
                    String current = p.getString("a_v");
                    if (latest == null || compareVersions(latest, current) <= 0) {
                        return reply(1, "latest", obj("version", current == null ? "" : current));
                    }
                    String title = String.format(text("newversion"), latest);
                    return JSON.toJSONString(obj("code", 1, "msg", title, "data", obj("version", latest, "title", title,
                            "content", text("newcontent"), "link", "market://details?id=" + p.getString("package"),
                            "isforce", forceUpdate ? 1 : 0)));
                }
                case "/Djusers/gearpaylist": {
                    JSONArray paylist = new JSONArray();
                    for (Object o : cat.getJSONArray("paylist")) {
                        JSONObject one = (JSONObject) o;
                        paylist.add(obj("product_id", one.getString("product_id"), "coin", one.getIntValue("coin"),
                                "price", one.getString("price"), "tips", one.getString("tips")));
                    }
                    JSONArray subscribelist = new JSONArray();
                    for (Object o : cat.getJSONArray("subscribelist")) {
                        JSONObject one = (JSONObject) o;
                        subscribelist.add(obj("product_id", one.getString("product_id"), "title", one.getJSONArray("title").getString(lang),
                                "describes", one.getJSONArray("describes").getString(lang), "price", one.getString("price")));
                    }
                    int isvip = isvip();
                    return ok(obj("coin", user.coin, "isvip", isvip,
                            "viptxt", isvip == 1 ? vipUntil() : text(isvip == 2 ? "vipexpired" : "vipnone"),
                            "paylist", paylist, "subscribelist", subscribelist));
                }
                case "/Djusers/isautolock":
                    user.autolock = p.getIntValue("islock") == 1 ? 1 : 0;
                    return reply(1, user.autolock == 1 ? "autoon" : "autooff", obj("autolock", user.autolock));
                case "/Djlogin/tologin": {
                    String openid = p.getString("openid");
                    String logintype = p.getString("logintype");
                    if (openid == null || logintype == null) {
                        return reply(0, "params", null);
                    }
                    User u = accounts.computeIfAbsent(logintype + ":" + openid, a -> newUser());
                    u.account = logintype + ":" + openid;
                    u.logintype = logintype;
                    u.nickname = p.getString("nickname") == null ? u.nickname : p.getString("nickname");
                    byte[] random = new byte[16];
                    new SecureRandom().nextBytes(random);
                    u.tokens = HexFormat.of().formatHex(random);
                    return reply(1, "login", obj("userid", u.id, "tokens", u.tokens));
                }
                case "/Djpay/lockfind": {
                    int n = p.getIntValue("videoid");
                    if (d == null || n < 1 || n > d.getIntValue("episodes")) {
                        return reply(0, "nodrama", null);
                    }
                    int price = d.getIntValue("price");
                    return ok(obj("djcoinnum", locked(d, n) ? price : 0, "allnum", price * lockedEpisodes(d).size(),
                            "coin", user.coin, "autolock", user.autolock));
                }
                case "/Djpay/tounlock": {
                    int n = p.getIntValue("videoid");
                    if (d == null || n < 1 || n > d.getIntValue("episodes")) {
                        return reply(0, "nodrama", null);
                    }
                    List<Integer> open = lockedEpisodes(d);
                    if (p.getIntValue("types") != 1) {
                        open.retainAll(List.of(n));
                    }
                    int cost = d.getIntValue("price") * open.size();
                    if (cost > user.coin) {
                        return reply(0, "nocoin", null);
                    }
                    user.coin -= cost;
                    for (int one : open) {
                        user.unlocked.add(d.getString("id") + "-" + one);
                    }
                    return reply(1, "unlocked", obj("coin", user.coin, "djdata", djdata(d)));
                }
                case "/Djpay/createorder": {
                    String productId = p.getString("product_id");
                    if (productId == null || product(productId) == null) {
                        return reply(0, "noproduct", null);
                    }
                    Order order = new Order();
                    order.userId = user.id;
                    order.productId = productId;
                    String sn = user.id + "_" + (++lastSn);
                    orders.put(sn, order);
                    return ok(obj("sn", sn, "product_id", productId));
                }
                case "/Djpay/googlepay":
                case "/Djtestpay/googlepay":
                    return googlepay(JSON.parseArray(p.getString("allData")));
                default:
                    return reply(0, "unknown", null);
            }
        }

        /**
         * Credits each purchase that purchaseCheck finds paid, once per token: the product of the
         * order named by sn (to that order's user), else the product named by productId (to this
         * user). Lists every credited token, and tokens credited before, for the app to consume.
         */
        String googlepay(JSONArray purchases) {
            JSONArray list = new JSONArray();
            for (Object o : purchases) {
                JSONObject purchase = (JSONObject) o;
                String token = purchase.getString("purchaseToken");
                if (token == null || !creditedTokens.contains(token) && !purchaseCheck.test(token)) {
                    continue;
                }
                if (!creditedTokens.contains(token)) {
                    Order order = orders.get(purchase.getString("sn"));
                    boolean byOrder = order != null && !order.paid;
                    JSONObject product = product(byOrder ? order.productId : purchase.getString("productId"));
                    if (product == null) {
                        continue;
                    }
                    User buyer = byOrder ? users.getOrDefault(order.userId, user) : user;
                    if (byOrder) {
                        order.paid = true;
                    }
                    buyer.coin += product.getIntValue("coin");
                    if (product.containsKey("days")) {
                        buyer.vipUntil = Math.max(buyer.vipUntil, System.currentTimeMillis()) + product.getIntValue("days") * DAY;
                    }
                    creditedTokens.add(token);
                }
                list.add(token);
            }
            if (list.isEmpty()) {
                return reply(0, "unpaid", null);
            }
            return reply(1, "paid", obj("list", list, "coin", user.coin, "isvip", isvip()));
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = (b == null ? "0" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int m = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int n = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (m != n) {
                return Integer.compare(m, n);
            }
        }
        return 0;
    }
}
