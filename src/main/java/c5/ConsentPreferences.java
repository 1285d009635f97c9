/*
 * Keeps the consent flag in a private SharedPreferences file named NAME, under KEY_GIVEN; it reads
 * as false until it is set.
 */
package c5;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores whether the user has given consent. */
public final class ConsentPreferences {
    public static final String NAME = "consent";
    public static final String KEY_GIVEN = "consentGiven";

    private final SharedPreferences sharedPreferences;

    public ConsentPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public boolean isConsentGiven() {
        return sharedPreferences.getBoolean(KEY_GIVEN, false);
    }

    public void setConsentGiven(boolean given) {
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        sharedPreferences.edit().putBoolean(KEY_GIVEN, given).apply();
    }
}
