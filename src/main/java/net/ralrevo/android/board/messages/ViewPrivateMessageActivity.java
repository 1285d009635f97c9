/*
 * Loads the web page of one private message into the inherited browser screen, its URL built from
 * the configured base URL and the intent's "messageId"; the fragment tag and the menu parent tie
 * the screen to the message list.
 */
package net.ralrevo.android.board.messages;

import android.os.Bundle;

import java.util.Locale;

import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.WebConfig;
import net.ralrevo.android.board.browser.BrowserBaseActivity;

/** One private message ("messageId"), as the forum's web page shows it. */
public class ViewPrivateMessageActivity extends BrowserBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.US keeps the id in plain ASCII digits whatever the device language; a missing
        // extra gives messageId=0.
        loadUrl(WebConfig.getBaseUrl() + String.format(Locale.US, "/cockpit/pms/PrivateMessage.html?messageId=%d",
                getIntent().getIntExtra("messageId", 0)));
    }

    @Override
    public final String getFragmentTag() {
        return String.format("Fragment.BrowserActivity.%s", "PrivateMessages.Message");
    }

    @Override
    public final Class<?> getMenuParentClass() {
        return BrowseMessagesActivity.class;
    }
}
