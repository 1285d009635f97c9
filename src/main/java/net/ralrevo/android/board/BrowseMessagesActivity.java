/*
 * Web-based private message screen that keeps two pieces of state, the current folder id and a
 * visible-list value, and builds the list and receipt page URLs from them. Links followed inside
 * the web view are routed by path. List and receipt links update that state and reload in place, a
 * single message opens a native viewer, folder and create links open native screens, and any other
 * link opens in a general content browser. After login the page is rebuilt from that state unless
 * it already shows the wanted list. Back leaves the screen rather than stepping back onto a list
 * or receipt page.
 */
package net.ralrevo.android.board;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import java.util.Locale;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.browser.BrowserBaseActivity;
import net.ralrevo.android.board.messages.CreatePrivateMessageActivity;
import net.ralrevo.android.board.messages.ManageFoldersActivity;
import net.ralrevo.android.board.messages.ViewPrivateMessageActivity;

public class BrowseMessagesActivity extends BrowserBaseActivity {
    /**
     * Starts at 0. prepareIntent replaces it from the "folderId" intent extra, and routed list
     * links replace it from their folderId query value.
     */
    private int folderId = 0;
    private String visibleList;

    /**
     * Example: with base URL B and folderId 3, this loads
     * B/cockpit/pms/PrivateMessageList.html?messageList&folderId=3. Locale.US keeps the number in
     * ASCII digits whatever the device locale. The method returns loadUrl's result, which
     * onLoggedIn uses to decide whether to reload instead.
     */
    public final boolean loadMessageList() {
        StringBuilder stringBuilder = new StringBuilder(WebConfig.getBaseUrl()).append("/cockpit/pms/PrivateMessageList.html");
        stringBuilder.append(String.format(Locale.US, "?%s&folderId=%d", new Object[]{"messageList", folderId}));
        return loadUrl(stringBuilder.toString());
    }

    public final boolean loadMessageReceipt() {
        StringBuilder stringBuilder = new StringBuilder(WebConfig.getBaseUrl()).append("/cockpit/pms/PrivateMessageReceipt.html");
        // visibleList is inserted as it stands, and formats as "null" if it was never set.
        stringBuilder.append(String.format("?visibleList=%s", new Object[]{visibleList}));
        return loadUrl(stringBuilder.toString());
    }

