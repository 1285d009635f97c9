/*
 * Declares the app-event callback, taking two strings, as a binder interface.
 */
package app.ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
    void w2(String str, String str2);
}
