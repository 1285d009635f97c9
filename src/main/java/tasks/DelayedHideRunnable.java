package tasks;

import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** Turns an unmatched pair of the logo game face down again, once the player has seen it. */
public final class DelayedHideRunnable implements Runnable {
    private final LogoGridActivity activity;
    private final ImageView view;

    /**
     * @param variant which of the screen's delayed tasks this is; callers pass it, there is one
     * @param view    the tile turned last; the first of the pair is the activity's picked tile
     */
    public DelayedHideRunnable(int variant, LogoGridActivity activity, ImageView view) {
        // variant is not kept; every instance behaves the same.
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // Runs after the post delay, on the view's thread.
        LogoGridActivity.flipBack(activity, view);
    }
}
