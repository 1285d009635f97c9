/*
 * Checks which outside links the exported browser screen accepts, both as the package manager
 * resolves them and as the screen reacts when started anyway. A browsable VIEW link on the www
 * host under the news path resolves to the app and loads as anonymous content. Another host,
 * another path or a missing BROWSABLE category makes the screen finish without loading anything.
 */
package net.ralrevo.android.board.browser;

import static net.ralrevo.android.board.browser.WebScreens.start;
import static net.ralrevo.android.board.browser.WebScreens.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExportedBrowseContentActivityTest {

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static boolean resolvesToTheApp(Intent intent) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Only the first match is compared, so the check also fails when another activity would
        // resolve ahead of this one.
        return !found.isEmpty() && found.get(0).activityInfo.name.equals(ExportedBrowseContentActivity.class.getName());
    }

    @Test
    public void newsLinksFromOutsideOpenInTheApp() {
        String news = "https://www.forum.example/news/2024/neue-modelle";
        assertTrue(resolvesToTheApp(link(news)));
        ExportedBrowseContentActivity screen = start(ExportedBrowseContentActivity.class, link(news));
        assertFalse(screen.isFinishing());
        assertTrue(screen.isAnonymousContent());
        assertEquals(news, web(screen).getLastLoadedUrl());
    }

    @Test
    public void otherLinksAreRefused() {
        Intent otherHost = link("https://forum.example/news/1");
        Intent otherPath = link("https://www.forum.example/forum/thread/100");
        // The link without BROWSABLE is only started directly, not resolved, so for it just the
        // screen's own check is tested.
        Intent notBrowsable = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.forum.example/news/1"));
        assertFalse(resolvesToTheApp(otherHost));
        assertFalse(resolvesToTheApp(otherPath));
        for (Intent intent : new Intent[] {otherHost, otherPath, notBrowsable}) {
            ExportedBrowseContentActivity screen = start(ExportedBrowseContentActivity.class, intent);
            // A refused intent makes the screen finish at once without ever loading a URL.
            assertTrue(screen.isFinishing());
            assertNull(web(screen).getLastLoadedUrl());
        }
    }
}
