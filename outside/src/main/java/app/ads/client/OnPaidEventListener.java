/*
 * Declares the paid-event callback and an enabled check as a binder interface.
 */
package app.ads.client;

import android.os.IInterface;

public interface OnPaidEventListener extends IInterface {
    void onPaidEvent(VersionedMetadata onPaidEventMetadata);

    boolean isEnabled();
}
