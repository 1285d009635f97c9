/*
 * Declares the single ad-click callback as a binder interface.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
    void onAdClicked();
}
