/*
 * Opens the forum's private message folders page in the browser screen, with the private messages
 * list as its menu parent.
 */
package net.ralrevo.android.board.messages;

import android.os.Bundle;

import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.WebConfig;
import net.ralrevo.android.board.browser.BrowserBaseActivity;

/** The forum's web page for the private message folders. */
public class ManageFoldersActivity extends BrowserBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(WebConfig.getBaseUrl() + "/cockpit/pms/CreateNewFolder.html");
    }

    @Override
    public final String getFragmentTag() {
        // Gives "Fragment.BrowserActivity.PrivateMessages.Folders", which differs from the create
        // screen's tag.
        return String.format("Fragment.BrowserActivity.%s", "PrivateMessages.Folders");
    }

    @Override
    public final Class<?> getMenuParentClass() {
        return BrowseMessagesActivity.class;
    }
}
