package b6;

import android.content.Context;
import android.content.SharedPreferences;

import net.ralrevo.android.board.R;

/**
 * Which server the app talks to. The environment and the base URL are settings: they default to
 * the values in the app's resources and can be changed in the "environment" preferences, which
 * points a run or a test at another server.
 */
public final class EnvironmentConfiguration {
    public static final String PREFERENCES = "environment";
    public static final String KEY_ENVIRONMENT = "environment";
    public static final String KEY_BASE_URL = "baseUrl";

    public enum Environment { PRODUCTION, STAGING, DEVELOPMENT }

    private final Context context;

    public EnvironmentConfiguration(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Environment getEnvironment() {
        // The stored name must match a constant exactly, case included, or valueOf throws
        // IllegalArgumentException.
        return Environment.valueOf(preferences().getString(KEY_ENVIRONMENT, context.getString(R.string.environment)));
    }

    /** The web and REST base URL, without a trailing slash. */
    public String getBaseUrl() {
        String url = preferences().getString(KEY_BASE_URL, context.getString(R.string.base_url));
        // Strips a single slash only, so a value ending in "//" keeps one.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
