package m8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.tutorial.TutorialActivity;

import preferences.MainActivityPreferences;

/**
 * Records the start-up steps that were shown (start screen, tutorial) and hands on from each to
 * the next screen: the tutorial on a first start, else the start screen chosen in
 * MainActivityPreferences.
 */
public final class TutorialStateHelper {
    private final Activity activity;
    private final MainActivityPreferences mainActivityPreferences;
    private final SharedPreferences states;

    public TutorialStateHelper(Activity activity, MainActivityPreferences mainActivityPreferences) {
        this.activity = activity;
        this.mainActivityPreferences = mainActivityPreferences;
        this.states = activity.getSharedPreferences("tutorial_states", Context.MODE_PRIVATE);
    }

    public boolean wasShown(Class<?> step) {
        // Steps are keyed by class name, so renaming or moving a screen class makes its step count
        // as not shown again.
        return states.getBoolean(step.getName(), false);
    }

    public void resetStates() {
        states.edit().clear().apply();
    }

    /** Records the step and starts the screen that follows it; the start screen is then closed. */
    public void markShown(Class<?> step) {
        // apply() updates memory at once, so wasShown sees this step right away.
        states.edit().putBoolean(step.getName(), true).apply();
        Class<?> next = nextScreen(step);
        if (next != null) {
            activity.startActivity(new Intent(activity, next));
            // Only the start screen is finished here; other steps leave their activity open.
            if (step == StartupActivity.class) activity.finish();
        }
    }

    /** The screen after the given step, or null when the step hands on to none. */
    Class<?> nextScreen(Class<?> step) {
        // On a first start the tutorial comes before the start screen; once it is recorded,
        // StartupActivity goes straight to the start screen.
        if (step == StartupActivity.class && !wasShown(TutorialActivity.class)) {
            return TutorialActivity.class;
        }
        if (step == StartupActivity.class || step == TutorialActivity.class) {
            return startScreen();
        }
        return null;
    }

    /** The start screen chosen in the settings: the favourites or the boards. */
    private Class<?> startScreen() {
        // An unset or unknown value gives the board overview.
        switch (mainActivityPreferences.getSharedPreferences().getInt("mainActivity", MainActivityPreferences.BOARDS)) {
            case MainActivityPreferences.FAVOURITES:
                return FavouritesActivity.class;
            default:
                return BoardOverviewActivity.class;
        }
    }
}
