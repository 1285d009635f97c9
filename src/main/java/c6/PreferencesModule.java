/*
 * Builds three preference stores from the context: the main screen's, the user's, and the one
 * typed AudioPreferences. Each call makes a new store.
 */
package c6;

import android.content.Context;

import b6.AudioPreferences;

import preferences.MainActivityPreferences;

import user.UserPreferences;

public final class PreferencesModule {
    public MainActivityPreferences provideMainActivityPreferences(Context context) {
        return new MainActivityPreferences(context);
    }

    public UserPreferences provideUserPreferences(Context context) {
        return new UserPreferences(context);
    }

    /** The user agent of the app's web pages. */
    public AudioPreferences provideAudioPreferences(Context context) {
        return new AudioPreferences(context);
    }
}
