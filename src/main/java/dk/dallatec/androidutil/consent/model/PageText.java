/*
 * Pairs a required page headline with two lists of PageSection, a main list and a bottom list,
 * which together give the structure of one page of text.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class PageText {
    private final List<PageSection> bottomPageSections;
    private final String pageHeadline;
    private final List<PageSection> pageSections;

    /**
     * Only pageHeadline is null-checked. Either section list may be null, and both lists are
     * stored as the same references the caller passed in.
     */
    public PageText(String pageHeadline, List<PageSection> pageSections, List<PageSection> bottomPageSections) {
        CharUtils.checkNotNullParameter(pageHeadline, "pageHeadline");
        this.pageHeadline = pageHeadline;
        this.pageSections = pageSections;
        this.bottomPageSections = bottomPageSections;
    }

    public final List<PageSection> getBottomPageSections() {
        return bottomPageSections;
    }

    public final String getPageHeadline() {
        return pageHeadline;
    }

    public final List<PageSection> getPageSections() {
        return pageSections;
    }
}
