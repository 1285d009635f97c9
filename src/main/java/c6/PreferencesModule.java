package c6;

import android.content.Context;

import preferences.MainActivityPreferences;

import user.UserPreferences;

public final class PreferencesModule {
    public MainActivityPreferences provideMainActivityPreferences(Context context) {
        return new MainActivityPreferences(context);
    }

    public UserPreferences provideUserPreferences(Context context) {
        return new UserPreferences(context);
    }
}
