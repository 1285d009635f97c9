/*
 * Opens forum content in the browser screen. The base onCreate runs prepareIntent and sets up the
 * fragment, then the intent extras read here are turned into a URL by PostUriBuilder and loaded
 * unless the activity is already finishing.
 */
package net.ralrevo.android.board.browser;

import android.content.Intent;
import android.os.Bundle;

import links.PostUriBuilder;

import net.ralrevo.android.board.BoardOverviewActivity;

public class BrowseContentActivity extends BrowserBaseActivity {

    /**
     * Sentinel for absent int extras; an extra set to exactly this value is read as absent too.
     */
    private static final int NO_VALUE_SET = -5;

    private boolean anonymousContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String completeUrl = intent.getStringExtra("completeUrl");
        Integer postId = getOptionalIntExtra(intent, "postId");
        Integer threadId = getOptionalIntExtra(intent, "threadId");
        Integer threadPage = getOptionalIntExtra(intent, "threadPage");
        Integer boardId = getOptionalIntExtra(intent, "boardId");
        Integer boardPage = getOptionalIntExtra(intent, "boardPage");
        String url = new PostUriBuilder(webConfig, completeUrl, postId, threadId, threadPage, boardId, boardPage).build();
        Intent prepared = getIntent();
        // With the setResultOk extra the result is set to RESULT_OK up front, so it holds however
        // the activity closes.
        if (prepared.getBooleanExtra("setResultOk", false)) {
            this.setResult(RESULT_OK);
        }
        anonymousContent = prepared.getBooleanExtra("anonymousContent", false);
        // A subclass prepareIntent may have called finish during super.onCreate; in that case
        // nothing is loaded.
        if (!isFinishing()) {
            loadUrl(url);
        }
    }

    public static Integer getOptionalIntExtra(Intent intent, String key) {
        int value = intent.getIntExtra(key, NO_VALUE_SET);
        return NO_VALUE_SET == value ? null : value;
    }

    @Override
    public final String getFragmentTag() {
        return "Browser";
    }

    @Override
    public Class<?> getMenuParentClass() {
        return BoardOverviewActivity.class;
    }

    @Override
    public final boolean isAnonymousContent() {
        return anonymousContent;
    }
}
