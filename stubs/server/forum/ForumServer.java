// The stand-in forum server for runs and tests: the forum's real server can't be had, so this
// small JDK-only server keeps boards, threads, posts, users, sessions, favourites, bookmarks,
// thanks and settings in memory and answers the app's REST calls from them.
// Start it by itself with `java stubs/server/forum/ForumServer.java 8080`; tests start it
// in-process with ForumServer.start(0) and point EnvironmentConfiguration at baseUrl().
package forum;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/** The stand-in forum server: a router over an in-memory forum. */
public final class ForumServer {
    /** Hits per page of a search. */
    public static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final Forum forum = new Forum();
    private final List<Route> routes = new ArrayList<>();

    private ForumServer(HttpServer http) {
        this.http = http;
        get("/api/users/me", this::currentUser);
        get("/api/search/suggestions", this::searchSuggestions);
        get("/api/search", this::search);
        post("/api/auth/login", this::login);
        post("/api/auth/logout", this::logout);
        post("/api/auth/facebook", this::facebookLogin);
        post("/api/users", this::register);
        post("/api/users/facebook", this::registerFacebook);
        post("/api/users/me/avatar", this::uploadAvatar);
        http.createContext("/facebook/authorize", this::facebookAuthorizePage);
        http.createContext("/password/recover.html", this::passwordRecoveryPage);
        http.createContext("/", this::dispatch);
        get("/api/users/me/settings", this::settings);
        post("/api/users/me/settings", this::updateSettings);
        post("/api/push/token", this::registerPushToken);
        get("/api/push/channels", this::pushChannels);
        post("/api/push/channels/{channel}/{state}", this::switchPushChannel);
        http.createContext("/inhalt/", this::page);
        http.createContext("/images/", this::file);
        http.createContext("/files/", this::file);
        writingRoutes();
        serveWebPages();
        profileRoutes();
        readingRoutes();
    }

