// Backend stand-in for the mirror app's JSON API: a small JDK HttpServer on 127.0.0.1 with in-memory
// state seeded from seed.json (system property "mirror.seed", default stubs/server/seed.json).
// API paths answer HTTP 200 with {"code","msg","data"}; SMS codes, users and tokens are made and
// checked here. It also serves the pages and files the app's URLs point at, and is the PutObject
// target of the OSS SDK: oss_domain is this server under the name localhost, which the SDK takes as
// the bucket's own domain (PUT /<key>; path style PUT /<bucket>/<key> is taken too), served back on
// GET /<key>.
// Tests start it in-process with start() and drive it through the control methods below.
package com.zalsafen.mirror.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class MirrorApiServer {
    public static final String TOKEN_TYPE = "Bearer";

    /** Answers one API call with its `data`, or throws Refusal. */
    interface Route {
        Object answer(Call call);
    }

    /** One API request as the handlers see it; also kept in the request log. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, Object> params;
        final Headers headers;
        MirrorUser user;
        String token;

        Call(String method, String path, Map<String, Object> params, Headers headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }
    }

    /** A refused call: answered with this code and message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Session {
        final MirrorUser user;
        long expiresAt; // epoch seconds

        Session(MirrorUser user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static final Set<String> SERVER_OWNED_FIELDS = new HashSet<>(Arrays.asList(
            "id", "phone", "country_code", "is_setting_basic", "is_setting_motion", "member"));
    private static final Set<String> TRAINING_FIELDS = new HashSet<>(Arrays.asList(
            "sport_exp", "duration_id", "week_day", "purpose_ids"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject seed;
    private final long startedAt = now();

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> authPaths = new HashSet<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private final Map<String, MirrorUser> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> pendingSms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Object[]> failures = new HashMap<>();
    private final Set<String> dropped = new HashSet<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<String> unmatched = new ArrayList<>();
    private int nextUserId;

    // The paths of each area, in classes of their own; tests reach their control methods here.
    private final CatalogRoutes catalog;
    private final TrainingRoutes training;
    private final ScanRoutes scan;
    private final PersonRoutes person;
    private final PlanRoutes plan;
    private final AccountRoutes account;
    private final BodyRoutes body;
    private final MemberRoutes member;

    // ---------------------------------------------------------------- lifecycle

    /** Starts a server on a free loopback port. */
    public static MirrorApiServer start() throws IOException {
        return start(0);
    }

    public static MirrorApiServer start(int port) throws IOException {
        MirrorApiServer server = new MirrorApiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        MirrorApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.getBaseUrl());
    }

    private MirrorApiServer(int port) throws IOException {
        seed = readSeed(System.getProperty("mirror.seed", "stubs/server/seed.json"));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("config").entrySet()) {
            config.put(e.getKey(), e.getValue().getAsString());
        }
        version.putAll(asMap(seed.get("version")));
        nextUserId = seed.get("first_user_id").getAsInt();

        route("v1/config", false, this::appConfig);
        route("v1/area/country-code", false, this::countryCodes);
        route("v1/account/mobile/login-sms", false, this::loginSms);
        route("v1/account/mobile/login", false, this::login);
        route("v1/account/refresh-token", true, this::refreshToken);
        route("v1/account/logout", true, this::logout);
        route("v1/user/info", true, this::userInfo);
        route("v1/user/profile/modify", true, this::modifyProfile);
        route("v1/update/check", false, this::versionCheck);
        route("v1/oss/sts", true, this::ossSts);

        catalog = new CatalogRoutes(this);
        training = new TrainingRoutes(this);
        scan = new ScanRoutes(this);
        person = new PersonRoutes(this);
        plan = new PlanRoutes(this);
        account = new AccountRoutes(this);
        body = new BodyRoutes(this);
        member = new MemberRoutes(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mirror-standin");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    void route(String path, boolean auth, Route route) {
        routes.put(path, route);
        if (auth) {
            authPaths.add(path);
        }
    }

    // ---------------------------------------------------------------- control methods for tests

    public CatalogRoutes catalog() {
        return catalog;
    }

    public TrainingRoutes training() {
        return training;
    }

    public ScanRoutes scan() {
        return scan;
    }

    public PersonRoutes person() {
        return person;
    }

    public PlanRoutes plan() {
        return plan;
    }

    public AccountRoutes account() {
        return account;
    }

    public BodyRoutes body() {
        return body;
    }

    public MemberRoutes member() {
        return member;
    }

    /** The seed data file of one area, next to seed.json (e.g. seed-catalog.json); empty if absent. */
    JsonObject seed(String area) {
        Path file = Paths.get(System.getProperty("mirror.seed", "stubs/server/seed.json")).resolveSibling("seed-" + area + ".json");
        try {
            return Files.exists(file) ? readSeed(file.toString()) : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code sent to this phone (kept after it is used), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The user with this phone, or null. The object is live: changes show in later answers. */
    public synchronized MirrorUser user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Creates the user as a first login would (or returns the existing one). */
    public synchronized MirrorUser addUser(int countryCode, String phone) {
        MirrorUser user = usersByPhone.get(phone);
        return user != null ? user : createUser(countryCode, phone);
    }

    /** Sets one field of an existing user (e.g. "is_setting_basic", 0 or "nick_name", "Amy"). */
    public synchronized void setUserField(String phone, String key, Object value) {
        usersByPhone.get(phone).set(key, value);
    }

    public synchronized Object getUserField(String phone, String key) {
        MirrorUser user = usersByPhone.get(phone);
        return user == null ? null : user.get(key);
    }

    /** Logs the user in without SMS (creating it with country code 86 if needed); returns the access token. */
    public synchronized String login(String phone) {
        return newSession(addUser(defaultCountryCode(), phone));
    }

    /** Makes the token expired: authenticated calls with it then answer 100002. */
    public synchronized void expireToken(String accessToken) {
        Session session = sessions.get(accessToken);
        if (session != null) {
            session.expiresAt = now() - 1;
        }
    }

    public synchronized boolean isTokenValid(String accessToken) {
        Session session = sessions.get(accessToken);
        return session != null && session.expiresAt > now();
    }

    /** Every later call to this path answers this code and message, until clearFailures(). */
    public synchronized void failPath(String path, int code, String msg) {
        failures.put(normalize(path), new Object[]{code, msg});
    }

    /** Every later call to this path gets its connection closed with no answer, until clearFailures(). */
    public synchronized void dropPath(String path) {
        dropped.add(normalize(path));
    }

    public synchronized void clearFailures() {
        failures.clear();
        dropped.clear();
    }

    private synchronized boolean isDropped(String path) {
        return dropped.contains(path);
    }

    /** The version v1/update/check offers; is_update is 1 when versionCode is above the app's. */
    public synchronized void setLatestVersion(String name, int versionCode, int isForce) {
        version.put("version", name);
        version.put("version_code", versionCode);
        version.put("is_force", isForce);
    }

    /** Sets one AppConfigResp key; a value without a scheme is taken relative to the base URL. */
    public synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** Bytes stored by an OSS PUT, by object key or by the public URL the app builds; or null. */
    public synchronized byte[] getObject(String keyOrUrl) {
        String key = keyOrUrl.startsWith(getBaseUrl()) ? keyOrUrl.substring(getBaseUrl().length())
                : keyOrUrl.startsWith(ossDomain()) ? keyOrUrl.substring(ossDomain().length()) : keyOrUrl;
        return objects.get(objectKey(normalize(key)));
    }

    public synchronized List<String> objectKeys() {
        return new ArrayList<>(objects.keySet());
    }

    /** The parameters of every call to this API path so far, oldest first. */
    public synchronized List<Map<String, Object>> paramsOf(String path) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(normalize(path))) {
                list.add(call.params);
            }
        }
        return list;
    }

    /** "METHOD /path" of every API call so far (matched or not), oldest first. */
    public synchronized List<String> requests() {
        List<String> list = new ArrayList<>();
        for (Call call : calls) {
            list.add(call.method + " /" + call.path);
        }
        return list;
    }

    /** "METHOD /path params" of every call that no route answered. */
    public synchronized List<String> unmatched() {
        return new ArrayList<>(unmatched);
    }

    // Phone change and account cancellation (AccountRoutes): the user's own entry in the core state.

    /** Refuses an unserved country code, a phone not in its format, or a phone some user already has. */
    synchronized void checkNewPhone(int countryCode, String phone) {
        JsonObject country = country(countryCode);
        if (country == null) {
            throw new Refusal(1004, "暂不支持该国家或地区");
        }
        if (!phone.matches(country.get("regex").getAsString())) {
            throw new Refusal(1003, "手机号格式不正确");
        }
        if (usersByPhone.containsKey(phone)) {
            throw new Refusal(1409, "该手机号已绑定其他账号");
        }
    }

    /** Moves the user to the new phone: from now on only that phone finds (and logs in) this user. */
    synchronized void changePhone(MirrorUser user, int countryCode, String phone) {
        usersByPhone.remove(user.getString("phone"));
        user.set("phone", phone);
        user.set("country_code", countryCode);
        usersByPhone.put(phone, user);
    }

    /** Removes the user and ends its sessions; a later login with its phone makes a new user. */
    synchronized void removeUser(MirrorUser user) {
        usersByPhone.remove(user.getString("phone"));
        sessions.values().removeIf(session -> session.user == user);
    }

    // ---------------------------------------------------------------- API handlers

    private Object appConfig(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : config.entrySet()) {
            data.put(e.getKey(), absolute(e.getValue()));
        }
        data.put("SERVER_RUN_TIME", (int) startedAt);
        return data;
    }

    private Object countryCodes(Call call) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("country_codes")) {
            JsonObject c = e.getAsJsonObject();
            list.add(map("code", c.get("code").getAsInt(), "regex", c.get("regex").getAsString(),
                    "name", c.get("name").getAsString(), "is_default", c.get("is_default").getAsInt()));
        }
        return map("list", list);
    }

    private Object loginSms(Call call) {
        int countryCode = toInt(call.params.get("country_code"), defaultCountryCode());
        String phone = str(call.params.get("phone")).trim();
        JsonObject country = country(countryCode);
        if (country == null) {
            throw new Refusal(1004, "暂不支持该国家或地区");
        }
        if (!phone.matches(country.get("regex").getAsString())) {
            throw new Refusal(1003, "手机号格式不正确");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        pendingSms.put(phone, code);
        lastSms.put(phone, code);
        return map("code", code);
    }

    private Object login(Call call) {
        String phone = str(call.params.get("phone")).trim();
        String expected = pendingSms.get(phone);
        if (expected == null) {
            throw new Refusal(1002, "请先获取验证码");
        }
        // LoginReq sends the code as an int, so compare numerically.
        if (toInt(call.params.get("code"), -1) != Integer.parseInt(expected)) {
            throw new Refusal(1001, "验证码错误");
        }
        pendingSms.remove(phone);
        MirrorUser user = usersByPhone.get(phone);
        if (user == null) {
            user = createUser(toInt(call.params.get("country_code"), defaultCountryCode()), phone);
        }
        return tokenAnswer(newSession(user));
    }

    private Object refreshToken(Call call) {
        sessions.remove(call.token);
        return tokenAnswer(newSession(call.user));
    }

    private Object logout(Call call) {
        sessions.remove(call.token);
        return map();
    }

    private Object userInfo(Call call) {
        MirrorUser u = call.user;
        Map<String, Object> member = asMap(gson.toJsonTree(u.get("member")));
        return map("id", u.getId(), "avatar", u.getString("avatar"), "nick_name", u.getString("nick_name"),
                "phone", u.getString("phone"), "country_code", u.getInt("country_code"),
                "is_setting_motion", u.getInt("is_setting_motion"), "is_setting_basic", u.getInt("is_setting_basic"),
                "member", map("expire", toInt(member.get("expire"), 0), "is_buy", toInt(member.get("is_buy"), 0),
                        "is_member", toInt(member.get("is_member"), 0), "type", toInt(member.get("type"), 0)));
    }

    private Object modifyProfile(Call call) {
        MirrorUser u = call.user;
        for (Map.Entry<String, Object> e : call.params.entrySet()) {
            if (e.getValue() != null && !SERVER_OWNED_FIELDS.contains(e.getKey())) {
                u.set(e.getKey(), e.getValue());
                if (TRAINING_FIELDS.contains(e.getKey())) {
                    u.set("is_setting_motion", 0);
                }
            }
        }
        if (!str(call.params.get("nick_name")).trim().isEmpty()) {
            u.set("is_setting_basic", 0);
        }
        return map();
    }

    private Object versionCheck(Call call) {
        int latest = toInt(version.get("version_code"), 0);
        int update = latest > clientVersionCode(call) ? 1 : 0;
        return map("version", str(version.get("version")), "version_code", String.valueOf(latest),
                "is_update", update, "is_force", update == 1 ? toInt(version.get("is_force"), 0) : 0,
                "download_url", getBaseUrl() + "files/app-latest.apk", "desc", str(version.get("desc")));
    }

    private Object ossSts(Call call) {
        JsonObject oss = seed.getAsJsonObject("oss");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return map("oss_region", oss.get("region").getAsString(), "oss_bucket", oss.get("bucket").getAsString(),
                "oss_domain", ossDomain(), "upload_dir", oss.get("dir").getAsString() + call.user.getId() + "/",
                "AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16),
                "Expiration", iso.format(new Date((now() + 3600) * 1000)), "SecurityToken", hex(32));
    }

    // ---------------------------------------------------------------- state helpers

    private MirrorUser createUser(int countryCode, String phone) {
        MirrorUser user = new MirrorUser(nextUserId++, asMap(seed.get("new_user")));
        user.set("phone", phone);
        user.set("country_code", countryCode);
        usersByPhone.put(phone, user);
        return user;
    }

    private String newSession(MirrorUser user) {
        String token = hex(16);
        sessions.put(token, new Session(user, now() + seed.get("token_days").getAsLong() * 86400L));
        return token;
    }

    private Object tokenAnswer(String token) {
        return map("access_token", token, "token_type", TOKEN_TYPE, "expires_in", (int) sessions.get(token).expiresAt);
    }

    private void authenticate(Call call) {
        String header = call.headers.getFirst("Authorization");
        String token = header == null ? "" : header.trim();
        token = token.substring(token.lastIndexOf(' ') + 1);
        if (token.isEmpty()) {
            throw new Refusal(100001, "请先登录");
        }
        Session session = sessions.get(token);
        if (session == null) {
            throw new Refusal(100001, "登录已失效，请重新登录");
        }
        if (session.expiresAt <= now()) {
            throw new Refusal(100002, "登录已过期，请重新登录");
        }
        call.user = session.user;
        call.token = token;
    }

    private JsonObject country(int code) {
        for (JsonElement e : seed.getAsJsonArray("country_codes")) {
            if (e.getAsJsonObject().get("code").getAsInt() == code) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int defaultCountryCode() {
        for (JsonElement e : seed.getAsJsonArray("country_codes")) {
            if (e.getAsJsonObject().get("is_default").getAsInt() == 1) {
                return e.getAsJsonObject().get("code").getAsInt();
            }
        }
        return 86;
    }

    /** version_code from the App-Client header (JSON); 0 when absent or unreadable. */
    private int clientVersionCode(Call call) {
        String header = call.headers.getFirst("App-Client");
        try {
            JsonElement client = header == null ? null : JsonParser.parseString(header);
            if (client != null && client.isJsonObject() && client.getAsJsonObject().has("version_code")) {
                return toInt(plain(client.getAsJsonObject().get("version_code")), 0);
            }
        } catch (RuntimeException ignored) {
            // not JSON: unknown version
        }
        return 0;
    }

    /**
     * The bucket's domain as the app gets it: this server by host name, since the OSS SDK sends an
     * IP endpoint path style with a Host header it only has when configured for it.
     */
    private String ossDomain() {
        return "http://localhost:" + getPort() + "/";
    }

    /** A config value with a "/" but no scheme is a path on this server; other values stay as they are. */
    String absolute(String value) {
        boolean relative = value.contains("/") && !value.startsWith("http://") && !value.startsWith("https://");
        return relative ? getBaseUrl() + normalize(value) : value;
    }

    /** Object key of a stored-object path: "<bucket>/<key>" or "<key>". */
    private String objectKey(String path) {
        String bucketPrefix = seed.getAsJsonObject("oss").get("bucket").getAsString() + "/";
        return !objects.containsKey(path) && path.startsWith(bucketPrefix) ? path.substring(bucketPrefix.length()) : path;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            // The raw request target, so that "//v1/x" stays a path rather than an authority.
            String target = ex.getRequestURI().toString();
            String rawQuery = target.indexOf('?') < 0 ? null : target.substring(target.indexOf('?') + 1);
            String rawPath = target.matches("^https?://.*") ? ex.getRequestURI().getRawPath()
                    : target.indexOf('?') < 0 ? target : target.substring(0, target.indexOf('?'));
            String path = normalize(decode(rawPath.replace("+", "%2B")));
            byte[] body = readAll(ex.getRequestBody());
            if (isDropped(path)) {
                return;
            }
            if ("PUT".equals(method)) {
                putObject(ex, path, body);
            } else if (!routes.containsKey(path) && "GET".equals(method) && serveFile(ex, path)) {
                return;
            } else {
                Map<String, Object> params = params(rawQuery, body);
                String json = answerApi(new Call(method, path, params, ex.getRequestHeaders()));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String answerApi(Call call) {
        calls.add(call);
        Route route = routes.get(call.path);
        if (route == null) {
            String line = call.method + " /" + call.path + " " + gson.toJson(call.params);
            unmatched.add(line);
            System.out.println("[mirror-standin] unmatched " + line);
            return envelope(200, "ok", map());
        }
        Object[] failure = failures.get(call.path);
        if (failure != null) {
            return envelope((Integer) failure[0], (String) failure[1], map());
        }
        try {
            if (authPaths.contains(call.path)) {
                authenticate(call);
            }
            return envelope(200, "ok", route.answer(call));
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), map());
        }
    }

    private String envelope(int code, String msg, Object data) {
        return gson.toJson(map("code", code, "msg", msg, "data", data));
    }

    private synchronized void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String key = objectKey(path);
        if (key.isEmpty() || key.equals(seed.getAsJsonObject("oss").get("bucket").getAsString())) {
            send(ex, 400, "text/plain", "PUT /<objectKey> expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(key, body);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        objectTypes.put(key, type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("ETag", etag(body));
        ex.getResponseHeaders().set("x-oss-request-id", hex(12).toUpperCase());
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        ex.getResponseHeaders().set("Content-MD5", java.util.Base64.getEncoder().encodeToString(md5(body)));
        ex.sendResponseHeaders(200, -1);
    }

    /** GET of the pages, files and stored objects; false when the path is none of them. */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            JsonObject pages = seed.getAsJsonObject("pages");
            String key = objectKey(path);
            if (path.startsWith("pages/") && path.endsWith(".html")
                    && pages.has(path.substring(6, path.length() - 5))) {
                JsonObject page = pages.getAsJsonObject(path.substring(6, path.length() - 5));
                String title = escape(page.get("title").getAsString());
                bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h1>" + title + "</h1><p>" + escape(page.get("body").getAsString()) + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.equals("files/area.json")) {
                bytes = gson.toJson(seed.get("areas")).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.equals("files/app-latest.apk")) {
                bytes = ("mirror app " + version.get("version") + " (" + version.get("version_code") + "), stand-in package\n")
                        .getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else if (path.equals("files/default-avatar.png")) {
                bytes = defaultAvatar();
                type = "image/png";
            } else if (objects.containsKey(key)) {
                bytes = objects.get(key);
                type = objectTypes.get(key);
                ex.getResponseHeaders().set("ETag", etag(bytes));
            } else {
                return false;
            }
        }
        send(ex, 200, type, bytes);
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string, then the body (a JSON object, else form encoding), merged; a "hashMap" object fills absent keys. */
    private Map<String, Object> params(String rawQuery, byte[] body) {
        Map<String, Object> params = new LinkedHashMap<>();
        parseForm(rawQuery, params);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                params.putAll(asMap(JsonParser.parseString(text)));
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (!text.isEmpty()) {
            parseForm(text, params);
        }
        Object extra = params.remove("hashMap");
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) extra).entrySet()) {
                if (!params.containsKey(String.valueOf(e.getKey()))) {
                    params.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private static void parseForm(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            boolean listKey = key.endsWith("[]");
            if (listKey) {
                key = key.substring(0, key.length() - 2);
            }
            Object old = into.get(key);
            if (old instanceof List) {
                ((List<Object>) old).add(value);
            } else if (old != null || listKey) {
                List<Object> list = new ArrayList<>();
                if (old != null) {
                    list.add(old);
                }
                list.add(value);
                into.put(key, list);
            } else {
                into.put(key, value);
            }
        }
    }

    // ---------------------------------------------------------------- small utilities

    private static JsonObject readSeed(String file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** JSON tree to plain Java: Map, List, String, Boolean, Long (whole numbers) or Double. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(JsonElement e) {
        Object value = plain(e);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    /** Numbers, numeric strings ("7", "7.0") and booleans as an int; def otherwise. */
    static int toInt(Object value, int def) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        String text = str(value).trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException notInt) {
            try {
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException notNumber) {
                return def;
            }
        }
    }

    /** A stored number or numeric text as a double; 0 when absent or not numeric. */
    static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(str(value).trim());
        } catch (NumberFormatException notNumber) {
            return 0;
        }
    }

    static String str(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Path without leading or trailing slashes: "/v1/x/" and "v1/x" are the same route. */
    private static String normalize(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Whether the member record makes its user VIP now: is_member_auth where it is set, else a membership not yet expired. */
    static boolean vip(Map<String, Object> member) {
        return member.containsKey("is_member_auth") ? toInt(member.get("is_member_auth"), 0) == 1
                : toInt(member.get("is_member"), 0) == 1 && toInt(member.get("expire"), 0) > now();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** OSS style ETag: the upper-case hex MD5 in quotes. */
    private static String etag(byte[] bytes) {
        StringBuilder sb = new StringBuilder("\"");
        for (byte x : md5(bytes)) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.append('"').toString();
    }

    /** CRC-64/ECMA-182 as OSS reports it (reflected, all-ones start and final xor). */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte x : bytes) {
            crc ^= x & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A plain 96x96 portrait: grey head and shoulders on a light background. */
    private static byte[] defaultAvatar() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 96, 96);
        g.setColor(new Color(0xB0B0B0));
        g.fillOval(30, 14, 36, 36);
        g.fillOval(14, 56, 68, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
