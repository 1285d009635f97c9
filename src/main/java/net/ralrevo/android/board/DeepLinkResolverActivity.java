/*
 * Entry point for incoming links: it reads the intent's data URI and forwards it to a board
 * screen, a thread screen or a general content browser. Board and thread routing applies only when
 * the path starts with /forum and LinkUtils recognizes the link type. A board or thread link whose
 * id cannot be read opens nothing. All other links, or a null path, go to the content browser.
 */
package net.ralrevo.android.board;

import links.LinkUtils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

public final class DeepLinkResolverActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tags the incoming intent with a "Deeplink" open event. The target intents built below
        // are new, so they do not carry this extra.
        getIntent().putExtra("extra.tracking.OpenEvent", "Deeplink");
        Uri intentData = getIntent().getData();
        // With no data URI, nothing is opened.
        if (intentData == null) {
            return;
        }

        String path = intentData.getPath();
        // Example: a /forum path that LinkUtils sees as a board link goes to the board screen,
        // while a /news path always falls through to the content browser.
        boolean allowed = path != null && path.startsWith("/forum");
        if (allowed && LinkUtils.isBoardLink(intentData)) {
            String boardId = LinkUtils.getBoardId(intentData);
            Integer pageJumpId = LinkUtils.getPageJumpId(intentData);
            if (boardId == null) {
                return;
            }
            Intent intent = new Intent(this, BoardContentActivity.class);
            intent.putExtra("boardId", boardId);

            // pageJumpId is a boxed Integer, so it goes in as a serializable extra and may be
            // null.
            intent.putExtra("boardNavigationFragment.pageJumpId", pageJumpId);
            startActivity(intent);
        } else if (allowed && LinkUtils.isThreadLink(intentData)) {
            Integer threadId = LinkUtils.getThreadId(intentData);
            Integer postId = LinkUtils.getPostJumpId(intentData);
            Integer pageId = LinkUtils.getPageJumpId(intentData);
            if (threadId == null) {
                return;
            }
            Intent intent = new Intent(this, ViewThreadActivity.class);
            // threadId is unboxed into an int extra, while the post and page jump ids stay boxed
            // and may be null.
            intent.putExtra("threadId", threadId.intValue());
            intent.putExtra("thread.postJumpId", postId);
            intent.putExtra("thread.pageJumpId", pageId);
            startActivity(intent);
        } else {
            Intent browseContentIntent = new Intent(this, BrowseContentActivity.class);
            // The fallback browses the raw link anonymously, with the overview screen as its menu
            // parent.
            browseContentIntent.putExtra("menuParentClass", BoardOverviewActivity.class);
            browseContentIntent.putExtra("anonymousContent", true);
            // The web screen reads the link as a string.
            browseContentIntent.putExtra("completeUrl", intentData.toString());
            startActivity(browseContentIntent);
        }

    }
}
