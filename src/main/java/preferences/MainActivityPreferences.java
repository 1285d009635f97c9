/*
 * Wraps the private "main_activity" preferences file. The setter writes the start screen, and the
 * getter hands the file out for reading.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Which screen the app opens with: "mainActivity" is 1 for favourites, 2 for boards (the default). */
public final class MainActivityPreferences {
    public static final int FAVOURITES = 1;
    public static final int BOARDS = 2;

    private final SharedPreferences sharedPreferences;

    public MainActivityPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("main_activity", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setMainActivity(int mainActivity) {
        // Any int is stored as given. apply() updates memory at once and writes to disk in the
        // background.
        sharedPreferences.edit().putInt("mainActivity", mainActivity).apply();
    }
}
