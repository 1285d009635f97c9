package v6;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.login.LoginRequiredActivity;

/** Opens the screen of a drawer menu button; a screen that needs an account asks for login first. */
public final class NavigationDrawerOnClickListener {
    private final Activity activity;

    public NavigationDrawerOnClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View view, boolean loggedIn) {
        // The index is a position in getTopLevelActivities; the constants must follow that list's
        // order.
        int index = indexOf(view.getId());
        Class<?> screen = index < 0 ? null : NavigationMenuUtils.getTopLevelActivities().get(index);
        // Unknown buttons and the button of the screen already shown do nothing.
        if (screen == null || screen == activity.getClass()) return;
        Intent intent = new Intent(activity, screen);
        // Messages and profile need an account: signed out, the login-required screen opens, then the screen after login
        if (!loggedIn && (index == NavigationMenuUtils.INBOX || index == NavigationMenuUtils.PROFILE)) {
            // The login-required screen gets the target class under extra.activityToLaunch.
            intent = new Intent(activity, LoginRequiredActivity.class).putExtra("extra.activityToLaunch", screen);
        }
        // Applied to the login intent too: an existing instance of the screen comes to the front
        // with the screens above it closed, and it gets the intent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    private static int indexOf(int buttonId) {
        if (buttonId == R.id.navigation_drawer_button_favourites) return NavigationMenuUtils.FAVOURITES;
        if (buttonId == R.id.navigation_drawer_button_boards) return NavigationMenuUtils.BOARDS;
        if (buttonId == R.id.navigation_drawer_button_inbox) return NavigationMenuUtils.INBOX;
        if (buttonId == R.id.navigation_drawer_button_profile) return NavigationMenuUtils.PROFILE;
        if (buttonId == R.id.navigation_drawer_button_settings) return NavigationMenuUtils.SETTINGS;
        return -1;
    }
}
