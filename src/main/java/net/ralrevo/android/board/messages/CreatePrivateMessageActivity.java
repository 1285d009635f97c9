/*
 * Opens the forum's web form for a new private message in the browser screen. The recipient is
 * added as a query parameter when the intent carries one.
 */
package net.ralrevo.android.board.messages;

import android.os.Bundle;

import java.util.Locale;

import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.WebConfig;
import net.ralrevo.android.board.browser.BrowserBaseActivity;

/** The forum's web form for a new private message, to the user "writeToUserId" if given. */
public class CreatePrivateMessageActivity extends BrowserBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = WebConfig.getBaseUrl() + "/cockpit/pms/CreateMessage.html";
        if (getIntent().hasExtra("writeToUserId")) {
            // Locale.US keeps the id in ASCII digits whatever the device locale; an id of 42 gives
            // "?recipientId=42".
            url += String.format(Locale.US, "?recipientId=%d", getIntent().getIntExtra("writeToUserId", 0));
        }
        loadUrl(url);
    }

    @Override
    public final String getFragmentTag() {
        // Gives "Fragment.BrowserActivity.PrivateMessages.Create".
        return String.format("Fragment.BrowserActivity.%s", "PrivateMessages.Create");
    }

    @Override
    public final Class<?> getMenuParentClass() {
        return BrowseMessagesActivity.class;
    }
}
