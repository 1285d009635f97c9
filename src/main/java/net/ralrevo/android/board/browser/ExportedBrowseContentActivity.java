/*
 * Entry point for outside browser links. prepareIntent rejects intents that are not browsable VIEW
 * links to HOST under PATH_NEWS. Accepted links are turned into the extras BrowseContentActivity
 * reads, with the content marked anonymous and BoardOverviewActivity set as menu parent.
 */
package net.ralrevo.android.board.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import links.LinkUtils;

import net.ralrevo.android.board.BoardOverviewActivity;

public class ExportedBrowseContentActivity extends BrowseContentActivity {

    private static final String HOST = "www.forum.example";
    private static final String PATH_NEWS = "/news";

    @Override
    public final void prepareIntent() {
        Intent intent = getIntent();
        intent.putExtra("menuParentClass", BoardOverviewActivity.class);
        intent.putExtra("anonymousContent", true);
        if (!isAllowedLink(intent)) {
            finish();
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            intent.putExtra("completeUrl", data.toString());
            Integer postId = LinkUtils.getPostId(data);
            if (postId != null) {
                // Each id is written only when LinkUtils finds it, so missing parts stay absent
                // and read back as null through getOptionalIntExtra.
                intent.putExtra("postId", (int) postId);
            }
            Integer threadId = LinkUtils.getThreadId(data);
            if (threadId != null) {
                intent.putExtra("threadId", (int) threadId);
            }
            Integer pageNumber = LinkUtils.getPageNumber(data);
            if (pageNumber != null) {
                intent.putExtra("threadPage", (int) pageNumber);
            }
            String boardIdString = LinkUtils.getBoardId(data);
            if (boardIdString != null) {
                // parseInt throws NumberFormatException when the board id string is not a decimal
                // number.
                int boardId = Integer.parseInt(boardIdString);
                intent.putExtra("boardId", boardId);
            }
            // The same page number read for threadPage is stored again as boardPage, so
            // PostUriBuilder receives it in both positions.
            Integer boardPage = LinkUtils.getPageNumber(data);
            if (boardPage != null) {
                intent.putExtra("boardPage", (int) boardPage);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The link is checked again after the base setup, and blockApplicationStateDialog is added
        // only for accepted links, after the base onCreate has read its extras.
        if (!isAllowedLink(getIntent())) {
            finish();
        } else {
            getIntent().putExtra("blockApplicationStateDialog", true);
        }
    }

    /**
     * All four checks must hold: VIEW action, BROWSABLE category, host exactly HOST and a path
     * starting with PATH_NEWS. A null intent is rejected. For example, a browsable VIEW link to
     * HOST with path /news/12 passes, while the same path on another host or without BROWSABLE
     * fails.
     */
    private static boolean isAllowedLink(Intent intent) {
        boolean shouldStart = intent != null;
        boolean shouldStart1;
        if (shouldStart) {
            String action = intent.getAction();
            shouldStart1 = Intent.ACTION_VIEW.equals(action);
        } else {
            shouldStart1 = false;
        }
        boolean shouldStart2;
        if (shouldStart1) {
            shouldStart2 = intent.hasCategory("android.intent.category.BROWSABLE");
        } else {
            shouldStart2 = false;
        }
        boolean shouldStart3;
        if (shouldStart2) {
            Uri data = intent.getData();
            if (data != null && HOST.equals(data.getHost())) {
                String path = data.getPath();
                shouldStart3 = path != null && path.startsWith(PATH_NEWS);
            } else {
                shouldStart3 = false;
            }
        } else {
            shouldStart3 = false;
        }
        return shouldStart3;
    }
}
