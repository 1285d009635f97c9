package b6;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import net.ralrevo.android.board.R;

/** A screen's selection mode: while it lasts, the toolbar's up button ends it (a close icon). */
public final class ActionModeController {
    private final AppCompatActivity activity;

    public ActionModeController(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void start() {
        ActionBar actionBar = activity.getSupportActionBar();
        // Without an action bar, start and finish change nothing.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    /** Ends the mode; the argument names what ended it, if anything. */
    public void finish(Object reason) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // null brings back the theme's default up indicator, undoing start().
            actionBar.setHomeAsUpIndicator(null);
        }
    }
}
