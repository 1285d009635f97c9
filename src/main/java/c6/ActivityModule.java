package c6;

import android.app.Activity;

import m8.TutorialStateHelper;

import n8.PlayServicesHelper;

import preferences.MainActivityPreferences;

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
}
