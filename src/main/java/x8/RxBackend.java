package x8;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import b6.EnvironmentConfiguration;

import f8.SearchSuggestion;

import model.SearchResultPage;

import net.ralrevo.android.board.rest.model.AvatarResponse;
import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.registration.FacebookRegisterUserWrapper;
import net.ralrevo.android.board.rest.model.registration.RegisterUserWrapper;
import net.ralrevo.android.board.rest.model.registration.RegistrationResponse;
import net.ralrevo.android.board.rest.model.search.SearchResultMetadataPagination;
import net.ralrevo.android.board.rest.model.search.SearchResultThreads;
import net.ralrevo.android.board.rest.model.search.SearchResultWrapper;
import net.ralrevo.android.board.rest.model.search.SearchSuggestionWrapper;
import net.ralrevo.android.board.rest.model.settings.SettingsWrapper;
import net.ralrevo.android.board.rest.model.user.Author;
import net.ralrevo.android.board.rest.model.user.CurrentUser;
import net.ralrevo.android.board.rest.model.wrapper.ThanksGivenPage;
import net.ralrevo.android.board.rest.model.wrapper.ThanksReceivedPage;

import validation.Validatable;

import boardlist.BoardList;
import boardlist.ThreadPageRequest;
import boardlist.ThreadPageResult;
import filter.VehicleFilter;
import g7.ContentType;
import net.ralrevo.android.board.rest.model.Announcement;
import net.ralrevo.android.board.rest.model.Board;
import net.ralrevo.android.board.rest.model.Subscription;
import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.rest.model.wrapper.PostsPage;
import net.ralrevo.android.board.rest.model.wrapper.ThreadsPage;
import r7.BoardInfo;
import r7.ThreadDisplayObject;
import threads.ThreadPage;
import threads.ThreadPost;

import a8.PostData;
import a8.QuickpostSession;

import editpost.PostEditRequest;
import editpost.UploadSession;

import gallery.EditorGalleryItem;

import java.net.SocketTimeoutException;

import net.ralrevo.android.board.rest.model.Attachment;
import net.ralrevo.android.board.rest.model.CreateThreadTemplate;
import net.ralrevo.android.board.rest.model.EditPostTemplate;
import net.ralrevo.android.board.rest.model.EditPostWrapper;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.rest.model.Post;
import net.ralrevo.android.board.rest.model.PostCreationWrapper;
import net.ralrevo.android.board.rest.model.PostTemplate;
import net.ralrevo.android.board.rest.model.ThreadCreationWrapper;
import net.ralrevo.android.board.rest.model.thread.EditThreadTemplate;
import net.ralrevo.android.board.rest.model.thread.EditThreadWrapper;

import r7.ThreadDisplayObject;

import newthread.ThreadRequest;

import upload.UploadException;

import vehicles.VehicleListResult;

/**
 * The forum's REST client. Each call runs on a background thread against
 * {baseUrl}/api/..., reads the JSON into the rest.model classes, validates it and hands the result
 * to its callback on the main thread; an HTTP error status, an I/O or JSON error and a failed
 * validation reach the callback's onError. When a user is signed in, the session token
 * (preferences "session", key "token") goes along as a bearer token.
 */
public class RxBackend {
    /**
     * Shared with PushNotificationPreferences, which reads the same token to tell whether a user
     * is signed in.
     */
    public static final String SESSION_PREFERENCES = "session";
    public static final String KEY_TOKEN = "token";

    /**
     * Connect and read each time out after 15 s; a timeout surfaces as SocketTimeoutException.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    /**
     * Adds a thread for each concurrent call and reuses idle ones; the threads are daemons, so
     * pending calls do not hold up JVM exit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RxBackend");
        thread.setDaemon(true);
        return thread;
    });

    /** Receives the result or the error of one call, on the main thread. */
    public interface AvatarUploadCallback<T> {
        void onSuccess(T result);

        void onError(Exception e);
    }

