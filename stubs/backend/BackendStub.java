package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * A stand-in for the app's back-end server, which can't be had. It serves every method of the
 * app's network.ApiService at {@code POST /api/<methodName>} in the app's wire format (request
 * {"body": ...}, except login, which posts LoginReq itself; answer {"msgCd", "msgInfo", "body"},
 * "0000" for success) and the images it holds at {@code GET /files/<id>/<name>}, on 127.0.0.1,
 * with the JDK's HTTP server and Gson only. The catalogue comes from the class-path file
 * /backend/seed.json; accounts, sessions (header "sessionId", HTTP 401 when missing or unknown),
 * browsing history, uploads, corrections and uploaded files live in memory for the run. SMS codes
 * are not sent: they are written to System.out. Seed images are small solid-colour PNGs drawn on
 * request: files/seed/NAME.png plain, files/seed-aes/NAME.png AES/ECB/PKCS5Padding-encrypted with
 * the shared key, as the app's AES image loaders expect for catalogue images.
 */
public class BackendStub {

    private static final String SUCCESS = "0000";
    private static final String FAIL = "1001";
    private static final String SERVER_ERROR = "500";
    private static final int DEFAULT_PORT = 18089;
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    /** Image group names by group number, as the app's upload screens name them. */
    private static final String[] GROUP_NAMES = {"表面图", "整体图", "表盘图", "针面图", "镜面图", "表壳图", "带扣图", "机芯图", "附件图"};
    private static final long SMS_CODE_MILLIS = 5 * 60 * 1000;

    private final int port;
    private final String aesKey;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    /** Guards server only: start and stop must not wait for the state lock a handler holds. */
    private final Object serverLock = new Object();
    private HttpServer server;

    // catalogue, from the seed
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, JsonObject> series = new LinkedHashMap<>();
    private final List<JsonObject> params = new ArrayList<>();
    /** param value id -> the param that holds it */
    private final Map<Integer, JsonObject> paramOfValue = new HashMap<>();
    private final Map<Integer, String> valueNames = new HashMap<>();
    private final Map<String, JsonObject> watches = new LinkedHashMap<>();
    private JsonArray banners;
    private JsonArray questions;
    private JsonArray words;

    // state of the run
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    private final Map<String, String> journals = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    private final Map<String, JsonArray> corrections = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int serial;

    public BackendStub(int port, String aesKey) {
        int keyLength = aesKey == null ? 0 : aesKey.getBytes(StandardCharsets.UTF_8).length;
        if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
            throw new IllegalArgumentException("The AES key must be 16, 24 or 32 bytes");
        }
        this.port = port;
        this.aesKey = aesKey;
        loadSeed();
        addRoutes();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String key = args.length > 1 ? args[1] : configAesKey();
        if (key == null) {
            System.err.println("No AES key: pass it as the second argument or set aes_key in src/main/res/values/config.xml");
            System.exit(2);
        }
        new BackendStub(port, key).start();
        System.out.println("Back-end stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** aes_key of the app's config.xml, relative to the working directory, or null. */
    private static String configAesKey() throws IOException {
        File config = new File("src/main/res/values/config.xml");
        if (!config.isFile()) {
            return null;
        }
        String xml = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<string\\s+name=\"aes_key\"[^>]*>([^<]*)</string>").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    public void start() throws IOException {
        synchronized (serverLock) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/api/", this::handleApi);
            server.createContext("/files/", this::handleFile);
            server.start();
        }
    }

    public void stop() {
        synchronized (serverLock) {
            if (server != null) {
                server.stop(0);
                server = null;
            }
        }
    }

