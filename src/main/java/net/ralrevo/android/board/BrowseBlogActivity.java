/*
 * Web browser screen for blog content. After creation it sets an OK result whose subscriptionType
 * extra is "blogs" and applies an optional title. It then loads the given URL or, when no URL is
 * given, a numeric article id as a page number.
 */
package net.ralrevo.android.board;

import android.content.Intent;
import android.os.Bundle;

import net.ralrevo.android.board.browser.BrowserBaseActivity;

import r6.IntentKeys;

public class BrowseBlogActivity extends BrowserBaseActivity {
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        Intent result = new Intent();
        result.putExtra("subscriptionType", "blogs");
        setResult(RESULT_OK, result);
        Intent intent = getIntent();
        String title = intent.getStringExtra(IntentKeys.EXTRA_TITLE);
        if (title != null) setTitle(title);
        String url = intent.getStringExtra(IntentKeys.EXTRA_URL);
        if (url == null) {
            String articleId = intent.getStringExtra("articleId");
            // A URL extra takes precedence. Without one, only digit-only ids are loaded: "123"
            // loads page 123, while "12a" is ignored and nothing is loaded.
            if (articleId != null && articleId.matches("[0-9]*")) {
                loadPageNumber(Integer.valueOf(articleId));
            }
        } else {
            loadUrl(url);
        }
    }

    @Override
    public final String getFragmentTag() {
        return String.format("Fragment.BrowserActivity.%s", "Favourites.Blogs");
    }

    @Override
    public final Class<?> getMenuParentClass() {
        return FavouritesActivity.class;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