    /** A callback that ignores whatever it does not override. */
    public static class Callback<T> implements AvatarUploadCallback<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onError(Exception e) {
        }
    }

    /** A callback for a list (or other) result; errors are ignored unless overridden. */
    public abstract static class ListCallback extends Callback<Object> {
        /**
         * The same as SuccessCallback; both deliver Object, so the receiver casts to the
         * documented type.
         */
        @Override
        public abstract void onSuccess(Object result);
    }

    /** A callback for a single result; errors are ignored unless overridden. */
    public abstract static class SuccessCallback extends Callback<Object> {
        @Override
        public abstract void onSuccess(Object result);
    }

    /** The server answered with an error status. */
    public static class HttpException extends IOException {
        /**
         * The HTTP status, e.g. 413 for an upload the server refuses as too large.
         */
        public final int status;

        public HttpException(int status, String message) {
            // For example "HTTP 404 Not Found"; without a reason phrase just "HTTP 404".
            super("HTTP " + status + (message != null ? " " + message : ""));
            this.status = status;
        }
    }

    /** Turns a parsed and validated response into what the callback receives. */
    private interface Mapper<R, T> {
        T map(R response) throws ValidationException;
    }

    private final Context context;
    private final EnvironmentConfiguration environment;
    /**
     * Every result and error is posted here, so callbacks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** JSON to and from the rest.model classes. */
    public static final Gson GSON = new GsonBuilder()
            // model fields are named "_name": the JSON key is the name without the underscore
            .setFieldNamingStrategy(field -> field.getName().startsWith("_") ? field.getName().substring(1) : field.getName())
            .registerTypeAdapter(Date.class, new IsoDateAdapter().nullSafe())
            .create();

    /**
     * The application context, so a screen passed in is not held by the client.
     */
    public RxBackend(Context context, EnvironmentConfiguration environment) {
        this.context = context.getApplicationContext();
        this.environment = environment;
    }

    /** The signed-in user (a CurrentUser), or null when signed out. */
    public void fetch(SuccessCallback callback) {
        get("/api/users/me", CurrentUser.class, callback);
    }

    /** The signed-in user (a CurrentUser), or null when signed out. */
    public void fetchCurrentUser(ListCallback callback) {
        get("/api/users/me", CurrentUser.class, callback);
    }

    /** Search terms the server suggests for a typed query. */
    public void getSearchSuggestions(String query, AvatarUploadCallback<List<SearchSuggestion>> callback) {
        this.<SearchSuggestionWrapper, List<SearchSuggestion>>call("GET", "/api/search/suggestions?q=" + encode(query), null,
                SearchSuggestionWrapper.class, wrapper -> {
                    // Both parts are validated before use; a missing part fails here and ends in
                    // onError.
                    wrapper.getMetadata().validate();
                    wrapper.getData().validate();
                    List<SearchSuggestion> suggestions = new ArrayList<>();
                    // Converted to f8.SearchSuggestion, which keeps only the text.
                    for (net.ralrevo.android.board.rest.model.search.SearchSuggestion suggestion : wrapper.getData().getSuggestions()) {
                        suggestions.add(new SearchSuggestion(suggestion.getText()));
                    }
                    return suggestions;
                }, callback);
    }

    /** One page (from 1) of the threads matching the term, in one board and its sub-boards if given. */
    public void search(String term, int page, Integer boardId, AvatarUploadCallback<SearchResultPage> callback) {
        // The term is URL-encoded (a space becomes "+"); boardId is sent only when given.
        String path = "/api/search?q=" + encode(term) + "&page=" + page + (boardId != null ? "&boardId=" + boardId : "");
        // The generic wrapper needs a parameterized Type; with a plain class Gson would leave the
        // results untyped.
        Type type = TypeToken.getParameterized(SearchResultWrapper.class, SearchResultThreads.class).getType();
        this.<SearchResultWrapper<SearchResultThreads>, SearchResultPage>call("GET", path, null, type, wrapper -> {
            wrapper.getMetadata().validate();
            wrapper.getData().validate();
            SearchResultMetadataPagination pagination = wrapper.getMetadata().getPagination();
            // The pagination is validated on its own before its page numbers are used.
            pagination.validate();
            return new SearchResultPage(pagination.getCurrentPage(), pagination.getTotalPages(),
                    wrapper.getMetadata().getTotalResults(), wrapper.getData().getResults());
        }, callback);
    }

    private <T> void get(String path, Class<T> type, AvatarUploadCallback<? super T> callback) {
        // No mapping: the parsed object, validated if it is Validatable, is the result.
        this.<T, T>call("GET", path, null, type, response -> response, callback);
    }

    /** Sends the request in the background and delivers the mapped response on the main thread. */
    private <R, T> void call(String method, String path, Object body, Type type, Mapper<R, T> mapper,
            AvatarUploadCallback<? super T> callback) {
        ResultObserver<T> observer = new ResultObserver<>(callback);
        EXECUTOR.execute(() -> {
            try {
                // Request, parsing and mapping all run off the main thread.
                R response = request(method, path, body, type);
                T result = mapper.map(response);
                mainHandler.post(() -> observer.onSuccess(result));
            } catch (Exception e) {
                // Every failure, including a mapper's NullPointerException on an incomplete body,
                // is posted as onError.
                mainHandler.post(() -> observer.onError(e));
            }
        });
    }

    /**
     * Blocking: call() runs it on the executor, and execute() tasks such as createThread call it
     * directly.
     */
    private <R> R request(String method, String path, Object body, Type type) throws IOException, ValidationException {
        HttpURLConnection connection = open(context, environment, method, path, body, null);
        try {
            // getResponseCode() sends the request; when no body was written, the connection is
            // made here.
            int status = connection.getResponseCode();
            // Any 4xx or 5xx status ends here, before the body is read.
            if (status >= 400) {
                throw new HttpException(status, connection.getResponseMessage());
            }
            R response;
            // Read as UTF-8 whatever charset the response names.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // An empty body parses to null: get() delivers it as it is, while other mappers
                // fail and end in onError.
                response = GSON.fromJson(reader, type);
            } catch (JsonParseException e) {
                // Rewrapped so JSON errors take the I/O error path, with the path in the message.
                throw new IOException("Invalid JSON from " + path, e);
            }
            // Only the top-level object is checked here; a List is not Validatable, so each call's
            // mapper validates list elements itself.
            if (response instanceof Validatable) {
                ((Validatable) response).validate();
            }
            return response;
        } finally {
            // Released on success and on failure alike.
            connection.disconnect();
        }
    }

    /**
     * Opens a JSON request to {baseUrl}{path} and sends the body, if any. The authorization goes
     * along as given; null means the signed-in user's session as a bearer token.
     */
    public static HttpURLConnection open(Context context, EnvironmentConfiguration environment, String method, String path,
            Object body, String authorization) throws IOException {
        // The path already carries its encoded query string and is appended as it is.
        HttpURLConnection connection = (HttpURLConnection) new URL(environment.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        connection.setRequestProperty("Accept", "application/json");
        // Read on every request, so signing in or out takes effect on the next call.
        String token = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        } else if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        // Content-Type goes only with a body; bodyless POSTs such as markAsRead send none.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                GSON.toJson(body, writer);
            } catch (IOException e) {
                // The caller never receives the connection on this path, so it is released here.
                connection.disconnect();
                throw e;
            }
        }
        return connection;
    }

    private static String encode(String value) {
        try {
            // UTF-8 is always supported, so this catch cannot run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dates as ISO-8601 text: written in UTC, read with or without milliseconds and offset. */
    private static final class IsoDateAdapter extends TypeAdapter<Date> {
        /**
         * Tried in order: with milliseconds and offset, without milliseconds, then both again
         * without an offset (read as UTC), then a bare date.
         */
        private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

        /**
         * A new format for each use: SimpleDateFormat is not thread-safe, and GSON is shared by
         * the background threads.
         */
        private static SimpleDateFormat format(String pattern) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Strict parsing, so an out-of-range field such as month 13 is refused instead of
            // rolled over.
            format.setLenient(false);
            return format;
        }

        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            // Always UTC, with milliseconds and a literal Z; nulls are handled by nullSafe()
            // above.
            out.value(format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            String text = in.nextString();
            // Normalized to the form the patterns' Z accepts: "...:07.123456Z" becomes
            // "...:07.123+0000", and "+01:00" becomes "+0100".
            String normalized = text.replaceFirst("Z$", "+0000").replaceFirst("([+-]\\d\\d):(\\d\\d)$", "$1$2")
                    .replaceFirst("(\\.\\d{3})\\d+", "$1");
            for (String pattern : PATTERNS) {
                ParsePosition position = new ParsePosition(0);
                Date date = format(pattern).parse(normalized, position);
                // The whole text must be used, so a longer value does not pass as a shorter
                // pattern that matched only its start.
                if (date != null && position.getIndex() == normalized.length()) {
                    return date;
                }
                // try the next pattern
            }
            // A Gson JSON error; in request() it becomes an IOException.
            throw new JsonSyntaxException("Not an ISO-8601 date: " + text);
        }
    }

    /** Signs in with user name and password; the result is the session's token (401: wrong credentials). */
    public void login(String userName, String password, AvatarUploadCallback<String> callback) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("username", userName);
        body.put("password", password);
        // A body without "token" fails in the mapper and ends in onError.
        this.<JsonObject, String>call("POST", "/api/auth/login", body, JsonObject.class,
                json -> json.get("token").getAsString(), callback);
    }

    /** Ends the signed-in session on the server. */
    public void logout(AvatarUploadCallback<Object> callback) {
        // An empty map still sends "{}" with a JSON Content-Type; null would send no body.
        this.<JsonObject, Object>call("POST", "/api/auth/logout", Collections.emptyMap(), JsonObject.class, json -> json, callback);
    }

    /**
     * Trades a Facebook auth code, or the token of a just registered Facebook account, for a
     * session: the result holds "token", or, for a Facebook account the forum doesn't know,
     * "registration" (accessToken, facebookId, name).
     */
    public void loginWithFacebook(String authCode, String accessToken, AvatarUploadCallback<JsonObject> callback) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", authCode);
        body.put("accessToken", accessToken);
        this.<JsonObject, JsonObject>call("POST", "/api/auth/facebook", body, JsonObject.class, json -> json, callback);
    }

    /** Registers a user; the response's errors say what the server refused. */
    public void register(RegisterUserWrapper user, AvatarUploadCallback<RegistrationResponse> callback) {
        this.<RegistrationResponse, RegistrationResponse>call("POST", "/api/users", user, RegistrationResponse.class, response -> response, callback);
    }

    /** Registers a Facebook account as a user; the response's errors say what the server refused. */
    public void register(FacebookRegisterUserWrapper user, AvatarUploadCallback<RegistrationResponse> callback) {
        this.<RegistrationResponse, RegistrationResponse>call("POST", "/api/users/facebook", user, RegistrationResponse.class, response -> response, callback);
    }

    /** Makes the image at uri the signed-in user's avatar (sent as base64 JSON). */
    public void upload(Uri image, AvatarUploadCallback<AvatarResponse> callback) {
        Map<String, String> body = new LinkedHashMap<>();
        // The image is read on the calling thread, before the request goes to the background.
        try (InputStream in = context.getContentResolver().openInputStream(image)) {
            if (in == null) {
                throw new IOException("Can't read " + image);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read() returns -1 at the end; with an 8 KB buffer it never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP keeps the base64 on one line, with no breaks inside the JSON string.
            body.put("image", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // Posted like every other result, so the callback runs on the main thread after upload
            // returns.
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        this.<AvatarResponse, AvatarResponse>call("POST", "/api/users/me/avatar", body, AvatarResponse.class, response -> response, callback);
    }

    /** The signed-in user's e-mail and infobrief settings. */
    public void loadSettings(AvatarUploadCallback<? super SettingsWrapper> callback) {
        get("/api/users/me/settings", SettingsWrapper.class, callback);
    }

    /** Changes the settings that are set in the wrapper; the answer holds all of them. */
    public void updateSettings(SettingsWrapper settings, AvatarUploadCallback<? super SettingsWrapper> callback) {
        this.<SettingsWrapper, SettingsWrapper>call("POST", "/api/users/me/settings", settings, SettingsWrapper.class,
                response -> response, callback);
    }

    /** Runs a blocking task (another client's calls) in the background, with the result on the main thread. */
    public <T> void execute(Callable<T> task, AvatarUploadCallback<? super T> callback) {
        // Delivers like call(): the result or any Exception, on the main thread.
        ResultObserver<T> observer = new ResultObserver<>(callback);
        EXECUTOR.execute(() -> {
            try {
                // Exceptions from the task, such as an UploadException, arrive unchanged.
                T result = task.call();
                mainHandler.post(() -> observer.onSuccess(result));
            } catch (Exception e) {
                mainHandler.post(() -> observer.onError(e));
            }
        });
    }

    // ---- writing: post templates, new and edited posts, uploads, new threads, vehicles ----

    /** The limits and mention candidates for a reply; with a quoted post its text as BBCode. */
    public void loadPostTemplate(int threadId, Integer quotePostId, AvatarUploadCallback<? super PostTemplate> callback) {
        get("/api/threads/" + threadId + "/posttemplate" + (quotePostId != null ? "?quotePostId=" + quotePostId : ""),
                PostTemplate.class, callback);
    }

    /** The post as its author edits it (an EditPostTemplate). */
    public void requestTemplate(int postId, AvatarUploadCallback<? super EditPostTemplate> callback) {
        get("/api/posts/" + postId + "/edittemplate", EditPostTemplate.class, callback);
    }

    /** The limits, mention candidates and vehicle suggestions for a new thread in the board. */
    public void loadCreateThreadTemplate(String boardId, AvatarUploadCallback<? super CreateThreadTemplate> callback) {
        get("/api/boards/" + encode(boardId) + "/threadtemplate", CreateThreadTemplate.class, callback);
    }

    /** Creates the thread with its first post, then uploads its file to that post. */
    public void createThread(UploadSession session, ThreadRequest request, AvatarUploadCallback<? super net.ralrevo.android.board.rest.model.Thread> callback) {
        // One background task: the thread is created first, so a failed upload leaves it without
        // its file while the callback gets the UploadException.
        execute(() -> {
            ThreadCreationWrapper body = new ThreadCreationWrapper();
            body.setTitle(request.getTitle());
            body.setText(request.getText());
            body.setAssignedVehicles(request.getVehicles());
            // Board ids are strings and are URL-encoded in the path.
            net.ralrevo.android.board.rest.model.Thread thread = request("POST", "/api/boards/" + encode(request.getBoardId()) + "/threads",
                    body, net.ralrevo.android.board.rest.model.Thread.class);
            if (request.getAttachmentUri() != null) {
                uploadToPost(session, thread.getFirstPostId(), "attachment", request.getAttachmentUri(), null, Attachment.class);
            }
            return thread;
        }, callback);
    }

    /** The brands; with a brand its series; with a series its models. */
    public void fetchVehicles(String boardId, Integer brandId, Integer seriesId, AvatarUploadCallback<? super VehicleListResult> callback) {
        get("/api/vehicles?boardId=" + (boardId != null ? encode(boardId) : "") + (brandId != null ? "&brandId=" + brandId : "")
                + (seriesId != null ? "&seriesId=" + seriesId : ""), VehicleListResult.class, callback);
    }

    /**
     * Creates the reply, then uploads its images and its file to it. Once the post exists, a
     * failed upload is reported as an UploadException (the post stays without that image or file).
     */
    public void createPost(QuickpostSession session, PostData postData, AvatarUploadCallback<? super Post> callback) {
        execute(() -> {
            PostCreationWrapper body = new PostCreationWrapper();
            body.setText(postData.getText());
            // No options means a normal post.
            body.setPostAsModerator(postData.getOptions() != null && postData.getOptions().isPostAsModerator());
            // The post must exist before anything can be uploaded to it.
            Post post = request("POST", "/api/threads/" + postData.getThreadId() + "/posts", body, Post.class);
            // Images first, then files; the first failure stops the rest and ends the call in
            // onError.
            uploadAll(session, post.getId(), postData.getImages(), postData.getFiles());
            return post;
        }, callback);
    }

    /**
     * Saves the edited text with the stored images that stay (by id) and drops the stored file
     * unless it stays; then uploads the new images and the new file.
     */
    public void updatePost(UploadSession session, PostEditRequest request, AvatarUploadCallback<? super Post> callback) {
        execute(() -> {
            List<Integer> kept = new ArrayList<>();
            List<EditorGalleryItem> added = new ArrayList<>();
            for (EditorGalleryItem image : request.getImages()) {
                // A web URI is an image the post already has; any other scheme is new and uploaded
                // after saving.
                if (isStored(image.getImageUri())) {
                    kept.add(image.getImageId());
                } else {
                    added.add(image);
                }
            }
            List<attachments.Attachment> newFiles = new ArrayList<>();
            boolean keepFile = false;
            // Any persistent file keeps the stored one; only non-persistent files are uploaded.
            for (attachments.Attachment file : request.getFiles()) {
                if (file.isPersistent()) {
                    keepFile = true;
                } else {
                    newFiles.add(file);
                }
            }
            EditPostWrapper body = new EditPostWrapper();
            body.setText(request.getText());
            // The kept ids follow the order of the editor's images.
            int[] imageIds = new int[kept.size()];
            for (int i = 0; i < imageIds.length; i++) {
                imageIds[i] = kept.get(i);
            }
            body.setImageIds(imageIds);
            // Without a persistent file the stored one is deleted, even when a new one follows.
            body.setDeleteAttachment(!keepFile);
            Post post = request("POST", "/api/posts/" + request.getPostId(), body, Post.class);
            uploadAll(session, post.getId(), added, newFiles);
            return post;
        }, callback);
    }

    /** An image that is already the server's (loaded with an edited post). */
    private static boolean isStored(android.net.Uri uri) {
        // Only http and https count as stored; any other scheme is treated as new.
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    private void uploadAll(UploadSession session, int postId, List<EditorGalleryItem> images, List<attachments.Attachment> files)
            throws UploadException {
        for (EditorGalleryItem image : images) {
            uploadToPost(session, postId, "images", image.getImageUri(), image.getTitle(), GalleryImageReference.class);
        }
        for (attachments.Attachment file : files) {
            uploadToPost(session, postId, "attachment", file.getUri(), file.getTitle(), Attachment.class);
        }
    }

    /**
     * Uploads one image ("images") or the file ("attachment") of a post. A refusal as too large, a
     * timeout and any other failure become the UploadException the editor tells apart.
     */
    private <T> T uploadToPost(UploadSession session, int postId, String kind, android.net.Uri uri, String title, Class<T> type)
            throws UploadException {
        // Decides which failure type a non-size error becomes.
        boolean image = kind.equals("images");
        try {
            return request("POST", "/api/posts/" + postId + "/" + kind, session.read(uri, title), type);
        } catch (HttpException e) {
            // 413 (payload too large) is the size refusal, for images and files alike.
            if (e.status == 413) {
                throw new UploadException.FileSizeException(e);
            }
            throw image ? new UploadException.ImageUploadException(e) : new UploadException.FileUploadException(e);
        } catch (SocketTimeoutException e) {
            throw new UploadException.UploadTimeoutException(e);
        } catch (IOException | ValidationException e) {
            throw image ? new UploadException.ImageUploadException(e) : new UploadException.FileUploadException(e);
        }
    }

    // ---- moderation: a thread's title and vehicles ----

    /** The thread as its moderators edit it: title and vehicles, with the board's suggestions. */
    public void loadTemplate(int threadId, AvatarUploadCallback<EditThreadTemplate> callback) {
        get("/api/threads/" + threadId + "/moderationtemplate", EditThreadTemplate.class, callback);
    }

    /** Saves the moderators' changes; the changed thread comes back. */
    public void updateThread(int threadId, EditThreadWrapper changes, AvatarUploadCallback<ThreadDisplayObject> callback) {
        this.<net.ralrevo.android.board.rest.model.Thread, ThreadDisplayObject>call("POST", "/api/threads/" + threadId + "/moderation",
                changes, net.ralrevo.android.board.rest.model.Thread.class, thread -> new ThreadDisplayObject(thread, 0), callback);
    }

    // ---- profile: avatar, friends, thanks, bookmarks ----

    /** Makes the cropped image at uri the signed-in user's avatar. */
    public void uploadAvatar(Uri image, AvatarUploadCallback<AvatarResponse> callback) {
        upload(image, callback);
    }

    /** One page (from 0) of the signed-in user's friends, a List of Author; empty past the last page. */
    public void loadUsers(int page, ListCallback callback) {
        // Each Author is validated in the mapper; request() checks only top-level Validatables.
        Type type = TypeToken.getParameterized(List.class, Author.class).getType();
        this.<List<Author>, Object>call("GET", "/api/users/me/friends?page=" + page, null, type, users -> {
            for (Author user : users) {
                user.validate();
            }
            return users;
        }, callback);
    }

    /** One page (from 0) of the thanks the signed-in user gave, a List of ThanksGiven; empty past the last page. */
    public void loadThanksGiven(int page, ListCallback callback) {
        // Only the page wrapper's list is delivered.
        this.<ThanksGivenPage, Object>call("GET", "/api/users/me/thanks/given?page=" + page, null, ThanksGivenPage.class,
                ThanksGivenPage::getThanks, callback);
    }

    /** One page (from 0) of the thanks the signed-in user received, a List of ThanksReceived; empty past the last page. */
    public void loadPage(int page, ListCallback callback) {
        this.<ThanksReceivedPage, Object>call("GET", "/api/users/me/thanks/received?page=" + page, null, ThanksReceivedPage.class,
                ThanksReceivedPage::getThanks, callback);
    }

    /** The threads (a List of Thread) with these ids as the server has them now; ids it no longer knows are left out. */
    public void getThreads(List<Integer> threadIds, ListCallback callback) {
        Type type = TypeToken.getParameterized(List.class, net.ralrevo.android.board.rest.model.Thread.class).getType();
        this.<List<net.ralrevo.android.board.rest.model.Thread>, Object>call("GET", "/api/threads?ids=" + joinIds(threadIds), null, type, threads -> {
            for (net.ralrevo.android.board.rest.model.Thread thread : threads) {
                thread.validate();
            }
            return threads;
        }, callback);
    }

    /** The posts (a List of Post) with these ids as the server has them now; ids it no longer knows are left out. */
    public void fetchPosts(List<Integer> postIds, ListCallback callback) {
        Type type = TypeToken.getParameterized(List.class, Post.class).getType();
        this.<List<Post>, Object>call("GET", "/api/posts?ids=" + joinIds(postIds), null, type, posts -> {
            for (Post post : posts) {
                post.validate();
            }
            return posts;
        }, callback);
    }

    /** One post as the server has it now. */
    public void loadPost(int postId, AvatarUploadCallback<? super Post> callback) {
        get("/api/posts/" + postId, Post.class, callback);
    }

    private static String joinIds(List<Integer> ids) {
        StringBuilder joined = new StringBuilder();
        for (Integer id : ids) {
            // Comma-separated without spaces: [3, 5, 8] gives "3,5,8".
            joined.append(joined.length() == 0 ? "" : ",").append(id);
        }
        return joined.toString();
    }

    // ---- reading: boards, board pages, threads, posts, read state, favourites, thanks ----

    /** The sub-boards of a board (all top-level boards and the announcements for null), as a BoardList. */
    public void loadBoards(String parentId, AvatarUploadCallback<? super BoardList> callback) {
        String path = "/api/boards" + (parentId != null ? "?parentId=" + encode(parentId) : "");
        // Each board is validated and turned into a BoardInfo on the background thread.
        this.<List<Board>, List<BoardInfo>>call("GET", path, null, TypeToken.getParameterized(List.class, Board.class).getType(), boards -> {
            List<BoardInfo> infos = new ArrayList<>();
            for (Board board : boards) {
                board.validate();
                infos.add(BoardInfo.from(board));
            }
            return infos;
        }, new Callback<List<BoardInfo>>() {
            @Override
            public void onSuccess(List<BoardInfo> boards) {
                // Sub-boards come without announcements; only the top level asks for them.
                if (parentId != null) {
                    callback.onSuccess(new BoardList(boards, new ArrayList<>()));
                    return;
                }
                // Announcements are asked for only after the boards succeed; their failure reaches
                // the same callback.
                RxBackend.this.<List<Announcement>, BoardList>call("GET", "/api/announcements", null,
                        TypeToken.getParameterized(List.class, Announcement.class).getType(), announcements -> {
                            for (Announcement announcement : announcements) {
                                announcement.validate();
                            }
                            return new BoardList(boards, announcements);
                        }, callback);
            }

            @Override
            public void onError(Exception e) {
                // A failure loading the boards ends the whole call; no announcements are asked
                // for.
                callback.onError(e);
            }
        });
    }

    /** One board (a BoardInfo), for the board list's header. */
    public void loadBoardInfo(String boardId, AvatarUploadCallback<? super BoardInfo> callback) {
        board(boardId, callback);
    }

    /** One board (a BoardInfo), for the board screen. */
    public void fetchBoard(String boardId, AvatarUploadCallback<? super BoardInfo> callback) {
        board(boardId, callback);
    }

    /** One board (a BoardInfo), for the thread screen. */
    public void loadBoard(String boardId, AvatarUploadCallback<? super BoardInfo> callback) {
        board(boardId, callback);
    }

    /**
     * The three public variants differ only in name and send this same request.
     */
    private void board(String boardId, AvatarUploadCallback<? super BoardInfo> callback) {
        this.<Board, BoardInfo>call("GET", "/api/boards/" + encode(boardId), null, Board.class, BoardInfo::from, callback);
    }

    /**
     * A page (from 0) of a board's threads, narrowed by the filter if there is one; with loadBefore
     * the first page comes along. Delivers a ThreadPageResult for the request.
     */
    public void fetchThreadPage(String boardId, boolean loadBefore, int page, VehicleFilter filter, ThreadPageRequest request,
                                AvatarUploadCallback<? super ThreadPageResult> callback) {
        // The filter goes before "page=" so the page number can be appended, e.g.
        // "...threads?vehicles=...&page=3".
        String path = "/api/boards/" + encode(boardId) + "/threads?" + (filter != null ? "vehicles=" + encode(filter.toQuery()) + "&" : "") + "page=";
        // Shared by both requests: with loadBefore, the second result holds page 0's threads
        // followed by those of the asked page.
        List<ThreadDisplayObject> threads = new ArrayList<>();
        Mapper<ThreadsPage, ThreadPageResult> mapper = threadsPage -> {
            for (net.ralrevo.android.board.rest.model.Thread thread : threadsPage.getThreads()) {
                thread.validate();
                // Each thread remembers the page it came from.
                threads.add(new ThreadDisplayObject(thread, threadsPage.getPage()));
            }
            List<Vehicle> vehicles = threadsPage.getAssociatedVehicles();
            return new ThreadPageResult(threadsPage.getPage(), threadsPage.getNumberOfPages(), threads,
                    vehicles != null ? vehicles : new ArrayList<>(), request);
        };
        // Page 0 needs no extra request; otherwise page 0 loads first, and its own result is used
        // only through the shared list.
        if (loadBefore && page > 0) {
            this.<ThreadsPage, ThreadPageResult>call("GET", path + 0, null, ThreadsPage.class, mapper, new Callback<ThreadPageResult>() {
                @Override
                public void onSuccess(ThreadPageResult first) {
                    // Started on the main thread after page 0 has finished, so the two mappers
                    // never add to the list at the same time.
                    RxBackend.this.call("GET", path + page, null, ThreadsPage.class, mapper, callback);
                }

                @Override
                public void onError(Exception e) {
                    // A failure on page 0 ends the call; the asked page is not loaded.
                    callback.onError(e);
                }
            });
        } else {
            call("GET", path + page, null, ThreadsPage.class, mapper, callback);
        }
    }

    /** Marks a board (with its sub-boards) or a thread as read for the signed-in user. */
    public void markAsRead(ContentType type, int id, AvatarUploadCallback<Object> callback) {
        // type.name() is the path segment, so the ContentType names must match the API's.
        call("POST", "/api/" + type.name() + "/" + id + "/read", null, Object.class, response -> response, callback);
    }

    /** Follows a board, thread or blog. */
    public void addFavourite(ContentType type, int id, AvatarUploadCallback<Object> callback) {
        call("POST", "/api/favourites/" + type.name() + "/" + id, null, Object.class, response -> response, callback);
    }

    /** Stops following a board, thread or blog. */
    public void removeFavourite(ContentType type, int id, AvatarUploadCallback<Object> callback) {
        call("DELETE", "/api/favourites/" + type.name() + "/" + id, null, Object.class, response -> response, callback);
    }

    /** One thread (a ThreadDisplayObject). */
    public void loadThread(int threadId, AvatarUploadCallback<? super ThreadDisplayObject> callback) {
        this.<net.ralrevo.android.board.rest.model.Thread, ThreadDisplayObject>call("GET", "/api/threads/" + threadId, null,
                net.ralrevo.android.board.rest.model.Thread.class, thread -> new ThreadDisplayObject(thread, 0), callback);
    }

    /** A page (from 0) of a thread's posts as a ThreadPage, asked for with the given load kind. */
    public void loadPage(int threadId, int page, int loadKind, AvatarUploadCallback<? super ThreadPage> callback) {
        // A plain page load has no post to jump to.
        posts("/api/threads/" + threadId + "/posts?page=" + page, loadKind, null, callback);
    }

    /** The page of a thread that holds the post, as a ThreadPage that jumps to it. */
    public void loadPageOfPost(int threadId, int postId, AvatarUploadCallback<? super ThreadPage> callback) {
        // No load kind: the page follows from the post, not from a page number.
        posts("/api/threads/" + threadId + "/posts?postId=" + postId, null, postId, callback);
    }

    private void posts(String path, Integer loadKind, Integer jumpPostId, AvatarUploadCallback<? super ThreadPage> callback) {
        this.<PostsPage, ThreadPage>call("GET", path, null, PostsPage.class, postsPage -> {
            List<ThreadPost> posts = new ArrayList<>();
            for (Post post : postsPage.getPosts()) {
                post.validate();
                // Each post carries its page and the page count.
                posts.add(new ThreadPost(post, postsPage.getPage(), postsPage.getNumberOfPages()));
            }
            return new ThreadPage(postsPage.getPage(), postsPage.getNumberOfPages(), posts, loadKind, jumpPostId);
        }, callback);
    }

    /** Thanks the author of a post; delivers the post's new number of thanks (an Integer). */
    public void vote(int postId, AvatarUploadCallback<? super Integer> callback) {
        // Gson reads the JSON number into the Double map; intValue() gives the count, e.g. 12.0
        // gives 12. A missing key ends in onError.
        this.<java.util.Map<String, Double>, Integer>call("POST", "/api/posts/" + postId + "/thanks", null,
                TypeToken.getParameterized(java.util.Map.class, String.class, Double.class).getType(),
                response -> response.get("numberOfThumbsUp").intValue(), callback);
    }

    /** The signed-in user's favourites of one kind, as a list of Subscriptions. */
    public void loadFavourites(ContentType type, AvatarUploadCallback<? super List<Subscription>> callback) {
        this.<List<Subscription>, List<Subscription>>call("GET", "/api/favourites?type=" + type.name(), null,
                TypeToken.getParameterized(List.class, Subscription.class).getType(), subscriptions -> {
                    // Each subscription is validated here, as with every list result.
                    for (Subscription subscription : subscriptions) {
                        subscription.validate();
                    }
                    return subscriptions;
                }, callback);
    }

    /** Marks all of the signed-in user's favourites of one kind as read. */
    public void markAllAsRead(ContentType type, AvatarUploadCallback<Object> callback) {
        call("POST", "/api/favourites/read?type=" + type.name(), null, Object.class, response -> response, callback);
    }

    /** All images of a post, as a list of GalleryImageReferences. */
    public void loadGallery(int postId, AvatarUploadCallback<? super List<GalleryImageReference>> callback) {
        this.<List<GalleryImageReference>, List<GalleryImageReference>>call("GET", "/api/posts/" + postId + "/images", null,
                TypeToken.getParameterized(List.class, GalleryImageReference.class).getType(), images -> {
                    for (GalleryImageReference image : images) {
                        image.validate();
                    }
                    return images;
                }, callback);
    }
}
