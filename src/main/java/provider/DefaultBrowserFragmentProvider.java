package provider;

import web.BrowserFragmentProvider;

/** The provider of the browser screens: the plain BrowserFragment. */
public final class DefaultBrowserFragmentProvider implements BrowserFragmentProvider {
}