    /** Starts a server on the loopback address; port 0 takes a free one. */
    public static ForumServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ForumServer server = new ForumServer(http);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:port", without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Signs the user in and returns the session token, as the login call will. */
    public synchronized String signIn(String displayName, String password) {
        for (User user : forum.users.values()) {
            if (user.displayName.equals(displayName) && user.password.equals(password)) {
                String token = Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(System.nanoTime());
                forum.sessions.put(token, user);
                return token;
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        ForumServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Forum server on " + server.baseUrl() + " (users: "
                + server.forum.users.values().iterator().next().displayName + " / geheim123, ...)");
    }

    // ---- endpoints ----

    private Object currentUser(Request request) {
        return request.user == null ? null : request.user.toJson(baseUrl(), true);
    }

    /** Thread titles that hold the typed words, the last one as a word prefix. */
    private Object searchSuggestions(Request request) {
        String keyword = request.query("q", "").trim();
        List<String> words = words(keyword);
        Set<String> titles = new LinkedHashSet<>();
        for (ForumThread thread : forum.threadsByLastPost()) {
            if (words.isEmpty() || titles.size() == 8) {
                break;
            }
            String title = thread.title.toLowerCase(Locale.GERMAN);
            boolean matches = words(title).stream().anyMatch(word -> word.startsWith(words.get(words.size() - 1)));
            for (String word : words.subList(0, words.size() - 1)) {
                matches &= title.contains(word);
            }
            if (matches) {
                titles.add(thread.title);
            }
        }
        List<Object> suggestions = new ArrayList<>();
        for (String title : titles) {
            suggestions.add(Json.object("text", title));
        }
        return Json.object("data", Json.object("suggestions", suggestions), "metadata", Json.object("keyword", keyword));
    }

    /** Threads whose title or posts hold every word, best first, one page at a time. */
    private Object search(Request request) throws HttpError {
        List<String> words = words(request.query("q", ""));
        String boardId = request.query("boardId", null);
        int page = Math.max(1, request.intQuery("page", 1));
        List<ForumThread> hits = new ArrayList<>();
        Map<ForumThread, Integer> scores = new HashMap<>();
        for (ForumThread thread : forum.threadsByLastPost()) {
            if (boardId != null && !forum.isInBoard(thread, boardId)) {
                continue;
            }
            int score = thread.score(words);
            if (score > 0 || words.isEmpty()) {
                hits.add(thread);
                scores.put(thread, score);
            }
        }
        hits.sort((a, b) -> scores.get(b) - scores.get(a));
        int pages = (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Object> results = new ArrayList<>();
        for (ForumThread thread : hits.subList(Math.min(hits.size(), (page - 1) * PAGE_SIZE), Math.min(hits.size(), page * PAGE_SIZE))) {
            Board board = forum.boards.get(thread.boardId);
            results.add(Json.object("id", thread.id, "title", thread.title, "excerpt", thread.excerpt(),
                    "numberOfReplies", thread.posts.size() - 1, "creationDate", thread.created(),
                    "lastPostDate", thread.lastPost(), "author", thread.author().toJson(baseUrl(), false),
                    "board", Json.object("id", Integer.parseInt(board.id), "name", board.name),
                    "threadType", "thread", "score", scores.get(thread)));
        }
        return Json.object("data", Json.object("type", "threads", "results", results),
                "metadata", Json.object("totalResults", hits.size(),
                        "pagination", Json.object("currentPage", page, "totalPages", pages)));
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.GERMAN).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    // ---- sign-in, registration and avatar ----

    /** Facebook accounts (by the id the sign-in page gives a name) and the forum users they belong to. */
    private final Map<String, User> facebookUsers = new HashMap<>();
    /** "code:..." (from the sign-in page) and "token:..." (for registration): the Facebook id and name. */
    private final Map<String, String[]> facebookGrants = new HashMap<>();
    /** Uploaded avatar images by name. */
    private final Map<String, byte[]> avatars = new HashMap<>();

    {
        facebookUsers.put(facebookId("Sabine Golf"), forum.users.get(2L));
        for (User user : forum.users.values()) {
            avatars.put(user.avatar, image(user.avatar.hashCode() & 0xFFFFFF, "png"));
        }
        avatars.put("anonymous", image(0x808080, "png"));
    }

    /** A session for user name (or e-mail address) and password; 401 when they don't match. */
    private Object login(Request request) throws HttpError {
        Map<?, ?> body = jsonObject(request);
        String name = String.valueOf(body.get("username"));
        for (User user : forum.users.values()) {
            if ((user.displayName.equals(name) || name.equalsIgnoreCase(user.email)) && user.password.equals(body.get("password"))) {
                return Json.object("token", signIn(user.displayName, user.password));
            }
        }
        throw new HttpError(401, "Wrong user name or password");
    }

    private Object logout(Request request) throws HttpError {
        User user = request.requireUser();
        forum.sessions.values().removeIf(signedIn -> signedIn == user);
        return Json.object("status", "ok");
    }

    /** Trades a code from the sign-in page (or a registration token) for a session, or a registration token. */
    private Object facebookLogin(Request request) throws HttpError {
        Map<?, ?> body = jsonObject(request);
        String[] grant = body.get("code") != null ? facebookGrants.remove("code:" + body.get("code"))
                : facebookGrants.get("token:" + body.get("accessToken"));
        if (grant == null) {
            throw new HttpError(401, "Unknown Facebook code or token");
        }
        User user = facebookUsers.get(grant[0]);
        if (user != null) {
            return Json.object("token", signIn(user.displayName, user.password));
        }
        String accessToken = newToken();
        facebookGrants.put("token:" + accessToken, grant);
        return Json.object("registration", Json.object("accessToken", accessToken, "facebookId", grant[0], "name", grant[1]));
    }

    private Object register(Request request) throws HttpError {
        Map<?, ?> body = jsonObject(request);
        String name = string(body, "username");
        String email = string(body, "email");
        String password = string(body, "password");
        List<Object> errors = nameErrors(name);
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(registrationError("email", "invalid", "Please enter a valid e-mail address."));
        } else if (forum.users.values().stream().anyMatch(user -> email.equalsIgnoreCase(user.email))) {
            errors.add(registrationError("email", "taken", "This e-mail address is already registered."));
        }
        if (password == null || password.length() < 8) {
            errors.add(registrationError("password", "tooShort", "The password needs at least 8 characters."));
        }
        return errors.isEmpty() ? Json.object("status", "ok", "id", addUser(name, password, email, Boolean.TRUE.equals(body.get("infobrief"))).id)
                : Json.object("status", "error", "errors", errors);
    }

    private Object registerFacebook(Request request) throws HttpError {
        Map<?, ?> body = jsonObject(request);
        String[] grant = facebookGrants.get("token:" + body.get("facebookAccessToken"));
        if (grant == null || !grant[0].equals(body.get("facebookId"))) {
            throw new HttpError(401, "Unknown Facebook token");
        }
        String name = string(body, "username");
        List<Object> errors = nameErrors(name);
        if (!errors.isEmpty()) {
            return Json.object("status", "error", "errors", errors);
        }
        // the address Facebook hands on for the account (the app's current user must have one)
        User user = addUser(name, newToken(), grant[0] + "@facebook.example", Boolean.TRUE.equals(body.get("infobrief")));
        facebookUsers.put(grant[0], user);
        return Json.object("status", "ok", "id", user.id);
    }

    /** The signed-in user's new avatar, sent as {"image": base64}. */
    private Object uploadAvatar(Request request) throws HttpError {
        User user = request.requireUser();
        byte[] image;
        try {
            image = java.util.Base64.getDecoder().decode(string(jsonObject(request), "image"));
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new HttpError(400, "No image");
        }
        user.avatar = "upload-" + user.id + "-" + (avatars.keySet().stream().filter(name -> name.startsWith("upload-")).count() + 1);
        avatars.put(user.avatar, image);
        return Json.object("bigAvatarUrl", baseUrl() + "/images/avatars/" + user.avatar + ".png");
    }

    /** The Facebook sign-in page: a name to sign in as; "confirm" sends the browser back with a code. */
    private void facebookAuthorizePage(HttpExchange exchange) throws IOException {
        Map<String, String> query = new Request("GET", new HashMap<>(), exchange.getRequestURI().getRawQuery(), "", null).query;
        String redirect = query.get("redirect_uri");
        String name = query.getOrDefault("name", "").trim();
        if (redirect == null) {
            page(exchange, 400, "No redirect_uri.");
        } else if (exchange.getRequestURI().getPath().endsWith("/confirm") && !name.isEmpty()) {
            String code = newToken();
            synchronized (this) {
                facebookGrants.put("code:" + code, new String[] {facebookId(name), name});
            }
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else {
            page(exchange, 200, "<h1>Sign in with Facebook</h1><form method=\"get\" action=\"/facebook/authorize/confirm\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(redirect) + "\">"
                    + "<label>Your name <input name=\"name\"></label> <button type=\"submit\">Continue</button></form>");
        }
    }

    private void passwordRecoveryPage(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            page(exchange, 200, "<p>If the address is registered, a link to set a new password is on its way.</p>");
        } else {
            page(exchange, 200, "<h1>Forgot your password?</h1><form method=\"post\"><label>E-mail address "
                    + "<input name=\"email\" type=\"email\"></label> <button type=\"submit\">Send me a link</button></form>");
        }
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Forum</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- settings, push registration and the web pages of the settings ----

    /** The push channels the server knows. */
    private static final List<String> PUSH_CHANNELS = Arrays.asList("threads", "boards", "blogs", "messages", "general");
    /** The registered push tokens, with the id of the user each belongs to. */
    private final Map<String, Long> pushTokens = new LinkedHashMap<>();

    /** The push tokens registered for the user. */
    public synchronized List<String> pushTokens(String displayName) {
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, Long> entry : pushTokens.entrySet()) {
            if (forum.users.get(entry.getValue()).displayName.equals(displayName)) {
                tokens.add(entry.getKey());
            }
        }
        return tokens;
    }

    /** The e-mail and infobrief settings ("push." entries are the channels, not shown here). */
    private Object settings(Request request) throws HttpError {
        Map<String, Object> preferences = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> entry : forum.settings.get(request.requireUser().id).entrySet()) {
            if (!entry.getKey().startsWith("push.")) {
                preferences.put(entry.getKey(), entry.getValue());
            }
        }
        return Json.object("emailPreferences", preferences);
    }

    /** Changes the settings the body names; unknown names are refused. */
    private Object updateSettings(Request request) throws HttpError {
        Map<String, Boolean> userSettings = forum.settings.get(request.requireUser().id);
        Object body = request.json();
        Object preferences = body instanceof Map ? ((Map<?, ?>) body).get("emailPreferences") : null;
        if (!(preferences instanceof Map)) {
            throw new HttpError(400, "emailPreferences missing");
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) preferences).entrySet()) {
            if (!userSettings.containsKey(entry.getKey()) || !(entry.getValue() instanceof Boolean)) {
                throw new HttpError(400, "Not a setting: " + entry.getKey());
            }
            userSettings.put((String) entry.getKey(), (Boolean) entry.getValue());
        }
        return settings(request);
    }

    private Object registerPushToken(Request request) throws HttpError {
        User user = request.requireUser();
        Object body = request.json();
        Object token = body instanceof Map ? ((Map<?, ?>) body).get("token") : null;
        if (!(token instanceof String) || ((String) token).isEmpty()) {
            throw new HttpError(400, "token missing");
        }
        pushTokens.put((String) token, user.id);
        return Json.object("token", token);
    }

    /** The user's channels, each switched on until switched off. */
    private Object pushChannels(Request request) throws HttpError {
        Map<String, Boolean> userSettings = forum.settings.get(request.requireUser().id);
        List<Object> channels = new ArrayList<>();
        for (String channel : PUSH_CHANNELS) {
            channels.add(Json.object("channel", channel, "subscribed", userSettings.getOrDefault("push." + channel, true)));
        }
        return channels;
    }

    private Object switchPushChannel(Request request) throws HttpError {
        Map<String, Boolean> userSettings = forum.settings.get(request.requireUser().id);
        String channel = request.params.get("channel");
        String state = request.params.get("state");
        if (!PUSH_CHANNELS.contains(channel) || !(state.equals("enable") || state.equals("disable"))) {
            throw new HttpError(404, "No such channel or state: " + channel + "/" + state);
        }
        userSettings.put("push." + channel, state.equals("enable"));
        return Json.object("channel", channel, "subscribed", state.equals("enable"));
    }

    /** The plain pages the settings open: /inhalt/{Imprint,Terms,Credits,Privacy,CookieNotice}.html. */
    private void page(HttpExchange exchange) throws IOException {
        Map<String, String> pages = new HashMap<>();
        pages.put("Imprint", "The forum is run by Example Forum Ltd., 1 Sample Street, 12345 Sampletown. Contact: forum@example.de.");
        pages.put("Terms", "Be friendly, stay on topic, and post only what you have the right to post.");
        pages.put("Credits", "Made by the forum team with the help of open-source software.");
        pages.put("Privacy", "We keep your account data and your posts to run the forum and never sell them.");
        pages.put("CookieNotice", "The app uses cookies and similar techniques to keep you signed in and, if you allow it, to count visits.");
        String name = exchange.getRequestURI().getPath().substring("/inhalt/".length()).replaceFirst("\\.html$", "");
        String text = pages.get(name);
        int status = text == null ? 404 : 200;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1><p>" + (text == null ? "No such page." : text) + "</p></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private User addUser(String name, String password, String email, boolean infobrief) {
        User user = new User(forum.users.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1, name, password, email,
                "anonymous", new Date());
        forum.users.put(user.id, user);
        Map<String, Boolean> userSettings = new LinkedHashMap<>();
        for (String key : forum.settings.get(1L).keySet()) {
            userSettings.put(key, key.equals("emailNotifyForThreadsBoards") || key.equals("emailInfobrief") && infobrief);
        }
        forum.settings.put(user.id, userSettings);
        return user;
    }

    private List<Object> nameErrors(String name) {
        List<Object> errors = new ArrayList<>();
        if (name == null || !name.matches("[\\p{L}\\p{N}._ -]{3,20}")) {
            errors.add(registrationError("username", "invalid", "The user name needs 3 to 20 letters, digits, dots, dashes or spaces."));
        } else if (forum.users.values().stream().anyMatch(user -> user.displayName.equalsIgnoreCase(name))) {
            errors.add(registrationError("username", "taken", "This user name is already taken."));
        }
        return errors;
    }

    private static Map<String, Object> registrationError(String field, String code, String message) {
        return Json.object("field", field, "code", code, "errorMessage", message);
    }

    private static Map<?, ?> jsonObject(Request request) throws HttpError {
        Object json = request.json();
        if (!(json instanceof Map)) {
            throw new HttpError(400, "Expected a JSON object");
        }
        return (Map<?, ?>) json;
    }

    private static String string(Map<?, ?> json, String name) {
        Object value = json.get(name);
        return value instanceof String ? (String) value : null;
    }

    private static String facebookId(String name) {
        return "fb-" + name.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", "-");
    }

    private static String newToken() {
        return Long.toHexString(new SecureRandom().nextLong()) + Long.toHexString(System.nanoTime());
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- routing ----

    /** Answers one request: a JSON-able value (Map, List, String, Number, Boolean, Date, null). */
    interface Handler {
        Object handle(Request request) throws HttpError;
    }

    /** An error status with a message, sent as {"error": message}. */
    static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.substring(1).split("/");
            this.handler = handler;
        }

        /** The path's {name} values, or null when the path does not match. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request: path values, query, JSON body and the signed-in user (null if none). */
    static final class Request {
        final String method;
        final Map<String, String> params;
        final Map<String, String> query = new HashMap<>();
        final String body;
        final User user;

        Request(String method, Map<String, String> params, String rawQuery, String body, User user) {
            this.method = method;
            this.params = params;
            this.body = body;
            this.user = user;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
                    }
                }
            }
        }

        String query(String name, String fallback) {
            return query.getOrDefault(name, fallback);
        }

        int intQuery(String name, int fallback) throws HttpError {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            } catch (NumberFormatException e) {
                throw new HttpError(400, "Not a number: " + name);
            }
        }

        /** The parsed JSON body (Map, List, String, Double, Boolean or null). */
        Object json() throws HttpError {
            try {
                return Json.parse(body);
            } catch (IllegalArgumentException e) {
                throw new HttpError(400, e.getMessage());
            }
        }

        /** The signed-in user; 401 when there is none. */
        User requireUser() throws HttpError {
            if (user == null) {
                throw new HttpError(401, "Not signed in");
            }
            return user;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    private void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    private void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        String json;
        try {
            json = Json.write(answer(exchange));
        } catch (HttpError e) {
            status = e.status;
            json = Json.write(Json.object("error", e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            json = Json.write(Json.object("error", String.valueOf(e)));
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object answer(HttpExchange exchange) throws IOException, HttpError {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        User user = authorization != null && authorization.startsWith("Bearer ")
                ? forum.sessions.get(authorization.substring("Bearer ".length())) : null;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params != null && route.method.equals(exchange.getRequestMethod())) {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    in.transferTo(bytes);
                    body = bytes.toString(StandardCharsets.UTF_8);
                }
                return route.handler.handle(new Request(route.method, params, exchange.getRequestURI().getRawQuery(), body, user));
            }
        }
        throw new HttpError(404, "No such resource: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
    }

    // ---- the forum's data ----

    static final class User {
        final long id;
        final String displayName;
        final String password;
        final String email;
        String avatar;
        final Date registeredSince;
        Date lastSeen;
        final List<Long> friends = new ArrayList<>();
        final List<Long> buddies = new ArrayList<>();

        User(long id, String displayName, String password, String email, String avatar, Date registeredSince) {
            this.id = id;
            this.displayName = displayName;
            this.password = password;
            this.email = email;
            this.avatar = avatar;
            this.registeredSince = registeredSince;
            this.lastSeen = registeredSince;
        }

        /** The author view, or with own=true the signed-in user's full profile. */
        Map<String, Object> toJson(String baseUrl, boolean own) {
            Map<String, Object> json = Json.object("id", id, "displayName", displayName,
                    "avatarUrl", baseUrl + "/images/avatars/" + avatar + ".png",
                    "profileUrl", baseUrl + "/profile/" + id);
            if (own) {
                json.put("email", email);
                json.put("registeredSince", registeredSince);
                json.put("lastSeen", lastSeen);
                json.put("statistics", Json.object("numberOfBuddies", buddies.size(), "numberOfFriends", friends.size()));
            }
            return json;
        }
    }

    static final class Board {
        final String id;
        final String parentId;
        final String name;
        final String groupName;
        final Integer manufacturerId;
        boolean open = true;

        Board(String id, String parentId, String name, String groupName, Integer manufacturerId) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.groupName = groupName;
            this.manufacturerId = manufacturerId;
        }
    }

    static final class Post {
        final int id;
        final int threadId;
        final User author;
        final Date created;
        String text;

        Post(int id, int threadId, User author, Date created, String text) {
            this.id = id;
            this.threadId = threadId;
            this.author = author;
            this.created = created;
            this.text = text;
        }
    }

    static final class ForumThread {
        final int id;
        final String boardId;
        String title;
        boolean open = true;
        boolean sticky;
        final List<Post> posts = new ArrayList<>();

        ForumThread(int id, String boardId, String title) {
            this.id = id;
            this.boardId = boardId;
            this.title = title;
        }

        User author() {
            return posts.get(0).author;
        }

        Date created() {
            return posts.get(0).created;
        }

        Date lastPost() {
            return posts.get(posts.size() - 1).created;
        }

        String excerpt() {
            String text = posts.get(0).text;
            return text.length() <= 140 ? text : text.substring(0, 139) + "…";
        }

        /** How often the words occur in title and posts; 0 unless every word occurs. */
        int score(List<String> words) {
            int score = 0;
            for (String word : words) {
                int count = 3 * occurrences(title, word);
                for (Post post : posts) {
                    count += occurrences(post.text, word);
                }
                if (count == 0) {
                    return 0;
                }
                score += count;
            }
            return score;
        }

        private static int occurrences(String text, String word) {
            int count = 0;
            String lower = text.toLowerCase(Locale.GERMAN);
            for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + 1)) {
                count++;
            }
            return count;
        }
    }

    /** A user's thanks for a post. */
    static final class Thanks {
        final User from;
        final Post post;
        final Date date;

        Thanks(User from, Post post, Date date) {
            this.from = from;
            this.post = post;
            this.date = date;
        }
    }

    /** Everything the server knows, seeded with a small German car forum. */
    static final class Forum {
        final Map<String, Board> boards = new LinkedHashMap<>();
        final Map<Integer, ForumThread> threads = new LinkedHashMap<>();
        final Map<Integer, Post> posts = new LinkedHashMap<>();
        final Map<Long, User> users = new LinkedHashMap<>();
        final Map<String, User> sessions = new HashMap<>();
        /** Per user: followed "boards:id" / "threads:id" entries. */
        final Map<Long, Set<String>> favourites = new HashMap<>();
        /** Per user: bookmarked post ids. */
        final Map<Long, List<Integer>> bookmarks = new HashMap<>();
        final List<Thanks> thanks = new ArrayList<>();
        /** Per user: e-mail, infobrief and push channel settings. */
        final Map<Long, Map<String, Boolean>> settings = new HashMap<>();
        private int nextThreadId = 100;
        private int nextPostId = 1000;
        /** Seed time: 2024-03-01 08:00 UTC; seed entries count hours from it. */
        private final long start = 1709280000000L;

        Forum() {
            User kalle = user(1, "Kalle_A4", "kalle@example.de", "kalle", 0);
            User sabine = user(2, "Sabine.Golf7", "sabine@example.de", "sabine", 200);
            User schrauber = user(3, "V8-Schrauber", "schrauber@example.de", "schrauber", 400);
            User jens = user(4, "Mod Jens", "jens@example.de", "jens", 10);
            kalle.friends.addAll(Arrays.asList(2L, 3L));
            kalle.buddies.add(4L);
            sabine.friends.add(1L);

            board("1", null, "Audi", "Hersteller", 1);
            board("11", "1", "Audi A3 / S3", "Audi", 1);
            board("12", "1", "Audi A4 / S4 (B8, B9)", "Audi", 1);
            board("13", "1", "Audi A6 / S6", "Audi", 1);
            board("2", null, "BMW", "Hersteller", 2);
            board("21", "2", "BMW 3er (E90, F30, G20)", "BMW", 2);
            board("22", "2", "BMW 5er", "BMW", 2);
            board("3", null, "Volkswagen", "Hersteller", 3);
            board("31", "3", "VW Golf", "Volkswagen", 3);
            board("32", "3", "VW Passat", "Volkswagen", 3);
            board("4", null, "Technik & Tuning", "Allgemein", null);
            board("5", null, "Plauderecke", "Allgemein", null);

            thread("12", "Ölverbrauch beim 2.0 TFSI – normal?", 1000,
                    kalle, "Mein A4 B8 2.0 TFSI braucht auf 1000 km fast einen Liter Öl. Ist das bei dem Motor noch normal oder sollte ich zum Freundlichen? Gruß Kalle",
                    schrauber, "Bei den frühen TFSI waren die Kolbenringe das Problem. Lass einen Ölverbrauchstest machen, Audi hat da oft Kulanz gegeben. Gruß",
                    kalle, "Danke, Termin ist gemacht! Ich berichte.");
            thread("12", "Quattro oder Frontantrieb beim A4 Avant?", 1100,
                    sabine, "Wir suchen einen A4 Avant als Familienauto. Lohnt sich der Quattro im Flachland? Gruß Sabine",
                    jens, "Im Flachland reicht der Fronttriebler, im Winter mit guten Reifen sowieso. Gruß Jens");
            thread("11", "A3 8V: Klappern aus dem Armaturenbrett", 1200,
                    kalle, "Seit dem Winter klappert es bei Kälte im Armaturenbrett rechts. Kennt jemand die Ursache? Gruß",
                    sabine, "Bei mir war es die Abdeckung vom Handschuhfach, mit Filzband behoben. Gruß Sabine");
            thread("13", "A6 C7 3.0 TDI: Steuerkette prüfen lassen?", 1300,
                    schrauber, "Der A6 hat 180.000 km runter. Ab wann sollte man die Steuerkette ansehen lassen? Gruß",
                    jens, "Wenn er beim Kaltstart rasselt, dann sofort. Sonst beim nächsten Service mitprüfen lassen. Gruß Jens");
            thread("21", "F30 320d: Drallklappen ausbauen – ja oder nein?", 1400,
                    schrauber, "Soll man beim N47 die Drallklappen vorsorglich ausbauen? Gruß",
                    kalle, "Ich habe Blindstopfen setzen lassen, seitdem Ruhe. Gruß Kalle",
                    sabine, "Achtung, ohne Anpassung der Software gibt es einen Fehlereintrag.");
            thread("21", "E90 Winterreifen: 16 oder 17 Zoll?", 1500,
                    sabine, "Welche Größe nehmt ihr im Winter am 3er? 16 Zoll sind deutlich günstiger. Gruß",
                    schrauber, "16 Zoll passen über die Bremse und fahren sich komfortabler. Gruß");
            thread("22", "5er G30: Ambientebeleuchtung nachrüsten", 1600,
                    jens, "Hat jemand beim G30 die Ambientebeleuchtung nachgerüstet? Was kostet das Codieren? Gruß Jens",
                    kalle, "Ein Bekannter hat es gemacht, die Teile kosten gut 300 Euro plus Codierung. Gruß");
            thread("31", "Golf 7 GTI: Performance-Paket nachträglich?", 1700,
                    sabine, "Kann man beim Golf 7 GTI das Performance-Paket nachrüsten, vor allem die Sperre? Gruß Sabine",
                    schrauber, "Die Vorderachssperre ist ein anderes Getriebe, das lohnt sich nicht. Gruß");
            thread("31", "Golf 8: Infotainment hängt nach Update", 1800,
                    kalle, "Nach dem letzten Update friert das Navi im Golf 8 regelmäßig ein. Jemand das gleiche Problem? Gruß",
                    sabine, "Ja, Neustart über den Knopf für zehn Sekunden hilft bei mir. Gruß");
            thread("32", "Passat B8 Variant: AHK für den Wohnwagen", 1900,
                    jens, "Welche Anhängerkupplung habt ihr am Passat B8? Der Wohnwagen wiegt 1,5 t. Gruß Jens",
                    kalle, "Die originale schwenkbare, mit Anhängerstabilisierung. Absolut empfehlenswert. Gruß");
            thread("4", "Chiptuning beim Diesel – eure Erfahrungen", 2000,
                    schrauber, "Wer hat seinen Diesel optimieren lassen und wie hält der Motor das aus? Gruß",
                    kalle, "Moderat mit 20 Prozent mehr Leistung, nach 60.000 km keine Probleme. Gruß Kalle",
                    jens, "Bitte an die Eintragung denken, sonst erlischt die Betriebserlaubnis.");
            thread("4", "Welches Motoröl für den Winter?", 2100,
                    sabine, "Reicht 5W-30 nach Herstellerfreigabe oder sollte man im Winter auf 0W-30 gehen? Gruß",
                    schrauber, "Die Freigabe ist entscheidend, 0W-30 hilft nur beim Kaltstart. Gruß");
            thread("5", "Vorstellung: Neu hier mit einem A4 Avant", 2200,
                    sabine, "Hallo zusammen, ich bin Sabine und fahre jetzt auch einen Audi A4 Avant. Gruß Sabine",
                    kalle, "Willkommen im Forum! Gruß Kalle");
            thread("5", "Treffen am Nürburgring im Sommer?", 2300,
                    jens, "Wer hätte Lust auf ein Forumstreffen am Nürburgring im Juli? Gruß Jens",
                    schrauber, "Bin dabei, wenn es ein Wochenende ist!");
            threads.get(100).sticky = true;

            favourites.put(1L, new LinkedHashSet<>(Arrays.asList("boards:12", "threads:104")));
            bookmarks.put(1L, new ArrayList<>(Arrays.asList(1001, 1008)));
            thanks.add(new Thanks(kalle, posts.get(1001), at(1010)));
            thanks.add(new Thanks(sabine, posts.get(1002), at(1020)));
            for (User user : users.values()) {
                Map<String, Boolean> userSettings = new LinkedHashMap<>();
                for (String key : Arrays.asList("emailNotifyForThreadsBoards", "emailNotifyForPrivateMessages",
                        "emailNotifyForBirthdays", "emailNotifyForNewFollowers", "emailInfobrief")) {
                    userSettings.put(key, key.equals("emailNotifyForThreadsBoards"));
                }
                settings.put(user.id, userSettings);
            }
        }

        private Date at(int hours) {
            return new Date(start + hours * 3600_000L);
        }

        private User user(long id, String name, String email, String avatar, int registeredHoursBefore) {
            User user = new User(id, name, "geheim123", email, avatar, new Date(start - (registeredHoursBefore + 24L * 365) * 3600_000L));
            users.put(id, user);
            return user;
        }

        private void board(String id, String parentId, String name, String groupName, Integer manufacturerId) {
            boards.put(id, new Board(id, parentId, name, groupName, manufacturerId));
        }

        /** Seeds a thread: the first post at the given hour, each reply five hours later. */
        private void thread(String boardId, String title, int hour, Object... authorsAndTexts) {
            ForumThread thread = addThread(boardId, title);
            for (int i = 0; i < authorsAndTexts.length; i += 2) {
                addPost(thread, (User) authorsAndTexts[i], (String) authorsAndTexts[i + 1], at(hour + 5 * i / 2));
            }
        }

        ForumThread addThread(String boardId, String title) {
            ForumThread thread = new ForumThread(nextThreadId++, boardId, title);
            threads.put(thread.id, thread);
            return thread;
        }

        Post addPost(ForumThread thread, User author, String text, Date created) {
            Post post = new Post(nextPostId++, thread.id, author, created, text);
            thread.posts.add(post);
            posts.put(post.id, post);
            return post;
        }

        /** The threads, latest activity first. */
        List<ForumThread> threadsByLastPost() {
            List<ForumThread> sorted = new ArrayList<>(threads.values());
            sorted.sort(Comparator.comparing(ForumThread::lastPost).reversed());
            return sorted;
        }

        /** Whether the thread is in the board or one of its sub-boards. */
        boolean isInBoard(ForumThread thread, String boardId) {
            for (Board board = boards.get(thread.boardId); board != null; board = boards.get(board.parentId)) {
                if (board.id.equals(boardId)) {
                    return true;
                }
            }
            return false;
        }
    }

    // ---- JSON ----

    /** A tiny JSON writer and parser. */
    static final class Json {
        private Json() {
        }

        /** An ordered JSON object from name, value pairs. */
        static Map<String, Object> object(Object... namesAndValues) {
            Map<String, Object> object = new LinkedHashMap<>();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                object.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
            return object;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                out.append(value);
            } else if (value instanceof Date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                write(format.format((Date) value), out);
            } else if (value instanceof Map) {
                out.append('{');
                String separator = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(separator);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    separator = ",";
                }
                out.append('}');
            } else if (value instanceof Iterable) {
                out.append('[');
                String separator = "";
                for (Object item : (Iterable<?>) value) {
                    out.append(separator);
                    write(item, out);
                    separator = ",";
                }
                out.append(']');
            } else {
                out.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }

        /** Parses JSON text into Map, List, String, Double, Boolean or null; empty text is null. */
        static Object parse(String text) {
            if (text == null || text.trim().isEmpty()) {
                return null;
            }
            int[] at = {0};
            Object value = parseValue(text, at);
            skipSpace(text, at);
            if (at[0] != text.length()) {
                throw new IllegalArgumentException("Trailing text at " + at[0]);
            }
            return value;
        }

        private static Object parseValue(String text, int[] at) {
            skipSpace(text, at);
            if (at[0] >= text.length()) {
                throw new IllegalArgumentException("Unexpected end of JSON");
            }
            char c = text.charAt(at[0]);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at[0]++;
                while (!consume(text, at, '}')) {
                    if (!object.isEmpty()) {
                        expect(text, at, ',');
                    }
                    skipSpace(text, at);
                    String name = parseString(text, at);
                    expect(text, at, ':');
                    object.put(name, parseValue(text, at));
                }
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at[0]++;
                while (!consume(text, at, ']')) {
                    if (!array.isEmpty()) {
                        expect(text, at, ',');
                    }
                    array.add(parseValue(text, at));
                }
                return array;
            }
            if (c == '"') {
                return parseString(text, at);
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, at[0])) {
                    at[0] += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int end = at[0];
            while (end < text.length() && "+-0123456789.eE".indexOf(text.charAt(end)) >= 0) {
                end++;
            }
            try {
                return Double.valueOf(text.substring(at[0], at[0] = end));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Unexpected character at " + at[0]);
            }
        }

        private static String parseString(String text, int[] at) {
            expect(text, at, '"');
            StringBuilder out = new StringBuilder();
            while (at[0] < text.length() && text.charAt(at[0]) != '"') {
                char c = text.charAt(at[0]++);
                if (c == '\\' && at[0] < text.length()) {
                    char escaped = text.charAt(at[0]++);
                    switch (escaped) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u':
                            out.append((char) Integer.parseInt(text.substring(at[0], at[0] + 4), 16));
                            at[0] += 4;
                            break;
                        default: out.append(escaped);
                    }
                } else {
                    out.append(c);
                }
            }
            expect(text, at, '"');
            return out.toString();
        }

        private static void skipSpace(String text, int[] at) {
            while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0]))) {
                at[0]++;
            }
        }

        private static boolean consume(String text, int[] at, char c) {
            skipSpace(text, at);
            if (at[0] < text.length() && text.charAt(at[0]) == c) {
                at[0]++;
                return true;
            }
            return false;
        }

        private static void expect(String text, int[] at, char c) {
            if (!consume(text, at, c)) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + at[0]);
            }
        }
    }

    // ---- writing: post templates, new and edited posts, uploads, new threads, vehicles ----

    /** Largest upload (image or file) the server takes: 2 MiB. */
    public static final long MAX_FILE_SIZE = 2 * 1024 * 1024;
    static final int MIN_POST_LENGTH = 1;
    static final int MAX_POST_LENGTH = 10000;
    static final int MIN_TITLE_LENGTH = 5;
    static final int MAX_TITLE_LENGTH = 80;
    static final int MAX_PICTURES = 10;

    /** An uploaded image or file. */
    static final class StoredFile {
        final int id;
        final String title;
        final String fileName;
        final String mimeType;
        final byte[] data;

        StoredFile(int id, String title, String fileName, String mimeType, byte[] data) {
            this.id = id;
            this.title = title;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.data = data;
        }
    }

    /** Per post: its images, in upload order. */
    private final Map<Integer, List<StoredFile>> postImages = new HashMap<>();
    /** Per post: its attached file. */
    private final Map<Integer, StoredFile> postAttachments = new HashMap<>();
    private final Set<Integer> moderatorPosts = new LinkedHashSet<>();
    /** The users who may post as moderator. */
    private final Set<Long> moderators = new LinkedHashSet<>(Arrays.asList(4L));
    private int nextFileId = 5000;

    /** Vehicle catalogue: brands, series per brand and models per series, as {id, name, from, to}. */
    private static final Object[][] BRANDS = {{1, "Audi"}, {2, "BMW"}, {3, "Volkswagen"}, {4, "Mercedes-Benz"}, {5, "Opel"}};
    private static final Object[][] SERIES = {
            {1, 101, "A3"}, {1, 102, "A4"}, {1, 103, "A6"}, {2, 201, "3er"}, {2, 202, "5er"},
            {3, 301, "Golf"}, {3, 302, "Passat"}, {4, 401, "C-Klasse"}, {5, 501, "Astra"}};
    private static final Object[][] MODELS = {
            {101, 1011, "A3 8P", 2003, 2012}, {101, 1012, "A3 8V", 2012, 2020},
            {102, 1021, "A4 B8", 2007, 2015}, {102, 1022, "A4 B9", 2015, 2024},
            {103, 1031, "A6 C7", 2011, 2018}, {201, 2011, "3er E90", 2005, 2012},
            {201, 2012, "3er F30", 2012, 2019}, {201, 2013, "3er G20", 2019, 2024},
            {202, 2021, "5er G30", 2017, 2023}, {301, 3011, "Golf 7", 2012, 2020},
            {301, 3012, "Golf 8", 2020, 2024}, {302, 3021, "Passat B8", 2014, 2023},
            {401, 4011, "C-Klasse W205", 2014, 2021}, {501, 5011, "Astra K", 2015, 2021}};

    /** Public for tests: the texts of a thread's posts, oldest first (a read of the thread). */
    public synchronized List<String> postTexts(int threadId) {
        List<String> texts = new ArrayList<>();
        ForumThread thread = forum.threads.get(threadId);
        if (thread != null) {
            for (Post post : thread.posts) {
                texts.add(post.text);
            }
        }
        return texts;
    }

    /** Public for tests: the titles of the images and (last) of the file of a thread's newest post. */
    public synchronized List<String> uploadTitles(int threadId) {
        List<String> titles = new ArrayList<>();
        ForumThread thread = forum.threads.get(threadId);
        int postId = thread.posts.get(thread.posts.size() - 1).id;
        for (StoredFile image : postImages.getOrDefault(postId, new ArrayList<>())) {
            titles.add(image.title);
        }
        if (postAttachments.containsKey(postId)) {
            titles.add(postAttachments.get(postId).title);
        }
        return titles;
    }

    private void writingRoutes() {
        get("/api/threads/{threadId}/posttemplate", this::postTemplate);
        post("/api/threads/{threadId}/posts", this::createPost);
        post("/api/posts/{postId}/images", this::uploadImage);
        post("/api/posts/{postId}/attachment", this::uploadAttachment);
        get("/api/posts/{postId}/edittemplate", this::editTemplate);
        post("/api/posts/{postId}", this::updatePost);
        get("/api/boards/{boardId}/threadtemplate", this::threadTemplate);
        post("/api/boards/{boardId}/threads", this::createThread);
        get("/api/vehicles", this::vehicles);
    }

    /** Limits for a reply; with quotePostId the quoted post as BBCode; the thread's other authors as mentions. */
    private Object postTemplate(Request request) throws HttpError {
        User user = request.requireUser();
        ForumThread thread = thread(request.params.get("threadId"));
        String bbCode = "";
        String quote = request.query("quotePostId", null);
        if (quote != null) {
            Post quoted = post(quote);
            bbCode = "[quote=" + quoted.author.displayName + "]" + quoted.text + "[/quote]\n";
        }
        Set<String> mentions = new LinkedHashSet<>();
        for (Post post : thread.posts) {
            if (post.author != user) {
                mentions.add(post.author.displayName);
            }
        }
        return Json.object("maxFileSize", MAX_FILE_SIZE, "maxPictureUploadCount", MAX_PICTURES,
                "maxPostLength", MAX_POST_LENGTH, "minPostLength", MIN_POST_LENGTH,
                "mentionCandidates", new ArrayList<>(mentions), "postBbCode", bbCode,
                "isAllowedToPostAsModerator", moderators.contains(user.id));
    }

    /** A reply: refused when the thread is closed or the text is empty or out of limits. */
    private Object createPost(Request request) throws HttpError {
        User user = request.requireUser();
        ForumThread thread = thread(request.params.get("threadId"));
        if (!thread.open) {
            throw new HttpError(403, "The thread is closed");
        }
        Map<?, ?> body = body(request);
        Post post = forum.addPost(thread, user, checkedText(body.get("text")), new Date());
        if (Boolean.TRUE.equals(body.get("postAsModerator")) && moderators.contains(user.id)) {
            moderatorPosts.add(post.id);
        }
        return postJson(post);
    }

    private Object uploadImage(Request request) throws HttpError {
        Post post = ownPost(request);
        StoredFile image = storedFile(body(request));
        postImages.computeIfAbsent(post.id, id -> new ArrayList<>()).add(image);
        return imageJson(image);
    }

    private Object uploadAttachment(Request request) throws HttpError {
        Post post = ownPost(request);
        StoredFile file = storedFile(body(request));
        postAttachments.put(post.id, file);
        return attachmentJson(file);
    }

    /** The post as its author edits it: text as BBCode, images, attachment and limits. */
    private Object editTemplate(Request request) throws HttpError {
        Post post = ownPost(request);
        List<Object> images = new ArrayList<>();
        for (StoredFile image : postImages.getOrDefault(post.id, new ArrayList<>())) {
            images.add(imageJson(image));
        }
        Set<String> mentions = new LinkedHashSet<>();
        for (Post other : forum.threads.get(post.threadId).posts) {
            if (other.author != post.author) {
                mentions.add(other.author.displayName);
            }
        }
        StoredFile attachment = postAttachments.get(post.id);
        return Json.object("attachment", attachment == null ? null : attachmentJson(attachment),
                "editableTo", post.created.getTime() + 24 * 3600_000L, "images", images,
                "isAllowedToPostAsModerator", moderators.contains(post.author.id), "maxFileSize", MAX_FILE_SIZE,
                "maxPictureUploadCount", MAX_PICTURES, "maxPostLength", MAX_POST_LENGTH,
                "mentionCandidates", new ArrayList<>(mentions), "minPostLength", MIN_POST_LENGTH,
                "postBbCode", post.text);
    }

    /** Saves an edit: the new text, the images listed in imageIds, the attachment unless deleted. */
    private Object updatePost(Request request) throws HttpError {
        Post post = ownPost(request);
        Map<?, ?> body = body(request);
        post.text = checkedText(body.get("text"));
        List<Integer> keep = new ArrayList<>();
        if (body.get("imageIds") instanceof List) {
            for (Object id : (List<?>) body.get("imageIds")) {
                keep.add(((Number) id).intValue());
            }
        }
        postImages.getOrDefault(post.id, new ArrayList<>()).removeIf(image -> !keep.contains(image.id));
        if (Boolean.TRUE.equals(body.get("deleteAttachment"))) {
            postAttachments.remove(post.id);
        }
        return postJson(post);
    }

    /** Limits for a new thread in the board; a manufacturer's board suggests its brand and series. */
    private Object threadTemplate(Request request) throws HttpError {
        User user = request.requireUser();
        Board board = board(request.params.get("boardId"));
        List<String> friends = new ArrayList<>();
        for (Long id : user.friends) {
            friends.add(forum.users.get(id).displayName);
        }
        Object brand = null;
        List<Object> suggested = new ArrayList<>();
        if (board.manufacturerId != null) {
            brand = entry(BRANDS, 0, board.manufacturerId);
            for (Object[] series : SERIES) {
                if (series[0].equals(board.manufacturerId) && board.name.contains(" " + series[2])) {
                    suggested.add(Json.object("brand", brand, "series", Json.object("id", series[1], "displayName", series[2]),
                            "model", null, "preselected", true));
                }
            }
        }
        return Json.object("allowVehicleAssociation", board.manufacturerId != null,
                "defaultThreadSubscriptionSetting", true, "maxFileSize", MAX_FILE_SIZE,
                "maxPictureUploadCount", MAX_PICTURES, "maxPostLength", MAX_POST_LENGTH,
                "maxTitleLength", MAX_TITLE_LENGTH, "mentionCandidates", friends,
                "minPostLength", MIN_POST_LENGTH, "minTitleLength", MIN_TITLE_LENGTH,
                "isAllowedToPostAsModerator", moderators.contains(user.id),
                "suggestedBrand", brand, "suggestedVehicles", suggested);
    }

    /** A new thread with its first post; the assigned vehicles are kept as its allocated vehicle, the first for the board's filter. */
    private Object createThread(Request request) throws HttpError {
        User user = request.requireUser();
        Board board = board(request.params.get("boardId"));
        Map<?, ?> body = body(request);
        String title = body.get("title") instanceof String ? ((String) body.get("title")).trim() : "";
        if (title.length() < MIN_TITLE_LENGTH || title.length() > MAX_TITLE_LENGTH) {
            throw new HttpError(400, "The title needs " + MIN_TITLE_LENGTH + " to " + MAX_TITLE_LENGTH + " characters");
        }
        String text = checkedText(body.get("text"));
        List<String> vehicles = new ArrayList<>();
        List<Map<String, Object>> filtered = null;
        if (body.get("assignedVehicles") instanceof List) {
            for (Object vehicle : (List<?>) body.get("assignedVehicles")) {
                List<String> names = new ArrayList<>();
                List<Map<String, Object>> parts = new ArrayList<>();
                for (String part : new String[] {"brand", "series", "model"}) {
                    Object entry = ((Map<?, ?>) vehicle).get(part);
                    if (entry instanceof Map) {
                        names.add(String.valueOf(((Map<?, ?>) entry).get("displayName")));
                    }
                    parts.add(entry instanceof Map ? Json.object("id", ((Number) ((Map<?, ?>) entry).get("id")).intValue(),
                            "displayName", ((Map<?, ?>) entry).get("displayName")) : null);
                }
                vehicles.add(String.join(", ", names));
                filtered = filtered == null ? parts : filtered;
            }
        }
        ForumThread thread = forum.addThread(board.id, title);
        Post first = forum.addPost(thread, user, text, new Date());
        allocatedVehicles.put(thread.id, String.join("; ", vehicles));
        if (filtered != null) {
            // the board's vehicle filter knows one vehicle per thread, as the seeded ones: the first
            threadVehicles.put(thread.id, filtered);
        }
        return Json.object("id", thread.id, "title", thread.title, "boardId", board.id,
                "author", user.toJson(baseUrl(), false), "lastPost", first.created, "excerpt", thread.excerpt(),
                "canonicalUrl", baseUrl() + "/forum/thread/" + thread.id, "firstPostId", first.id,
                "numberOfReplies", 0, "isOpen", true, "isWritable", true, "type", "thread",
                "allocatedVehicle", allocatedVehicles.get(thread.id));
    }

    /** Per thread: the vehicles assigned when it was created. */
    private final Map<Integer, String> allocatedVehicles = new HashMap<>();

    /** Public for tests: the vehicles assigned to a new thread, "brand, series, model; ...". */
    public synchronized String allocatedVehicles(int threadId) {
        return allocatedVehicles.get(threadId);
    }

    /** The brands; the series of brandId; the models of seriesId. */
    private Object vehicles(Request request) throws HttpError {
        int brandId = request.intQuery("brandId", -1);
        int seriesId = request.intQuery("seriesId", -1);
        List<Object> brands = new ArrayList<>();
        for (Object[] brand : BRANDS) {
            brands.add(Json.object("id", brand[0], "displayName", brand[1]));
        }
        List<Object> series = new ArrayList<>();
        for (Object[] entry : SERIES) {
            if (entry[0].equals(brandId)) {
                series.add(Json.object("id", entry[1], "displayName", entry[2]));
            }
        }
        List<Object> models = new ArrayList<>();
        for (Object[] model : MODELS) {
            if (model[0].equals(seriesId)) {
                models.add(Json.object("id", model[1], "displayName", model[2],
                        "constructionFrom", year((Integer) model[3]), "constructionTo", year((Integer) model[4])));
            }
        }
        return Json.object("brands", brands, "series", series, "models", models);
    }

    private static Date year(int year) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.clear();
        calendar.set(year, java.util.Calendar.JANUARY, 1);
        return calendar.getTime();
    }

    private static Map<String, Object> entry(Object[][] table, int column, Object id) {
        for (Object[] row : table) {
            if (row[column].equals(id)) {
                return Json.object("id", row[column], "displayName", row[column + 1]);
            }
        }
        return null;
    }

    private ForumThread thread(String id) throws HttpError {
        ForumThread thread = forum.threads.get(number(id));
        if (thread == null) {
            throw new HttpError(404, "No such thread: " + id);
        }
        return thread;
    }

    private Post post(String id) throws HttpError {
        Post post = forum.posts.get(number(id));
        if (post == null) {
            throw new HttpError(404, "No such post: " + id);
        }
        return post;
    }

    private Board board(String id) throws HttpError {
        Board board = forum.boards.get(id);
        if (board == null) {
            throw new HttpError(404, "No such board: " + id);
        }
        return board;
    }

    /** The path's post, which only its author may change. */
    private Post ownPost(Request request) throws HttpError {
        User user = request.requireUser();
        Post post = post(request.params.get("postId"));
        if (post.author != user) {
            throw new HttpError(403, "Not your post");
        }
        return post;
    }

    private static int number(String text) throws HttpError {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Not a number: " + text);
        }
    }

    private static Map<?, ?> body(Request request) throws HttpError {
        Object json = request.json();
        if (!(json instanceof Map)) {
            throw new HttpError(400, "A JSON object is expected");
        }
        return (Map<?, ?>) json;
    }

    private static String checkedText(Object value) throws HttpError {
        String text = value instanceof String ? (String) value : "";
        if (text.trim().length() < MIN_POST_LENGTH || text.length() > MAX_POST_LENGTH) {
            throw new HttpError(400, "The text needs " + MIN_POST_LENGTH + " to " + MAX_POST_LENGTH + " characters");
        }
        return text;
    }

    /** An upload {title, fileName, mimeType, data (base64)}; 413 when larger than MAX_FILE_SIZE. */
    private StoredFile storedFile(Map<?, ?> body) throws HttpError {
        byte[] data;
        try {
            data = Base64.getDecoder().decode(String.valueOf(body.get("data")));
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "The data is no base64");
        }
        if (data.length == 0) {
            throw new HttpError(400, "The file is empty");
        }
        if (data.length > MAX_FILE_SIZE) {
            throw new HttpError(413, "The file is larger than " + MAX_FILE_SIZE + " bytes");
        }
        Object title = body.get("title");
        return new StoredFile(nextFileId++, title == null ? "" : String.valueOf(title), String.valueOf(body.get("fileName")),
                String.valueOf(body.get("mimeType")), data);
    }

    private Map<String, Object> imageJson(StoredFile image) {
        String url = baseUrl() + "/files/" + image.id + "/" + image.fileName;
        return Json.object("id", image.id, "title", image.title, "url", url, "thumbnailUrl", url);
    }

    private Map<String, Object> attachmentJson(StoredFile file) {
        int dot = file.fileName.lastIndexOf('.');
        return Json.object("attachmentId", file.id, "title", file.title.isEmpty() ? file.fileName : file.title,
                "url", baseUrl() + "/files/" + file.id + "/" + file.fileName, "mimeType", file.mimeType,
                "fileExtension", dot >= 0 ? file.fileName.substring(dot + 1) : "");
    }

    /**
     * Serves the avatars, /images/avatars/{name}.png, the brand boards' icons, /images/boards/{id}.png,
     * and the posts' images and files, /files/{id}/{fileName}.
     */
    private synchronized void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.replaceFirst("^.*/", "").replaceFirst("\\.png$", "");
        byte[] data = null;
        String type = null;
        if (path.matches("/images/avatars/[^/]+\\.png")) {
            data = avatars.get(name);
            type = data == null ? null : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(data));
        } else if (path.matches("/images/boards/[^/]+\\.png") && forum.boards.containsKey(name) && forum.boards.get(name).manufacturerId != null) {
            data = image(forum.boards.get(name).name.hashCode() & 0xFFFFFF, "png");
            type = "image/png";
        }
        List<StoredFile> files = new ArrayList<>(postAttachments.values());
        postImages.values().forEach(files::addAll);
        for (StoredFile file : files) {
            if (path.equals("/files/" + file.id + "/" + file.fileName)) {
                data = file.data;
                type = file.mimeType;
            }
        }
        if (data == null) {
            page(exchange, 404, "No such file.");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** A plain one-colour image of 40 by 40 pixels, as "png" or "jpg". */
    static byte[] image(int rgb, String format) {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[40 * 40];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 40, 40, pixels, 0, 40);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A post with its images and attachment. */
    private Map<String, Object> postJson(Post post) {
        List<Object> images = new ArrayList<>();
        for (StoredFile image : postImages.getOrDefault(post.id, new ArrayList<>())) {
            images.add(imageJson(image));
        }
        StoredFile attachment = postAttachments.get(post.id);
        return Json.object("id", post.id, "threadId", post.threadId, "author", post.author.toJson(baseUrl(), false),
                "created", post.created, "text", post.text, "excerpt", post.text.length() <= 140 ? post.text : post.text.substring(0, 139) + "…",
                "images", images, "imageCount", images.size(), "attachment", attachment == null ? null : attachmentJson(attachment),
                "numberOfThumbsUp", thanksOf(post), "isVisible", true, "isPostedByModerator", moderatorPosts.contains(post.id),
                "editableTo", post.created.getTime() + 24 * 3600_000L);
    }

    // ---- web pages ----

    /** The private messages of the web pages: folder 0 is the inbox, 1 the sent messages. */
    static final class PrivateMessage {
        final int id;
        final User from;
        final User to;
        final String subject;
        final String text;
        final Date sent;
        boolean read;

        PrivateMessage(int id, User from, User to, String subject, String text, Date sent) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.subject = subject;
            this.text = text;
            this.sent = sent;
        }
    }

    private final List<PrivateMessage> privateMessages = new ArrayList<>();
    /** Per user: the folders made on the folders page, numbered from 2. */
    private final Map<Long, List<String>> messageFolders = new HashMap<>();
    /** The reports sent from the report page, as "postId user: reason". */
    private final List<String> reports = new ArrayList<>();

    /** Public for tests: the reports sent from the report page, as "postId user: reason". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Answers the few web pages the app's web screens open, as plain HTML; the sign-in comes as cookie "session". */
    private void serveWebPages() {
        User kalle = forum.users.get(1L);
        User sabine = forum.users.get(2L);
        privateMessages.add(new PrivateMessage(1, sabine, kalle, "Treffen am Ring", "Kommst du im Juli mit an den Ring? Gruß Sabine", new Date(1709280000000L)));
        privateMessages.add(new PrivateMessage(2, kalle, sabine, "Re: Treffen am Ring", "Klar, ich bin dabei! Gruß Kalle", new Date(1709283600000L)));
        for (String context : new String[] {"/cockpit/pms/", "/forum", "/bbs/", "/profile/", "/news", "/blogs/"}) {
            http.createContext(context, this::webPage);
        }
        get("/api/threads/{threadId}/moderationtemplate", this::moderationTemplate);
        post("/api/threads/{threadId}/moderation", this::moderateThread);
    }

    /** Per thread: the vehicles its moderators assigned, as the app sent them. */
    private final Map<Integer, List<Object>> moderatedVehicles = new HashMap<>();

    /** A thread's title and vehicles for its moderators, with the vehicles its board suggests. */
    private Object moderationTemplate(Request request) throws HttpError {
        if (!moderators.contains(request.requireUser().id)) {
            throw new HttpError(403, "Only for the team");
        }
        ForumThread thread = thread(request.params.get("threadId"));
        Board board = board(thread.boardId);
        Object brand = board.manufacturerId == null ? null : entry(BRANDS, 0, board.manufacturerId);
        List<Object> suggested = new ArrayList<>();
        for (Object[] series : SERIES) {
            if (series[0].equals(board.manufacturerId) && board.name.contains(" " + series[2])) {
                suggested.add(Json.object("brand", brand, "series", Json.object("id", series[1], "displayName", series[2]),
                        "model", null, "preselected", false));
            }
        }
        return Json.object("threadTitle", thread.title, "allowVehicleAssociation", board.manufacturerId != null,
                "suggestedBrand", brand, "suggestedVehicles", suggested,
                "vehicleAssociations", moderatedVehicles.getOrDefault(thread.id, new ArrayList<>()));
    }

    /** Saves a new title and the thread's vehicles; the thread comes back as the thread calls show it. */
    private Object moderateThread(Request request) throws HttpError {
        moderationTemplate(request);
        ForumThread thread = thread(request.params.get("threadId"));
        Map<?, ?> body = body(request);
        if (body.get("threadTitle") instanceof String) {
            String title = ((String) body.get("threadTitle")).trim();
            if (title.length() < MIN_TITLE_LENGTH || title.length() > MAX_TITLE_LENGTH) {
                throw new HttpError(400, "The title needs " + MIN_TITLE_LENGTH + " to " + MAX_TITLE_LENGTH + " characters");
            }
            thread.title = title;
        }
        if (body.get("vehicleAssociations") instanceof List) {
            List<Object> vehicles = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (Object vehicle : (List<?>) body.get("vehicleAssociations")) {
                Map<String, Object> kept = new LinkedHashMap<>();
                List<String> parts = new ArrayList<>();
                for (String part : new String[] {"brand", "series", "model"}) {
                    Object entry = ((Map<?, ?>) vehicle).get(part);
                    kept.put(part, entry);
                    if (entry instanceof Map) {
                        parts.add(String.valueOf(((Map<?, ?>) entry).get("displayName")));
                    }
                }
                kept.put("preselected", true);
                vehicles.add(kept);
                names.add(String.join(", ", parts));
            }
            moderatedVehicles.put(thread.id, vehicles);
            allocatedVehicles.put(thread.id, String.join("; ", names));
        }
        return Json.object("id", thread.id, "title", thread.title, "boardId", thread.boardId,
                "author", thread.author().toJson(baseUrl(), false), "lastPost", thread.lastPost(), "excerpt", thread.excerpt(),
                "canonicalUrl", baseUrl() + "/forum/thread/" + thread.id, "firstPostId", thread.posts.get(0).id,
                "numberOfReplies", thread.posts.size() - 1, "isOpen", thread.open, "isWritable", thread.open, "type", "thread",
                "allocatedVehicle", allocatedVehicles.get(thread.id));
    }

    private synchronized void webPage(HttpExchange exchange) throws IOException {
        String cookies = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        User user = null;
        for (String cookie : cookies.split(";\\s*")) {
            if (cookie.startsWith("session=")) {
                user = forum.sessions.get(cookie.substring("session=".length()));
            }
        }
        Map<String, String> query = new Request("GET", null, exchange.getRequestURI().getRawQuery(), null, null).query;
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                query.putAll(new Request("POST", null, new String(in.readAllBytes(), StandardCharsets.UTF_8), null, null).query);
            }
        }
        String path = exchange.getRequestURI().getPath();
        StringBuilder html = new StringBuilder();
        int status = 200;
        String location = null;
        String title;
        try {
            if (path.startsWith("/news")) {
                title = "News";
                html.append("<p>Neue Modelle, Rückrufe und Tests: die Nachrichten der Woche.</p>");
            } else if (path.matches("/blogs/\\d+") && blogs.containsKey(Integer.parseInt(path.substring("/blogs/".length())))) {
                Map<String, Object> blog = blogs.get(Integer.parseInt(path.substring("/blogs/".length())));
                title = String.valueOf(blog.get("title"));
                html.append("<p>").append(escape(forum.users.get((Long) blog.get("author")).displayName)).append(", ")
                        .append(blog.get("articles")).append(" Artikel</p>");
            } else if (path.startsWith("/profile/")) {
                User shown = forum.users.get(Long.parseLong(path.substring("/profile/".length()).replace("/", "")));
                title = shown.displayName;
                html.append("<p>Mitglied seit ").append(shown.registeredSince).append("</p>");
                html.append(link("/cockpit/pms/CreateMessage.html?recipientId=" + shown.id, "Nachricht schreiben"));
            } else if (path.equals("/forum/thread.html") && query.containsKey("postId")) {
                // a post: /forum/thread.html?postId=X goes to its thread, at the post
                Post post = forum.posts.get(Integer.parseInt(query.get("postId")));
                title = forum.threads.get(post.threadId).title;
                location = "/forum/thread/" + post.threadId + "#post" + post.id;
            } else if (path.matches("/forum/(thread/\\d+|thread\\.html|[^/]*\\.t\\d+\\.html)")) {
                // a thread: /forum/thread/T, /forum/thread.html?threadId=T or /forum/{title}.tT.html
                ForumThread thread = forum.threads.get(Integer.parseInt(query.getOrDefault("threadId", path.replaceAll("^.*?(\\d+)(\\.html)?$", "$1"))));
                title = thread.title;
                for (Post post : thread.posts) {
                    html.append("<div id='post").append(post.id).append("'><p>").append(link("/profile/" + post.author.id, post.author.displayName))
                            .append("</p><p>").append(escape(post.text)).append("</p>")
                            .append(link("/forum/aktion/EditPost.html?threadId=" + thread.id + "&quotePostId=" + post.id + "&nativeAppEditor=1", "Zitieren")).append("</div>");
                }
                html.append(link("/forum/aktion/EditPost.html?threadId=" + thread.id + "&nativeAppEditor=1", "Antworten"));
            } else if (path.equals("/forum/aktion/BoardAlert.html")) {
                Post post = forum.posts.get(Integer.parseInt(query.get("postId")));
                if (user == null) {
                    throw new HttpError(401, "Bitte melde dich an");
                }
                if (query.containsKey("reason")) {
                    reports.add(post.id + " " + user.displayName + ": " + query.get("reason"));
                    title = "Danke für deine Meldung";
                    html.append(link("/forum/thread/" + post.threadId + "#post" + post.id, "Zurück zum Beitrag"));
                } else {
                    title = "Beitrag melden";
                    html.append("<p>").append(escape(post.author.displayName)).append(": ").append(escape(post.text)).append("</p>")
                            .append("<form method='post' action='/forum/aktion/BoardAlert.html'><input type='hidden' name='postId' value='")
                            .append(post.id).append("'><textarea name='reason'></textarea><button>Melden</button></form>");
                }
            } else if (path.equals("/forum/aktion/ModPostFunctions.html")) {
                Post post = forum.posts.get(Integer.parseInt(query.get("postId")));
                if (user == null || !moderators.contains(user.id)) {
                    throw new HttpError(403, "Nur für das Team");
                }
                ForumThread thread = forum.threads.get(post.threadId);
                boolean first = thread.posts.get(0) == post;
                if ("remove".equals(query.get("action")) && !first) {
                    thread.posts.remove(post);
                    forum.posts.remove(post.id);
                    title = "Beitrag entfernt";
                    html.append(link("/forum/thread/" + thread.id, "Zurück zum Thema"));
                } else {
                    title = "Moderation: Beitrag";
                    html.append("<p>").append(escape(post.author.displayName)).append(": ").append(escape(post.text)).append("</p>");
                    if (!first) {
                        html.append(link(path + "?postId=" + post.id + "&action=remove", "Entfernen"));
                    }
                }
            } else if (path.matches("/forum/(board/\\d+|board\\.html|[^/]*\\.b\\d+\\.html)")) {
                // a board: /forum/board/B, /forum/board.html?boardId=B or /forum/{name}.bB.html
                Board board = forum.boards.get(query.getOrDefault("boardId", path.replaceAll("^.*?(\\d+)(\\.html)?$", "$1")));
                title = board.name;
                for (Board child : forum.boards.values()) {
                    if (board.id.equals(child.parentId)) {
                        html.append("<p>").append(link("/forum/board/" + child.id, child.name)).append("</p>");
                    }
                }
                for (ForumThread thread : forum.threadsByLastPost()) {
                    if (thread.boardId.equals(board.id)) {
                        html.append("<p>").append(link("/forum/thread/" + thread.id, thread.title)).append("</p>");
                    }
                }
            } else if (path.equals("/forum/aktion/ModThreadFunctions.html") || path.equals("/bbs/BoardGuardThreadFunctions.action")) {
                ForumThread thread = forum.threads.get(Integer.parseInt(query.get("threadId")));
                boolean moderator = path.startsWith("/forum/");
                if (user == null || moderator && !moderators.contains(user.id)) {
                    throw new HttpError(403, "Nur für das Team");
                }
                if (moderator && "close".equals(query.get("action"))) thread.open = !thread.open;
                if (moderator && "stick".equals(query.get("action"))) thread.sticky = !thread.sticky;
                title = (moderator ? "Moderation: " : "Board-Guard: ") + thread.title;
                html.append("<p>").append(thread.open ? "offen" : "geschlossen").append(thread.sticky ? ", angepinnt" : "").append("</p>");
                if (moderator) {
                    html.append(link(path + "?threadId=" + thread.id + "&action=close", thread.open ? "Schließen" : "Öffnen")).append(" ")
                            .append(link(path + "?threadId=" + thread.id + "&action=stick", thread.sticky ? "Lösen" : "Anpinnen"));
                } else {
                    html.append(link("/forum/thread/" + thread.id, "Den Moderatoren melden"));
                }
            } else if (path.startsWith("/cockpit/pms/")) {
                if (user == null) {
                    throw new HttpError(401, "Bitte melde dich an");
                }
                String page = path.substring("/cockpit/pms/".length());
                List<String> folders = messageFolders.computeIfAbsent(user.id, id -> new ArrayList<>(Arrays.asList("Posteingang", "Gesendet")));
                if (page.equals("PrivateMessageList.html")) {
                    int folderId = Integer.parseInt(query.getOrDefault("folderId", "0"));
                    title = folders.get(folderId);
                    for (int i = 0; i < folders.size(); i++) {
                        html.append(link("/cockpit/pms/PrivateMessageList.html?messageList&folderId=" + i, folders.get(i))).append(" ");
                    }
                    for (PrivateMessage message : privateMessages) {
                        if (folderId == 0 && message.to == user || folderId == 1 && message.from == user) {
                            html.append("<p>").append(link("/cockpit/pms/PrivateMessage.html?messageId=" + message.id, message.subject))
                                    .append(" – ").append(escape((folderId == 0 ? message.from : message.to).displayName)).append(message.read ? "" : " (neu)").append("</p>");
                        }
                    }
                    html.append(link("/cockpit/pms/CreateMessage.html", "Neue Nachricht")).append(" ")
                            .append(link("/cockpit/pms/CreateNewFolder.html", "Neuer Ordner")).append(" ")
                            .append(link("/cockpit/pms/PrivateMessageReceipt.html?visibleList=unread", "Lesebestätigungen"));
                } else if (page.equals("PrivateMessageReceipt.html")) {
                    String visible = query.getOrDefault("visibleList", "all");
                    title = "Lesebestätigungen";
                    for (PrivateMessage message : privateMessages) {
                        if (message.from == user && (visible.equals("all") || visible.equals("read") == message.read)) {
                            html.append("<p>").append(escape(message.subject)).append(" – ").append(escape(message.to.displayName))
                                    .append(message.read ? ": gelesen" : ": ungelesen").append("</p>");
                        }
                    }
                    html.append(link("/cockpit/pms/PrivateMessageReceipt.html?visibleList=read", "gelesen")).append(" ")
                            .append(link("/cockpit/pms/PrivateMessageReceipt.html?visibleList=unread", "ungelesen"));
                } else if (page.equals("PrivateMessage.html")) {
                    PrivateMessage message = privateMessages.get(Integer.parseInt(query.get("messageId")) - 1);
                    if (message.to != user && message.from != user) {
                        throw new HttpError(403, "Nicht deine Nachricht");
                    }
                    message.read |= message.to == user;
                    title = message.subject;
                    html.append("<p>").append(escape(message.from.displayName)).append(" an ").append(escape(message.to.displayName))
                            .append("</p><p>").append(escape(message.text)).append("</p>")
                            .append(link("/cockpit/pms/CreateMessage.html?recipientId=" + message.from.id, "Antworten"));
                } else if (page.equals("CreateMessage.html") && query.containsKey("text")) {
                    User to = null;
                    for (User candidate : forum.users.values()) {
                        if (candidate.displayName.equals(query.get("recipient"))) to = candidate;
                    }
                    if (to == null) {
                        throw new HttpError(400, "Unbekannter Empfänger");
                    }
                    privateMessages.add(new PrivateMessage(privateMessages.size() + 1, user, to, query.getOrDefault("subject", ""), query.get("text"), new Date()));
                    title = "Gesendet";
                    location = "/cockpit/pms/PrivateMessageList.html?messageList&folderId=1";
                } else if (page.equals("CreateMessage.html")) {
                    User to = query.containsKey("recipientId") ? forum.users.get(Long.parseLong(query.get("recipientId"))) : null;
                    title = "Neue Nachricht";
                    html.append("<form method='post' action='/cockpit/pms/CreateMessage.html'><input name='recipient' value='")
                            .append(to == null ? "" : escape(to.displayName)).append("'><input name='subject'><textarea name='text'></textarea>")
                            .append("<button>Senden</button></form>");
                } else if (page.equals("CreateNewFolder.html") && query.containsKey("name")) {
                    folders.add(query.get("name"));
                    title = "Ordner angelegt";
                    location = "/cockpit/pms/PrivateMessageList.html?messageList&folderId=" + (folders.size() - 1);
                } else if (page.equals("CreateNewFolder.html")) {
                    title = "Ordner";
                    for (String folder : folders) {
                        html.append("<p>").append(escape(folder)).append("</p>");
                    }
                    html.append("<form method='post' action='/cockpit/pms/CreateNewFolder.html'><input name='name'><button>Anlegen</button></form>");
                } else {
                    throw new HttpError(404, "Keine solche Seite");
                }
            } else {
                throw new HttpError(404, "Keine solche Seite");
            }
        } catch (HttpError e) {
            status = e.status;
            title = e.getMessage();
            html.setLength(0);
        } catch (RuntimeException e) {
            status = 400;
            title = "Ungültige Anfrage";
            html.setLength(0);
        }
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
            status = 303;
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String link(String href, String text) {
        return "<a href='" + escape(href) + "'>" + escape(text) + "</a>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ---- profile: friends, thanks given and received ----

    /** Friends and thanks per page; pages count from 0, a page past the last is empty. */
    public static final int FRIENDS_PER_PAGE = 20;
    public static final int THANKS_PER_PAGE = 10;

    private void profileRoutes() {
        get("/api/users/me/friends", this::friends);
        get("/api/users/me/thanks/given", request -> thanksPage(request, true));
        get("/api/users/me/thanks/received", request -> thanksPage(request, false));
        get("/api/threads", this::threadsByIds);
        get("/api/posts", this::postsByIds);
        get("/api/posts/{postId}", request -> postJson(post(request.params.get("postId"))));
        seedProfile();
    }

    /** Kalle thanks the other users' posts, Sabine Kalle's (outside the first thread), an hour after each post. */
    private void seedProfile() {
        User kalle = forum.users.get(1L);
        User sabine = forum.users.get(2L);
        for (Post post : new ArrayList<>(forum.posts.values())) {
            if (post.threadId == 100) {
                continue;
            }
            User from = post.author == kalle ? sabine : kalle;
            forum.thanks.add(new Thanks(from, post, new Date(post.created.getTime() + 3600_000L)));
        }
    }

    /** The signed-in user's friends: the buddies the profile counts. */
    private Object friends(Request request) throws HttpError {
        User user = request.requireUser();
        List<Object> list = new ArrayList<>();
        for (Long id : page(user.buddies, request.intQuery("page", 0), FRIENDS_PER_PAGE)) {
            list.add(forum.users.get(id).toJson(baseUrl(), false));
        }
        return list;
    }

    /** The thanks the signed-in user gave (or received), newest first, as {page, numberOfPages, thanks}. */
    private Object thanksPage(Request request, boolean given) throws HttpError {
        User user = request.requireUser();
        List<Thanks> thanks = new ArrayList<>();
        for (Thanks entry : forum.thanks) {
            if (given ? entry.from == user : entry.post.author == user) {
                thanks.add(entry);
            }
        }
        thanks.sort(Comparator.comparing((Thanks entry) -> entry.date).reversed());
        int page = Math.max(0, request.intQuery("page", 0));
        List<Object> list = new ArrayList<>();
        for (Thanks entry : page(thanks, page, THANKS_PER_PAGE)) {
            Post post = entry.post;
            ForumThread thread = forum.threads.get(post.threadId);
            int count = 0;
            for (Thanks other : forum.thanks) {
                count += other.post == post ? 1 : 0;
            }
            list.add(Json.object("post", Json.object("id", post.id, "created", post.created, "author", post.author.toJson(baseUrl(), false),
                            "excerpt", post.text.length() <= 140 ? post.text : post.text.substring(0, 139) + "…", "numberOfThumbsUp", count),
                    "thread", Json.object("id", thread.id, "title", thread.title, "type", "thread")));
        }
        return Json.object("page", page, "numberOfPages", (thanks.size() + THANKS_PER_PAGE - 1) / THANKS_PER_PAGE, "thanks", list);
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        return page < 0 ? List.of() : all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
    }

    /** The threads of ?ids= (comma-separated) that exist, in that order: what the bookmark list shows of them now. */
    private Object threadsByIds(Request request) {
        List<Object> list = new ArrayList<>();
        for (String id : request.query("ids", "").split(",")) {
            ForumThread thread = id.matches("\\d+") ? forum.threads.get(Integer.parseInt(id)) : null;
            if (thread != null) {
                list.add(threadJson(thread, request.user));
            }
        }
        return list;
    }

    /** The posts of ?ids= (comma-separated) that exist, in that order. */
    private Object postsByIds(Request request) {
        List<Object> list = new ArrayList<>();
        for (String id : request.query("ids", "").split(",")) {
            Post post = id.matches("\\d+") ? forum.posts.get(Integer.parseInt(id)) : null;
            if (post != null) {
                list.add(postJson(post));
            }
        }
        return list;
    }

    // ---- reading: boards, board pages, threads, posts, read state, favourites, thanks ----

    /** Threads per board page and posts per thread page; pages count from 0. */
    public static final int THREADS_PER_PAGE = 20;
    public static final int POSTS_PER_PAGE = 10;

    /** Per user: per thread, the id of the last post read. */
    private final Map<Long, Map<Integer, Integer>> readUpTo = new HashMap<>();
    /** Per thread: the vehicle it is about (brand, series, model as {id, displayName}). */
    private final Map<Integer, List<Map<String, Object>>> threadVehicles = new HashMap<>();
    /** Blogs, by id: {title, author id, articles}. */
    private final Map<Integer, Map<String, Object>> blogs = new LinkedHashMap<>();
    private final List<Map<String, Object>> announcements = new ArrayList<>();

    private void readingRoutes() {
        get("/api/boards", this::boards);
        get("/api/boards/{id}", this::board);
        get("/api/boards/{id}/threads", this::boardThreads);
        post("/api/boards/{id}/read", this::markBoardRead);
        get("/api/announcements", request -> announcements);
        get("/api/threads/{id}", this::thread);
        get("/api/threads/{id}/posts", this::threadPosts);
        post("/api/threads/{id}/read", this::markThreadRead);
        post("/api/posts/{id}/thanks", this::thank);
        get("/api/favourites", this::favouriteList);
        post("/api/favourites/read", this::markFavouritesRead);
        post("/api/favourites/{type}/{id}", request -> favourite(request, true));
        routes.add(new Route("DELETE", "/api/favourites/{type}/{id}", request -> favourite(request, false)));
        get("/api/posts/{id}/images", this::postGallery);
        seedReading();
    }

    /** A long thread and a board with more threads than fit on a page, vehicles, a blog and an announcement. */
    private void seedReading() {
        User kalle = forum.users.get(1L);
        User sabine = forum.users.get(2L);
        forum.board("6", null, "Dauertests", "Allgemein", null);
        for (int week = 1; week <= 22; week++) {
            ForumThread thread = forum.addThread("6", "Dauertest Woche " + week);
            forum.addPost(thread, kalle, "Kilometerstand nach Woche " + week + ": " + (week * 850) + " km.", forum.at(-3000 + week));
        }
        ForumThread diary = forum.addThread("6", "Tagebuch: 100.000 km im Kombi");
        for (int entry = 1; entry <= 25; entry++) {
            forum.addPost(diary, entry % 2 == 1 ? kalle : sabine, "Eintrag " + entry + ": alles unauffällig.", forum.at(-2900 + entry));
        }
        Map<String, Object> audi = Json.object("id", 1, "displayName", "Audi");
        Map<String, Object> a4 = Json.object("id", 12, "displayName", "A4");
        threadVehicles.put(100, Arrays.asList(audi, a4, Json.object("id", 128, "displayName", "B8")));
        threadVehicles.put(101, Arrays.asList(audi, a4, Json.object("id", 129, "displayName", "B9")));
        for (int image = 1; image <= 5; image++) {
            postImages.computeIfAbsent(diary.posts.get(0).id, id -> new ArrayList<>()).add(new StoredFile(nextFileId++,
                    "Kombi " + image, "kombi-" + image + ".jpg", "image/jpeg", image(0x204060 * image, "jpg")));
        }
        blogs.put(7, Json.object("title", "Schraubertagebuch", "author", 3L, "articles", 4, "updated", forum.at(2400)));
        forum.favourites.computeIfAbsent(1L, id -> new LinkedHashSet<>()).add("blogs:7");
        announcements.add(Json.object("id", "a1", "title", "Forumstreffen 2024", "text", "Anmeldung ab sofort offen.",
                "url", baseUrl() + "/news/treffen-2024", "startDate", forum.at(2350), "visibleForAnonymous", true));
    }

    private ForumThread threadOf(Request request) throws HttpError {
        ForumThread thread = forum.threads.get(intParam(request, "id"));
        if (thread == null) {
            throw new HttpError(404, "No such thread");
        }
        return thread;
    }

    private Board boardOf(Request request) throws HttpError {
        Board board = forum.boards.get(request.params.get("id"));
        if (board == null) {
            throw new HttpError(404, "No such board");
        }
        return board;
    }

    private static int intParam(Request request, String name) throws HttpError {
        try {
            return Integer.parseInt(request.params.get(name));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Not a number: " + name);
        }
    }

    private int lastRead(User user, ForumThread thread) {
        return user == null ? Integer.MAX_VALUE : readUpTo.getOrDefault(user.id, Map.of()).getOrDefault(thread.id, 0);
    }

    private boolean isUnread(User user, ForumThread thread) {
        return thread.posts.get(thread.posts.size() - 1).id > lastRead(user, thread);
    }

    private void markRead(User user, ForumThread thread, int postId) {
        if (user != null) {
            readUpTo.computeIfAbsent(user.id, id -> new HashMap<>()).merge(thread.id, postId, Math::max);
        }
    }

    private boolean isFavourite(User user, String type, Object id) {
        return user != null && forum.favourites.getOrDefault(user.id, Set.of()).contains(type + ":" + id);
    }

    private List<ForumThread> threadsIn(Board board) {
        List<ForumThread> list = new ArrayList<>();
        for (ForumThread thread : forum.threadsByLastPost()) {
            if (forum.isInBoard(thread, board.id)) {
                list.add(thread);
            }
        }
        return list;
    }

    private Map<String, Object> boardJson(Board board, User user) {
        int subBoards = 0;
        for (Board other : forum.boards.values()) {
            if (board.id.equals(other.parentId)) {
                subBoards++;
            }
        }
        List<ForumThread> threads = threadsIn(board);
        boolean unread = user != null && threads.stream().anyMatch(thread -> isUnread(user, thread));
        Map<String, Object> json = Json.object("id", board.id, "parentId", board.parentId, "name", board.name,
                "groupName", board.groupName, "canonicalUrl", baseUrl() + "/forum/board/" + board.id,
                "isOpen", board.open, "isWritable", user != null, "isSubscribed", isFavourite(user, "boards", board.id),
                "isUnread", unread, "numberOfBoards", subBoards, "numberOfThreads", threads.size());
        if (board.manufacturerId != null) {
            json.put("manufacturer", Json.object("id", board.manufacturerId, "name", board.name));
            json.put("iconUrl", baseUrl() + "/images/boards/" + board.id + ".png");
        }
        return json;
    }

    private Map<String, Object> threadJson(ForumThread thread, User user) {
        int lastRead = lastRead(user, thread);
        int firstUnread = -1;
        int newPosts = 0;
        for (Post post : thread.posts) {
            if (post.id > lastRead) {
                firstUnread = firstUnread < 0 ? post.id : firstUnread;
                newPosts++;
            }
        }
        Map<String, Object> json = Json.object("id", thread.id, "boardId", thread.boardId, "title", thread.title,
                "excerpt", thread.excerpt(), "firstPostId", thread.posts.get(0).id, "firstUnreadPostId", firstUnread,
                "newPostAmount", newPosts, "numberOfReplies", thread.posts.size() - 1, "lastPost", thread.lastPost(),
                "author", thread.author().toJson(baseUrl(), false),
                "canonicalUrl", baseUrl() + "/forum/thread/" + thread.id,
                "isOpen", thread.open, "isSticky", thread.sticky, "isWritable", user != null && thread.open,
                "isSubscribed", isFavourite(user, "threads", thread.id), "isUnread", user != null && newPosts > 0,
                "participated", user != null && thread.posts.stream().anyMatch(post -> post.author == user),
                "role", user == null ? null : moderators.contains(user.id) ? "moderator" : "user", "type", "thread");
        List<Map<String, Object>> vehicles = threadVehicles.get(thread.id);
        if (vehicles != null) {
            StringBuilder name = new StringBuilder();
            for (Map<String, Object> part : vehicles) {
                if (part != null) {
                    name.append(name.length() == 0 ? "" : ", ").append(part.get("displayName"));
                }
            }
            json.put("allocatedVehicle", name.toString());
        }
        return json;
    }

    private int thanksOf(Post post) {
        int thanks = 0;
        for (Thanks given : forum.thanks) {
            if (given.post == post) {
                thanks++;
            }
        }
        return thanks;
    }

    /** The sub-boards of ?parentId=, or the top-level boards. */
    private Object boards(Request request) {
        String parentId = request.query("parentId", null);
        List<Object> list = new ArrayList<>();
        for (Board board : forum.boards.values()) {
            if (parentId == null ? board.parentId == null : parentId.equals(board.parentId)) {
                list.add(boardJson(board, request.user));
            }
        }
        return list;
    }

    private Object board(Request request) throws HttpError {
        return boardJson(boardOf(request), request.user);
    }

    /**
     * One page of the board's threads, sticky first, then by latest post; ?vehicles=brand.series.model,...
     * keeps the threads about one of those vehicles (-1 = any).
     */
    private Object boardThreads(Request request) throws HttpError {
        Board board = boardOf(request);
        List<ForumThread> threads = threadsIn(board);
        threads.sort(Comparator.comparing((ForumThread thread) -> !thread.sticky));
        Set<Object> associated = new LinkedHashSet<>();
        for (ForumThread thread : threads) {
            if (threadVehicles.containsKey(thread.id)) {
                associated.add(threadVehicles.get(thread.id));
            }
        }
        String filter = request.query("vehicles", "");
        if (!filter.isEmpty()) {
            List<ForumThread> kept = new ArrayList<>();
            for (ForumThread thread : threads) {
                List<Map<String, Object>> parts = threadVehicles.get(thread.id);
                for (String wanted : filter.split(",")) {
                    String[] ids = wanted.split("\\.");
                    boolean matches = parts != null;
                    for (int i = 0; matches && i < ids.length; i++) {
                        matches = ids[i].equals("-1") || parts.get(i) != null && ids[i].equals(String.valueOf(parts.get(i).get("id")));
                    }
                    if (matches) {
                        kept.add(thread);
                        break;
                    }
                }
            }
            threads = kept;
        }
        int pages = Math.max(1, (threads.size() + THREADS_PER_PAGE - 1) / THREADS_PER_PAGE);
        int page = Math.min(Math.max(0, request.intQuery("page", 0)), pages - 1);
        List<Object> list = new ArrayList<>();
        for (ForumThread thread : threads.subList(Math.min(page * THREADS_PER_PAGE, threads.size()), Math.min((page + 1) * THREADS_PER_PAGE, threads.size()))) {
            list.add(threadJson(thread, request.user));
        }
        List<Object> vehicles = new ArrayList<>();
        for (Object parts : associated) {
            List<?> entries = (List<?>) parts;
            vehicles.add(Json.object("preselected", false, "brand", entries.get(0), "series", entries.get(1), "model", entries.get(2)));
        }
        return Json.object("page", page, "numberOfPages", pages, "threads", list, "associatedVehicles", vehicles);
    }

    private Object markBoardRead(Request request) throws HttpError {
        User user = request.requireUser();
        for (ForumThread thread : threadsIn(boardOf(request))) {
            markRead(user, thread, thread.posts.get(thread.posts.size() - 1).id);
        }
        return Json.object("ok", true);
    }

    private Object thread(Request request) throws HttpError {
        return threadJson(threadOf(request), request.user);
    }

    /** One page of posts (?page=, or the page holding ?postId=); the signed-in user has then read them. */
    private Object threadPosts(Request request) throws HttpError {
        ForumThread thread = threadOf(request);
        int pages = (thread.posts.size() + POSTS_PER_PAGE - 1) / POSTS_PER_PAGE;
        int page = request.intQuery("page", 0);
        int postId = request.intQuery("postId", -1);
        if (postId >= 0) {
            Post post = forum.posts.get(postId);
            if (post == null || post.threadId != thread.id) {
                throw new HttpError(404, "No such post in the thread");
            }
            page = thread.posts.indexOf(post) / POSTS_PER_PAGE;
        }
        if (page < 0 || page >= pages) {
            throw new HttpError(404, "No such page");
        }
        List<Object> list = new ArrayList<>();
        List<Post> posts = thread.posts.subList(page * POSTS_PER_PAGE, Math.min((page + 1) * POSTS_PER_PAGE, thread.posts.size()));
        for (Post post : posts) {
            list.add(postJson(post));
        }
        markRead(request.user, thread, posts.get(posts.size() - 1).id);
        return Json.object("page", page, "numberOfPages", pages, "posts", list);
    }

    private Object markThreadRead(Request request) throws HttpError {
        User user = request.requireUser();
        ForumThread thread = threadOf(request);
        markRead(user, thread, thread.posts.get(thread.posts.size() - 1).id);
        return Json.object("ok", true);
    }

    /** The signed-in user thanks the post's author, once per post; not for an own post. */
    private Object thank(Request request) throws HttpError {
        User user = request.requireUser();
        Post post = forum.posts.get(intParam(request, "id"));
        if (post == null) {
            throw new HttpError(404, "No such post");
        }
        if (post.author == user) {
            throw new HttpError(400, "Own post");
        }
        if (forum.thanks.stream().noneMatch(given -> given.post == post && given.from == user)) {
            forum.thanks.add(new Thanks(user, post, new Date()));
        }
        return Json.object("numberOfThumbsUp", thanksOf(post));
    }

    private Object favourite(Request request, boolean add) throws HttpError {
        User user = request.requireUser();
        String type = request.params.get("type");
        String id = request.params.get("id");
        boolean exists = type.equals("boards") ? forum.boards.containsKey(id)
                : type.equals("threads") ? forum.threads.containsKey(intParam(request, "id"))
                : type.equals("blogs") && blogs.containsKey(intParam(request, "id"));
        if (!exists) {
            throw new HttpError(404, "No such " + type);
        }
        Set<String> set = forum.favourites.computeIfAbsent(user.id, key -> new LinkedHashSet<>());
        if (add) {
            set.add(type + ":" + id);
        } else {
            set.remove(type + ":" + id);
        }
        return Json.object("isSubscribed", add);
    }

    /** The signed-in user's favourites of ?type= (threads, boards or blogs), as subscriptions. */
    private Object favouriteList(Request request) throws HttpError {
        User user = request.requireUser();
        String type = request.query("type", "threads");
        List<Object> list = new ArrayList<>();
        for (String entry : forum.favourites.getOrDefault(user.id, Set.of())) {
            String[] parts = entry.split(":");
            if (!parts[0].equals(type)) {
                continue;
            }
            if (type.equals("threads")) {
                ForumThread thread = forum.threads.get(Integer.parseInt(parts[1]));
                Post last = thread.posts.get(thread.posts.size() - 1);
                Map<String, Object> json = threadJson(thread, user);
                list.add(Json.object("id", thread.id, "_type", type, "title", thread.title, "url", json.get("canonicalUrl"),
                        "isUnread", json.get("isUnread"), "updated", thread.lastPost(),
                        "teaser", Json.object("numberOfReplies", thread.posts.size() - 1, "numberOfUnreadReplies", json.get("newPostAmount"),
                                "firstUnreadPostId", json.get("firstUnreadPostId"), "boardId", Integer.parseInt(thread.boardId),
                                "threadAuthor", thread.author().toJson(baseUrl(), false),
                                "latestPost", postTeaser(last, thread))));
            } else if (type.equals("boards")) {
                Board board = forum.boards.get(parts[1]);
                Map<String, Object> json = boardJson(board, user);
                List<ForumThread> threads = threadsIn(board);
                Map<String, Object> teaser = Json.object("boardId", Integer.parseInt(board.id));
                if (!threads.isEmpty()) {
                    ForumThread latest = threads.get(0);
                    teaser.put("latestPost", postTeaser(latest.posts.get(latest.posts.size() - 1), latest));
                    teaser.put("titleLatestThread", latest.title);
                }
                list.add(Json.object("id", Integer.parseInt(board.id), "_type", type, "title", board.name, "url", json.get("canonicalUrl"),
                        "isUnread", json.get("isUnread"), "updated", threads.isEmpty() ? null : threads.get(0).lastPost(), "teaser", teaser));
            } else {
                int id = Integer.parseInt(parts[1]);
                Map<String, Object> blog = blogs.get(id);
                User author = forum.users.get((Long) blog.get("author"));
                list.add(Json.object("id", id, "_type", type, "title", blog.get("title"), "url", baseUrl() + "/blogs/" + id,
                        "isUnread", readUpTo.getOrDefault(user.id, Map.of()).get(-id) == null, "updated", blog.get("updated"),
                        "teaser", Json.object("authors", List.of(author.toJson(baseUrl(), false)), "numberOfArticles", blog.get("articles"))));
            }
        }
        return list;
    }

    private Map<String, Object> postTeaser(Post post, ForumThread thread) {
        return Json.object("id", post.id, "threadId", thread.id, "title", thread.title, "url",
                baseUrl() + "/forum/thread/" + thread.id + "#post" + post.id,
                "excerpt", postJson(post).get("excerpt"), "modified", post.created,
                "author", post.author.toJson(baseUrl(), false), "threadType", "thread");
    }

    private Object postGallery(Request request) throws HttpError {
        Post post = forum.posts.get(intParam(request, "id"));
        if (post == null) {
            throw new HttpError(404, "No such post");
        }
        return postJson(post).get("images");
    }

    /** Marks every favourite of ?type= read (blogs: by a negative id in the read state). */
    private Object markFavouritesRead(Request request) throws HttpError {
        User user = request.requireUser();
        String type = request.query("type", "threads");
        for (String entry : forum.favourites.getOrDefault(user.id, Set.of())) {
            String[] parts = entry.split(":");
            if (type.equals("threads") && parts[0].equals(type)) {
                ForumThread thread = forum.threads.get(Integer.parseInt(parts[1]));
                markRead(user, thread, thread.posts.get(thread.posts.size() - 1).id);
            } else if (type.equals("boards") && parts[0].equals(type)) {
                for (ForumThread thread : threadsIn(forum.boards.get(parts[1]))) {
                    markRead(user, thread, thread.posts.get(thread.posts.size() - 1).id);
                }
            } else if (type.equals("blogs") && parts[0].equals(type)) {
                readUpTo.computeIfAbsent(user.id, key -> new HashMap<>()).put(-Integer.parseInt(parts[1]), 1);
            }
        }
        return Json.object("ok", true);
    }
}
