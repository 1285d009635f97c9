/*
 * Describes a vehicle as a brand with optional series and model entries, plus a preselected flag.
 * Equality, hashing and the display name are all built from the three entries; the preselected
 * flag takes no part in equality. The brand must be non-null, since equals, hashCode, getBrandId
 * and getDisplayName dereference it.
 */
package net.ralrevo.android.board.rest.model;

import java.io.Serializable;
import java.util.Date;

public class Vehicle implements Serializable {

    private final VehicleFZDBEntry _brand;
    private final boolean _preselected;
    private final VehicleFZDBEntry _series;
    private final VehicleFZDBEntry _model;

    /**
     * Appends a comma, a space and the entry's name when the entry exists, else returns result
     * unchanged.
     */
    private String concatEntry(String result, VehicleFZDBEntry entry) {
        return entry != null ? new StringBuilder(result).append(", ").append(entry.getName()).toString() : result;
    }

    public Vehicle(boolean preselected, VehicleFZDBEntry make, VehicleFZDBEntry series,
            VehicleFZDBEntry model) {
        _preselected = preselected;
        _brand = make;
        _series = series;
        _model = model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vehicle vehicle = (Vehicle) o;

        if (!_brand.equals(vehicle._brand))
            return false;
        if (_series != null ? !_series.equals(vehicle._series) : vehicle._series != null)
            return false;
        return _model != null ? _model.equals(vehicle._model) : vehicle._model == null;
    }

    public int getBrandId() {
        return _brand.getId();
    }

    public Date getConstructionFrom() {
        return _model == null ? null : _model.getConstructionFrom();
    }

    public Date getConstructionTo() {
        return _model == null ? null : _model.getConstructionTo();
    }

    /**
     * Example: brand name A with series B and no model gives A, B; with no series but model C it
     * gives A, C.
     */
    public String getDisplayName() {

        String result = concatEntry(_brand.getName(), _series);
        result = concatEntry(result, _model);

        return result;
    }

    public Integer getModelId() {
        return _model == null ? null : _model.getId();
    }

    public Integer getSeriesId() {
        return _series == null ? null : _series.getId();
    }

    /**
     * Example: brand id 5, series id 7 and no model give (5*31+7)*31+0 = 5022, since
     * VehicleFZDBEntry hashes to its id.
     */
    @Override
    public int hashCode() {
        int result = _brand.hashCode();
        result = 31 * result + (_series != null ? _series.hashCode() : 0);
        result = 31 * result + (_model != null ? _model.hashCode() : 0);
        return result;
    }

    public boolean isPreselected() {
        return _preselected;
    }

}
