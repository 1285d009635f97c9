/*
 * Holds an immutable entry with id, display name and optional construction dates, used by Vehicle
 * for brand, series and model, and compared only by id.
 */
package net.ralrevo.android.board.rest.model;

import java.io.Serializable;
import java.util.Date;

public class VehicleFZDBEntry implements Serializable {

    private final Date _constructionFrom;
    private final Date _constructionTo;
    private final String _displayName;
    private final int _id;

    /**
     * Leaves both construction dates null, so Vehicle's date getters return null for such a model.
     */
    public VehicleFZDBEntry(int id, String displayName) {
        this(id, displayName, null, null);
    }

    public VehicleFZDBEntry(int id, String displayName, Date constructionFrom, Date constructionTo) {
        _id = id;
        _displayName = displayName;
        _constructionFrom = constructionFrom;
        _constructionTo = constructionTo;
    }

    /**
     * Entries with the same id are equal even if their names or dates differ; hashCode returns the
     * id itself to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VehicleFZDBEntry that = (VehicleFZDBEntry) o;

        return _id == that._id;
    }

    public Date getConstructionFrom() {
        return _constructionFrom;
    }

    public Date getConstructionTo() {
        return _constructionTo;
    }

    public int getId() {
        return _id;
    }

    public String getName() {
        return _displayName;
    }

    @Override
    public int hashCode() {
        return _id;
    }

}
