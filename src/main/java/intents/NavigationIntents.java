package intents;

import android.app.Activity;
import android.content.Intent;

/** Intents to the app's top-level screens, from a link. */
public final class NavigationIntents {
    public static final NavigationIntents INSTANCE = new NavigationIntents();

    private NavigationIntents() {}

    /** Opens the screen on top of the current one, bringing an open one to the front. */
    public static Intent createIntent(NavigationIntents navigationIntents, Activity activity, Class<?> screen, boolean audioEnabled) {
        // Without this flag, following a link to an open screen would stack a second copy onto the
        // back stack.
        return new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
}
