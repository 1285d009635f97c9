/*
 * Checks the private-message screen against the forum server: which URL its web view loads for a
 * given folder, and where clicks on links inside it lead. Before each test a fresh server is
 * started, a user is signed in through WebScreens.signIn, and the messages base URL is kept in
 * pms. Folder and receipt links reload the same screen. A message link starts the message viewer
 * for a result, folder creation and new messages get their own screens, and pages outside the
 * messages go to BrowseContentActivity.
 */
package net.ralrevo.android.board;

import static net.ralrevo.android.board.browser.WebScreens.click;
import static net.ralrevo.android.board.browser.WebScreens.start;
import static net.ralrevo.android.board.browser.WebScreens.signIn;
import static net.ralrevo.android.board.browser.WebScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import forum.ForumServer;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.messages.CreatePrivateMessageActivity;
import net.ralrevo.android.board.messages.ManageFoldersActivity;
import net.ralrevo.android.board.messages.ViewPrivateMessageActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowseMessagesActivityTest {
    private ForumServer server;
    /**
     * Base of every message URL below; it ends in a slash, so page names are appended directly.
     */
    private String pms;

    @Before
    public void startServer() throws Exception {
        server = ForumFixture.start();
        signIn(server, "Kalle_A4");
        pms = server.baseUrl() + "/cockpit/pms/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes the next intent started from the given screen and fails unless it targets the expected
     * class; the intent is returned so that the test can build that screen from it.
     */
    private Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsAFolderItsReceiptsAndStartsTheMessageScreens() {
        // The drawer's inbox opens the screen on the inbox folder
        BrowseContentActivity news = start(BrowseContentActivity.class, new Intent().putExtra("completeUrl", server.baseUrl() + "/news"));
        // The drawer's inbox button must start BrowseMessagesActivity from the news screen.
        news.findViewById(R.id.navigation_drawer_button_inbox).performClick();
        BrowseMessagesActivity screen = start(BrowseMessagesActivity.class, next(news, BrowseMessagesActivity.class));
        // Without a folderId extra the screen loads folder 0; in each case shown, the list URL
        // carries messageList before folderId.
        assertEquals(pms + "PrivateMessageList.html?messageList&folderId=0", web(screen).getLastLoadedUrl());
        // An intent holding only folderId 3 gives the same URL with folderId=3.
        BrowseMessagesActivity folder = start(BrowseMessagesActivity.class, new Intent().putExtra("folderId", 3));
        assertEquals(pms + "PrivateMessageList.html?messageList&folderId=3", web(folder).getLastLoadedUrl());

        // Folder and receipt links are loaded as the screen builds them
        assertTrue(click(screen, pms + "PrivateMessageList.html?folderId=1"));
        assertEquals(pms + "PrivateMessageList.html?messageList&folderId=1", web(screen).getLastLoadedUrl());
        assertTrue(click(screen, pms + "PrivateMessageReceipt.html?visibleList=unread"));
        assertEquals(pms + "PrivateMessageReceipt.html?visibleList=unread", web(screen).getLastLoadedUrl());

        assertTrue(click(screen, pms + "PrivateMessage.html?messageId=1"));
        // The message link starts its screen for a result with request code 10. That start is also
        // queued as a plain started intent, so the queue is cleared here; otherwise next() below
        // would read this intent instead of the folder screen's.
        ShadowActivity.IntentForResult message = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10, message.requestCode);
        shadowOf(screen).clearNextStartedActivities();
        ViewPrivateMessageActivity view = start(ViewPrivateMessageActivity.class, message.intent);
        assertEquals(pms + "PrivateMessage.html?messageId=1", web(view).getLastLoadedUrl());

        // Folder creation opens ManageFoldersActivity, which loads the same URL that was clicked.
        assertTrue(click(screen, pms + "CreateNewFolder.html"));
        assertEquals(pms + "CreateNewFolder.html", web(start(ManageFoldersActivity.class, next(screen, ManageFoldersActivity.class))).getLastLoadedUrl());
        assertTrue(click(screen, pms + "CreateMessage.html"));
        assertEquals(pms + "CreateMessage.html", web(start(CreatePrivateMessageActivity.class, next(screen, CreatePrivateMessageActivity.class))).getLastLoadedUrl());
        // A writeToUserId extra of 2 becomes recipientId=2 on the create-message URL.
        CreatePrivateMessageActivity toUser = start(CreatePrivateMessageActivity.class, new Intent().putExtra("writeToUserId", 2));
        assertEquals(pms + "CreateMessage.html?recipientId=2", web(toUser).getLastLoadedUrl());

        // Pages outside the messages open in a web screen of their own
        assertTrue(click(screen, server.baseUrl() + "/forum/thread/100"));
        // The page outside the messages is handed on unchanged in the completeUrl extra.
        assertEquals(server.baseUrl() + "/forum/thread/100", next(screen, BrowseContentActivity.class).getStringExtra("completeUrl"));
    }
}
