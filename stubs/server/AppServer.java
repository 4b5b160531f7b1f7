// Stand-in for the app's own server (accounts, devices, health data, shop, AI and app updates), not
// reachable here: a loopback HTTP/WebSocket server on okhttp's MockWebServer with the endpoints and
// socket messages the app's Retrofit services and WebSocket clients call, keeping its state in memory.
// Speech recognition, translation, speech synthesis and AI replies are past any served package: there
// it answers in the protocol's messages with the received input marked as a stand-in's echo.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class AppServer extends Dispatcher {

    /** The system property NetworkClient reads its base address from. */
    public static final String PROPERTY = "crabapple.server";
    /** Password login sends the password as AES/ECB (this key) -> Base64 -> hex of its characters. */
    private static final String PASSWORD_KEY = "AES_KEY_16_BYTES";
    private static final int SIGN_IN_POINTS = 10;
    /** An order's time to pay, in seconds (the app's countdowns read seconds; its default window is 15 minutes). */
    private static final int PAY_SECONDS = 15 * 60;
    /** The data of a change that has no value to return: the app's callbacks read it as a non-blank string. */
    private static final String DONE = "success";

    private static final Gson GSON = new Gson();
    private final MockWebServer web = new MockWebServer();
    private final Random random = new Random();
    private int nextId = 1;

    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Integer> mathAnswers = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    /** WeChat's one-time auth codes, each standing for a WeChat identity (openid). */
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, String> wxTickets = new HashMap<>();
    /** The phone bound to a WeChat identity, by openid. */
    private final Map<String, String> wxPhones = new HashMap<>();
    private final Map<String, User> deviceOwners = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The audio received on a socket session, by session id. */
    private final Map<String, ByteArrayOutputStream> noteAudio = new HashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, User> orderTokens = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** The latest app version (verCode, verName, releaseNote, pkgAddr, pkgSize); null before one is published. */
    private JsonObject latestVersion;

    /** One account and everything kept for it. */
    public static final class User {
        public final int id;
        public final String phone;
        public String password;
        public String nickName;
        public String avatarUrl = "";
        public Integer sex;
        public int points;
        public int latestPoints;
        public final TreeSet<String> signDays = new TreeSet<>();
        public final List<JsonObject> pointLog = new ArrayList<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public JsonObject profile;
        public final Map<String, JsonObject> devices = new LinkedHashMap<>();
        public final Map<String, JsonObject> settings = new HashMap<>();
        public final Map<String, List<JsonObject>> health = new HashMap<>();
        public final List<JsonObject> orders = new ArrayList<>();
        public final List<JsonObject> chatLog = new ArrayList<>();
        public final Map<String, Map<String, JsonObject>> records = new HashMap<>();

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nickName = phone;
        }
    }

    /** A request's parameters: query, form fields and the JSON body's top-level values, in one map. */
    private static final class Call {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        JsonElement body;
        RecordedRequest raw;
        User user;

        String s(String name) {
            return p.get(name);
        }

        int i(String name, int fallback) {
            String v = p.get(name);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    public AppServer() {
        web.setDispatcher(this);
        seedShop();
        seedWatchFaces();
    }

    /** Starts on a free loopback port; returns the base URL ("http://127.0.0.1:PORT/"). */
    public String start() throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        return baseUrl();
    }

    /** Starts the server and points the app at it through the "crabapple.server" property. */
    public static AppServer startForApp() throws IOException {
        AppServer server = new AppServer();
        System.setProperty(PROPERTY, server.start());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    /** Stops the server; a socket the client left open does not hold the stop up. */
    public void stop() {
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // MockWebServer gives up waiting for open WebSockets after a few seconds; they end with the JVM.
        }
    }

    public static void main(String[] args) throws Exception {
        AppServer server = new AppServer();
        server.web.start(InetAddress.getByName("127.0.0.1"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-D" + PROPERTY + "=" + server.baseUrl());
    }

    // ---- readable from the server, for a try or a test ----

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Integer mathAnswer(long scene) {
        return mathAnswers.get(scene);
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** A one-time auth code for a WeChat identity, as WeChat's app hands the app one when its user agrees to sign in. */
    public synchronized String weChatCode(String openId) {
        String code = UUID.randomUUID().toString();
        wxCodes.put(code, openId);
        return code;
    }

    /** Publishes a new app version; its package is served at the returned pkgAddr. */
    public synchronized JsonObject publishVersion(int verCode, String verName, String releaseNote, byte[] apk) {
        String name = "app-" + verName + ".apk";
        files.put(name, apk);
        latestVersion = new JsonObject();
        latestVersion.addProperty("verCode", String.valueOf(verCode));
        latestVersion.addProperty("verName", verName);
        latestVersion.addProperty("releaseNote", releaseNote);
        latestVersion.addProperty("pkgAddr", baseUrl() + "file/" + name);
        latestVersion.addProperty("pkgSize", (long) apk.length);
        return latestVersion;
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return socket(path, url);
        }
        synchronized (this) {
            try {
                Call c = parse(request, url);
                if (!isPublic(c.path)) {
                    String auth = request.getHeader("Authorization");
                    c.user = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
                    if (c.user == null) {
                        return json(401, fail(401, "未登录或登录已过期"));
                    }
                }
                Object result = route(c);
                if (result instanceof MockResponse) return (MockResponse) result;
                if (result instanceof JsonObject && ((JsonObject) result).has("code")) return json(200, (JsonObject) result);
                return json(200, ok(result));
            } catch (Exception e) {
                return json(200, fail(400, "参数错误: " + e));
            }
        }
    }

    private static boolean isPublic(String path) {
        return path.startsWith("/marketing-aiot/api/v1/sms/") || path.startsWith("/marketing-aiot/api/v1/math/")
                || path.equals("/marketing-aiot/api/v1/user/register") || path.equals("/marketing-aiot/api/v1/user/password/reset")
                || path.equals("/auth/oauth/token") || path.equals("/auth/oauth/expand/auth")
                || path.equals("/aiot-core/api/v1/app/my/app/latest/version") || path.startsWith("/file/") && !path.startsWith("/file/api/");
    }

    private Call parse(RecordedRequest request, HttpUrl url) throws IOException {
        Call c = new Call();
        c.raw = request;
        c.method = request.getMethod();
        c.path = url.encodedPath();
        for (String name : url.queryParameterNames()) c.p.put(name, url.queryParameter(name));
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (type.startsWith("multipart/")) return c;
        String text = request.getBody().clone().readUtf8();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } else if (!text.isEmpty()) {
            c.body = JsonParser.parseString(text);
            if (c.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : c.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) c.p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return c;
    }

    private Object route(Call c) throws Exception {
        String path = c.path;
        if (path.startsWith("/marketing-aiot/api/v1/sms/") || path.startsWith("/marketing-aiot/api/v1/math/")
                || path.startsWith("/marketing-aiot/api/v1/user/") || path.startsWith("/auth/")) {
            return account(c);
        }
        if (path.startsWith("/marketing-aiot/api/v1/shopping/user/") || path.startsWith("/marketing-aiot/api/v1/suggest/")
                || path.startsWith("/marketing-aiot/api/v1/shopping/mall/user/")) {
            return mine(c);
        }
        if (path.startsWith("/marketing-aiot/api/v1/shopping/")) return shop(c);
        if (path.startsWith("/file/")) return file(c);
        if (path.startsWith("/aiot-core/api/v1/deviceReport/") || path.startsWith("/aiot-core/api/v1/deviceHealthData/")
                || path.startsWith("/aiot-core/api/v1/deviceRealTimeParam/")) {
            return health(c);
        }
        if (path.equals("/aiot-core/api/v1/app/my/app/latest/version")) return upgrade(c);
        if (path.startsWith("/aiot-core/api/v1/app/ai/chat/")) return chat(c);
        if (path.startsWith("/aiot-core/api/v1/app/esim/") || path.startsWith("/aiot-core/api/v1/app/words/")
                || path.startsWith("/aiot-core/api/v1/app/recording/")) {
            return deviceData(c);
        }
        if (path.startsWith("/aiot-core/api/v1/app/") && !isAiRecordPath(path)) return iot(c);
        if (path.startsWith("/aiot-core/api/v1/")) return ai(c);
        return json(404, fail(404, "no such endpoint: " + path));
    }

    // ---- accounts ----

    private Object account(Call c) throws Exception {
        switch (c.path) {
            case "/marketing-aiot/api/v1/sms/code/send":
            case "/marketing-aiot/api/v1/sms/code/login/send": {
                String phone = c.s("phone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail(0, "手机号格式错误");
                smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                // No SMS can be sent from here: the code is shown on the server's console for a try.
                System.out.println("[server] SMS code for " + phone + ": " + smsCodes.get(phone));
                return c.path.endsWith("/login/send") ? null : DONE;
            }
            case "/marketing-aiot/api/v1/sms/code/verify": {
                if (!takeSms(c.s("phone"), c.s("code"))) return fail(0, "验证码错误");
                String token = UUID.randomUUID().toString();
                resetTokens.put(token, c.s("phone"));
                return token;
            }
            case "/marketing-aiot/api/v1/math/code":
                return mathImage(Long.parseLong(c.s("scene")));
            case "/marketing-aiot/api/v1/math/code/verify": {
                Integer answer = mathAnswers.remove(Long.parseLong(c.s("scene")));
                // A wrong answer is still an answer (data false): the app's captcha dialogs tell it apart from a failed call.
                return answer != null && String.valueOf(answer).equals(c.s("code"));
            }
            case "/marketing-aiot/api/v1/user/register": {
                String phone = c.s("phone");
                if (usersByPhone.containsKey(phone)) return fail(0, "该手机号已注册");
                if (!takeSms(phone, c.s("smsCode"))) return fail(0, "验证码错误");
                String password = c.s("password");
                if (password == null || password.length() < 6) return fail(0, "密码至少6位");
                newUser(phone, password);
                return DONE;
            }
            case "/marketing-aiot/api/v1/user/password/reset": {
                // The reset token from verifySmsCode comes in "phone", the repeated password in "code".
                String phone = resetTokens.get(c.s("phone"));
                User user = phone == null ? null : usersByPhone.get(phone);
                if (user == null) return fail(0, "验证已失效，请重新获取验证码");
                if (!String.valueOf(c.s("password")).equals(c.s("code"))) return fail(0, "两次输入的密码不一致");
                resetTokens.remove(c.s("phone"));
                user.password = c.s("password");
                return DONE;
            }
            case "/auth/oauth/token": {
                if ("refresh_token".equals(c.s("grant_type"))) {
                    User user = refreshTokens.remove(c.s("refresh_token"));
                    return user == null ? json(401, fail(401, "refresh token invalid")) : rawToken(user);
                }
                User user = usersByPhone.get(c.s("username"));
                String password = decryptPassword(c.s("password"));
                if (user == null || !user.password.equals(password)) return fail(0, "账号或密码错误");
                return rawToken(user);
            }
            case "/auth/oauth/expand/auth":
                return expandAuth(c);
            case "/auth/token/logout": {
                String auth = c.raw.getHeader("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) accessTokens.remove(auth.substring(7));
                return DONE;
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /** type "3": phone + SMS code (with a ticket: bind that WeChat login to the phone); "1": WeChat code; "2": one-key token. */
    private Object expandAuth(Call c) {
        String type = c.s("type");
        if ("1".equals(type)) {
            String openId = wxCodes.remove(c.s("code"));
            if (openId == null) return fail(0, "微信授权已失效");
            String phone = wxPhones.get(openId);
            if (phone != null) return tokenFields(usersByPhone.get(phone));
            String ticket = UUID.randomUUID().toString();
            wxTickets.put(ticket, openId);
            JsonObject data = new JsonObject();
            data.addProperty("ticket", ticket);
            return data;
        }
        if ("3".equals(type)) {
            String phone = c.s("phone");
            if (!takeSms(phone, c.s("code"))) return fail(0, "验证码错误");
            User user = usersByPhone.get(phone);
            if (user == null) user = newUser(phone, UUID.randomUUID().toString());
            String ticket = c.s("ticket");
            if (ticket != null && !ticket.isEmpty()) {
                String wx = wxTickets.remove(ticket);
                if (wx == null) return fail(0, "ticket 已失效");
                wxPhones.put(wx, phone);
            }
            return tokenFields(user);
        }
        // Every other type fails here whatever token it carries, the one-key login ("2") among
        // them, so a one-key login never succeeds against this stub, unlike the server it
        // imitates, which signs a user in with that token.
        return fail(0, "一键登录令牌无效");
    }

    private boolean takeSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private User newUser(String phone, String password) {
        User user = new User(nextId++, phone, password);
        usersByPhone.put(phone, user);
        return user;
    }

    private JsonObject tokenFields(User user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        // This stub never expires a token. An access token stays in accessTokens until logout or
        // account deletion, and a refresh token stays until it is used. So a token is still
        // accepted after the 43200 seconds (12 hours) announced here, although for OAuth 2.0
        // expires_in is the access token's lifetime.
        token.addProperty("expires_in", 43200);
        token.addProperty("user_id", user.id);
        return token;
    }

    /** The OAuth endpoint answers the bare token object; the app's ResponseInterceptor wraps it. */
    private MockResponse rawToken(User user) {
        return json(200, tokenFields(user));
    }

    static String decryptPassword(String hex) throws Exception {
        if (hex == null || hex.length() % 2 != 0) return "";
        StringBuilder base64 = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) base64.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.toString())), StandardCharsets.UTF_8);
    }

    /** Segments a..g of a seven-segment figure (top, upper right, lower right, bottom, lower left, upper left, middle). */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    /**
     * A PNG of "a + b = ?" in plain seven-segment figures (drawn as rectangles, so no font is needed);
     * the answer is kept for the scene.
     */
    private MockResponse mathImage(long scene) throws IOException {
        int a = 1 + random.nextInt(9);
        int b = 1 + random.nextInt(9);
        mathAnswers.put(scene, a + b);
        System.out.println("[server] math code " + scene + ": " + a + " + " + b);
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(150, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 150, 40);
        g.setColor(Color.BLACK);
        String text = a + "+" + b + "=?";
        for (int i = 0; i < text.length(); i++) {
            int x = 8 + i * 28;
            char ch = text.charAt(i);
            String on = Character.isDigit(ch) ? SEGMENTS[ch - '0'] : ch == '?' ? "abg" : "";
            if (on.indexOf('a') >= 0) g.fillRect(x, 6, 14, 3);
            if (on.indexOf('b') >= 0) g.fillRect(x + 12, 6, 3, 14);
            if (on.indexOf('c') >= 0) g.fillRect(x + 12, 19, 3, 14);
            if (on.indexOf('d') >= 0) g.fillRect(x, 31, 14, 3);
            if (on.indexOf('e') >= 0) g.fillRect(x, 19, 3, 14);
            if (on.indexOf('f') >= 0) g.fillRect(x, 6, 3, 14);
            if (on.indexOf('g') >= 0) g.fillRect(x, 18, 14, 3);
            if (ch == '+') {
                g.fillRect(x, 18, 14, 3);
                g.fillRect(x + 6, 12, 3, 14);
            }
            if (ch == '?') {
                g.fillRect(x + 6, 18, 3, 8);
                g.fillRect(x + 6, 30, 3, 3);
            }
            if (ch == '=') {
                g.fillRect(x, 14, 14, 3);
                g.fillRect(x, 22, 14, 3);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    // ---- user area: profile, sign-in, points, addresses, feedback ----

    private Object mine(Call c) {
        User u = c.user;
        switch (c.path.substring(c.path.lastIndexOf("/v1/") + 4)) {
            case "shopping/user/info/find": {
                JsonObject info = new JsonObject();
                info.addProperty("userId", u.id);
                info.addProperty("phone", u.phone);
                info.addProperty("nickName", u.nickName);
                info.addProperty("avatarUrl", u.avatarUrl);
                if (u.sex != null) info.addProperty("sex", u.sex);
                info.addProperty("points", u.points);
                info.addProperty("latestPoints", u.latestPoints);
                info.addProperty("isSign", u.signDays.contains(today()));
                return info;
            }
            case "shopping/user/info/update":
                if (c.s("nickName") != null && !"null".equals(c.s("nickName"))) u.nickName = c.s("nickName");
                if (c.s("avatarUrl") != null) u.avatarUrl = c.s("avatarUrl");
                if (c.s("sex") != null && !"null".equals(c.s("sex"))) u.sex = c.i("sex", 0);
                return DONE;
            case "shopping/user/sign/in":
                if (!u.signDays.add(c.s("signTime") != null ? c.s("signTime") : today())) return fail(0, "今天已签到");
                addPoints(u, SIGN_IN_POINTS, "签到", 1);
                return DONE;
            case "shopping/user/sign-in/info/query": {
                JsonObject info = new JsonObject();
                info.addProperty("notes", "每日签到得" + SIGN_IN_POINTS + "积分");
                info.addProperty("signDays", signStreak(u));
                info.addProperty("isSign", u.signDays.contains(today()));
                JsonArray week = new JsonArray();
                Calendar day = Calendar.getInstance();
                day.setFirstDayOfWeek(Calendar.MONDAY);
                day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                for (int i = 0; i < 7; i++) {
                    JsonObject item = new JsonObject();
                    String date = date(day.getTime());
                    item.addProperty("date", date);
                    item.addProperty("isSign", u.signDays.contains(date));
                    item.addProperty("point", SIGN_IN_POINTS);
                    item.addProperty("extraPoint", 0);
                    week.add(item);
                    day.add(Calendar.DATE, 1);
                }
                info.add("detail", week);
                return info;
            }
            case "shopping/user/point/log/list": {
                List<JsonObject> list = new ArrayList<>();
                String type = c.s("type");
                for (int i = u.pointLog.size() - 1; i >= 0; i--) {
                    JsonObject r = u.pointLog.get(i);
                    if (type == null || "null".equals(type) || r.get("type").getAsString().equals(type)) list.add(r);
                }
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            }
            case "shopping/user/point/log/sum": {
                int in = 0, out = 0;
                for (JsonObject r : u.pointLog) {
                    if (r.get("type").getAsInt() == 1) in += r.get("points").getAsInt(); else out += r.get("points").getAsInt();
                }
                JsonObject sum = new JsonObject();
                sum.addProperty("inPoints", in);
                sum.addProperty("outPoints", out);
                return sum;
            }
            case "suggest/create": {
                JsonObject f = c.obj().deepCopy();
                f.addProperty("userId", u.id);
                f.addProperty("createTime", now());
                feedback.add(f);
                return DONE;
            }
            case "shopping/user/address/list":
                return u.addresses;
            case "shopping/user/address/find":
                return address(u, c.i("id", -1));
            case "shopping/user/address/add":
            case "shopping/user/address/update": {
                boolean add = c.path.endsWith("/add");
                JsonObject a = add ? new JsonObject() : address(u, c.i("id", -1));
                if (a == null) return fail(0, "地址不存在");
                if (add) {
                    a.addProperty("id", nextId++);
                    u.addresses.add(a);
                }
                for (String k : new String[]{"recipientPhone", "recipientName", "province", "city", "district", "detailedAddress", "addressTag"}) {
                    a.addProperty(k, c.s(k));
                }
                int isDefault = c.i("isDefault", 0);
                if (isDefault == 1) for (JsonObject other : u.addresses) other.addProperty("isDefault", 0);
                a.addProperty("isDefault", isDefault);
                return DONE;
            }
            case "shopping/user/address/delete": {
                List<Integer> ids = ids(c);
                u.addresses.removeIf(a -> ids.contains(a.get("id").getAsInt()));
                return DONE;
            }
            case "shopping/mall/user/accout/logout":
                usersByPhone.remove(u.phone);
                accessTokens.values().removeIf(x -> x == u);
                refreshTokens.values().removeIf(x -> x == u);
                deviceOwners.values().removeIf(x -> x == u);
                return DONE;
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    private static JsonObject address(User u, int id) {
        for (JsonObject a : u.addresses) if (a.get("id").getAsInt() == id) return a;
        return null;
    }

    private static List<Integer> ids(Call c) {
        List<Integer> ids = new ArrayList<>();
        JsonObject o = c.obj();
        if (o.has("ids") && o.get("ids").isJsonArray()) for (JsonElement e : o.getAsJsonArray("ids")) ids.add(e.getAsInt());
        if (c.s("id") != null) ids.add(c.i("id", -1));
        return ids;
    }

    private static int signStreak(User u) {
        Calendar day = Calendar.getInstance();
        if (!u.signDays.contains(date(day.getTime()))) day.add(Calendar.DATE, -1);
        int streak = 0;
        while (u.signDays.contains(date(day.getTime()))) {
            streak++;
            day.add(Calendar.DATE, -1);
        }
        return streak;
    }

    /** type 1: points earned, 0: points spent (the points record shows type 1 with "+", its earned tab asks for type 1). */
    private static void addPoints(User u, int points, String notes, int type) {
        u.points += type == 1 ? points : -points;
        u.latestPoints = type == 1 ? points : -points;
        JsonObject r = new JsonObject();
        r.addProperty("notes", notes);
        r.addProperty("type", type);
        r.addProperty("points", points);
        r.addProperty("time", now());
        u.pointLog.add(r);
    }

    // ---- shop ----

    private void seedShop() {
        // The top categories hold the sub-categories that products belong to: id, name, parent id (0: top).
        String[][] cats = {{"10", "智能设备", "0"}, {"20", "增值服务", "0"}, {"1", "智能穿戴", "10"}, {"2", "配件", "10"}, {"3", "流量套餐", "20"}};
        for (String[] cat : cats) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(cat[0]));
            o.addProperty("name", cat[1]);
            o.addProperty("icon", "");
            o.addProperty("parentId", Integer.parseInt(cat[2]));
            o.add("children", new JsonArray());
            if (cat[2].equals("0")) categories.add(o);
            for (JsonObject top : categories) if (top.get("id").getAsString().equals(cat[2])) top.getAsJsonArray("children").add(o);
        }
        // goodsId, categoryId, goodsType (0 virtual, 1 physical, 2 eSIM), name, points, cash price, stock
        Object[][] goods = {
                {1, 1, 1, "智能戒指", 0, 599f, 50}, {2, 1, 1, "智能手表", 0, 899f, 30},
                {3, 2, 1, "磁吸充电座", 300, 0f, 200}, {4, 2, 1, "硅胶表带", 120, 0f, 500},
                {5, 3, 2, "eSIM 月流量 5GB", 0, 19.9f, 9999}, {6, 3, 0, "会员周卡", 80, 0f, 9999}};
        for (Object[] g : goods) {
            JsonObject p = new JsonObject();
            p.addProperty("goodsId", (Integer) g[0]);
            p.addProperty("categoryId", (Integer) g[1]);
            p.addProperty("goodsType", (Integer) g[2]);
            p.addProperty("goodsName", (String) g[3]);
            p.addProperty("goodsNotes", (String) g[3]);
            p.addProperty("goodsSelling", (String) g[3]);
            p.addProperty("smallImage", "");
            p.addProperty("points", (Integer) g[4]);
            p.addProperty("underlinePoints", (Integer) g[4]);
            p.addProperty("shopPrice", (Float) g[5]);
            p.addProperty("underlinePrice", (Float) g[5]);
            p.addProperty("goodsCode", "G" + g[0]);
            p.addProperty("deliveryOption", (Integer) g[2] == 1 ? 2 : 0);
            p.addProperty("defaultNumber", 0);
            p.add("banners", new JsonArray());
            p.addProperty("payType", (Integer) g[4] > 0 ? 1 : 0);
            p.addProperty("stockNumber", (Integer) g[6]);
            p.add("styles", new JsonArray());
            products.put("G" + g[0], p);
        }
        // The styles a kind comes in: ring sizes, watch and strap colours; each with its own price and stock.
        // goodsCode, name, points, cash price, stock
        Object[][] styles = {
                {"G1", "8号", 0, 599f, 20}, {"G1", "10号", 0, 599f, 20}, {"G1", "12号", 0, 649f, 10},
                {"G2", "曜石黑", 0, 899f, 20}, {"G2", "钛金银", 0, 999f, 10},
                {"G4", "黑色", 120, 0f, 300}, {"G4", "橙色", 150, 0f, 2}};
        for (Object[] st : styles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId++);
            o.addProperty("name", (String) st[1]);
            o.addProperty("image", "");
            o.addProperty("priceInPoint", (Integer) st[2]);
            o.addProperty("underlinePoints", (Integer) st[2]);
            o.addProperty("priceInCash", (Float) st[3]);
            o.addProperty("underlinePrice", (Float) st[3]);
            o.addProperty("stock", (Integer) st[4]);
            products.get(st[0]).getAsJsonArray("styles").add(o);
        }
    }

    private Object shop(Call c) throws java.text.ParseException {
        User u = c.user;
        expireOrders(u);
        List<JsonObject> list = new ArrayList<>();
        switch (c.path.substring("/marketing-aiot/api/v1/shopping/".length())) {
            case "category/list":
                return categories;
            case "category/product/page":
                for (JsonObject p : products.values()) if (p.get("categoryId").getAsInt() == c.i("categoryId", -1)) list.add(p);
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            case "product/hot/page":
                list.addAll(products.values());
                list.sort((a, b) -> b.get("defaultNumber").getAsInt() - a.get("defaultNumber").getAsInt());
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            case "product/hot/search": {
                List<String> words = new ArrayList<>(searchCounts.keySet());
                words.sort((a, b) -> searchCounts.get(b) - searchCounts.get(a));
                return words.subList(0, Math.min(10, words.size()));
            }
            case "product/search": {
                String keyword = String.valueOf(c.s("keyword")).trim();
                if (!keyword.isEmpty()) searchCounts.merge(keyword, 1, Integer::sum);
                for (JsonObject p : products.values()) if (p.get("goodsName").getAsString().contains(keyword)) list.add(p);
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            }
            case "product/detail": {
                JsonObject p = products.get(c.s("productId"));
                return p != null ? p : fail(0, "商品不存在");
            }
            case "order/token": {
                String token = UUID.randomUUID().toString();
                orderTokens.put(token, u);
                return token;
            }
            case "order/commit":
                return commitOrder(u, c.obj());
            case "order/pay/info": {
                JsonObject order = order(u, c.s("orderId"));
                if (order == null) return fail(0, "订单不存在");
                if (order.get("payStatus").getAsInt() != 0) return fail(0, "订单状态不可支付");
                // payType 0: points, charged here; 1: WeChat Pay, 2: Alipay, paid only in those apps, so the order stays unpaid here.
                order.addProperty("payType", c.i("payType", 0));
                if (c.i("payType", 0) == 0) {
                    if (order.get("payAmount").getAsFloat() > 0) return fail(0, "该订单需在线支付");
                    if (order.get("payPoint").getAsInt() > u.points) return fail(0, "积分不足,支付失败");
                    addPoints(u, order.get("payPoint").getAsInt(), "兑换商品 " + order.get("orderId").getAsString(), 0);
                    order.addProperty("payStatus", 1);
                    return DONE;
                }
                // This Alipay order string holds only out_trade_no and total_amount, with no
                // app_id, method, biz_content or sign. It is therefore not the signed order string
                // that Alipay's app payment takes.
                if (c.i("payType", 0) == 2) return "out_trade_no=" + order.get("orderId").getAsString() + "&total_amount=" + order.get("payAmount").getAsFloat();
                JsonObject pay = new JsonObject();
                // For WeChat Pay, appid is a fixed placeholder and partnerId, prepayId, nonceStr
                // and sign are random UUIDs. They are not a prepay order or signature issued
                // through WeChat Pay, which the WeChat app expects when it is asked to pay.
                for (String k : new String[]{"appid", "partnerId", "prepayId", "nonceStr", "sign"}) pay.addProperty(k, k.equals("appid") ? "YOUR_WECHAT_APP_ID" : UUID.randomUUID().toString());
                pay.addProperty("packageVal", "Sign=WXPay");
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("orderId", order.get("orderId").getAsString());
                pay.addProperty("payAmount", order.get("payAmount").getAsFloat());
                pay.addProperty("payChannel", c.i("payChannel", 0));
                return pay;
            }
            case "order/page": {
                String status = c.s("status");
                for (int i = u.orders.size() - 1; i >= 0; i--) {
                    JsonObject o = u.orders.get(i);
                    if (status == null || "null".equals(status) || o.get("payStatus").getAsString().equals(status)) list.add(o);
                }
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            }
            case "order/detail":
                return order(u, c.s("orderId"));
            case "order/cancel": {
                JsonObject o = order(u, c.s("orderId"));
                if (o == null || o.get("payStatus").getAsInt() != 0) return fail(0, "只有待支付订单可以取消");
                cancelOrder(u, o);
                return DONE;
            }
            case "order/delete": {
                JsonObject o = order(u, c.s("orderId"));
                if (o == null || o.get("payStatus").getAsInt() == 0) return fail(0, "待支付订单不能删除");
                u.orders.remove(o);
                return DONE;
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /** The order stays unpaid until it is paid at checkout (order/pay/info). */
    private Object commitOrder(User u, JsonObject req) {
        if (orderTokens.remove(String.valueOf(req.has("orderToken") ? req.get("orderToken").getAsString() : null)) != u) {
            return fail(0, "订单已提交，请勿重复提交");
        }
        JsonArray details = req.has("orderDetails") && req.get("orderDetails").isJsonArray() ? req.getAsJsonArray("orderDetails") : new JsonArray();
        if (details.size() == 0) return fail(0, "请选择商品");
        // The order is priced as the app sends it: the picked style's price times the quantity.
        int points = req.has("totalPoints") ? req.get("totalPoints").getAsInt() : 0;
        float cash = req.has("totalAmount") ? req.get("totalAmount").getAsFloat() : 0;
        int count = 0;
        int payMethod = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = products.get(d.get("goodsCode").getAsString());
            int number = d.get("number").getAsInt();
            if (p == null || number <= 0) return fail(0, "商品不存在");
            if (p.get("stockNumber").getAsInt() < number) return fail(0, "库存不足");
            // payMethod 0: cash, 1: points, 2: points and cash.
            payMethod = d.get("payMethod").getAsInt();
            int itemPoints = payMethod == 0 ? 0 : p.get("points").getAsInt() * number;
            float itemCash = payMethod == 1 ? 0 : p.get("shopPrice").getAsFloat() * number;
            if (itemPoints == 0 && itemCash == 0) return fail(0, "该商品不支持此支付方式");
            count += number;
            JsonObject item = new JsonObject();
            item.addProperty("goodsCode", p.get("goodsCode").getAsString());
            item.addProperty("goodsName", p.get("goodsName").getAsString());
            item.addProperty("goodsDesc", p.get("goodsNotes").getAsString());
            item.addProperty("goodsType", p.get("goodsType").getAsInt());
            item.addProperty("buyNumber", number);
            item.addProperty("unit", "件");
            item.addProperty("shopPrice", p.get("shopPrice").getAsFloat());
            item.addProperty("points", p.get("points").getAsInt());
            item.add("banners", p.get("banners"));
            items.add(item);
        }
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = products.get(d.get("goodsCode").getAsString());
            p.addProperty("stockNumber", p.get("stockNumber").getAsInt() - d.get("number").getAsInt());
            p.addProperty("defaultNumber", p.get("defaultNumber").getAsInt() + d.get("number").getAsInt());
        }
        String orderId = String.valueOf(System.currentTimeMillis()) + nextId++;
        Calendar lose = Calendar.getInstance();
        lose.add(Calendar.SECOND, PAY_SECONDS);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("payStatus", 0);
        order.addProperty("payAmount", cash);
        order.addProperty("payPoint", points);
        order.addProperty("buyNumber", count);
        order.addProperty("createTime", now());
        order.addProperty("loseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lose.getTime()));
        order.addProperty("countdown", (long) PAY_SECONDS);
        order.add("orderItem", items);
        if (req.has("addressId") && !req.get("addressId").isJsonNull()) {
            JsonObject a = address(u, req.get("addressId").getAsInt());
            if (a != null) order.add("address", a.deepCopy());
        }
        order.addProperty("payType", 0);
        order.addProperty("couponAmount", 0f);
        // The points a points order is paid with, as its detail shows them.
        if (points > 0) order.addProperty("pointsExchange", String.valueOf(points));
        order.addProperty("payMethod", payMethod);
        order.addProperty("goodsType", items.get(0).getAsJsonObject().get("goodsType").getAsInt());
        order.addProperty("account", req.has("account") && !req.get("account").isJsonNull() ? req.get("account").getAsString() : "");
        order.addProperty("remark", req.has("remark") && !req.get("remark").isJsonNull() ? req.get("remark").getAsString() : "");
        u.orders.add(order);
        JsonObject submit = new JsonObject();
        for (String k : new String[]{"orderId", "loseTime", "createTime", "countdown"}) submit.add(k, order.get(k));
        return submit;
    }

    /** An unpaid order is cancelled when its payment time is up; until then its countdown runs. */
    private void expireOrders(User u) throws java.text.ParseException {
        for (JsonObject o : u.orders) {
            if (o.get("payStatus").getAsInt() != 0) continue;
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.get("loseTime").getAsString()).getTime() - System.currentTimeMillis();
            if (left > 0) {
                o.addProperty("countdown", left / 1000);
            } else {
                cancelOrder(u, o);
            }
        }
    }

    /** payStatus 0: unpaid, 1: paid, 3: cancelled. */
    private void cancelOrder(User u, JsonObject o) {
        o.addProperty("payStatus", 3);
        o.addProperty("countdown", 0L);
        for (JsonElement e : o.getAsJsonArray("orderItem")) {
            JsonObject p = products.get(e.getAsJsonObject().get("goodsCode").getAsString());
            p.addProperty("stockNumber", p.get("stockNumber").getAsInt() + e.getAsJsonObject().get("buyNumber").getAsInt());
        }
    }

    private static JsonObject order(User u, String orderId) {
        for (JsonObject o : u.orders) if (o.get("orderId").getAsString().equals(orderId)) return o;
        return null;
    }

    // ---- files ----

    private Object file(Call c) throws IOException {
        if (c.path.equals("/file/api/v1/file/upload")) {
            String type = c.raw.getHeader("Content-Type");
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            JsonArray uploaded = new JsonArray();
            try (MultipartReader reader = new MultipartReader(c.raw.getBody().clone(), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    byte[] bytes = part.body().readByteArray();
                    int at = disposition.indexOf("filename=\"");
                    if (at < 0) continue;
                    String fileName = disposition.substring(at + 10, disposition.indexOf('"', at + 10));
                    uploaded.add(storeFile(fileName, bytes));
                }
            }
            return uploaded;
        }
        if (c.path.equals("/file/api/v1/file/transcode")) {
            // Audio transcoding is past any served package: the stand-in keeps the bytes under the target suffix.
            String name = c.s("localFileName");
            byte[] bytes = files.get(name);
            if (bytes == null) return fail(0, "文件不存在");
            String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            return storeFile(base + "." + c.s("targetSuffix"), bytes);
        }
        byte[] bytes = files.get(c.path.equals("/file/open/v1/file/play") ? c.s("localFileName") : c.path.substring(c.path.lastIndexOf('/') + 1));
        // A HEAD answer carries the headers alone: MockWebServer would send a set body, which the client reads as the next reply.
        if (bytes == null) return c.method.equals("HEAD") ? new MockResponse().setResponseCode(404) : json(404, fail(404, "文件不存在"));
        if (c.method.equals("HEAD")) return new MockResponse().setHeader("Content-Type", "application/octet-stream").setHeader("Content-Length", bytes.length);
        return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(bytes));
    }

    private JsonObject storeFile(String fileName, byte[] bytes) {
        int id = nextId++;
        String localName = id + "_" + fileName;
        files.put(localName, bytes);
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("fileName", fileName);
        f.addProperty("localPath", baseUrl() + "file/" + localName);
        f.addProperty("localFileName", localName);
        f.addProperty("fileType", fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "");
        f.addProperty("fileSize", bytes.length);
        return f;
    }

    // ---- devices and profile ----

    private Object iot(Call c) {
        User u = c.user;
        String imei = c.s("imei");
        switch (c.path.substring("/aiot-core/api/v1/app/".length())) {
            case "user-profile/find":
                return u.profile;
            case "user-profile/create":
                u.profile = c.obj().deepCopy();
                u.profile.addProperty("id", u.id);
                return DONE;
            case "user-profile/update":
                if (u.profile == null) u.profile = new JsonObject();
                for (Map.Entry<String, JsonElement> e : c.obj().entrySet()) u.profile.add(e.getKey(), e.getValue());
                return DONE;
            case "home/device/bind": {
                User owner = deviceOwners.get(imei);
                if (owner != null && owner != u) return fail(0, "设备已被其他账号绑定");
                JsonObject made = madeDevices.get(imei);
                bind(u, imei, made == null ? null : made.get("deviceModel").getAsString(), made == null ? null : made.get("deviceType").getAsInt());
                return DONE;
            }
            case "home/device/unbind":
                if (u.devices.remove(imei) == null) return fail(0, "设备未绑定");
                deviceOwners.remove(imei);
                return DONE;
            case "home/device/detail":
                return u.devices.get(imei);
            case "home/device/find":
                return u.devices.containsKey(imei) ? u.devices.get(imei) : madeDevices.get(imei);
            case "home/device/list":
                return page(new ArrayList<>(u.devices.values()), c.i("pageNo", 1), c.i("pageSize", Integer.MAX_VALUE));
            case "wearable/device/find": {
                JsonArray list = new JsonArray();
                for (JsonObject d : u.devices.values()) {
                    JsonObject w = new JsonObject();
                    for (String k : new String[]{"imei", "deviceModel", "deviceType", "deviceName", "productImage", "defaultShow"}) w.add(k, d.get(k));
                    list.add(w);
                }
                return list;
            }
            case "wearable/device/default":
                if (!u.devices.containsKey(imei)) return fail(0, "设备未绑定");
                for (JsonObject d : u.devices.values()) d.addProperty("defaultShow", d.get("imei").getAsString().equals(imei) ? 1 : 0);
                return DONE;
            case "home/setting/info": {
                JsonObject s = new JsonObject();
                s.addProperty("imei", imei);
                s.add("settings", u.settings.getOrDefault(imei, new JsonObject()));
                return s;
            }
            case "home/setting/save": {
                JsonObject s = u.settings.computeIfAbsent(imei, k -> new JsonObject());
                if (c.obj().has("settings")) for (Map.Entry<String, JsonElement> e : c.obj().getAsJsonObject("settings").entrySet()) s.add(e.getKey(), e.getValue());
                return DONE;
            }
            case "lamp/sleep/report":
            case "lamp/sleep/realtime/data": {
                // A lamp reports these itself (deviceUpload kinds "lampSleepReport", "lampSleepRealtime"); the latest is read back.
                JsonObject found = null;
                for (JsonObject r : records(u, c.path.endsWith("/report") ? "lampSleepReport" : "lampSleepRealtime").values()) {
                    if (r.get("imei").getAsString().equals(imei)) found = r;
                }
                return found;
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /**
     * The watch-face catalogue's files, which the UTE SDK stand-in's WatchFaceUtil lists: a face file each and its
     * preview, a solid square in the face's colour.
     */
    private void seedWatchFaces() {
        System.setProperty("java.awt.headless", "true");
        Color[] colors = {new Color(0x4963F4), new Color(0x2E9E5B), new Color(0xE08A1E)};
        for (int id = 1; id <= colors.length; id++) {
            files.put("watchface-" + id + ".bin", ("watch face " + id).getBytes(StandardCharsets.UTF_8));
            BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(colors[id - 1]);
            g.fillRect(0, 0, 120, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put("watchface-" + id + ".png", out.toByteArray());
        }
    }

    /** Devices made (as the maker's registry knows them): a device lookup finds them before they are bound. */
    private final Map<String, JsonObject> madeDevices = new HashMap<>();

    /** Registers a device as made afresh: no account holds it (an account that held it lets go). */
    public synchronized void registerDevice(String imei, String deviceModel, int deviceType) {
        User owner = deviceOwners.remove(imei);
        if (owner != null) owner.devices.remove(imei);
        JsonObject d = new JsonObject();
        d.addProperty("imei", imei);
        d.addProperty("deviceName", deviceModel);
        d.addProperty("deviceModel", deviceModel);
        d.addProperty("deviceType", deviceType);
        d.addProperty("productImage", "");
        d.addProperty("defaultShow", 0);
        madeDevices.put(imei, d);
    }

    private JsonObject bind(User u, String imei, String deviceModel, Integer deviceType) {
        JsonObject d = u.devices.get(imei);
        if (d != null && d.get("deviceModel").isJsonNull() && deviceModel != null) {
            d.addProperty("deviceModel", deviceModel);
            d.addProperty("deviceType", deviceType == null ? 0 : deviceType);
        }
        if (d == null) {
            d = new JsonObject();
            d.addProperty("imei", imei);
            d.addProperty("deviceName", deviceModel != null && !deviceModel.isEmpty() ? deviceModel : imei);
            d.addProperty("deviceModel", deviceModel);
            d.addProperty("deviceType", deviceType == null ? 0 : deviceType);
            d.addProperty("productImage", "");
            d.addProperty("defaultShow", u.devices.isEmpty() ? 1 : 0);
            u.devices.put(imei, d);
            deviceOwners.put(imei, u);
        }
        return d;
    }

    // ---- eSIM packages, vocabulary and recordings of a device ----

    /**
     * What a device uploads itself (kinds "words", "recording", "lampSleepReport", "lampSleepRealtime") is kept
     * for the account the device is bound to; null when no account holds the device.
     */
    public synchronized JsonObject deviceUpload(String imei, String kind, JsonObject record) {
        User owner = deviceOwners.get(imei);
        if (owner == null) return null;
        JsonObject r = record.deepCopy();
        r.addProperty("imei", imei);
        r.addProperty("id", String.valueOf(nextId++));
        if (kind.equals("words")) r.addProperty("wordsId", r.get("id").getAsString());
        if (!r.has("createTime")) r.addProperty("createTime", now());
        records(owner, kind).put(r.get("id").getAsString(), r);
        return r;
    }

    private Object deviceData(Call c) throws java.text.ParseException {
        User u = c.user;
        List<JsonObject> list = new ArrayList<>();
        switch (c.path.substring("/aiot-core/api/v1/app/".length())) {
            case "esim/package/available": {
                JsonArray packages = new JsonArray();
                for (JsonObject p : products.values()) {
                    if (p.get("goodsType").getAsInt() == 2) packages.add(esimPackage(p));
                }
                JsonObject o = new JsonObject();
                o.add("packages", packages);
                return o;
            }
            case "esim/order/list": {
                expireOrders(u);
                JsonArray packages = new JsonArray();
                for (JsonObject order : u.orders) {
                    String account = str(order, "account");
                    if (account != null && !account.isEmpty() && !account.equals(c.s("eid"))) continue;
                    for (JsonElement e : order.getAsJsonArray("orderItem")) {
                        JsonObject p = products.get(str(e.getAsJsonObject(), "goodsCode"));
                        if (p == null || p.get("goodsType").getAsInt() != 2) continue;
                        JsonObject pkg = esimPackage(p);
                        int status = order.get("payStatus").getAsInt();
                        pkg.addProperty("status", status == 1 ? "active" : status == 0 ? "unpaid" : "canceled");
                        pkg.addProperty("residualFlow", status == 1 ? pkg.get("totalFlow").getAsDouble() : 0);
                        pkg.addProperty("beginTime", str(order, "createTime"));
                        pkg.addProperty("endTime", str(order, "loseTime"));
                        packages.add(pkg);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("packages", packages);
                return o;
            }
            case "words/list":
                for (JsonObject r : records(u, "words").values()) if (r.get("imei").getAsString().equals(c.s("deviceId"))) list.add(r);
                return page(list, c.i("pageNum", 1), c.i("pageSize", 20));
            case "words/delete":
                return records(u, "words").remove(c.s("wordsId")) != null ? DONE : fail(0, "记录不存在");
            case "recording/list":
                for (JsonObject r : records(u, "recording").values()) if (r.get("imei").getAsString().equals(c.s("imei"))) list.add(r);
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            case "recording/detail": {
                JsonObject r = records(u, "recording").get(c.s("id"));
                return r != null && r.get("imei").getAsString().equals(c.s("imei")) ? r : fail(0, "记录不存在");
            }
            case "recording/delete": {
                JsonObject r = records(u, "recording").get(c.s("id"));
                if (r == null || !r.get("imei").getAsString().equals(c.s("imei"))) return fail(0, "记录不存在");
                records(u, "recording").remove(c.s("id"));
                return DONE;
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    private static JsonObject esimPackage(JsonObject p) {
        JsonObject pkg = new JsonObject();
        pkg.addProperty("packageId", p.get("goodsId").getAsInt());
        pkg.addProperty("packageCode", p.get("goodsCode").getAsString());
        pkg.addProperty("packageName", p.get("goodsName").getAsString());
        pkg.add("price", p.get("shopPrice"));
        pkg.addProperty("totalFlow", 5.0);
        pkg.addProperty("countryName", "中国");
        pkg.addProperty("durationUnit", "月");
        return pkg;
    }

    // ---- health data ----

    private Object health(Call c) {
        User u = c.user;
        String action = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (c.path.startsWith("/aiot-core/api/v1/deviceReport/") || action.equals("realTimeParam")) {
            JsonObject report = c.obj();
            String imei = str(report, "imei");
            if (imei != null) {
                JsonObject d = bind(u, imei, str(report, "deviceModel"), report.has("deviceType") ? report.get("deviceType").getAsInt() : null);
                if (action.equals("realTimeParam")) d.add("realTimeData", report.get("realtimeData"));
            }
            List<JsonObject> stored = u.health.computeIfAbsent(action, k -> new ArrayList<>());
            JsonElement data = report.get("data");
            for (JsonElement e : data != null && data.isJsonArray() ? data.getAsJsonArray() : single(data != null ? data : report)) {
                if (!e.isJsonObject()) continue;
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("imei", imei);
                item.addProperty("date", dateOf(item));
                if (item.has("heartrate")) item.add("heartRate", item.get("heartrate")); // the type-4 watch's name of the reading
                // A day's activity report is the day's running total: it takes the place of the device's earlier one for that day.
                if (action.equals("dailyHealthData")) stored.removeIf(r -> Objects.equals(str(r, "imei"), imei) && str(r, "date").equals(str(item, "date")));
                stored.add(item);
            }
            return DONE;
        }
        String imei = c.s("imei");
        String start = day(c.s(c.p.containsKey("startDate") ? "startDate" : "startTime"));
        String endRaw = c.s(c.p.containsKey("endDate") ? "endDate" : "endTime");
        String end = day(endRaw);
        if (end != null && start != null && end.compareTo(start) > 0 && endRaw.endsWith(" 00:00:00")) {
            // An end at midnight closes the day before it.
            Calendar last = Calendar.getInstance();
            last.set(Integer.parseInt(end.substring(0, 4)), Integer.parseInt(end.substring(5, 7)) - 1, Integer.parseInt(end.substring(8, 10)));
            last.add(Calendar.DATE, -1);
            end = date(last.getTime());
        }
        JsonArray days = new JsonArray();
        switch (action) {
            case "heartRate":
                for (Map.Entry<String, List<JsonObject>> day : byDay(u, "heartRate", imei, start, end).entrySet()) {
                    days.add(series(day, "heartRate", "HeartRate", "heartRateList", "vitalHeartRate", false));
                }
                return days;
            case "bloodOxygen":
                for (Map.Entry<String, List<JsonObject>> day : byDay(u, "bloodOxygen", imei, start, end).entrySet()) {
                    days.add(series(day, "oxygen", "BloodOxygen", "bloodOxygenList", "vitalOxygen", true));
                }
                return days;
            case "temperature":
                for (Map.Entry<String, List<JsonObject>> day : byDay(u, "temperature", imei, start, end).entrySet()) {
                    days.add(series(day, "bodytemp", "Temperature", "temperatureList", "vitalTemperature", false));
                }
                return days;
            case "hrv":
                // The app reports no HRV readings, so there are none to read back.
                return days;
            case "sleep":
                for (List<JsonObject> day : byDay(u, "sleep", imei, start, end).values()) {
                    for (JsonObject r : day) {
                        JsonObject o = new JsonObject();
                        o.addProperty("ts", str(r, "date"));
                        o.addProperty("sleepTotalTime", r.get("totalSleepTime").getAsInt());
                        o.addProperty("sleepDownTime", time(str(r, "startSleepTime")));
                        o.addProperty("sleepUpTime", time(str(r, "endSleepTime")));
                        o.addProperty("sleepDeepTime", r.get("totalDeepSleepTime").getAsInt());
                        o.addProperty("sleepLightTime", r.get("totalLightSleepTime").getAsInt());
                        o.addProperty("sleepAwakeTime", r.get("totalAwakeSleepTime").getAsInt());
                        o.addProperty("sleepRemTime", r.get("totalRemSleepTime").getAsInt());
                        o.addProperty("sleepWakeCount", r.get("totalAwakeCount").getAsInt());
                        JsonArray states = new JsonArray();
                        for (JsonElement e : r.has("bdSleepStateDataList") ? r.getAsJsonArray("bdSleepStateDataList") : new JsonArray()) {
                            JsonObject st = e.getAsJsonObject();
                            JsonObject state = new JsonObject();
                            state.addProperty("ts", time(str(st, "start")));
                            state.addProperty("startTime", time(str(st, "start")));
                            state.addProperty("endTime", time(str(st, "end")));
                            state.addProperty("durationTime", st.get("length").getAsInt());
                            state.addProperty("sleepStatus", str(st, "status"));
                            states.add(state);
                        }
                        o.add("sleepStateList", states);
                        days.add(o);
                    }
                }
                return days;
            case "dailyActivity": {
                String date = day(c.s("time"));
                int steps = 0;
                double distance = 0, calorie = 0;
                int[] hours = new int[24];
                for (List<JsonObject> day : byDay(u, "dailyHealthData", imei, date, date).values()) {
                    for (JsonObject r : day) {
                        steps += r.get("step").getAsInt();
                        distance += r.get("distance").getAsDouble();
                        calorie += r.get("calorie").getAsDouble();
                        // The hours the app reported (minute of the day, step), else the record's own time.
                        if (r.has("data") && r.get("data").isJsonArray()) {
                            for (JsonElement e : r.getAsJsonArray("data")) {
                                hours[e.getAsJsonObject().get("time").getAsInt() / 60 % 24] += e.getAsJsonObject().get("step").getAsInt();
                            }
                        } else {
                            String t = time(str(r, "time"));
                            hours[t != null && t.length() >= 13 ? Integer.parseInt(t.substring(11, 13)) : 0] += r.get("step").getAsInt();
                        }
                    }
                }
                JsonArray hourly = new JsonArray();
                for (int h = 0; h < 24; h++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("hourStart", String.format("%02d:00", h));
                    o.addProperty("stepValue", hours[h]);
                    hourly.add(o);
                }
                JsonObject o = new JsonObject();
                o.add("hourlySteps", hourly);
                o.addProperty("totalStep", steps);
                o.addProperty("totalDistance", distance);
                o.addProperty("totalCalorie", calorie);
                o.addProperty("date", date);
                return o;
            }
            case "dates":
                return new ArrayList<>(byDay(u, kind(c.s("type")), imei, start, end).keySet());
            case "sleepAnalysis": {
                // A sleep analysis is AI work past any served package: the stand-in states the nights it holds.
                int nights = 0, minutes = 0;
                for (List<JsonObject> day : byDay(u, "sleep", imei, start, end).values()) {
                    for (JsonObject r : day) {
                        nights++;
                        minutes += r.get("totalSleepTime").getAsInt();
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("analysisResult", "(AI stand-in) " + start + ".." + end + ": " + nights + " nights"
                        + (nights > 0 ? ", " + minutes / nights + " min sleep on average" : ""));
                return o;
            }
            case "healthSummary": {
                JsonObject o = new JsonObject();
                List<Double> sleep = new ArrayList<>(), deep = new ArrayList<>(), light = new ArrayList<>();
                for (List<JsonObject> day : byDay(u, "sleep", imei, start, end).values()) {
                    for (JsonObject r : day) {
                        sleep.add(r.get("totalSleepTime").getAsDouble());
                        deep.add(r.get("totalDeepSleepTime").getAsDouble());
                        light.add(r.get("totalLightSleepTime").getAsDouble());
                    }
                }
                List<Double> steps = new ArrayList<>(), distance = new ArrayList<>(), calorie = new ArrayList<>();
                for (List<JsonObject> day : byDay(u, "dailyHealthData", imei, start, end).values()) {
                    double st = 0, di = 0, ca = 0;
                    for (JsonObject r : day) {
                        st += r.get("step").getAsDouble();
                        di += r.get("distance").getAsDouble();
                        ca += r.get("calorie").getAsDouble();
                    }
                    steps.add(st);
                    distance.add(di);
                    calorie.add(ca);
                }
                average(o, "avgSleepTime", sleep, true);
                average(o, "avgDeepSleepTime", deep, true);
                average(o, "avgLightSleepTime", light, true);
                average(o, "avgSteps", steps, true);
                average(o, "avgDistance", distance, false);
                average(o, "avgCalorie", calorie, false);
                average(o, "avgHeartRate", readings(u, "heartRate", "heartRate", imei, start, end), true);
                average(o, "avgBloodOxygen", readings(u, "bloodOxygen", "oxygen", imei, start, end), true);
                average(o, "avgTemperature", readings(u, "temperature", "bodytemp", imei, start, end), false);
                return o;
            }
            case "homePage":
                return homePage(u, imei);
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /** One day's readings as {date, latestX, avgX, minX, maxX, xList: [{ts, vitalX}]}. */
    private static JsonObject series(Map.Entry<String, List<JsonObject>> day, String field, String name, String listName, String vital, boolean asText) {
        double sum = 0, max = -Double.MAX_VALUE, min = Double.MAX_VALUE, latest = 0;
        JsonArray points = new JsonArray();
        for (JsonObject r : day.getValue()) {
            double v = r.get(field).getAsDouble();
            sum += v;
            max = Math.max(max, v);
            min = Math.min(min, v);
            latest = v;
            JsonObject p = new JsonObject();
            p.addProperty("ts", str(r, "calendarTime") != null ? str(r, "calendarTime") : str(r, "ts") != null ? str(r, "ts") : day.getKey());
            number(p, vital, v, asText);
            points.add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day.getKey());
        number(o, "latest" + name, latest, asText);
        // the app reads a day's average heart rate as a whole number
        number(o, "avg" + name, field.equals("heartRate") ? Math.round(sum / day.getValue().size()) : sum / day.getValue().size(), asText);
        number(o, "max" + name, max, asText);
        number(o, "min" + name, min, asText);
        o.add(listName, points);
        return o;
    }

    private static void number(JsonObject o, String name, double v, boolean asText) {
        if (asText) o.addProperty(name, String.valueOf(Math.round(v)));
        else if (v == Math.rint(v)) o.addProperty(name, (long) v);
        else o.addProperty(name, Math.round(v * 10) / 10.0);
    }

    private static List<Double> readings(User u, String kind, String field, String imei, String start, String end) {
        List<Double> values = new ArrayList<>();
        for (List<JsonObject> day : byDay(u, kind, imei, start, end).values()) for (JsonObject r : day) values.add(r.get(field).getAsDouble());
        return values;
    }

    /** Leaves the field out (null) when there are no values. */
    private static void average(JsonObject o, String name, List<Double> values, boolean whole) {
        if (values.isEmpty()) return;
        double sum = 0;
        for (double v : values) sum += v;
        if (whole) o.addProperty(name, Math.round(sum / values.size()));
        else o.addProperty(name, Math.round(sum / values.size() * 10) / 10.0);
    }

    /** The latest of each reading of a device, for the home page. */
    private static JsonObject homePage(User u, String imei) {
        JsonObject home = new JsonObject();
        JsonObject hr = latest(u, "heartRate", imei);
        if (hr != null) {
            home.addProperty("latestHeartRate", hr.get("heartRate").getAsInt());
            home.addProperty("latestHeartRateTime", str(hr, "calendarTime"));
        }
        JsonObject bo = latest(u, "bloodOxygen", imei);
        if (bo != null) {
            home.addProperty("latestOxygen", str(bo, "oxygen"));
            home.addProperty("latestOxygenTime", str(bo, "calendarTime"));
        }
        JsonObject bp = latest(u, "bloodPressure", imei);
        if (bp != null) {
            home.addProperty("latestSystolic", bp.get("systolicPressure").getAsInt());
            home.addProperty("latestDiastolic", bp.get("diastolicPressure").getAsInt());
            home.addProperty("latestBloodPressureTime", time(str(bp, "time")));
        }
        JsonObject sleep = latest(u, "sleep", imei);
        if (sleep != null) {
            home.addProperty("totalSleepTime", sleep.get("totalSleepTime").getAsInt());
            home.addProperty("sleepDownTime", time(str(sleep, "startSleepTime")));
            home.addProperty("sleepUpTime", time(str(sleep, "endSleepTime")));
        }
        JsonObject activity = latest(u, "dailyHealthData", imei);
        if (activity != null) {
            int steps = 0;
            double distance = 0, calorie = 0;
            for (List<JsonObject> day : byDay(u, "dailyHealthData", imei, str(activity, "date"), str(activity, "date")).values()) {
                for (JsonObject r : day) {
                    steps += r.get("step").getAsInt();
                    distance += r.get("distance").getAsDouble();
                    calorie += r.get("calorie").getAsDouble();
                }
            }
            home.addProperty("totalStep", steps);
            home.addProperty("totalDistance", distance);
            home.addProperty("totalCalorie", calorie);
            home.addProperty("latestSportTime", str(activity, "time"));
        }
        return home;
    }

    private static JsonObject latest(User u, String kind, String imei) {
        JsonObject found = null;
        for (JsonObject r : u.health.getOrDefault(kind, new ArrayList<>())) {
            if ((imei == null || imei.equals(str(r, "imei"))) && (found == null || str(r, "date").compareTo(str(found, "date")) >= 0)) found = r;
        }
        return found;
    }

    private static String kind(String type) {
        if (type == null) return "dailyHealthData";
        switch (type.toLowerCase()) {
            case "heartrate": case "heart_rate": case "hrv": return "heartRate";
            case "sleep": return "sleep";
            case "bloodoxygen": case "blood_oxygen": case "spo2": return "bloodOxygen";
            case "bloodpressure": case "blood_pressure": return "bloodPressure";
            case "temperature": return "temperature";
            default: return "dailyHealthData";
        }
    }

    private static TreeMap<String, List<JsonObject>> byDay(User u, String kind, String imei, String start, String end) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject r : u.health.getOrDefault(kind, new ArrayList<>())) {
            String date = str(r, "date");
            if (imei != null && !imei.equals(str(r, "imei"))) continue;
            if (date == null || start != null && date.compareTo(start) < 0 || end != null && date.compareTo(end) > 0) continue;
            days.computeIfAbsent(date, k -> new ArrayList<>()).add(r);
        }
        return days;
    }

    /** The day of a reading: its first date field (yyyy-MM-dd..., yyyyMMdd or an epoch time). */
    private static String dateOf(JsonObject item) {
        for (String k : new String[]{"date", "calendar", "calendarTime", "ts", "time", "startSleepTime"}) {
            String v = day(str(item, k));
            if (v != null) return v;
        }
        return today();
    }

    private static String day(String value) {
        if (value == null) return null;
        if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) return value.substring(0, 10);
        if (value.matches("\\d{8}")) return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6, 8);
        String t = time(value);
        return t != null ? t.substring(0, 10) : null;
    }

    /** An epoch time in seconds or milliseconds as "yyyy-MM-dd HH:mm:ss"; other values stay as they are, null when not a time. */
    private static String time(String value) {
        if (value == null || !value.matches("\\d{10}|\\d{13}")) return value != null && value.matches("\\d{4}-.*") ? value : null;
        long ms = value.length() == 10 ? Long.parseLong(value) * 1000 : Long.parseLong(value);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ---- app update ----

    /** The latest published version; the app sends its versionName, and a newer verName means an update. */
    private Object upgrade(Call c) {
        if (latestVersion == null) return null;
        JsonObject info = latestVersion.deepCopy();
        info.addProperty("needUpdate", compareVersions(latestVersion.get("verName").getAsString(), String.valueOf(c.s("currentVersion"))) > 0 ? 1 : 0);
        return info;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0) - (i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---- AI chat ----

    private Object chat(Call c) {
        User u = c.user;
        switch (c.path.substring(c.path.lastIndexOf('/') + 1)) {
            case "chat": {
                String content = c.s("content");
                logChat(u, c, content, 0);
                String reply = "(AI stand-in) " + content;
                logChat(u, c, reply, 1);
                JsonObject dto = new JsonObject();
                dto.addProperty("content", reply);
                return dto;
            }
            case "chat-log": {
                List<JsonObject> list = new ArrayList<>();
                String start = c.s("startTime"), end = c.s("endTime");
                for (int i = u.chatLog.size() - 1; i >= 0; i--) {
                    JsonObject m = u.chatLog.get(i);
                    String t = m.get("createTime").getAsString();
                    if (start != null && !"null".equals(start) && t.compareTo(start) < 0) continue;
                    if (end != null && !"null".equals(end) && t.compareTo(end) > 0) continue;
                    if (c.s("sceneType") != null && !c.s("sceneType").equals(str(m, "sceneType"))) continue;
                    if (c.s("imei") != null && !c.s("imei").equals(str(m, "imei"))) continue;
                    list.add(m);
                }
                return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
            }
            case "clear-chat-log": {
                String scene = c.s("sceneType");
                u.chatLog.removeIf(m -> scene == null || scene.equals(str(m, "sceneType")));
                return true;
            }
            case "play-text": {
                // Speech synthesis is past any served package: the stand-in serves a silent WAV, a tenth of a second per character.
                int samples = 1600 * Math.max(1, String.valueOf(c.s("content")).length());
                return storeFile("speech.wav", wav(new byte[samples * 2])).get("localPath").getAsString();
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /** from 0: the user, 1: the AI. */
    private void logChat(User u, Call c, String content, int from) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("chatId", c.s("chatId"));
        m.addProperty("content", content);
        m.addProperty("from", from);
        m.addProperty("createTimeFormat", now().substring(11, 16));
        m.addProperty("imei", c.s("imei"));
        m.addProperty("sceneType", c.s("sceneType"));
        m.addProperty("createTime", now());
        u.chatLog.add(m);
    }

    static byte[] wav(byte[] pcm) {
        Buffer b = new Buffer();
        b.writeUtf8("RIFF").writeIntLe(36 + pcm.length).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
                .writeIntLe(16000).writeIntLe(32000).writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(pcm.length).write(pcm);
        return b.readByteArray();
    }

    // ---- AI records: notes, translation sessions, segments, histories ----

    private static boolean isAiRecordPath(String path) {
        return path.contains("/faceToFaceTranslate") || path.contains("/translateMode/");
    }

    /** Records of one kind for a user: sessions and notes keyed by sessionId, the rest by id. */
    private Map<String, JsonObject> records(User u, String kind) {
        return u.records.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private JsonObject put(User u, String kind, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", nextId++);
        if (!record.has("createTime")) record.addProperty("createTime", now());
        record.addProperty("updateTime", now());
        record.addProperty("userId", u.id);
        boolean bySession = kind.endsWith("Mode");
        records(u, kind).put(bySession ? str(record, "sessionId") : record.get("id").getAsString(), record);
        return record;
    }

    /** The records of one session, in the order they came. */
    private List<JsonObject> ofSession(User u, String kind, String sessionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : records(u, kind).values()) if (sessionId == null || sessionId.equals(str(r, "sessionId"))) list.add(r);
        return list;
    }

    /** Newest first, one page. */
    private JsonObject newest(Map<String, JsonObject> all, Call c) {
        List<JsonObject> list = new ArrayList<>(all.values());
        java.util.Collections.reverse(list);
        return page(list, c.i("pageNo", 1), c.i("pageSize", 20));
    }

    /** The records of a session after a sequence number or from a time, at most "size" of them. */
    private JsonObject after(List<JsonObject> list, String field, long from, int size) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject r : list) if (r.get(field).getAsLong() > from && picked.size() < size) picked.add(r);
        JsonObject o = page(picked, 1, size);
        o.addProperty("total", list.size());
        return o;
    }

    private Object ai(Call c) {
        User u = c.user;
        JsonObject req = c.obj();
        String sessionId = c.s("sessionId");
        int size = c.i("size", 200);
        String path = c.path.substring(c.path.indexOf("/v1/") + 4);
        switch (c.method + " " + path) {
            case "POST app/faceToFaceTranslateMode/list":
                return newest(records(u, "faceToFaceTranslateMode"), c);
            case "POST app/translateMode/list":
                return newest(records(u, "translateMode"), c);
            case "POST aiNoteMode/list":
                return newest(records(u, "aiNoteMode"), c);
            case "POST textTranslation/translateList":
                return newest(records(u, "textTranslation"), c);
            case "POST app/faceToFaceTranslateMode/detail":
            case "POST app/translateMode/detail":
            case "POST aiNoteMode/detail": {
                JsonObject r = records(u, path.substring(path.startsWith("app/") ? 4 : 0, path.lastIndexOf('/'))).get(sessionId);
                return r != null ? r : fail(0, "记录不存在");
            }
            case "POST app/faceToFaceTranslateMode/update":
            case "POST app/translateMode/updateBySessionId":
            case "POST aiNoteMode/update": {
                String kind = path.substring(path.startsWith("app/") ? 4 : 0, path.lastIndexOf('/'));
                JsonObject r = records(u, kind).get(sessionId);
                if (r == null) return fail(0, "记录不存在");
                for (Map.Entry<String, JsonElement> e : req.entrySet()) if (!e.getValue().isJsonNull()) r.add(e.getKey(), e.getValue());
                r.addProperty("updateTime", now());
                return true;
            }
            case "POST app/faceToFaceTranslateMode/del":
            case "POST aiNoteMode/delete": {
                String kind = path.substring(path.startsWith("app/") ? 4 : 0, path.lastIndexOf('/'));
                boolean removed = false;
                for (JsonElement id : req.has("sessionIds") ? req.getAsJsonArray("sessionIds") : new JsonArray()) removed |= records(u, kind).remove(id.getAsString()) != null;
                return removed;
            }
            case "POST app/faceToFaceTranslateMode/delAll":
                records(u, "faceToFaceTranslateMode").clear();
                records(u, "faceToFaceTranslateSegment").clear();
                return true;
            case "DELETE app/translateMode/deleteAll":
                records(u, "translateMode").clear();
                records(u, "translateSegment").clear();
                return true;
            case "POST aiNoteMode/deleteAll":
                records(u, "aiNoteMode").clear();
                records(u, "aiNoteAsrLog").clear();
                return true;
            case "POST app/faceToFaceTranslateSegment/list":
                return page(ofSession(u, "faceToFaceTranslateSegment", sessionId), c.i("pageNo", 1), c.i("pageSize", 20));
            case "POST translateSegment/orderList":
                return after(ofSession(u, "translateSegment", sessionId), "segmentId", c.i("segmentId", 0), size);
            case "POST translateSegment/sourceSkipList":
                return after(ofSession(u, "translateSegment", sessionId), "sourceAudioStartMs", Long.parseLong(c.s("timestamp")) - 1, size);
            case "POST translateSegment/transSkipList":
                return after(ofSession(u, "translateSegment", sessionId), "translatedAudioStartMs", Long.parseLong(c.s("timestamp")) - 1, size);
            case "POST aiNoteAsrLog/orderList":
                return after(ofSession(u, "aiNoteAsrLog", sessionId), "speakerNumber", c.i("speakerNumber", 0), size);
            case "POST aiNoteAsrLog/skipList":
                return after(ofSession(u, "aiNoteAsrLog", sessionId), "startTime", Long.parseLong(c.s("timestamp")) - 1, size);
            case "POST transLangDict/query": {
                List<JsonObject> list = new ArrayList<>();
                String[][] languages = {{"zh", "中文", "Z"}, {"en", "英语", "Y"}, {"ja", "日语", "R"}, {"ko", "韩语", "H"}, {"fr", "法语", "F"},
                        {"de", "德语", "D"}, {"es", "西班牙语", "X"}, {"ru", "俄语", "E"}};
                for (int i = 0; i < languages.length; i++) {
                    JsonObject l = new JsonObject();
                    l.addProperty("id", i + 1);
                    l.addProperty("langCode", languages[i][0]);
                    l.addProperty("langCn", languages[i][1]);
                    l.addProperty("initial", languages[i][2]);
                    l.addProperty("supportDetect", 1);
                    l.addProperty("sort", i + 1);
                    l.addProperty("isShow", 1);
                    l.addProperty("type", c.i("type", 0));
                    list.add(l);
                }
                return page(list, c.i("pageNo", 1), c.i("pageSize", 100));
            }
            case "POST textTranslation/translate": {
                JsonObject t = new JsonObject();
                t.addProperty("text", c.s("text"));
                t.addProperty("fromLanguage", c.s("fromLanguage"));
                t.addProperty("toLanguage", c.s("toLanguage"));
                t.addProperty("definition", translate(c.s("text"), c.s("fromLanguage"), c.s("toLanguage")));
                return put(u, "textTranslation", t);
            }
            case "POST textTranslation/delete":
                return records(u, "textTranslation").remove(c.s("id")) != null ? DONE : fail(0, "记录不存在");
            case "POST textTranslation/delAll": {
                int n = records(u, "textTranslation").size();
                records(u, "textTranslation").clear();
                return n;
            }
            case "POST aiNoteMode/genSumPoint": {
                JsonObject r = records(u, "aiNoteMode").get(sessionId);
                if (r == null) return fail(0, "记录不存在");
                summarize(u, r);
                return true;
            }
            case "POST aiNoteMode/export": {
                JsonObject r = records(u, "aiNoteMode").get(sessionId);
                if (r == null) return fail(0, "记录不存在");
                String text = str(r, "title") + "\n\n" + str(r, "content") + "\n\n" + (str(r, "summary") != null ? str(r, "summary") : "");
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(text);
            }
            case "POST aiNoteMode/recordingByFile": {
                byte[] audio = files.get(c.s("fileName"));
                if (audio == null) return fail(0, "文件不存在");
                JsonObject note = new JsonObject();
                note.addProperty("sessionId", UUID.randomUUID().toString());
                note.addProperty("title", c.s("fileName"));
                note.addProperty("fileName", c.s("fileName"));
                note.addProperty("content", "");
                note.addProperty("duration", 0);
                put(u, "aiNoteMode", note);
                heard(u, note, audio.length / 32, c.s("language"));
                summarize(u, note);
                return note.get("sessionId").getAsString();
            }
            default:
                return json(404, fail(404, "no such endpoint: " + c.path));
        }
    }

    /**
     * Speech recognition is past any served package: the stand-in "hears" a marked line per piece of
     * audio, kept as the note's ASR log and added to its text.
     */
    private String heard(User u, JsonObject note, int ms, String language) {
        String sessionId = note.get("sessionId").getAsString();
        // Log times are in milliseconds, the note's duration in seconds.
        List<JsonObject> logs = ofSession(u, "aiNoteAsrLog", sessionId);
        long start = logs.isEmpty() ? 0 : logs.get(logs.size() - 1).get("endTime").getAsLong();
        String text = "(ASR stand-in" + (language != null ? ", " + language : "") + ") " + ms + " ms audio";
        JsonObject log = new JsonObject();
        log.addProperty("sessionId", sessionId);
        log.addProperty("content", text);
        log.addProperty("speakerId", "0");
        log.addProperty("speakerNumber", logs.size() + 1);
        log.addProperty("startTime", start);
        log.addProperty("endTime", start + ms);
        put(u, "aiNoteAsrLog", log);
        note.addProperty("content", (str(note, "content") + " " + text).trim());
        note.addProperty("duration", (int) ((start + ms) / 1000));
        return text;
    }

    /**
     * Summaries are AI work past any served package: the stand-in marks the note's text as such. The
     * note is done (processStatus 1) once its summary is made.
     */
    private void summarize(User u, JsonObject note) {
        StringBuilder text = new StringBuilder();
        for (JsonObject s : ofSession(u, "aiNoteAsrLog", str(note, "sessionId"))) text.append(str(s, "content")).append(' ');
        String summary = "(AI summary stand-in) " + text.toString().trim();
        note.addProperty("summary", summary);
        note.addProperty("point", "[{\"number\":1,\"content\":" + new com.google.gson.JsonPrimitive(summary) + "}]");
        note.addProperty("processStatus", 1);
    }

    /** Translation is past any served package: the stand-in marks the text with its language pair. */
    static String translate(String text, String from, String to) {
        return "[" + from + "→" + to + "] " + text;
    }

    // ---- WebSockets ----

    private MockResponse socket(String path, HttpUrl url) {
        User user;
        synchronized (this) {
            user = socketUser(url);
        }
        if (path.endsWith("/asr/ws")) return new MockResponse().withWebSocketUpgrade(new AsrSocket(user, url.queryParameter("sessionId")));
        if (path.endsWith("/ws/v1/connect")) return new MockResponse().withWebSocketUpgrade(new TranslateSocket(user));
        return new MockResponse().withWebSocketUpgrade(new DeviceSocket(user));
    }

    /** Sockets name their user in "param", Base64 of {"userId": ...} (the device channel adds "imei"). */
    private User socketUser(HttpUrl url) {
        String param = url.queryParameter("param");
        String userId = url.queryParameter("userId");
        try {
            if (param != null) userId = JsonParser.parseString(new String(Base64.getDecoder().decode(param), StandardCharsets.UTF_8)).getAsJsonObject().get("userId").getAsString();
        } catch (RuntimeException ignored) {
        }
        for (User u : usersByPhone.values()) if (String.valueOf(u.id).equals(userId)) return u;
        return new User(-1, "", "");
    }

    /** Answers the client's close, so both ends finish the close handshake. */
    private abstract static class Socket extends WebSocketListener {
        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }
    }

    /** Speech recognition: init -> init (eventType 30), audio -> result, stop -> finished. */
    private final class AsrSocket extends Socket {
        private final User user;
        private String sessionId;

        AsrSocket(User user, String sessionId) {
            this.user = user;
            this.sessionId = sessionId;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            JsonObject out = new JsonObject();
            String type = str(in, "type");
            synchronized (AppServer.this) {
                switch (String.valueOf(type)) {
                    case "ping":
                        out.addProperty("type", "pong");
                        break;
                    case "init": {
                        if (str(in, "sessionId") != null) sessionId = str(in, "sessionId");
                        if (sessionId == null || sessionId.isEmpty()) sessionId = UUID.randomUUID().toString();
                        JsonObject note = records(user, "aiNoteMode").get(sessionId);
                        if (note == null) {
                            note = new JsonObject();
                            note.addProperty("sessionId", sessionId);
                            note.addProperty("title", "AI 笔记 " + now());
                            note.addProperty("content", "");
                            note.addProperty("duration", 0);
                            put(user, "aiNoteMode", note);
                        }
                        out.addProperty("type", "init");
                        out.addProperty("eventType", 30);
                        out.addProperty("sessionId", sessionId);
                        break;
                    }
                    case "audio": {
                        JsonObject note = sessionId == null ? null : records(user, "aiNoteMode").get(sessionId);
                        if (note == null) {
                            out.addProperty("type", "error");
                            out.addProperty("message", "init first");
                            break;
                        }
                        byte[] pcm = Base64.getDecoder().decode(str(in, "audioBase64"));
                        noteAudio.computeIfAbsent(sessionId, k -> new ByteArrayOutputStream()).write(pcm, 0, pcm.length);
                        String heard = heard(user, note, pcm.length / 32, null);
                        out.addProperty("type", "result");
                        out.add("index", in.get("index"));
                        out.addProperty("text", heard);
                        out.addProperty("isFinal", true);
                        out.addProperty("speakerId", "0");
                        break;
                    }
                    case "stop": {
                        // The note keeps its recording as a WAV file (16 kHz, 16 bit, mono), served like an upload.
                        JsonObject note = sessionId == null ? null : records(user, "aiNoteMode").get(sessionId);
                        ByteArrayOutputStream pcm = sessionId == null ? null : noteAudio.get(sessionId);
                        if (note != null && pcm != null) {
                            String name = "note-" + sessionId + ".wav";
                            files.put(name, wav(pcm.toByteArray()));
                            note.addProperty("fileName", name);
                        }
                        if (note != null) summarize(user, note);
                        out.addProperty("type", "finished");
                        out.addProperty("sessionId", sessionId);
                        break;
                    }
                    case "pause":
                    case "resume":
                        return;
                    default:
                        out.addProperty("type", "error");
                        out.addProperty("message", "unknown message type: " + type);
                }
            }
            socket.send(out.toString());
        }
    }

    /** Face-to-face and simultaneous translation (scene in init), answering in the gateway's messages. */
    private final class TranslateSocket extends Socket {
        private final User user;
        private String sessionId;
        private String from;
        private String to;
        private boolean paused;
        private boolean faceToFace;
        private long audioMs;

        TranslateSocket(User user) {
            this.user = user;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            String type = String.valueOf(str(in, "type"));
            List<JsonObject> out = new ArrayList<>();
            synchronized (AppServer.this) {
                switch (type) {
                    case "ping":
                        out.add(msg("pong", null));
                        break;
                    case "init": {
                        sessionId = str(in, "sessionId") != null ? str(in, "sessionId") : UUID.randomUUID().toString();
                        from = str(in, "sourceLanguage");
                        to = str(in, "targetLanguage");
                        faceToFace = "faceToFaceTranslation".equals(str(in, "scene"));
                        String kind = faceToFace ? "faceToFaceTranslateMode" : "translateMode";
                        if (!records(user, kind).containsKey(sessionId)) {
                            JsonObject mode = new JsonObject();
                            mode.addProperty("sessionId", sessionId);
                            mode.addProperty("title", "翻译 " + now());
                            mode.addProperty("language", from + "-" + to);
                            put(user, kind, mode);
                        }
                        paused = false;
                        audioMs = 0;
                        for (JsonObject seg : ofSession(user, faceToFace ? "faceToFaceTranslateSegment" : "translateSegment", sessionId)) {
                            audioMs = Math.max(audioMs, seg.get("sourceAudioEndMs").getAsLong());
                        }
                        out.add(msg("init", "success"));
                        break;
                    }
                    case "audio": {
                        if (sessionId == null) {
                            JsonObject e = msg("error", "failed");
                            e.addProperty("errorCode", "SESSION_NOT_READY");
                            e.addProperty("message", "session not ready");
                            out.add(e);
                            break;
                        }
                        // Audio that reaches a paused session (a chunk read before the pause) is dropped.
                        if (paused) return;
                        byte[] pcm = Base64.getDecoder().decode(str(in, "audioBase64"));
                        noteAudio.computeIfAbsent(sessionId, k -> new ByteArrayOutputStream()).write(pcm, 0, pcm.length);
                        int bytes = pcm.length;
                        // Recognition and translation are past any served package: the stand-in marks what it received.
                        String heard = "(ASR stand-in) " + (bytes / 32) + " ms audio";
                        // Face to face, source 2 is the other person, who speaks the second language.
                        boolean other = faceToFace && in.has("source") && in.get("source").getAsInt() == 2;
                        String said = other ? to : from, into = other ? from : to;
                        String translated = translate(heard, said, into);
                        JsonObject segment = new JsonObject();
                        segment.addProperty("sessionId", sessionId);
                        String kind = faceToFace ? "faceToFaceTranslateSegment" : "translateSegment";
                        segment.addProperty("segmentId", ofSession(user, kind, sessionId).size() + 1);
                        segment.addProperty("sourceAudioStartMs", audioMs);
                        segment.addProperty("sourceAudioEndMs", audioMs + bytes / 32);
                        segment.addProperty("translatedAudioStartMs", audioMs);
                        segment.addProperty("translatedAudioEndMs", audioMs + bytes / 32);
                        audioMs += bytes / 32;
                        segment.addProperty("sourceText", heard);
                        segment.addProperty("translatedText", translated);
                        segment.addProperty("sourceLanguage", said);
                        segment.addProperty("translatedLanguage", into);
                        segment.add("source", in.get("source"));
                        put(user, kind, segment);
                        JsonObject source = msg("source", "completed");
                        source.addProperty("text", heard);
                        if (in.has("source")) source.add("source", in.get("source"));
                        JsonObject translation = msg("translation", "completed");
                        translation.addProperty("text", translated);
                        if (in.has("source")) translation.add("source", in.get("source"));
                        out.add(source);
                        out.add(translation);
                        break;
                    }
                    case "utterance_end":
                        return;
                    case "pause":
                    case "resume":
                        paused = type.equals("pause");
                        out.add(msg(type, "success"));
                        break;
                    case "stop":
                        if (sessionId != null) {
                            JsonObject mode = records(user, faceToFace ? "faceToFaceTranslateMode" : "translateMode").get(sessionId);
                            if (mode != null) mode.addProperty("duration", (int) (audioMs / 1000));
                            // A stopped session has nothing left to make: done (processStatus 1), as the detail page waits for.
                            if (mode != null) mode.addProperty("processStatus", 1);
                            ByteArrayOutputStream pcm = noteAudio.get(sessionId);
                            if (mode != null && pcm != null) {
                                // The session keeps what was said as a WAV file (16 kHz, 16 bit, mono), served like an upload.
                                files.put("translate-" + sessionId + ".wav", wav(pcm.toByteArray()));
                                mode.addProperty("fromFileName", "translate-" + sessionId + ".wav");
                            }
                        }
                        out.add(msg("stop", "success"));
                        out.add(msg("session", "completed"));
                        break;
                    default: {
                        JsonObject e = msg("error", "failed");
                        e.addProperty("message", "unknown message type: " + type);
                        out.add(e);
                    }
                }
            }
            for (JsonObject o : out) socket.send(o.toString());
        }

        private JsonObject msg(String type, String status) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            if (status != null) o.addProperty("status", status);
            if (sessionId != null) o.addProperty("sessionId", sessionId);
            o.addProperty("timestamp", System.currentTimeMillis());
            return o;
        }
    }

    /**
     * The device channel: Base64 JSON {cmd, messageId, msgType, data}. A setting synced (cmd "sync", msgType 0 from
     * the app, 1 from the device) is kept and acknowledged with "send_response"; "trigger_report_system_config" gets the
     * device's "report_system_config" of the settings kept; "ping" gets "pong", a plain one to a plain one.
     */
    private final class DeviceSocket extends Socket {
        private final User user;

        DeviceSocket(User user) {
            this.user = user;
        }

        /** Sends a message in the channel's form, Base64 of its JSON. */
        private void send(WebSocket socket, JsonObject message) {
            socket.send(Base64.getEncoder().encodeToString(message.toString().getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (text.equals("ping")) {
                socket.send("pong");
                return;
            }
            JsonObject in = JsonParser.parseString(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8)).getAsJsonObject();
            String cmd = str(in, "cmd");
            if ("ping".equals(cmd)) {
                // Answered in the channel's own form, as the app reads every message it gets.
                JsonObject pong = new JsonObject();
                pong.addProperty("cmd", "pong");
                pong.addProperty("msgType", 0);
                send(socket, pong);
                return;
            }
            if ("close".equals(cmd)) {
                socket.close(1000, "close");
                return;
            }
            if ("trigger_report_system_config".equals(cmd)) {
                // The device reports the settings held for it, one entry per action name, as "report_system_config".
                JsonObject data = in.getAsJsonObject("data");
                String imei = str(data, "imei");
                JsonObject config;
                synchronized (AppServer.this) {
                    if (imei == null || !user.devices.containsKey(imei)) return;
                    config = user.settings.getOrDefault(imei, new JsonObject()).deepCopy();
                }
                config.addProperty("userId", str(data, "userId"));
                config.addProperty("imei", imei);
                JsonObject report = new JsonObject();
                report.addProperty("cmd", "report_system_config");
                report.add("messageId", in.get("messageId"));
                report.addProperty("msgType", 1);
                report.add("data", config);
                send(socket, report);
                return;
            }
            int msgType = in.get("msgType").getAsInt();
            if (!"sync".equals(cmd) || msgType != 0 && msgType != 1) return;
            JsonObject data = in.getAsJsonObject("data");
            String imei = str(data, "imei");
            boolean bound;
            synchronized (AppServer.this) {
                bound = imei != null && user.devices.containsKey(imei);
                if (bound) user.settings.computeIfAbsent(imei, k -> new JsonObject()).add(str(data, "actionName"), data.get("actionValue"));
            }
            JsonObject ack = new JsonObject();
            ack.addProperty("userId", str(data, "userId"));
            ack.addProperty("imei", imei);
            ack.addProperty("success", bound ? 1 : 0);
            JsonObject reply = new JsonObject();
            reply.addProperty("cmd", "send_response");
            reply.add("messageId", in.get("messageId"));
            reply.addProperty("msgType", 0);
            reply.add("data", ack);
            send(socket, reply);
        }
    }

    // ---- helpers ----

    private static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        long from = (long) Math.max(pageNo - 1, 0) * Math.max(pageSize, 1);
        for (long i = from; i < all.size() && i < from + pageSize; i++) list.add(all.get((int) i));
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("total", all.size());
        p.addProperty("pageNum", pageNo);
        p.addProperty("pageSize", pageSize);
        return p;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String today() {
        return date(new Date());
    }

    private static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
