package c8;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import b6.EnvironmentConfiguration;

import net.ralrevo.android.board.rest.model.NotificationChannel;
import net.ralrevo.android.board.rest.model.ValidationException;

import q9.ApiResponse;

import validation.Validatable;

import w7.NotificationType;

/**
 * The push calls of the forum's REST API: the device's token and the user's channels, under
 * {baseUrl}/api/push. Each call runs synchronously on the calling thread (never the main thread)
 * when it is executed. The authorization argument is sent as the Authorization header; empty
 * means the signed-in user's session (preferences "session", key "token").
 */
public final class NotificationRepository {
    /** One prepared call. */
    public interface Call<T> {
        ApiResponse<T> execute() throws IOException;
    }

    private static final int TIMEOUT_MILLIS = 15000;

    private final Context context;
    private final EnvironmentConfiguration environment;
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> field.getName().startsWith("_") ? field.getName().substring(1) : field.getName())
            .create();

    public NotificationRepository(Context context, EnvironmentConfiguration environment) {
        this.context = context.getApplicationContext();
        this.environment = environment;
    }

    /** Registers the device's token (parameter "token") for the signed-in user. */
    public Call<Void> registerToken(Map<String, String> parameters, String authorization) {
        return () -> request("POST", "/api/push/token", parameters, authorization, null);
    }

    public Call<Void> enableChannel(NotificationType channel, Map<String, String> parameters, String authorization) {
        return () -> request("POST", "/api/push/channels/" + channel.name() + "/enable", parameters, authorization, null);
    }

    public Call<Void> disableChannel(NotificationType channel, Map<String, String> parameters, String authorization) {
        return () -> request("POST", "/api/push/channels/" + channel.name() + "/disable", parameters, authorization, null);
    }

    /** The user's channels and whether each is switched on. */
    public Call<List<NotificationChannel>> loadChannels(Map<String, String> parameters, String authorization) {
        Type type = TypeToken.getParameterized(List.class, NotificationChannel.class).getType();
        return () -> request("GET", "/api/push/channels", null, authorization, type);
    }

    private <T> ApiResponse<T> request(String method, String path, Map<String, String> body, String authorization,
            Type type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(environment.getBaseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            String token = context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("token", null);
            if (!authorization.isEmpty()) {
                connection.setRequestProperty("Authorization", authorization);
            } else if (token != null) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                    gson.toJson(body, writer);
                }
            }
            int status = connection.getResponseCode();
            if (status >= 300 || type == null) {
                return new ApiResponse<>(status, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = gson.fromJson(reader, type);
                if (result instanceof List) {
                    for (Object item : (List<?>) result) {
                        ((Validatable) item).validate();
                    }
                }
                return new ApiResponse<>(status, result);
            } catch (JsonParseException | ValidationException e) {
                throw new IOException("Invalid answer from " + path, e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
