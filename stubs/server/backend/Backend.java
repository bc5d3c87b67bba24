/*
 * The backend replacement (stubs/server): a small in-process server standing in for the app's
 * hosts main.service.example, content.sample.example, ads.sample.example and logs.example, none
 * of which can be had. A MockWebServer answers each proxy CONNECT and turns the tunnel to TLS with
 * a certificate naming those hosts; Backend.start() points the proxy and trust-store system
 * properties at it, so the app's own code is untouched. Requests are routed by path (the Host
 * header is lost in the tunnel). State (users, sessions, likes, follows, blocks, uploads, works,
 * feed positions) lives in memory; the seed content is seed.json next to this file.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class Backend extends Dispatcher {
    /** The hosts the app talks to; all of them are served here. */
    public static final String[] HOSTS = {
            "main.service.example", "content.sample.example", "ads.sample.example", "logs.example", "app.example"};
    public static final String COOKIE = "SID";
    static final String FILES = "https://content.sample.example/files/";
    static final String UPLOADS = "https://content.sample.example/upload/";
    static final int PAGE = 6;      // items per page of the paged video lists
    static final int FEED = 5;      // items per Wall/list_new call
    static final int TAG_PAGE = 9;  // tags per Wall/tag_list page
    private static final String KEY_PASS = "backend";
    private static final String KEYSTORE_PROPERTY = "backend.keystore";
    /** The routes that need a session: -4001 without one. */
    private static final Set<String> SESSION_ROUTES = new java.util.HashSet<>(java.util.Arrays.asList(
            "my/detail", "my/upload_head", "my/upload_source", "my/my_source", "my/get_other_detail",
            "wall/video_list", "wall/usersup_list", "wall/sup_list", "wall/up_like", "wall/list_new", "log/save"));

    private static Backend running;

    public final MockWebServer server = new MockWebServer();
    /** Every log/save event, the SDK's log_api.php requests and the ad clicks, as received. */
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> sdkLog = new CopyOnWriteArrayList<>();
    public final List<String> adClicks = new CopyOnWriteArrayList<>();
    /** Routes answered with HTTP 500, as a host that is down (a test's switch, e.g. "ad/get_list"). */
    public final Set<String> down = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /**
     * Files whose answer breaks off halfway through its body, as a dropped connection (a test's
     * switch, e.g. "files/update.apk"). It is sent chunked: the JVM's HttpURLConnection takes a
     * short body of a given length as whole, where a phone's reports the drop.
     */
    public final Set<String> cut = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Reports as "reporter reported text". */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** Categories Wall/class_list serves after the seed's, each with its tags (a test's switch: a server with more of them). */
    public final Map<String, List<String>> moreClasses = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Video> videos = new ArrayList<>();           // newest first
    private final Map<String, Video> videoById = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextUser = 2001;
    private int nextId = 1;
    private int internalVersion = 1;    // the app's versionCode is 1: no update unless a test raises it

    static final class User {
        String id, phoneid, token, nickname, gender, head;
        long ctime = System.currentTimeMillis() / 1000, lastLogin = ctime;
        final List<String> likes = new ArrayList<>();           // liked video ids, latest first
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final List<String> upTags = new ArrayList<>();          // tags picked at first run
    }

    static final class Video {
        String id, title, video, thumbs, user;
        List<String> tags = new ArrayList<>();
        int baseLikes;                                          // likes from outside this server
        long ctime = System.currentTimeMillis() / 1000;         // created, in seconds
    }

    static final class Session {
        final User user;
        List<String> feed;                                      // this session's feed order
        int served;                                             // feed items served so far
        Session(User user) { this.user = user; }
    }

    static final class Upload {
        final byte[] bytes; final String type;
        Upload(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    static final class Part {
        String filename, type; byte[] bytes;
        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    /** A failure answered as {"error": code, "msg": msg}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /**
     * Starts the server once and sets the proxy and trust-store properties; later calls return
     * the running instance. Call it before the app's first request.
     */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                Backend backend = new Backend();
                backend.listen();
                running = backend;
            } catch (Exception e) {
                throw new IllegalStateException("backend replacement failed to start", e);
            }
        }
        running.proxy();
        return running;
    }

    /** The internal_version that app/settings serves; above the app's versionCode offers an update. */
    public synchronized void setInternalVersion(int version) {
        internalVersion = version;
    }

    private Backend() throws Exception {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        load();
    }

    /** Drops what earlier tests did (users, sessions, likes, uploads, events, switches): the seed's state again. */
    public synchronized void reset() {
        for (Collection<?> c : Arrays.asList(events, sdkLog, adClicks, down, cut, reports, videos)) c.clear();
        for (Map<?, ?> m : Arrays.asList(moreClasses, users, byPhone, byToken, sessions, videoById, uploads)) m.clear();
        nextUser = 2001;
        nextId = 1;
        internalVersion = 1;
        load();
    }

    private void load() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.nickname = str(o, "nickname");
            u.gender = str(o, "gender");
            u.head = FILES + "head-" + u.id + ".png";
            for (JsonElement l : o.getAsJsonArray("likes")) u.likes.add(l.getAsString());
            for (JsonElement f : o.getAsJsonArray("follows")) u.follows.add(f.getAsString());
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            Video v = new Video();
            v.id = str(o, "id");
            v.title = str(o, "title");
            v.user = str(o, "user");
            v.video = FILES + v.id + ".mp4";
            v.thumbs = FILES + v.id + ".png";
            v.baseLikes = o.get("likes").getAsInt();
            v.ctime -= (videos.size() + 1) * 86400L;            // the seed's videos are a day apart, newest first
            for (JsonElement t : o.getAsJsonArray("tags")) v.tags.add(t.getAsString());
            videos.add(v);
            videoById.put(v.id, v);
        }
    }

    private void listen() throws Exception {
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate()).build();
        server.useHttps(tls.sslSocketFactory(), true);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /**
     * Points the JVM's proxy properties at this server. Each Robolectric sandbox (e.g. one with
     * native graphics) loads its own Backend, so start() does this on every call: the requests of
     * a test reach the server of its own sandbox.
     */
    private void proxy() {
        String port = String.valueOf(server.getPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    /**
     * The server's certificate, written with its key to a PKCS12 file that is also the JVM's trust
     * store. A Backend loaded by another class loader (another Robolectric sandbox) reuses that
     * file, since the JVM may already have read the trust store.
     */
    private static HeldCertificate certificate() throws Exception {
        char[] pass = KEY_PASS.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        String path = System.getProperty(KEYSTORE_PROPERTY);
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                store.load(in, pass);
            }
            X509Certificate cert = (X509Certificate) store.getCertificate("server");
            return new HeldCertificate(new KeyPair(cert.getPublicKey(), (PrivateKey) store.getKey("server", pass)), cert);
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName("backend replacement");
        for (String host : HOSTS) builder.addSubjectAlternativeName(host);
        HeldCertificate held = builder.build();
        store.load(null, null);
        store.setKeyEntry("server", held.keyPair().getPrivate(), pass, new Certificate[]{held.certificate()});
        store.setCertificateEntry("trusted", held.certificate());
        File file = File.createTempFile("backend-", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, pass);
        }
        System.setProperty(KEYSTORE_PROPERTY, file.getPath());
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_PASS);
        return held;
    }

    /** Each connection starts with a proxy CONNECT; its tunnel then turns to TLS. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) return new MockResponse();
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String route = path.toLowerCase(Locale.ROOT).replaceFirst("^/(v1/)?", "");
        if (down.contains(route)) return new MockResponse().setResponseCode(500);
        try {
            if (cut.contains(route)) {
                MockResponse whole = file(url.pathSegments().get(1));
                return whole.setChunkedBody(whole.getBody(), 4).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY);
            }
            if (route.startsWith("files/")) return file(url.pathSegments().get(1));
            if (route.startsWith("upload/")) return upload(url.pathSegments().get(1));
            if (route.startsWith("pages/")) return page(url.pathSegments().get(1));
            Object out = route(route, params(request), request);
            return out instanceof MockResponse ? (MockResponse) out : json((Map<String, Object>) out);
        } catch (Fail f) {
            return json(result(f.code, f.getMessage()));
        }
    }

    private Object route(String route, Map<String, String> p, RecordedRequest request) {
        Session session = session(request);
        User viewer = session == null ? null : session.user;
        switch (route) {
            case "login/login": return login(p);
            case "app/settings": return settings();
            case "ad/get_list": return ads();
            case "ad/ad_add":
                adClicks.add(p.getOrDefault("aid", ""));
                return ok();
            case "log_api.php":
                sdkLog.add(p);
                return ok();
            case "sort/hottaglist": return ok("data", classes(true));
            case "wall/class_list": return ok("data", classes(false));
            case "wall/tag_list": return tagList(p);
            case "wall/rank_list": {
                List<Video> ranked = visible(viewer, videos);
                ranked.sort(Comparator.comparingInt(this::likes).reversed());
                return paged(ranked, p, viewer);
            }
            case "wall/search_key_list": {
                List<Object> words = new ArrayList<>();
                for (JsonElement k : seed.getAsJsonArray("keywords")) words.add(map("keyword", k.getAsString()));
                return ok("data", words);
            }
            case "wall/search_list": return paged(search(viewer, p), p, viewer);
            default:
                if (!SESSION_ROUTES.contains(route)) return new MockResponse().setResponseCode(404);
        }
        if (session == null) throw new Fail(-4001, "登录已过期，请重新登录");
        User u = session.user;
        switch (route) {
            case "my/detail":
                if (notEmpty(p.get("nickname"))) u.nickname = p.get("nickname");
                if (notEmpty(p.get("gender"))) u.gender = p.get("gender");
                return ok("user", self(u), "user2", self(u));
            case "my/upload_head": {
                Part head = multipart(request).get("head");
                if (head == null || head.bytes.length == 0) throw new Fail(1, "上传失败");
                u.head = store(head, "image/jpeg");
                return ok("data", u.head);
            }
            case "my/upload_source": return uploadSource(u, multipart(request));
            case "my/my_source": return paged(works(u.id), p, u);
            case "my/get_other_detail": return ok("data", profile(user(p.get("uid")), u));
            case "wall/video_list": return paged(works(user(p.get("uid")).id), p, u);
            case "wall/usersup_list": return paged(liked(user(p.get("uid"))), p, u);
            case "wall/sup_list": return paged(liked(u), p, u);
            case "wall/up_like":
                u.upTags.clear();
                for (String tag : p.getOrDefault("tag", "").split(",")) {
                    if (!tag.trim().isEmpty()) u.upTags.add(tag.trim());
                }
                return ok();
            case "wall/list_new": return feed(session, p.get("lastkey"));
            case "log/save": return logEvent(u, p);
            default: throw new IllegalStateException(route);
        }
    }

    // ---- users and sessions ----

    private MockResponse login(Map<String, String> p) {
        String phoneid = p.get("phoneid");
        if (!notEmpty(phoneid)) throw new Fail(1, "缺少设备标识");
        User u = byPhone.get(phoneid);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUser++);
            u.phoneid = phoneid;
            u.nickname = "用户" + u.id;
            u.gender = "男";
            u.head = FILES + "head-default.png";
            u.token = token();
            users.put(u.id, u);
            byPhone.put(phoneid, u);
            byToken.put(u.token, u);
        }
        u.lastLogin = System.currentTimeMillis() / 1000;
        String sid = token();
        sessions.put(sid, new Session(u));
        return json(ok("user", self(u), "user2", self(u)))
                .addHeader("Set-Cookie", COOKIE + "=" + sid + "; Path=/; Max-Age=2592000");
    }

    /** The session named by the cookie, else by the token header the app sends. */
    private Session session(RecordedRequest request) {
        String cookies = request.getHeader("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0]) && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
            }
        }
        String token = request.getHeader("token");
        User u = token == null ? null : byToken.get(token);
        return u == null ? null : sessions.computeIfAbsent("token:" + token, k -> new Session(u));
    }

    private String token() {
        return new java.math.BigInteger(96, random).toString(16);
    }

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** The logged-in user as the app's User entity reads it. */
    private Map<String, Object> self(User u) {
        return map("id", u.id, "uuid", u.id, "nickname", u.nickname, "gender", u.gender,
                "head_img", u.head, "head_img_url", u.head, "vip", 0, "expire_time", 0, "token", u.token);
    }

    /** Another user's profile (UserInfo) as the viewer sees it. */
    private Map<String, Object> profile(User u, User viewer) {
        int likeNum = 0;
        for (Video v : works(u.id)) likeNum += likes(v);
        int fans = 0;
        for (User other : users.values()) if (other.follows.contains(u.id)) fans++;
        return map("_id", u.id, "uuid", u.id, "userid", u.id, "nickname", u.nickname, "head_img", u.head,
                "ctime", u.ctime, "last_login_time", u.lastLogin, "follow_num", u.follows.size(),
                "like_num", likeNum, "fans_num", fans, "isfollow", viewer.follows.contains(u.id) ? 1 : 0,
                "isblack", viewer.blocks.contains(u.id) ? 1 : 0);
    }

    // ---- videos ----

    private int likes(Video v) {
        int n = v.baseLikes;
        for (User u : users.values()) if (u.likes.contains(v.id)) n++;
        return n;
    }

    /** A video as the app's DynamicItem reads it, with the viewer's like and follow state. */
    private Map<String, Object> item(Video v, User viewer) {
        User author = users.get(v.user);
        int likes = likes(v);
        return map("id", v.id, "title", v.title, "video", v.video, "thumbs", v.thumbs,
                "username", author.nickname, "headImg", author.head, "userId", author.id,
                "isSupport", viewer != null && viewer.likes.contains(v.id) ? 1 : 0, "likes", likes,
                "isFollow", viewer != null && viewer.follows.contains(author.id) ? 1 : 0,
                "tags", v.tags, "type", "video", "channelName", "",
                "ctime", v.ctime);
    }

    private List<Video> works(String uid) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos) if (v.user.equals(uid)) out.add(v);
        return out;
    }

    private List<Video> liked(User u) {
        List<Video> out = new ArrayList<>();
        for (String id : u.likes) if (videoById.containsKey(id)) out.add(videoById.get(id));
        return out;
    }

    /** Leaves out the videos of users the viewer has blocked. */
    private List<Video> visible(User viewer, List<Video> list) {
        List<Video> out = new ArrayList<>();
        for (Video v : list) if (viewer == null || !viewer.blocks.contains(v.user)) out.add(v);
        return out;
    }

    /** By tag (exact) or by key (in title, tags or author name); tag wins as the app sends it. */
    private List<Video> search(User viewer, Map<String, String> p) {
        String tag = p.get("tag"), key = p.get("key");
        List<Video> out = new ArrayList<>();
        for (Video v : visible(viewer, videos)) {
            if (notEmpty(tag) ? v.tags.contains(tag)
                    : notEmpty(key) && (v.title.contains(key) || v.tags.contains(key) || users.get(v.user).nickname.contains(key))) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * One page of a list: nextPage is the next page number, or the same page on the last one;
     * a page past the end is error 1, which the list screens read as the end.
     */
    private Map<String, Object> paged(List<Video> all, Map<String, String> p, User viewer) {
        int page = Math.max(1, number(p.get("page"), 1));
        int from = (page - 1) * PAGE;
        if (page > 1 && from >= all.size()) throw new Fail(1, "没有更多了");
        int to = Math.min(all.size(), from + PAGE);
        List<Object> list = new ArrayList<>();
        for (Video v : all.subList(Math.min(from, to), to)) list.add(item(v, viewer));
        return ok("list", list, "nextPage", to < all.size() ? page + 1 : page, "num", all.size());
    }

    /**
     * Wall/list_new: lastkey 0 starts this session's feed again (videos with the user's picked
     * tags first); any other value continues after the last item served to the session.
     */
    private Map<String, Object> feed(Session s, String lastkey) {
        if ("0".equals(lastkey) || s.feed == null) {
            List<Video> order = visible(s.user, videos);
            order.sort(Comparator.comparingInt(v -> Collections.disjoint(v.tags, s.user.upTags) ? 1 : 0));
            s.feed = new ArrayList<>();
            for (Video v : order) s.feed.add(v.id);
            s.served = 0;
        }
        List<Object> data = new ArrayList<>();
        while (data.size() < FEED && s.served < s.feed.size()) {
            Video v = videoById.get(s.feed.get(s.served++));
            if (v != null && !s.user.blocks.contains(v.user)) data.add(item(v, s.user));
        }
        return ok("data", data);
    }

    /** my/upload_source: type cover stores the cover; type video stores the clip as a new work. */
    private Map<String, Object> uploadSource(User u, Map<String, Part> parts) {
        Part file = parts.get("file_data");
        if (file == null || file.bytes.length == 0) throw new Fail(1, "上传失败");
        String type = parts.containsKey("type") ? parts.get("type").text() : "video";
        if ("cover".equals(type)) return ok("url", store(file, "image/jpeg"), "data", "封面上传成功");
        Video v = new Video();
        v.id = "w" + nextId++;
        v.user = u.id;
        v.title = parts.containsKey("title") ? parts.get("title").text() : "";
        v.video = store(file, "video/mp4");
        v.thumbs = parts.containsKey("cover") ? parts.get("cover").text() : FILES + "cover-default.png";
        videos.add(0, v);
        videoById.put(v.id, v);
        return ok("url", v.video, "data", "发布成功");
    }

    private String store(Part part, String fallbackType) {
        String type = part.type != null ? part.type : fallbackType;
        String name = (nextId++) + (type.startsWith("video") ? ".mp4" : type.startsWith("image/png") ? ".png" : ".jpg");
        uploads.put(name, new Upload(part.bytes, type));
        return UPLOADS + name;
    }

    // ---- categories, settings, ads, events ----

    private List<Object> classes(boolean withTags) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> clazz = map("clazz", str(c, "clazz"), "img", str(c, "img"));
            if (withTags) clazz.put("tags", tags(c.getAsJsonArray("tags"), 0, Integer.MAX_VALUE));
            out.add(clazz);
        }
        if (!withTags) {
            for (String name : new ArrayList<>(moreClasses.keySet())) out.add(map("clazz", name, "img", FILES + "class-" + out.size() + ".png"));
        }
        return out;
    }

    private Map<String, Object> tagList(Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1));
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "clazz").equals(p.get("class"))) {
                return ok("data", tags(c.getAsJsonArray("tags"), (page - 1) * TAG_PAGE, TAG_PAGE));
            }
        }
        List<String> more = moreClasses.get(p.get("class"));
        if (more != null) return ok("data", tags(gson.toJsonTree(more).getAsJsonArray(), (page - 1) * TAG_PAGE, TAG_PAGE));
        throw new Fail(1, "分类不存在");
    }

    private List<Object> tags(JsonArray all, int from, int count) {
        List<Object> out = new ArrayList<>();
        for (int i = from; i < all.size() && i - from < count; i++) out.add(map("tag", all.get(i).getAsString()));
        return out;
    }

    private Map<String, Object> settings() {
        JsonObject data = seed.getAsJsonObject("settings").deepCopy();
        data.addProperty("internal_version", internalVersion);
        return ok("app", map("data", data));
    }

    private Map<String, Object> ads() {
        Map<String, Object> body = ok();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("ads").entrySet()) body.put(e.getKey(), e.getValue());
        return body;
    }

    /** log/save: records the event and applies likes, follows, blocks and reports. */
    private Map<String, Object> logEvent(User u, Map<String, String> p) {
        Map<String, String> event = new LinkedHashMap<>(p);
        event.put("by", u.id);
        events.add(event);
        String video = p.get("videoId"), other = p.get("userId");
        boolean knownUser = other != null && users.containsKey(other) && !other.equals(u.id);
        switch (p.getOrDefault("actionVal", "")) {
            case "clickLike":
                if (video != null && videoById.containsKey(video)) {
                    u.likes.remove(video);
                    u.likes.add(0, video);
                }
                break;
            case "cancleClickLike": u.likes.remove(video); break;
            case "clickFollow": if (knownUser) u.follows.add(other); break;
            case "cancleClickFollow": u.follows.remove(other); break;
            case "clickBlack": if (knownUser) u.blocks.add(other); break;
            case "cancleClickBlack": u.blocks.remove(other); break;
            case "setReport": reports.add(u.id + " reported " + other + ": " + p.getOrDefault("actionText", "")); break;
            default: break;
        }
        return ok();
    }

    // ---- files ----

    /** Generated files: a small PNG for images, a few MP4 bytes for videos, a stub for the APK. */
    private MockResponse file(String name) {
        if (name.endsWith(".png") || name.endsWith(".jpg")) return bytes(png(name.hashCode()), "image/png");
        if (name.endsWith(".mp4")) return bytes(MP4, "video/mp4");
        if (name.endsWith(".apk")) return bytes("PK\u0003\u0004update".getBytes(StandardCharsets.ISO_8859_1), "application/vnd.android.package-archive");
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse upload(String name) {
        Upload u = uploads.get(name);
        return u == null ? new MockResponse().setResponseCode(404) : bytes(u.bytes, u.type);
    }

    /** The copyright, privacy and user-agreement pages named by the ad configuration. */
    private MockResponse page(String name) {
        JsonObject page = seed.getAsJsonObject("pages").getAsJsonObject(name.replace(".html", ""));
        if (page == null) return new MockResponse().setResponseCode(404);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                + "</title></head><body><h3>" + str(page, "title") + "</h3><p>" + str(page, "text") + "</p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /** An ftyp box: enough bytes to stand for a clip, nothing decodes it here. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** A 32x32 PNG in one colour taken from the seed. */
    static byte[] png(int seed) {
        try {
            int size = 32;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(seed >> 16);
                        z.write(seed >> 8);
                        z.write(seed);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---- request and response helpers ----

    /** Query parameters and url-encoded form fields together. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : request.getBody().readUtf8().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) p.put(decode(kv[0]), decode(kv[1]));
            }
        }
        return p;
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name (read as ISO-8859-1 to keep bytes). */
    private static Map<String, Part> multipart(RecordedRequest request) {
        Map<String, Part> parts = new HashMap<>();
        String type = request.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = request.getBody().readString(StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Part part = new Part();
            Matcher filename = FILENAME.matcher(head);
            part.filename = filename.find() ? filename.group(1) : null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) part.type = line.substring(13).trim();
            }
            String data = chunk.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            part.bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }

    private MockResponse json(Map<String, Object> body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static MockResponse bytes(byte[] data, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new okio.Buffer().write(data));
    }

    private static Map<String, Object> result(int error, String msg) {
        return map("error", error, "msg", msg);
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> body = result(0, "success");
        body.putAll(map(kv));
        return body;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
