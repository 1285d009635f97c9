package web;

/**
 * Supplies the fragment that shows a web screen's pages. The browser screens create
 * net.ralrevo.android.board.browser.BrowserFragment themselves; the provider only marks the place.
 */
public interface BrowserFragmentProvider {
}
