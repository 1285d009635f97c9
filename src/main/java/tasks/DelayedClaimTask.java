package tasks;

import android.view.View;

import net.ralrevo.android.board.browser.BrowserBaseActivity;

/**
 * Lets the screen's menu claim a page for its actions (e.g. writing to the user a page shows)
 * once the page has stayed the current one for a few seconds after loading.
 */
public final class DelayedClaimTask implements Runnable {
    private final int delaySeconds;
    private final BrowserBaseActivity activity;
    private final String url;

    public DelayedClaimTask(int delaySeconds, BrowserBaseActivity activity, String url) {
        this.delaySeconds = delaySeconds;
        this.activity = activity;
        this.url = url;
    }

    public void scheduleOn(View view) {
        // Long arithmetic avoids int overflow; for example, 3 seconds gives 3000 ms.
        view.postDelayed(this, delaySeconds * 1000L);
    }

    @Override
    public void run() {
        // Skipped when the screen is closing or has moved to another page in the meantime.
        if (!activity.isFinishing() && url.equals(activity.getCurrentUrl())) {
            // Claims the URL this task was made with, not whatever page is current later.
            activity.menuHandler.setCurrentUrl(url);
        }
    }
}
