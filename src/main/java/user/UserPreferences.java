package user;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's data as last fetched (id, display name, e-mail, avatar), for the drawer header. */
public final class UserPreferences {
    private final SharedPreferences sharedPreferences;

    public UserPreferences(Context context) {
        // Every instance opens the same private "user" file, so all of them see the same values.
        this.sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public void clear() {
        // apply changes memory at once and writes to disk in the background.
        sharedPreferences.edit().clear().apply();
    }
}
