/*
 * Reacts to the app's refresh broadcast by reading the content type from the "triggerRefreshType"
 * extra and passing it to FavouritesActivity.applySubscription with the activity it was built for.
 */
package g7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.ralrevo.android.board.FavouritesActivity;

/** A push message asks for a reload: the favourites screen shows and reloads the tab of its type. */
public final class FavouritesReceiver extends BroadcastReceiver {
    private final FavouritesActivity activity;

    public FavouritesReceiver(FavouritesActivity activity) {
        this.activity = activity;
    }

    public static String getRefreshAction() {
        return BroadcastActions.getRefreshAction();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("triggerRefreshType");
        // An intent without the extra is ignored. A name that matches no ContentType makes valueOf
        // throw, and that is logged and dropped.
        if (type != null) {
            try {
                FavouritesActivity.applySubscription(activity, ContentType.valueOf(type));
            } catch (IllegalArgumentException e) {
                ja.Logger.warn(e, "No favourites of type %s", type);
            }
        }
    }
}
