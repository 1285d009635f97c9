/*
 * Binder interface exposing a mute reason's title and description strings, and
 * MuteThisAdReasonProxy implements it.
 */
package app.ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdMuteReason extends IInterface {
  String getDescription() throws RemoteException;
  
  String getTitle() throws RemoteException;
}
