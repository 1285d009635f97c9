package web;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import links.LinkUtils;

import net.ralrevo.android.board.R;

/**
 * The options menu of a browser screen, fitted to the page shown: reload and share for any page,
 * reply on a thread page, a private message on a user's page.
 */
public final class BrowserMenuHandler {
    private final AppCompatActivity activity;
    /**
     * "" means no page; setCurrentUrl and populateMenu rely on it never being null.
     */
    private String currentUrl = "";

    public BrowserMenuHandler(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setCurrentUrl(String url) {
        if (!url.equals(currentUrl)) {
            currentUrl = url;
            // The menu is rebuilt through populateMenu only when the page changed.
            activity.invalidateOptionsMenu();
        }
    }

    public void populateMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.browse_activities, menu);
        // Reload stays visible; share, reply and private message need a page, the last two also a
        // thread or user id in its URL.
        boolean page = !currentUrl.isEmpty();
        menu.findItem(R.id.browse_activities_share_action).setVisible(page);
        menu.findItem(R.id.browse_activities_quickpost_action).setVisible(page && LinkUtils.getThreadIdFromUrl(currentUrl) != null);
        menu.findItem(R.id.browse_activities_write_private_message_action).setVisible(page && LinkUtils.getUserId(currentUrl) != null);
    }

    /** Offers the page's address to other apps; nothing for no page. */
    public void shareUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.browse_activities_share)));
    }
}
