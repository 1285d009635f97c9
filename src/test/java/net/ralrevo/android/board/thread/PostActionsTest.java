/*
 * Robolectric test of the post context menu in thread 100, run against a local forum server
 * started with consent: thanks, quote, edit, report, bookmarks, a recreated screen and the
 * moderator functions. For each action the menu of post 1001 is opened fresh through the adapter's
 * long click, one item is clicked and the main looper idled. The test then checks the started
 * intent, the server's records or the database. Reports and moderation go through web pages, which
 * the test loads and posts to itself with the cookie held for the app's browser.
 */
package net.ralrevo.android.board.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import forum.ForumServer;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.browser.WebScreens;
import net.ralrevo.android.board.editor.post.EditPostActivity;
import net.ralrevo.android.board.quickpost.QuickpostActivity;
import net.ralrevo.android.board.rest.model.UserGroup;
import net.ralrevo.android.board.thread.post.PostContextMenuFragment;
import t6.DatabaseHelper;
import threads.ThreadPage;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    private ForumServer server;

    @Before
    public void start() throws Exception {
        server = ForumFixture.startWithConsent();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void signIn(String name) {
        // Stored before a thread screen opens, so the screen loads as that user.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn(name, "geheim123")).commit();
    }

    /** Opens thread 100 and the menu of its post 1001 (by V8-Schrauber). */
    private static Dialog menuOfPost(ViewThreadActivity thread) throws InterruptedException {
        ThreadAdapter adapter = thread.getThreadFragment().getThreadAdapter();
        // Waits until the post is in a loaded page; before that, its position would fall back to
        // the header's 0.
        ForumFixture.await(() -> adapter.findSelectedPost(1001) != null);
        // A null type is not partialQuote, so the long click shows the context menu when not
        // multi-selecting.
        adapter.onItemLongClick(adapter.getPostPosition(1001), null);
        // Idling lets the dialog fragment be added, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        PostContextMenuFragment menu = (PostContextMenuFragment) thread.getSupportFragmentManager().findFragmentByTag("thread.postContextMenu");
        return menu.getDialog();
    }

    private static void click(ViewThreadActivity thread, int item) throws InterruptedException {
        // A fresh menu is opened for every action.
        Dialog dialog = menuOfPost(thread);
        dialog.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thanksQuoteEditReportAndBookmarks() throws Exception {
        signIn("Kalle_A4");
        ViewThreadActivity thread = ViewThreadActivityTest.open(new Intent().putExtra("threadId", 100));
        DatabaseHelper database = ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().databaseManager().getHelper();

        Dialog dialog = menuOfPost(thread);
        // Team functions are hidden from a regular user.
        assertEquals(View.GONE, dialog.findViewById(R.id.thread_view_post_context_menu_team_functions).getVisibility());
        dialog.findViewById(R.id.thread_view_post_context_menu_thumbs_up).performClick();
        RxBackend backend = ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().rxBackend();
        int[] thanks = {0};
        // Polls by loading page 0 of the thread until its second post shows one thumbs up; each
        // check sends a new request.
        ForumFixture.await(() -> {
            backend.loadPage(100, 0, 0, new RxBackend.Callback<ThreadPage>() {
                @Override
                public void onSuccess(ThreadPage page) {
                    thanks[0] = page.getPosts().get(1).getThumbsUp();
                }
            });
            return thanks[0] == 1;
        });

        click(thread, R.id.thread_view_post_context_menu_quote);
        Intent quote = shadowOf(thread).getNextStartedActivity();
        assertEquals(QuickpostActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals(1001, quote.getIntExtra("quotePostId", -1));

        click(thread, R.id.thread_view_post_context_menu_edit);
        Intent edit = shadowOf(thread).getNextStartedActivity();
        assertEquals(EditPostActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1001, edit.getIntExtra("postId", -1));

        click(thread, R.id.thread_view_post_context_menu_alert);
        // Confirming the dialog starts the in-app browser on the report page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(thread).getNextStartedActivity();
        assertEquals(BrowseContentActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/forum/aktion/BoardAlert.html?postId=1001", report.getStringExtra("completeUrl"));
        // the page's form, sent as the web view would with the app's cookie, records the report
        BrowseContentActivity reportPage = WebScreens.start(BrowseContentActivity.class, report);
        // The form is posted to the URL the web view last loaded, with the cookie the app's cookie
        // manager holds for the server.
        HttpURLConnection form = (HttpURLConnection) new URL(WebScreens.web(reportPage).getLastLoadedUrl()).openConnection();
        form.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(server.baseUrl()));
        form.setDoOutput(true);
        form.getOutputStream().write("reason=Werbung".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, form.getResponseCode());
        // The server records the post id, the reporter's name and the reason as one entry.
        assertEquals(Collections.singletonList("1001 Kalle_A4: Werbung"), server.reports());

        click(thread, R.id.thread_view_post_context_menu_bookmark_add);
        // Bookmarking the post stores it by post id, and the options menu item below stores the
        // thread by thread id.
        assertNotNull(database.getBookmarksPostDao().queryForId(1001));
        assertTrue(shadowOf(thread).clickMenuItem(R.id.thread_view_bookmark_add_action));
        assertNotNull(database.getBookmarksThreadDao().queryForId(100));

        // turned, the post's menu opens on the new screen
        ActivityController<ViewThreadActivity> turned = Robolectric.buildActivity(ViewThreadActivity.class, thread.getIntent()).setup();
        // A freshly built screen is recreated, and the menu must still open and act on the
        // recreated activity.
        turned.recreate();
        click(turned.get(), R.id.thread_view_post_context_menu_edit);
        assertEquals(1001, shadowOf(turned.get()).getNextStartedActivity().getIntExtra("postId", -1));

        // the team's functions: for moderators, on the web page
        signIn("Mod Jens");
        ViewThreadActivity moderated = ViewThreadActivityTest.open(new Intent().putExtra("threadId", 100));
        // A title being present shows that the thread metadata has arrived.
        ForumFixture.await(() -> moderated.getViewThreadMetadata().getTitle() != null);
        // the thread comes with the moderator's role (which the moderation screen is started with); Kalle's with the user's
        assertEquals(UserGroup.moderator, moderated.getViewThreadMetadata().getUserRole());
        // The earlier screen, opened under the first session, still reports the user role.
        assertEquals(UserGroup.user, thread.getViewThreadMetadata().getUserRole());
        click(moderated, R.id.thread_view_post_context_menu_team_functions);
        // The team functions page is started for a result.
        Intent team = shadowOf(moderated).getNextStartedActivityForResult().intent;
        String url = server.baseUrl() + "/forum/aktion/ModPostFunctions.html?postId=1001";
        assertEquals(url, team.getStringExtra("completeUrl"));
        // the page, loaded with the moderator's cookie, shows the post and removes it; a user is refused
        WebScreens.start(BrowseContentActivity.class, team);
        // By now the cookie manager holds the moderator's session for the server, which the page
        // requests below send.
        String cookie = CookieManager.getInstance().getCookie(server.baseUrl());
        assertTrue(page(url, cookie).contains("Entfernen"));
        HttpURLConnection refused = (HttpURLConnection) new URL(url + "&action=remove").openConnection();
        // A regular user's session cookie gets 403 for the same removal.
        refused.setRequestProperty("Cookie", "session=" + server.signIn("Kalle_A4", "geheim123"));
        assertEquals(403, refused.getResponseCode());
        // The moderator's request removes the post, and page asserts the 200.
        page(url + "&action=remove", cookie);
        // After RESULT_OK the test waits until the adapter holds post 1002 and no longer holds
        // post 1001.
        shadowOf(moderated).receiveResult(team, Activity.RESULT_OK, null);
        ThreadAdapter adapter = moderated.getThreadFragment().getThreadAdapter();
        ForumFixture.await(() -> adapter.findSelectedPost(1002) != null && adapter.findSelectedPost(1001) == null);
    }

    private static String page(String url, String cookie) throws Exception {
        // Sends a GET with the given cookie, asserts 200 and returns the body decoded as UTF-8.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("Cookie", cookie);
        assertEquals(200, page.getResponseCode());
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
