/*
 * Pairs a title with a URL string, and the constructor null-checks both. The url is stored exactly
 * as given, with no parsing or format check.
 */
package dk.dallatec.androidutil.consent.model;

import p5.CharUtils;

public final class SimpleHyperLink {
    private final String title;
    private final String url;

    public SimpleHyperLink(String title, String url) {
        CharUtils.checkNotNullParameter(title, "title");
        CharUtils.checkNotNullParameter(url, "url");
        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