    @Override
    public final boolean handleEditPostUrl(String str) {
        // Starts as true so that every routed branch counts as handled. Only a null path or an
        // unusable message id sets it to false.
        boolean handled = true;
        // The base class gets the first chance; only URLs it declines are routed below by path
        // prefix.
        if (!super.handleEditPostUrl(str)) {
            Uri uri = Uri.parse(str);
            String path = uri.getPath();
            if (path != null) {
                if (path.startsWith("/cockpit/pms/PrivateMessageList.html")) {
                    String queryParameter = uri.getQueryParameter("folderId");
                    if (queryParameter != null) {
                        // A non-numeric folderId keeps the current folder.
                        try {
                            folderId = Integer.parseInt(queryParameter);
                        } catch (NumberFormatException e) {
                            // not a folder id
                        }
                    }
                    // Reloads even when folderId was absent or invalid, and then shows the folder
                    // chosen before.
                    loadMessageList();
                } else if (path.startsWith("/cockpit/pms/PrivateMessageReceipt.html")) {
                    String visibleListParameter = uri.getQueryParameter("visibleList");
                    if (visibleListParameter != null) {
                        // A missing visibleList keeps the previous value, which the receipt URL
                        // then reuses.
                        visibleList = visibleListParameter;
                    }
                    loadMessageReceipt();
                } else if (path.startsWith("/cockpit/pms/PrivateMessage.html")) {
                    String messageIdParameter = uri.getQueryParameter("messageId");
                    // A missing or non-numeric messageId returns false.
                    Integer messageId = null;
                    try {
                        messageId = messageIdParameter == null ? null : Integer.valueOf(messageIdParameter);
                    } catch (NumberFormatException e) {
                        // not a message id
                    }
                    if (messageId == null) {
                        handled = false;
                    } else {
                        Intent intent = new Intent(this, ViewPrivateMessageActivity.class);
                        intent.putExtra("messageId", messageId);
                        // This branch starts its screen for a result with request code 10, while
                        // the other branches start screens without expecting a result.
                        startActivityForResult(intent, 10);
                    }
                } else if (path.startsWith("/cockpit/pms/CreateNewFolder.html")) {
                    startActivity(new Intent(this, ManageFoldersActivity.class));
                } else if (path.startsWith("/cockpit/pms/CreateMessage.html")) {
                    startActivity(new Intent(this, CreatePrivateMessageActivity.class));
                } else {
                    // Any other path leaves this screen's web view unchanged and opens the full
                    // URL in a separate content browser.
                    Intent browseIntent = new Intent(this, BrowseContentActivity.class);
                    browseIntent.putExtra("completeUrl", uri.toString());
                    startActivity(browseIntent);
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public final void onLoggedIn() {
        super.onLoggedIn();
        // Does no reloading at all when the activity is already finishing.
        if (!isFinishing()) {
            String currentUrl = getCurrentUrl();
            // true when the current page already shows the requested folder or receipt list
            boolean showsRequestedList = false;
            // An empty current URL means nothing is loaded yet, so the comparison is skipped and
            // showsRequestedList stays false.
            if (!"".equals(currentUrl)) {
                Uri uri = Uri.parse(currentUrl);
                String path = uri.getPath();
                if (path != null && path.startsWith("/cockpit/pms/PrivateMessageList.html")) {
                    String queryParameter = uri.getQueryParameter("folderId");
                    // Example: with folderId 3, a current URL ending ?folderId=3 gives true. A URL
                    // ending folderId=5 gives false, which leads below to reloading folder 3.
                    showsRequestedList = queryParameter != null && Integer.parseInt(queryParameter) == folderId;
                } else if (path != null && path.startsWith("/cockpit/pms/PrivateMessageReceipt.html")) {
                    String queryParameter = uri.getQueryParameter("visibleList");
                    showsRequestedList = queryParameter != null && queryParameter.equals(visibleList);
                }
            }
            // If the user is authenticated and the page already shows the wanted list, only the
            // web view reloads (else branch). Otherwise the page is rebuilt from folderId or
            // visibleList.
            if (!isAuthenticated() || !showsRequestedList) {
                String urlToReload = getCurrentUrl();
                // With nothing loaded, falls back to the folder list for folderId.
                if ("".equals(urlToReload)) {
                    loadMessageList();
                    return;
                }
                Uri uri = Uri.parse(urlToReload);
                String path = uri.getPath();
                // A null path, or a path that is neither a list nor a receipt page, loads nothing
                // here.
                if (path != null) {
                    if (path.startsWith("/cockpit/pms/PrivateMessageList.html")) {
                        // When loadMessageList returns false, the web view reloads its current
                        // page instead.
                        if (!loadMessageList()) {
                            getWebNavigator().reload();
                        }
                    } else if (path.startsWith("/cockpit/pms/PrivateMessageReceipt.html") && !loadMessageReceipt()) {
                        getWebNavigator().reload();
                    }
                }
            } else {
                getWebNavigator().reload();
            }
        }
    }

    @Override
    public final String getFragmentTag() {
        return String.format("Fragment.BrowserActivity.%s", "PrivateMessages.List");
    }

    @Override
    public final void prepareIntent() {
        // A missing "folderId" extra resets the folder to 0.
        folderId = getIntent().getIntExtra("folderId", 0);
    }

    @Override
    public final void onBackPressed() {
        if (getWebNavigator().canGoBack()) {
            WebBackForwardList history = getWebNavigator().copyBackForwardList();
            if (history == null) {
                super.onBackPressed();
                return;
            }
            // Reads the history entry one step before the current index.
            WebHistoryItem previousItem = history.getItemAtIndex(history.getCurrentIndex() - 1);
            Uri uri = Uri.parse(previousItem.getUrl());
            String path = uri.getPath();
            // If the previous entry has no path, Back is consumed and does nothing.
            if (path == null) {
                return;
            }
            // If the previous page is a list or receipt page, Back goes to super instead of
            // returning to that page in the web view. Any other previous page is stepped back to
            // within the web view.
            if (path.startsWith("/cockpit/pms/PrivateMessageList.html") || path.startsWith("/cockpit/pms/PrivateMessageReceipt.html")) {
                super.onBackPressed();
                return;
            } else {
                getWebNavigator().goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in prepareIntent, see the new
        // intent.
        setIntent(intent);
    }
}
