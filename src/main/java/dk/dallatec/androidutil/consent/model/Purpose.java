/*
 * Describes one purpose by an int id, a name, a description and a list of SimpleHyperLink entries.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class Purpose {
    private final String description;
    private final int id;
    private final List<SimpleHyperLink> links;
    private final String name;

    /**
     * name and description must be non-null. links is not checked and may be null, unlike the
     * title and url inside each SimpleHyperLink, which are always checked.
     */
    public Purpose(int id, String name, String description, List<SimpleHyperLink> links) {
        CharUtils.checkNotNullParameter(name, "name");
        CharUtils.checkNotNullParameter(description, "description");
        this.id = id;
        this.name = name;
        this.description = description;
        this.links = links;
    }

    public final String getDescription() {
        return description;
    }

    public final int getId() {
        return id;
    }

    public final List<SimpleHyperLink> getLinks() {
        return links;
    }

    public final String getName() {
        return name;
    }
}
