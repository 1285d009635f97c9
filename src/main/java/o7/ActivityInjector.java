package o7;

import android.app.Activity;
import android.app.Application;

import net.ralrevo.android.board.BoardApplication;

/**
 * The application-wide step of a screen's injection, run before its activity component injects
 * it: the screen's application must be the BoardApplication whose component the activity
 * component is built on, and that component is made ready here.
 */
public final class ActivityInjector {
    private ActivityInjector() {}

    public static void inject(Activity activity) {
        Application application = activity.getApplication();
        // Any other Application class is rejected before its component is touched, naming both the
        // application and the activity.
        if (!(application instanceof BoardApplication)) {
            throw new IllegalStateException(application + " is no BoardApplication: " + activity + " can't be injected");
        }
        ((BoardApplication) application).getApplicationComponent();
    }
}
