package v6;

import android.content.Context;
import android.content.Intent;

/** Builds the intents of the web screens that show either way, signed in or not. */
public final class ActivityLauncher {
    /**
     * The only instance; the constructor is private.
     */
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();

    private ActivityLauncher() {
    }

    /**
     * The intent of the screen; "anonymousContent" tells it to load its page without the user's
     * session when nobody is signed in.
     */
    public Intent createIntent(Context context, Class<?> activityClass, boolean authenticated) {
        Intent intent = new Intent(context, activityClass);
        // The extra is the inverse of authenticated: true when nobody is signed in.
        intent.putExtra("anonymousContent", !authenticated);
        return intent;
    }
}
