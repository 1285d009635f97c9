/*
 * Supplies the objects tied to one activity, each built around the activity passed to the
 * constructor. Other dependencies arrive as method parameters. Every provider except
 * provideActivity constructs a new instance on each call, so callers that need one shared instance
 * must keep it.
 */
package c6;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import a8.QuickpostSession;

import editpost.UploadSession;

import d6.ViewTracker;

import i6.TrackingHandler;

import k6.ThreadAdapter;

import m8.TutorialStateHelper;

import n8.PlayServicesHelper;
import n8.SearchTracker;

import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import preferences.MainActivityPreferences;

import v6.NavigationDrawerOnClickListener;

import w7.RefreshController;

/** What belongs to one activity. */
public final class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    public TutorialStateHelper provideTutorialStateHelper(MainActivityPreferences mainActivityPreferences) {
        return new TutorialStateHelper(activity, mainActivityPreferences);
    }

    public PlayServicesHelper providePlayServicesHelper() {
        return new PlayServicesHelper(activity);
    }

    /** The navigation frame: it becomes the activity's content view. */
    @SuppressWarnings("unchecked")
    public MTNavigationDrawer provideNavigationDrawer(Class<?> menuParentClass) {
        // The cast assumes the activity is a k6.ThreadAdapter of AppCompatActivity; for any other
        // activity it throws ClassCastException at this point. The warning is suppressed because
        // the generic argument cannot be checked at runtime. menuParentClass is passed through
        // unchanged.
        return new MTNavigationDrawer((ThreadAdapter<AppCompatActivity>) activity,
                new NavigationDrawerOnClickListener(activity), menuParentClass);
    }

    public ViewTracker provideViewTracker(TrackingHandler trackingHandler) {
        return new ViewTracker(activity, trackingHandler);
    }

    public RefreshController provideRefreshController() {
        return new RefreshController(activity);
    }

    public SearchTracker provideSearchTracker(TrackingHandler trackingHandler) {
        return new SearchTracker(trackingHandler);
    }

    // ---- writing: uploads of new and edited posts and new threads ----
    public UploadSession provideUploadSession() {
        return new UploadSession(activity);
    }

    public QuickpostSession provideQuickpostSession() {
        return new QuickpostSession(activity);
    }
}
