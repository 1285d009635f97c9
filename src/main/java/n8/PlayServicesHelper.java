package n8;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/** Whether Google Play services can be used here, and the dialog that asks to install or update them. */
public final class PlayServicesHelper {
    /**
     * The request code under which the dialog's resolution reports back in onActivityResult.
     */
    private static final int REQUEST_RESOLVE = 9000;

    private final Activity activity;

    public PlayServicesHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /** The dialog for an error that the user can resolve, or null when there is none. */
    public Dialog getErrorDialog() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(activity);
        // SUCCESS needs no dialog, and an error the user cannot resolve has no dialog to show.
        if (result == ConnectionResult.SUCCESS || !availability.isUserResolvableError(result)) return null;
        return availability.getErrorDialog(activity, result, REQUEST_RESOLVE);
    }
}
