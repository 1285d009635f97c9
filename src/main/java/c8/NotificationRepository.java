package c8;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import b6.EnvironmentConfiguration;

import net.ralrevo.android.board.rest.model.NotificationChannel;
import net.ralrevo.android.board.rest.model.ValidationException;

import q9.ApiResponse;

import validation.Validatable;

import w7.NotificationType;

import x8.RxBackend;

/**
 * The push calls of the forum's REST API: the device's token and the user's channels, under
 * {baseUrl}/api/push. Each call runs synchronously on the calling thread (never the main thread)
 * when it is executed. The authorization argument is sent as the Authorization header; empty
 * means the signed-in user's session (preferences "session", key "token").
 */
public final class NotificationRepository {
    /** One prepared call. */
    public interface Call<T> {
        /**
         * Each run sends a new request, so one Call may be executed more than once.
         */
        ApiResponse<T> execute() throws IOException;
    }

    private final Context context;
    private final EnvironmentConfiguration environment;

    public NotificationRepository(Context context, EnvironmentConfiguration environment) {
        // Keeps the application context, so a call that outlives a screen does not hold that
        // screen.
        this.context = context.getApplicationContext();
        this.environment = environment;
    }

    /** Registers the device's token (parameter "token") for the signed-in user. */
    public Call<Void> registerToken(Map<String, String> parameters, String authorization) {
        return () -> request("POST", "/api/push/token", parameters, authorization, null);
    }

    public Call<Void> enableChannel(NotificationType channel, Map<String, String> parameters, String authorization) {
        // The constant's name goes into the path unchanged, so renaming a NotificationType
        // constant changes the URL.
        return () -> request("POST", "/api/push/channels/" + channel.name() + "/enable", parameters, authorization, null);
    }

    public Call<Void> disableChannel(NotificationType channel, Map<String, String> parameters, String authorization) {
        return () -> request("POST", "/api/push/channels/" + channel.name() + "/disable", parameters, authorization, null);
    }

    /** The user's channels and whether each is switched on. */
    public Call<List<NotificationChannel>> loadChannels(Map<String, String> parameters, String authorization) {
        // Gson needs the full generic type; List.class alone would give a list of maps, not
        // NotificationChannel objects. The parameters are not sent: a GET here has no body.
        Type type = TypeToken.getParameterized(List.class, NotificationChannel.class).getType();
        return () -> request("GET", "/api/push/channels", null, authorization, type);
    }

    private <T> ApiResponse<T> request(String method, String path, Map<String, String> body, String authorization,
            Type type) throws IOException {
        // authorization must not be null, since isEmpty is called on it; an empty string is passed
        // on as null.
        HttpURLConnection connection = RxBackend.open(context, environment, method, path, body,
                authorization.isEmpty() ? null : authorization);
        try {
            int status = connection.getResponseCode();
            // A status of 300 or more, or a call without a result type, gives a response with a
            // null result instead of an exception.
            if (status >= 300 || type == null) {
                return new ApiResponse<>(status, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // An empty body gives a null result, which is returned as is.
                T result = RxBackend.GSON.fromJson(reader, type);
                // Only list results are checked; each element must implement Validatable, or the
                // cast throws ClassCastException, which is not turned into an IOException.
                if (result instanceof List) {
                    for (Object item : (List<?>) result) {
                        ((Validatable) item).validate();
                    }
                }
                return new ApiResponse<>(status, result);
            } catch (JsonParseException | ValidationException e) {
                // Malformed JSON and invalid channels reach the caller as an IOException, like a
                // network failure, with the path in the message.
                throw new IOException("Invalid answer from " + path, e);
            }
        } finally {
            // Runs on every path, including the early return and thrown errors, so no connection
            // stays open.
            connection.disconnect();
        }
    }
}
