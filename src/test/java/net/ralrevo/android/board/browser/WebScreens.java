package net.ralrevo.android.board.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import forum.ForumServer;
import net.ralrevo.android.board.R;
import x8.RxBackend;

/** Starts web screens against the stand-in server and looks at their web view. */
public final class WebScreens {
    private WebScreens() {
    }

    /** Signs the user in (null: signed out). */
    public static void signIn(ForumServer server, String user) {
        // A null user stores a null token, which signs out. Every user signs in with the same
        // password. commit() writes the value before the next screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, user == null ? null : server.signIn(user, "geheim123")).commit();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass pins the component, so view intents reach the given screen without going
        // through resolution.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.browser_web_view));
    }

    /** Follows a link in the page as the web view would: true when the screen took it over. */
    public static boolean click(Activity screen, String url) {
        WebView view = screen.findViewById(R.id.browser_web_view);
        // Calls the client directly with the URL, just as the web view would before loading it.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }
}
