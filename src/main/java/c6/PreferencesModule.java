package c6;

import android.content.Context;

import preferences.MainActivityPreferences;

public final class PreferencesModule {
    public MainActivityPreferences provideMainActivityPreferences(Context context) {
        return new MainActivityPreferences(context);
    }
}
