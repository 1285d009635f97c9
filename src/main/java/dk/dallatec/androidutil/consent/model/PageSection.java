/*
 * Holds one block of page content: an optional headline, a required body text, and optional lists
 * of bullet points and links.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class PageSection {
    private final List<String> bulletPoints;
    private final String headline;
    private final List<SimpleHyperLink> links;
    private final String text;

    /**
     * Only text is null-checked. headline, bulletPoints and links may all be null, so readers must
     * test each one before they print or iterate it.
     */
    public PageSection(String headline, String text, List<String> bulletPoints, List<SimpleHyperLink> links) {
        CharUtils.checkNotNullParameter(text, "text");
        this.headline = headline;
        this.text = text;
        this.bulletPoints = bulletPoints;
        this.links = links;
    }

    public final List<String> getBulletPoints() {
        return bulletPoints;
    }

    public final String getHeadline() {
        return headline;
    }

    public final List<SimpleHyperLink> getLinks() {
        return links;
    }

    public final String getText() {
        return text;
    }
}