    /** The last SMS code made for the phone number (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** A copy of the stored uploads (by uploadNo) and corrections (by watch uploadNo). */
    public synchronized JsonObject state() {
        JsonObject state = new JsonObject();
        JsonObject uploadCopy = new JsonObject();
        for (Map.Entry<String, JsonObject> e : uploads.entrySet()) {
            uploadCopy.add(e.getKey(), e.getValue().deepCopy());
        }
        JsonObject correctionCopy = new JsonObject();
        for (Map.Entry<String, JsonArray> e : corrections.entrySet()) {
            correctionCopy.add(e.getKey(), e.getValue().deepCopy());
        }
        state.add("uploads", uploadCopy);
        state.add("corrections", correctionCopy);
        return state;
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private interface Handler {
        JsonElement handle(Call call) throws IOException;
    }

    private static class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    /** One request: its JSON body (the HttpReq body, or LoginReq for login), user and base URL. */
    private static class Call {
        HttpExchange exchange;
        byte[] raw;
        JsonObject body;
        User user;
        String base;
    }

    /** A business refusal, answered with its code and message. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestURI().getPath().substring("/api/".length());
            Route route = routes.get(method);
            if (route == null) {
                sendJson(exchange, 404, envelope("404", "Unknown method " + method, null));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, envelope("405", "Use POST", null));
                return;
            }
            Call call = new Call();
            call.exchange = exchange;
            call.raw = readAll(exchange.getRequestBody());
            String host = exchange.getRequestHeaders().getFirst("Host");
            call.base = "http://" + (host == null ? "127.0.0.1:" + port : host) + "/";
            JsonObject answer;
            int status = 200;
            synchronized (this) {
                String sessionId = exchange.getRequestHeaders().getFirst("sessionId");
                String phone = sessionId == null ? null : sessions.get(sessionId);
                call.user = phone == null ? null : users.get(phone);
                if (route.needsLogin && call.user == null) {
                    status = 401;
                    answer = envelope("401", "Please log in again", null);
                } else {
                    try {
                        call.body = parseBody(method, call);
                        answer = envelope(SUCCESS, "success", route.handler.handle(call));
                    } catch (Refusal r) {
                        answer = envelope(FAIL, r.getMessage(), null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        answer = envelope(SERVER_ERROR, "Server error", null);
                    }
                }
            }
            sendJson(exchange, status, answer);
        } finally {
            exchange.close();
        }
    }

    private JsonObject parseBody(String method, Call call) {
        String contentType = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            return new JsonObject();
        }
        String text = new String(call.raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new Refusal("The request is not JSON");
        }
        if (!json.isJsonObject()) {
            throw new Refusal("The request is not a JSON object");
        }
        if ("login".equals(method)) {
            return json.getAsJsonObject();
        }
        JsonElement body = json.getAsJsonObject().get("body");
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private JsonObject envelope(String code, String info, JsonElement body) {
        JsonObject json = new JsonObject();
        json.addProperty("msgCd", code);
        json.addProperty("msgInfo", info);
        if (body != null && !body.isJsonNull()) {
            json.add("body", body);
        }
        return json;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getRawPath().substring("/files/".length()).split("/", 2);
            if (!"GET".equals(exchange.getRequestMethod()) || parts.length != 2) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String id = parts[0];
            String name = URLDecoder.decode(parts[1], "UTF-8");
            if (("seed".equals(id) || "seed-aes".equals(id)) && name.endsWith(".png")) {
                byte[] png = solidPng(name.substring(0, name.length() - 4));
                if ("seed-aes".equals(id)) {
                    send(exchange, 200, "application/octet-stream", aes(png));
                } else {
                    send(exchange, 200, "image/png", png);
                }
                return;
            }
            StoredFile file;
            synchronized (this) {
                file = files.get(id);
            }
            if (file == null || !file.name.equals(name)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, file.encrypted ? "application/octet-stream" : file.contentType, file.bytes);
        } finally {
            exchange.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // routes

    private void addRoutes() {
        // accounts
        route("getSmsCode", false, this::getSmsCode);
        route("smsCodeChecker", false, this::smsCodeChecker);
        route("register", false, this::register);
        route("forgetPsw", false, this::forgetPsw);
        route("login", false, this::login);
        route("getUserInfo", true, c -> userInfo(c.user));
        route("setUserInfo", true, this::setUserInfo);
        // public catalogue
        route("banner", false, this::banner);
        route("getAllWords", false, c -> words.deepCopy());
        route("hotBrandList", false, this::hotBrandList);
        route("hotWatchList", false, this::hotWatchList);
        route("getQuestionList", false, this::getQuestionList);
        route("getScreenParams", false, this::getScreenParams);
        route("searchByWords", false, this::searchByWords);
        route("watchInfoList", false, this::watchInfoList);
        route("getHasWatchesBrand", false, c -> brandList(c, true));
        route("getAllBrand", false, c -> brandList(c, false));
        route("getPyChar", false, this::getPyChar);
        route("getSeriesByBrandId", false, this::getSeriesByBrandId);
        route("getWatchParams", false, this::getWatchParams);
        // per user
        route("getWatchDetail", true, this::getWatchDetail);
        route("browserHistory", true, this::browserHistory);
        route("deleteHistory", true, this::deleteHistory);
        route("getCuBrandList", true, this::getCuBrandList);
        route("deleteCuBrand", true, c -> {
            c.user.recentBrands.clear();
            return null;
        });
        // uploads and corrections
        route("getWatchInfo", true, this::getWatchInfo);
        route("isModelNoRepeat", true, this::isModelNoRepeat);
        route("uploadWatchBaseInfo", true, this::uploadWatchBaseInfo);
        route("uploadSpecifications", true, c -> uploadParams(c, "1"));
        route("uploadPrice", true, c -> uploadParams(c, "2"));
        route("uploadLabels", true, this::uploadLabels);
        route("uploadImages", true, this::uploadImages);
        route("uploadDescribe", true, this::uploadDescribe);
        route("uploadWatchInfo", true, this::uploadWatchInfo);
        route("getUploadWatchDetail", true, this::getUploadWatchDetail);
        route("commitWatchAdjustment", true, this::commitWatchAdjustment);
        route("upload", true, c -> uploadFiles(c, false));
        route("uploadBlindMarkEncode", true, c -> uploadFiles(c, true));
    }

    private void route(String method, boolean needsLogin, Handler handler) {
        routes.put(method, new Route(needsLogin, handler));
    }

    // ------------------------------------------------------------------------------------------
    // accounts

    private static class User {
        String userId;
        String phone;
        String pwdMd5;
        String name;
        String sex;
        String birthday;
        String avatarPath;
        /** most recent first */
        final List<String> recentBrands = new ArrayList<>();
        final List<HistoryEntry> history = new ArrayList<>();
    }

    private static class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    /** One view of a watch on a day; a user's entries are kept oldest first. */
    private static class HistoryEntry {
        final String uploadNo;
        final String date;

        HistoryEntry(String uploadNo, String date) {
            this.uploadNo = uploadNo;
            this.date = date;
        }
    }

