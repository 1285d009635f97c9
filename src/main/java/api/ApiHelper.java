package api;

import vehicles.VehicleListResult;

import x8.RxBackend;

/** The vehicle catalogue, through the REST client, for callers that hear onSuccess/onFailure. */
public class ApiHelper {
    /** Receives the vehicle lists or the error, on the main thread. */
    public interface AvatarUploadCallback {
        void onSuccess(Object result);

        void onFailure(Exception e);
    }

    private final RxBackend backend;

    public ApiHelper(RxBackend backend) {
        this.backend = backend;
    }

    /** The brands, and with a brand id its series, and with a series id its models. */
    public void fetchVehicles(String boardId, Integer brandId, Integer seriesId, AvatarUploadCallback callback) {
        // Results and errors pass through unchanged; only onError becomes onFailure. The callback
        // is used without a null check.
        backend.fetchVehicles(boardId, brandId, seriesId, new RxBackend.AvatarUploadCallback<VehicleListResult>() {
            @Override
            public void onSuccess(VehicleListResult result) {
                // Passed on as Object, so receivers cast it back to VehicleListResult.
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure(e);
            }
        });
    }
}
