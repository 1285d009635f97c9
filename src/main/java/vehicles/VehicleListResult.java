package vehicles;

import java.util.List;

import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;

/** The server's vehicle lists: all brands, the series of the chosen brand, the models of the chosen series. */
public class VehicleListResult {
    /**
     * GSON fills these from the keys brands, series and models; a list missing from the JSON stays
     * null.
     */
    private List<VehicleFZDBEntry> _brands;
    private List<VehicleFZDBEntry> _series;
    private List<VehicleFZDBEntry> _models;

    public List<VehicleFZDBEntry> getBrands() {
        return _brands;
    }

    public List<VehicleFZDBEntry> getSeries() {
        return _series;
    }

    public List<VehicleFZDBEntry> getModels() {
        return _models;
    }
}