    private JsonElement getSmsCode(Call c) {
        String phone = phone(c.body);
        String type = smsType(c.body);
        boolean registered = users.containsKey(phone);
        if ("R".equals(type) && registered) {
            throw new Refusal("This phone number is already registered");
        }
        if ("P".equals(type) && !registered) {
            throw new Refusal("This phone number is not registered");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_MILLIS));
        lastSmsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + " (" + type + "): " + code);
        return null;
    }

    private JsonElement smsCodeChecker(Call c) {
        String phone = phone(c.body);
        String type = smsType(c.body);
        SmsCode sms = smsCodes.get(phone + "|" + type);
        if (sms == null || sms.expires < System.currentTimeMillis() || !sms.code.equals(str(c.body, "code"))) {
            throw new Refusal("The verification code is wrong or has expired");
        }
        smsCodes.remove(phone + "|" + type);
        String jrnNo = "J" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + nextSerial();
        journals.put(jrnNo, phone + "|" + type);
        return new JsonPrimitive(jrnNo);
    }

    private JsonElement register(Call c) {
        String phone = checkJournal(c.body, "R");
        String pwd = checkPasswords(c.body);
        if (users.containsKey(phone)) {
            throw new Refusal("This phone number is already registered");
        }
        User user = new User();
        user.userId = String.valueOf(10000 + users.size() + 1);
        user.phone = phone;
        user.pwdMd5 = md5(pwd);
        users.put(phone, user);
        journals.remove(str(c.body, "jrnNo"));
        return null;
    }

    private JsonElement forgetPsw(Call c) {
        String phone = checkJournal(c.body, "P");
        String pwd = checkPasswords(c.body);
        User user = users.get(phone);
        if (user == null) {
            throw new Refusal("This phone number is not registered");
        }
        user.pwdMd5 = md5(pwd);
        journals.remove(str(c.body, "jrnNo"));
        return null;
    }

    private JsonElement login(Call c) {
        User user = users.get(str(c.body, "loginName"));
        String pwd = str(c.body, "loginPwd");
        if (user == null || pwd == null || !user.pwdMd5.equals(pwd)) {
            throw new Refusal("Wrong phone number or password");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, user.phone);
        JsonObject resp = new JsonObject();
        resp.addProperty("sessionId", sessionId);
        resp.addProperty("loginName", user.phone);
        resp.addProperty("userId", user.userId);
        resp.add("userBasicInfo", userInfo(user));
        return resp;
    }

    private JsonObject userInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.userId);
        info.addProperty("loginName", user.phone);
        info.addProperty("name", user.name);
        info.addProperty("sex", user.sex);
        info.addProperty("birthday", user.birthday);
        info.addProperty("avatarPath", user.avatarPath);
        return info;
    }

    private JsonElement setUserInfo(Call c) {
        User user = c.user;
        if (c.body.has("name")) {
            String name = str(c.body, "name");
            if (name == null || name.trim().isEmpty()) {
                throw new Refusal("The nickname cannot be empty");
            }
            user.name = name.trim();
        }
        if (c.body.has("sex")) {
            user.sex = str(c.body, "sex");
        }
        if (c.body.has("birthday")) {
            user.birthday = str(c.body, "birthday");
        }
        if (c.body.has("avatarPath")) {
            user.avatarPath = str(c.body, "avatarPath");
        }
        return null;
    }

    private String phone(JsonObject body) {
        String phone = str(body, "mblNo");
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Refusal("Please enter a valid phone number");
        }
        return phone;
    }

    private String smsType(JsonObject body) {
        String type = str(body, "type");
        if (!"R".equals(type) && !"P".equals(type)) {
            throw new Refusal("Unknown verification code type");
        }
        return type;
    }

    /** The phone of a journal number made by smsCodeChecker for this phone and purpose. */
    private String checkJournal(JsonObject body, String type) {
        String phone = phone(body);
        String jrnNo = str(body, "jrnNo");
        if (jrnNo == null || !(phone + "|" + type).equals(journals.get(jrnNo))) {
            throw new Refusal("Please verify the phone number with an SMS code first");
        }
        return phone;
    }

    private String checkPasswords(JsonObject body) {
        String pwd = str(body, "loginPwd");
        if (pwd == null || pwd.isEmpty()) {
            throw new Refusal("Please enter a password");
        }
        if (!pwd.equals(str(body, "loginPwd2"))) {
            throw new Refusal("The two passwords differ");
        }
        return pwd;
    }

    // ------------------------------------------------------------------------------------------
    // catalogue

    private JsonElement banner(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : banners) {
            JsonObject item = new JsonObject();
            item.addProperty("url", c.base + "files/seed/" + str(e.getAsJsonObject(), "image") + ".png");
            list.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        return resp;
    }

    /** Brands that have watches, hot ones first, each group by rank. */
    private JsonElement hotBrandList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject brand : brands.values()) {
            if (hasWatches(str(brand, "brandId"))) {
                list.add(brand);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject b) -> -integer(b, "isHot", 0)).thenComparingInt(b -> integer(b, "rank", 0)));
        JsonArray items = new JsonArray();
        for (JsonObject brand : page(list, c.body, 1)) {
            JsonObject item = brandJson(brand, c.base);
            // BrandItemResp has no origin
            item.remove("origin");
            items.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", items);
        return resp;
    }

    /** The catalogue by browse count, most viewed first. */
    private JsonElement hotWatchList(Call c) {
        List<JsonObject> list = new ArrayList<>(watches.values());
        list.sort(Comparator.comparingInt((JsonObject w) -> -integer(w, "browseNumber", 0)).thenComparing(w -> str(w, "uploadNo")));
        JsonObject resp = new JsonObject();
        resp.add("list", watchItems(page(list, c.body, 1), c.base));
        return resp;
    }

    private JsonElement getQuestionList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : questions) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject q) -> !"1".equals(str(q, "top"))).thenComparingInt(q -> integer(q, "rank", 0)));
        JsonArray items = new JsonArray();
        for (JsonObject q : page(list, c.body, 1)) {
            items.add(q.deepCopy());
        }
        JsonObject resp = new JsonObject();
        resp.add("list", items);
        return resp;
    }

    /** The specification parameters and their values, for the product list's filter. */
    private JsonElement getScreenParams(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject param : params) {
            if ("1".equals(str(param, "type"))) {
                list.add(param);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject param : page(list, c.body, 1)) {
            JsonObject item = new JsonObject();
            item.addProperty("paramsName", str(param, "paramsName"));
            JsonArray values = new JsonArray();
            for (JsonElement v : param.getAsJsonArray("values")) {
                JsonObject value = new JsonObject();
                value.addProperty("id", String.valueOf(integer(v.getAsJsonObject(), "id", 0)));
                value.addProperty("name", str(v.getAsJsonObject(), "name"));
                values.add(value);
            }
            item.add("watchParamsValuesDOS", values);
            items.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", items);
        return resp;
    }

    /** Word search: pages count from 0, the items come as "content". */
    private JsonElement searchByWords(Call c) {
        JsonObject resp = new JsonObject();
        resp.add("content", watchItems(page(filterWatches(c.body), c.body, 0), c.base));
        return resp;
    }

    /** Filter listing: pages count from 1, the items come as "list". */
    private JsonElement watchInfoList(Call c) {
        JsonObject resp = new JsonObject();
        resp.add("list", watchItems(page(filterWatches(c.body), c.body, 1), c.base));
        return resp;
    }

    /**
     * The watches that match every condition of a ListFilterReq: each word (in name, model
     * number, brand, series, labels or parameter values), the brands, the series, the parameter
     * values (any value of one parameter, every parameter) and the price range; sorted by price or
     * case diameter, up (1) or down (2).
     */
    private List<JsonObject> filterWatches(JsonObject req) {
        List<String> wordList = new ArrayList<>();
        String text = str(req, "words");
        if (text != null) {
            for (String w : text.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                if (!w.isEmpty()) {
                    wordList.add(w);
                }
            }
        }
        Set<String> brandIds = stringSet(req, "brandIdList");
        Set<String> attrIds = stringSet(req, "attrIdList");
        Map<Integer, Set<Integer>> valuesByParam = new HashMap<>();
        for (String id : stringSet(req, "paramsIdList")) {
            int valueId = parseInt(id);
            JsonObject param = paramOfValue.get(valueId);
            int paramId = param == null ? -1 : integer(param, "id", -1);
            valuesByParam.computeIfAbsent(paramId, k -> new HashSet<>()).add(valueId);
        }
        Double min = parsePrice(str(req, "minPrice"));
        Double max = parsePrice(str(req, "maxPrice"));

        List<JsonObject> result = new ArrayList<>();
        for (JsonObject watch : watches.values()) {
            if (!brandIds.isEmpty() && !brandIds.contains(str(watch, "brandId"))) {
                continue;
            }
            if (!attrIds.isEmpty() && !attrIds.contains(str(watch, "attrId"))) {
                continue;
            }
            Set<Integer> watchValues = new HashSet<>();
            for (JsonElement p : watch.getAsJsonArray("specs")) {
                watchValues.add(integer(p.getAsJsonObject(), "paramsValuesId", 0));
            }
            boolean paramsMatch = true;
            for (Set<Integer> wanted : valuesByParam.values()) {
                if (Collections.disjoint(wanted, watchValues)) {
                    paramsMatch = false;
                    break;
                }
            }
            if (!paramsMatch) {
                continue;
            }
            double price = priceOf(watch);
            if ((min != null && price < min) || (max != null && price > max)) {
                continue;
            }
            String haystack = searchText(watch, watchValues);
            boolean wordsMatch = true;
            for (String w : wordList) {
                if (!haystack.contains(w)) {
                    wordsMatch = false;
                    break;
                }
            }
            if (wordsMatch) {
                result.add(watch);
            }
        }

        JsonObject sort = req.has("sortParams") && req.get("sortParams").isJsonObject() ? req.getAsJsonObject("sortParams") : null;
        Comparator<JsonObject> order = Comparator.comparing(w -> str(w, "uploadNo"));
        if (sort != null) {
            String field = str(sort, "field");
            Comparator<JsonObject> key = null;
            if ("price".equals(field)) {
                key = Comparator.comparingDouble(this::priceOf);
            } else if ("diameter".equals(field)) {
                key = Comparator.comparingDouble(this::diameterOf);
            }
            if (key != null) {
                order = (integer(sort, "direction", 1) == 2 ? key.reversed() : key).thenComparing(order);
            }
        }
        result.sort(order);
        return result;
    }

    private String searchText(JsonObject watch, Set<Integer> valueIds) {
        JsonObject brand = brands.get(str(watch, "brandId"));
        JsonObject seriesItem = series.get(str(watch, "attrId"));
        StringBuilder sb = new StringBuilder();
        sb.append(str(watch, "name")).append(' ').append(str(watch, "modelNo")).append(' ').append(str(watch, "labels"));
        if (brand != null) {
            sb.append(' ').append(str(brand, "brandName")).append(' ').append(str(brand, "brandNameE"));
        }
        if (seriesItem != null) {
            sb.append(' ').append(str(seriesItem, "seriesName"));
        }
        for (Integer id : valueIds) {
            sb.append(' ').append(valueNames.get(id));
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private double priceOf(JsonObject watch) {
        Double price = parsePrice(str(watch, "price"));
        return price == null ? 0 : price;
    }

    /** The number in the name of the watch's case diameter value ("42mm" gives 42), or 0. */
    private double diameterOf(JsonObject watch) {
        for (JsonElement p : watch.getAsJsonArray("specs")) {
            int valueId = integer(p.getAsJsonObject(), "paramsValuesId", 0);
            JsonObject param = paramOfValue.get(valueId);
            if (param != null && param.has("diameter")) {
                Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(valueNames.get(valueId));
                return m.find() ? Double.parseDouble(m.group()) : 0;
            }
        }
        return 0;
    }

    private JsonArray watchItems(List<JsonObject> list, String base) {
        JsonArray items = new JsonArray();
        for (JsonObject watch : list) {
            JsonObject item = new JsonObject();
            item.addProperty("uploadNo", str(watch, "uploadNo"));
            item.addProperty("name", str(watch, "name"));
            item.addProperty("imageUrl", mainImage(watch, base));
            item.addProperty("price", str(watch, "price"));
            item.addProperty("isHot", str(watch, "isHot"));
            item.addProperty("browseNumber", String.valueOf(integer(watch, "browseNumber", 0)));
            items.add(item);
        }
        return items;
    }

    /** All brands, or only those with watches in the catalogue, by rank. */
    private JsonElement brandList(Call c, boolean withWatchesOnly) {
        JsonArray list = new JsonArray();
        for (JsonObject brand : brands.values()) {
            if (!withWatchesOnly || hasWatches(str(brand, "brandId"))) {
                list.add(brandJson(brand, c.base));
            }
        }
        return list;
    }

    /** One entry for each first letter of a brand that has watches, in letter order. */
    private JsonElement getPyChar(Call c) {
        List<String> letters = new ArrayList<>();
        for (JsonObject brand : brands.values()) {
            String letter = str(brand, "pyChar");
            if (hasWatches(str(brand, "brandId")) && !letters.contains(letter)) {
                letters.add(letter);
            }
        }
        Collections.sort(letters);
        JsonArray list = new JsonArray();
        for (String letter : letters) {
            JsonObject item = new JsonObject();
            item.addProperty("pyChar", letter);
            list.add(item);
        }
        return list;
    }

    private JsonElement getSeriesByBrandId(Call c) {
        Set<String> brandIds = stringSet(c.body, "brandIdList");
        JsonArray list = new JsonArray();
        for (JsonObject s : series.values()) {
            if (brandIds.contains(str(s, "brandId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(s, "id"));
                item.addProperty("seriesName", str(s, "seriesName"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The parameters for a series: those of every series (attrId "all", shown by default) and
     * those of the asked series, specifications (type "1") and prices (type "2").
     */
    private JsonElement getWatchParams(Call c) {
        String attrId = str(c.body, "attrId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject param : params) {
            String paramAttr = str(param, "attrId");
            if ("all".equals(paramAttr) || paramAttr.equals(attrId)) {
                list.add(param);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject param : page(list, c.body, 1)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", integer(param, "id", 0));
            item.addProperty("paramsName", str(param, "paramsName"));
            item.addProperty("attrId", str(param, "attrId"));
            item.addProperty("type", str(param, "type"));
            item.add("watchParamsValuesDOS", param.getAsJsonArray("values").deepCopy());
            items.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", items);
        return resp;
    }

    // ------------------------------------------------------------------------------------------
    // per user: detail, history, recent brands

    /** A catalogue watch; viewing it counts a browse, records history and the recent brand. */
    private JsonElement getWatchDetail(Call c) {
        JsonObject watch = watches.get(str(c.body, "uploadNo"));
        if (watch == null) {
            throw new Refusal("This watch does not exist");
        }
        watch.addProperty("browseNumber", integer(watch, "browseNumber", 0) + 1);
        User user = c.user;
        String uploadNo = str(watch, "uploadNo");
        String today = today();
        user.history.removeIf(h -> h.uploadNo.equals(uploadNo) && h.date.equals(today));
        user.history.add(new HistoryEntry(uploadNo, today));
        user.recentBrands.remove(str(watch, "brandId"));
        user.recentBrands.add(0, str(watch, "brandId"));
        return detailJson(watch, c.base);
    }

    /**
     * Up to "days" day groups that have history, starting at startDate (yyyyMMdd, default today)
     * and going back, newest first; within a day the latest view first.
     */
    private JsonElement browserHistory(Call c) {
        String start = str(c.body, "startDate");
        if (start == null || start.isEmpty()) {
            start = today();
        }
        int days = integer(c.body, "days", 7);
        List<String> dates = new ArrayList<>();
        for (HistoryEntry h : c.user.history) {
            if (h.date.compareTo(start) <= 0 && !dates.contains(h.date)) {
                dates.add(h.date);
            }
        }
        dates.sort(Collections.reverseOrder());
        JsonArray list = new JsonArray();
        for (String date : dates.subList(0, Math.min(Math.max(days, 0), dates.size()))) {
            JsonArray watchList = new JsonArray();
            for (int i = c.user.history.size() - 1; i >= 0; i--) {
                HistoryEntry h = c.user.history.get(i);
                if (!h.date.equals(date)) {
                    continue;
                }
                JsonObject watch = watches.get(h.uploadNo);
                JsonObject item = new JsonObject();
                item.addProperty("uploadNo", h.uploadNo);
                item.addProperty("name", str(watch, "name"));
                item.addProperty("price", str(watch, "price"));
                item.addProperty("imageUrl", mainImage(watch, c.base));
                item.addProperty("date", date);
                watchList.add(item);
            }
            JsonObject group = new JsonObject();
            group.addProperty("date", date);
            group.add("watchList", watchList);
            list.add(group);
        }
        return list;
    }

    /** Removes the chosen entries: id is the watch's uploadNo, date its day (all days if absent). */
    private JsonElement deleteHistory(Call c) {
        JsonArray chosen = array(c.body, "historyList");
        if (chosen.size() == 0) {
            throw new Refusal("Please choose the records to delete");
        }
        for (JsonElement e : chosen) {
            String id = str(e.getAsJsonObject(), "id");
            String date = str(e.getAsJsonObject(), "date");
            c.user.history.removeIf(h -> h.uploadNo.equals(id) && (date == null || h.date.equals(date)));
        }
        return null;
    }

    private JsonElement getCuBrandList(Call c) {
        JsonArray list = new JsonArray();
        for (String brandId : c.user.recentBrands) {
            list.add(brandJson(brands.get(brandId), c.base));
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // uploads and corrections

    /** The user's unfinished upload (status 0) as GetWatchInfoResp, or an empty one. */
    private JsonElement getWatchInfo(Call c) {
        JsonObject draft = draftOf(c.user);
        return draft == null ? new JsonObject() : infoJson(draft, c.base);
    }

    /** Whether the model number is taken by the catalogue or by another upload. */
    private JsonElement isModelNoRepeat(Call c) {
        String modelNo = str(c.body, "modelNo");
        if (modelNo == null || modelNo.trim().isEmpty()) {
            throw new Refusal("Please enter the model number");
        }
        String own = str(c.body, "uploadNo");
        JsonObject draft = draftOf(c.user);
        for (JsonObject watch : watches.values()) {
            if (modelNo.trim().equalsIgnoreCase(str(watch, "modelNo"))) {
                return new JsonPrimitive(true);
            }
        }
        for (JsonObject upload : uploads.values()) {
            String uploadNo = str(upload, "uploadNo");
            if (!uploadNo.equals(own) && upload != draft && modelNo.trim().equalsIgnoreCase(str(upload, "modelNo"))) {
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    /** Fills the user's unfinished upload with the base information, or starts a new one. */
    private JsonElement uploadWatchBaseInfo(Call c) {
        String brandId = str(c.body, "brandId");
        String attrId = str(c.body, "attrId");
        String name = str(c.body, "name");
        String modelNo = str(c.body, "modelNo");
        if (!brands.containsKey(brandId)) {
            throw new Refusal("Please choose a brand");
        }
        JsonObject seriesItem = series.get(attrId);
        if (seriesItem == null || !brandId.equals(str(seriesItem, "brandId"))) {
            throw new Refusal("Please choose a series of the brand");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal("Please enter the name");
        }
        if (modelNo == null || modelNo.trim().isEmpty()) {
            throw new Refusal("Please enter the model number");
        }
        JsonObject upload = draftOf(c.user);
        if (upload == null) {
            upload = new JsonObject();
            upload.addProperty("uploadNo", String.format(Locale.ROOT, "U%06d", nextSerial()));
            upload.addProperty("status", 0);
            upload.addProperty("createUsrMblNo", c.user.phone);
            upload.addProperty("createTime", now());
            upload.add("specs", new JsonArray());
            upload.add("prices", new JsonArray());
            upload.add("images", new JsonArray());
            uploads.put(str(upload, "uploadNo"), upload);
        }
        upload.addProperty("brandId", brandId);
        upload.addProperty("attrId", attrId);
        upload.addProperty("name", name.trim());
        upload.addProperty("modelNo", modelNo.trim());
        return new JsonPrimitive(str(upload, "uploadNo"));
    }

    /** Specifications (type "1") or prices (type "2", with price and marketPrice) of an upload. */
    private JsonElement uploadParams(Call c, String type) {
        JsonObject upload = ownDraft(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : array(c.body, "paramList")) {
            JsonObject item = e.getAsJsonObject();
            int valueId = integer(item, "paramsValuesId", 0);
            JsonObject param = paramOfValue.get(valueId);
            if (param == null || !type.equals(str(param, "type"))) {
                throw new Refusal("Unknown parameter value " + valueId);
            }
            String text = str(item, "text");
            if (text == null || text.isEmpty()) {
                // a price row left empty holds no price
                continue;
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("paramsValuesId", valueId);
            stored.addProperty("text", text);
            list.add(stored);
        }
        if ("1".equals(type)) {
            upload.add("specs", list);
        } else {
            String price = str(c.body, "price");
            String marketPrice = str(c.body, "marketPrice");
            if (parsePrice(price) == null || parsePrice(marketPrice) == null) {
                throw new Refusal("Please enter the official and second-hand prices");
            }
            upload.addProperty("price", price);
            upload.addProperty("marketPrice", marketPrice);
            upload.add("prices", list);
        }
        return null;
    }

    private JsonElement uploadLabels(Call c) {
        JsonObject upload = ownDraft(c);
        String labels = str(c.body, "labels");
        if (labels == null || labels.trim().isEmpty()) {
            throw new Refusal("Please add a label");
        }
        upload.addProperty("labels", labels);
        return null;
    }

    private JsonElement uploadImages(Call c) {
        JsonObject upload = ownDraft(c);
        JsonArray images = new JsonArray();
        int index = 0;
        for (JsonElement e : array(c.body, "urlList")) {
            JsonObject item = e.getAsJsonObject();
            String url = str(item, "url");
            int group = parseInt(str(item, "imageGroup"));
            if (url == null || url.isEmpty() || group < 2 || group > 10) {
                throw new Refusal("Each image needs a url and an image group");
            }
            JsonObject image = new JsonObject();
            image.addProperty("imageGroup", group);
            image.addProperty("url", url);
            image.addProperty("rank", integer(item, "rank", index));
            image.addProperty("imageId", str(upload, "uploadNo") + "-" + (++index));
            images.add(image);
        }
        upload.add("images", images);
        return null;
    }

    /** The description, which completes the upload: it then waits for review (status 1). */
    private JsonElement uploadDescribe(Call c) {
        JsonObject upload = ownDraft(c);
        String details = str(c.body, "details");
        upload.addProperty("details", details == null ? "" : details);
        upload.addProperty("status", 1);
        upload.addProperty("createTime", now());
        return null;
    }

    /** The user's uploads with the asked status, newest first; pages count from 1. */
    private JsonElement uploadWatchInfo(Call c) {
        int status = integer(c.body, "status", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject upload : uploads.values()) {
            if (c.user.phone.equals(str(upload, "createUsrMblNo")) && integer(upload, "status", 0) == status) {
                list.add(0, upload);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject upload : page(list, c.body, 1)) {
            JsonObject item = new JsonObject();
            item.addProperty("uploadNo", str(upload, "uploadNo"));
            item.addProperty("name", str(upload, "name"));
            item.addProperty("modelNo", str(upload, "modelNo"));
            item.addProperty("imageUrl", mainImage(upload, c.base));
            item.addProperty("createTime", str(upload, "createTime"));
            items.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", items);
        return resp;
    }

    private JsonElement getUploadWatchDetail(Call c) {
        JsonObject upload = uploads.get(str(c.body, "uploadNo"));
        if (upload == null || !c.user.phone.equals(str(upload, "createUsrMblNo"))) {
            throw new Refusal("This upload does not exist");
        }
        return detailJson(upload, c.base);
    }

    /** Stores the correction for the watch (a catalogue watch or an upload) for review. */
    private JsonElement commitWatchAdjustment(Call c) {
        String uploadNo = str(c.body, "uploadNo");
        if (uploadNo == null || !(watches.containsKey(uploadNo) || uploads.containsKey(uploadNo))) {
            throw new Refusal("This watch does not exist");
        }
        JsonObject correction = c.body.deepCopy();
        correction.addProperty("correctNo", String.format(Locale.ROOT, "C%06d", nextSerial()));
        correction.addProperty("createUsrMblNo", c.user.phone);
        correction.addProperty("createTime", now());
        corrections.computeIfAbsent(uploadNo, k -> new JsonArray()).add(correction);
        return null;
    }

    private JsonObject draftOf(User user) {
        for (JsonObject upload : uploads.values()) {
            if (user.phone.equals(str(upload, "createUsrMblNo")) && integer(upload, "status", 0) == 0) {
                return upload;
            }
        }
        return null;
    }

    /** The unfinished upload that the request names, which must be the user's. */
    private JsonObject ownDraft(Call c) {
        JsonObject upload = uploads.get(str(c.body, "uploadNo"));
        if (upload == null || !c.user.phone.equals(str(upload, "createUsrMblNo"))) {
            throw new Refusal("Please save the base information first");
        }
        if (integer(upload, "status", 0) != 0) {
            throw new Refusal("This upload has already been submitted");
        }
        return upload;
    }

    // ------------------------------------------------------------------------------------------
    // files

    private static class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;
        final boolean encrypted;

        StoredFile(String name, String contentType, byte[] bytes, boolean encrypted) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.encrypted = encrypted;
        }
    }

    /**
     * Keeps each multipart file of the form field "uploadfile" (blind-mark ones AES-encrypted)
     * and answers UploadModel: files.files by id with each webUrl, upload.id of the first file.
     */
    private JsonElement uploadFiles(Call c, boolean encrypt) throws IOException {
        String contentType = c.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher m = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (m == null || !contentType.startsWith("multipart/") || !m.find()) {
            throw new Refusal("Please send the image as multipart form data");
        }
        JsonObject byId = new JsonObject();
        String firstId = null;
        for (Part part : multipart(c.raw, m.group(1))) {
            if (!"uploadfile".equals(part.name) || part.filename == null || part.data.length == 0) {
                continue;
            }
            String id = String.format(Locale.ROOT, "f%06d", nextSerial());
            String name = new File(part.filename).getName();
            String type = name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
            files.put(id, new StoredFile(name, type, encrypt ? aes(part.data) : part.data, encrypt));
            JsonObject file = new JsonObject();
            file.addProperty("webUrl", c.base + "files/" + id + "/" + urlEncode(name));
            byId.add(id, file);
            if (firstId == null) {
                firstId = id;
            }
        }
        if (firstId == null) {
            throw new Refusal("No image was sent");
        }
        JsonObject filesInfo = new JsonObject();
        filesInfo.add("files", byId);
        JsonObject upload = new JsonObject();
        upload.addProperty("id", firstId);
        JsonObject resp = new JsonObject();
        resp.add("files", filesInfo);
        resp.add("upload", upload);
        return resp;
    }

    private static class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static List<Part> multipart(byte[] raw, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(raw, headerEnd, start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
                Matcher filename = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bfilename=\"([^\"]*)\"").matcher(headers);
                part.name = name.find() ? name.group(1) : null;
                part.filename = filename.find() ? filename.group(1) : null;
                int dataStart = headersEnd + headerEnd.length;
                int dataEnd = next - 2; // the CRLF before the delimiter
                part.data = new byte[Math.max(dataEnd - dataStart, 0)];
                System.arraycopy(raw, dataStart, part.data, 0, part.data.length);
                parts.add(part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A 240x240 PNG in one colour that follows from the name. */
    private static byte[] solidPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private byte[] aes(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // JSON of watches and brands

    /** GetWatchDetailResp of a catalogue watch or an upload. */
    private JsonObject detailJson(JsonObject watch, String base) {
        JsonObject brand = brands.get(str(watch, "brandId"));
        JsonObject seriesItem = series.get(str(watch, "attrId"));
        JsonObject detail = new JsonObject();
        detail.addProperty("uploadNo", str(watch, "uploadNo"));
        detail.addProperty("brandId", str(watch, "brandId"));
        detail.addProperty("brandName", brand == null ? null : str(brand, "brandName"));
        detail.addProperty("attrId", str(watch, "attrId"));
        detail.addProperty("seriesName", seriesItem == null ? null : str(seriesItem, "seriesName"));
        detail.addProperty("name", str(watch, "name"));
        detail.addProperty("modelNo", str(watch, "modelNo"));
        detail.addProperty("imageUrl", mainImage(watch, base));
        detail.addProperty("price", str(watch, "price"));
        detail.addProperty("marketPrice", str(watch, "marketPrice"));
        detail.addProperty("labels", str(watch, "labels"));
        String details = str(watch, "details");
        detail.addProperty("details", details == null ? null : details.replace("{files}", base + "files/"));
        JsonArray urlList = new JsonArray();
        for (JsonObject image : sortedImages(watch)) {
            int group = integer(image, "imageGroup", 0);
            JsonObject item = new JsonObject();
            item.addProperty("imageGroup", group);
            item.addProperty("groupName", group >= 2 && group <= 10 ? GROUP_NAMES[group - 2] : null);
            item.addProperty("imageId", str(image, "imageId"));
            item.addProperty("url", absolute(str(image, "url"), base));
            item.addProperty("point", str(image, "point"));
            urlList.add(item);
        }
        detail.add("urlList", urlList);
        detail.add("paramList", paramJson(watch.getAsJsonArray("specs"), "name"));
        detail.add("priceParamList", paramJson(watch.getAsJsonArray("prices"), "text"));
        return detail;
    }

    /** GetWatchInfoResp of an upload: what the upload screens fill in again. */
    private JsonObject infoJson(JsonObject upload, String base) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uploadNo", "brandId", "attrId", "name", "modelNo", "price", "marketPrice", "labels", "details"}) {
            info.addProperty(key, str(upload, key));
        }
        JsonArray urlList = new JsonArray();
        for (JsonObject image : sortedImages(upload)) {
            JsonObject item = new JsonObject();
            item.addProperty("imageGroup", integer(image, "imageGroup", 0));
            item.addProperty("imageId", str(image, "imageId"));
            item.addProperty("url", absolute(str(image, "url"), base));
            item.addProperty("point", str(image, "point"));
            urlList.add(item);
        }
        info.add("urlList", urlList);
        for (String key : new String[]{"specs", "prices"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : upload.getAsJsonArray(key)) {
                int valueId = integer(e.getAsJsonObject(), "paramsValuesId", 0);
                JsonObject param = paramOfValue.get(valueId);
                JsonObject item = new JsonObject();
                item.addProperty("paramsId", param == null ? 0 : integer(param, "id", 0));
                item.addProperty("paramsValuesId", valueId);
                item.addProperty("name", valueNames.get(valueId));
                item.addProperty("text", str(e.getAsJsonObject(), "text"));
                list.add(item);
            }
            info.add("specs".equals(key) ? "paramList" : "priceParamList", list);
        }
        return info;
    }

    /** paramList items (value name as "name") or priceParamList items (typed amount as "text"). */
    private JsonArray paramJson(JsonArray stored, String valueKey) {
        JsonArray list = new JsonArray();
        for (JsonElement e : stored) {
            int valueId = integer(e.getAsJsonObject(), "paramsValuesId", 0);
            JsonObject param = paramOfValue.get(valueId);
            JsonObject item = new JsonObject();
            item.addProperty("paramsId", param == null ? 0 : integer(param, "id", 0));
            item.addProperty("paramsValuesId", valueId);
            item.addProperty("paramsName", param == null ? null : str(param, "paramsName"));
            item.addProperty(valueKey, "name".equals(valueKey) ? valueNames.get(valueId) : str(e.getAsJsonObject(), "text"));
            list.add(item);
        }
        return list;
    }

    private List<JsonObject> sortedImages(JsonObject watch) {
        List<JsonObject> images = new ArrayList<>();
        for (JsonElement e : watch.getAsJsonArray("images")) {
            images.add(e.getAsJsonObject());
        }
        images.sort(Comparator.comparingInt((JsonObject i) -> integer(i, "imageGroup", 0)).thenComparingInt(i -> integer(i, "rank", 0)));
        return images;
    }

    /** The first image of the lowest group, or null. */
    private String mainImage(JsonObject watch, String base) {
        List<JsonObject> images = sortedImages(watch);
        return images.isEmpty() ? null : absolute(str(images.get(0), "url"), base);
    }

    private JsonObject brandJson(JsonObject brand, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("brandId", str(brand, "brandId"));
        item.addProperty("brandName", str(brand, "brandName"));
        item.addProperty("brandNameE", str(brand, "brandNameE"));
        item.addProperty("pyChar", str(brand, "pyChar"));
        item.addProperty("logoImage", base + "files/seed-aes/" + str(brand, "logo") + ".png");
        item.addProperty("origin", str(brand, "origin"));
        item.addProperty("isHot", integer(brand, "isHot", 0));
        item.addProperty("rank", integer(brand, "rank", 0));
        item.addProperty("delFlag", 0);
        return item;
    }

    private boolean hasWatches(String brandId) {
        for (JsonObject watch : watches.values()) {
            if (brandId.equals(str(watch, "brandId"))) {
                return true;
            }
        }
        return false;
    }

    private static String absolute(String url, String base) {
        return url == null || url.startsWith("http://") || url.startsWith("https://") ? url : base + url;
    }

    // ------------------------------------------------------------------------------------------
    // seed

    private void loadSeed() {
        InputStream in = BackendStub.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json is not on the class path");
        }
        JsonObject seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("brands")) {
            brands.put(str(e.getAsJsonObject(), "brandId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("series")) {
            series.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("params")) {
            JsonObject param = e.getAsJsonObject();
            params.add(param);
            for (JsonElement v : param.getAsJsonArray("values")) {
                int id = integer(v.getAsJsonObject(), "id", 0);
                paramOfValue.put(id, param);
                valueNames.put(id, str(v.getAsJsonObject(), "name"));
            }
        }
        // Seed watches take the shape of uploads: specs and prices as {paramsValuesId, text},
        // images as {imageGroup, url, imageId, point, rank}.
        for (JsonElement e : seed.getAsJsonArray("watches")) {
            JsonObject watch = e.getAsJsonObject();
            String uploadNo = str(watch, "uploadNo");
            JsonArray specs = new JsonArray();
            for (JsonElement id : watch.getAsJsonArray("params")) {
                JsonObject spec = new JsonObject();
                spec.addProperty("paramsValuesId", id.getAsInt());
                spec.addProperty("text", "000");
                specs.add(spec);
            }
            watch.add("specs", specs);
            JsonArray images = new JsonArray();
            int rank = 0;
            for (JsonElement i : watch.getAsJsonArray("images")) {
                JsonObject image = i.getAsJsonObject();
                JsonObject stored = new JsonObject();
                stored.addProperty("imageGroup", integer(image, "imageGroup", 2));
                stored.addProperty("url", "files/seed-aes/" + str(image, "name") + ".png");
                stored.addProperty("imageId", uploadNo + "-" + (rank + 1));
                stored.addProperty("point", str(image, "point"));
                stored.addProperty("rank", rank++);
                images.add(stored);
            }
            watch.add("images", images);
            watches.put(uploadNo, watch);
        }
        banners = seed.getAsJsonArray("banners");
        questions = seed.getAsJsonArray("questions");
        words = seed.getAsJsonArray("words");
    }

    // ------------------------------------------------------------------------------------------
    // helpers

    /** The page of the list that pageNum/pageSize ask for; firstPage is 0 or 1 by endpoint. */
    private static List<JsonObject> page(List<JsonObject> list, JsonObject req, int firstPage) {
        int size = integer(req, "pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        int index = Math.max(integer(req, "pageNum", firstPage) - firstPage, 0);
        long from = (long) index * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(from + size, list.size())));
    }

    private static String str(JsonObject json, String key) {
        if (json == null) {
            return null;
        }
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int integer(JsonObject json, String key, int fallback) {
        String value = str(json, key);
        if (value == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static Set<String> stringSet(JsonObject json, String key) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : array(json, key)) {
            if (e.isJsonPrimitive()) {
                set.add(e.getAsString());
            }
        }
        return set;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Double parsePrice(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private int nextSerial() {
        return ++serial;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
