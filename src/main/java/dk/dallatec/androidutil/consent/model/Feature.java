/*
 * Describes one feature by an int id, a name and a description. The constructor null-checks the
 * two strings, and takes the id as given with no range check.
 */
package dk.dallatec.androidutil.consent.model;

import p5.CharUtils;

public final class Feature {
    private final String description;
    private final int id;
    private final String name;

    public Feature(int id, String name, String description) {
        CharUtils.checkNotNullParameter(name, "name");
        CharUtils.checkNotNullParameter(description, "description");
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
