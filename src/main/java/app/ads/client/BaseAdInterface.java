/*
 * Marks a binder interface that adds no methods of its own.
 */
package app.ads.client;

import android.os.IInterface;

public interface BaseAdInterface extends IInterface {
}
