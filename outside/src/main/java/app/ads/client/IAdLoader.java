/*
 * Contract for a remote ad loader behind a Binder interface. It covers lifecycle calls such as
 * pause, resume and destroy, loading and showing, setters for listeners and options, and getters
 * for ad state. Every method may throw RemoteException, which signals a failed cross-process call.
 * Callers such as ForwardingAdListener catch it and fall back to a default.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.sd_2;
import com.google.android.gms.internal.ads.zh;

import wrapped.IWrappedObject;

public interface IAdLoader extends IInterface {
  void destroy() throws RemoteException;

  boolean isLoading() throws RemoteException;

  boolean isReady() throws RemoteException;

  void pause() throws RemoteException;

  void showAd() throws RemoteException;

  void recordImpression() throws RemoteException;

  void dismissAd() throws RemoteException;

  void stopLoading() throws RemoteException;

  void destroyAd() throws RemoteException;

  void setImmersiveMode(boolean immersive) throws RemoteException;

  void resume() throws RemoteException;

  void setAdListener(AdClickListener adListener) throws RemoteException;

  void setAppEventListener(AppEventHandler ael) throws RemoteException;

  void setVideoOptions(AdLoadedListener options) throws RemoteException;

  void setAdSettings(AdSettings adSettings) throws RemoteException;

  boolean isTestMode() throws RemoteException;

  /**
   * Returns an IWrappedObject, the same interface type that setWebViewObject accepts.
   */
  IWrappedObject getWrappedObject() throws RemoteException;

  String getMediationAdapterClassName() throws RemoteException;

  /**
   * Returns a boolean for the request. In contrast, loadAdWithCallback returns nothing and takes
   * an AdLoadCallback alongside the same AdRequestParcel.
   */
  boolean loadAd(AdRequestParcel adRequest) throws RemoteException;

  void setManualImpressionsEnabled(boolean manualImpressions) throws RemoteException;

  void setAdSize(AdSizeParcel adSize) throws RemoteException;

  void setCorrelator(CorrelatorParcel correlator) throws RemoteException;

  void setAdLoadedListener(is adLoadedListener) throws RemoteException;

  void setAdRequestListener(AdRequestListener adRequestListener) throws RemoteException;

  Bundle getAdMetadata() throws RemoteException;

  NativeAdHolder getAdapterCreator() throws RemoteException;

  void loadAdWithCallback(AdRequestParcel adRequest, AdLoadCallback adLoadCallback) throws RemoteException;

  String getAdUnitId() throws RemoteException;

  String getMediationAdapterVersion() throws RemoteException;

  void setOnPaidEventListener(zh onPaidEventListener) throws RemoteException;

  /**
   * Returns an AdResponse. ForwardingAdListener calls it on events b and e and passes null on
   * instead if the call throws.
   */
  AdResponse getMediationAdapter() throws RemoteException;

  void setNativeAdListener(sd_2 nativeAdListener) throws RemoteException;

  void resetAd() throws RemoteException;

  void setWebViewObject(IWrappedObject wrappedObject) throws RemoteException;

  void setBlockedAdCategories(PaidEventListener blockedAdCategories) throws RemoteException;

  void refresh() throws RemoteException;

  void startLoading() throws RemoteException;

  /**
   * Paired with setVideoController, and both use VideoControlHandle.
   */
  VideoControlHandle getVideoController() throws RemoteException;

  void setVideoController(VideoControlHandle videoController) throws RemoteException;

  AppEventHandler getAdListener() throws RemoteException;

  AdSizeParcel getAdSize() throws RemoteException;
}
