/*
 * Relays ad events from the SDK listener base class to a replaceable delegate, and each forwarding
 * method reads delegate only while holding lock. When delegate is null, an event is dropped.
 * Methods b and e first fetch the current AdResponse from the owner's adLoader and hand it to the
 * owner's responseReceiver before forwarding. The other methods only forward.
 */
package app.ads.client;

import android.os.RemoteException;

import adlog.AdLogger;

public final class ForwardingAdListener extends com.google.android.gms.ads.c_2 {
    /**
     * The constructor leaves this public field unset, so events that arrive before something
     * assigns it are ignored.
     */
    public com.google.android.gms.ads.c_2 delegate;
    public final Object lock;
    public final AdLoaderHolder owner;
    
    public ForwardingAdListener(final AdLoaderHolder owner) {
        this.lock = new Object();
        this.owner = owner;
    }
    
    @Override
    public final void a() {
        synchronized (lock) {
            if (delegate != null) delegate.a();
        }
    }

    @Override
    public final void b(com.google.android.gms.ads.l_2 error) {
        // The receiver gets the response outside the lock and before the delegate hears of the
        // error, so the receiver is updated even when no delegate is set.
        final AdLoaderHolder owner = this.owner;
        final com.google.android.gms.ads.t_2 receiver = owner.responseReceiver;
        final IAdLoader adLoader = owner.adLoader;
        // Hand the loader's current response (or null) to the receiver before forwarding the event
        AdResponse adResponse;
        if (adLoader != null) {
            try {
                adResponse = adLoader.getMediationAdapter();
            }
            catch (RemoteException ex) {
                // A failed remote call is logged and treated like a missing loader, so the
                // receiver still gets null instead of the exception spreading.
                AdLogger.logError("#007 Could not call remote method.", ex);
                adResponse = null;
            }
        } else {
            adResponse = null;
        }
        receiver.b(adResponse);
        synchronized (lock) {
            if (delegate != null) delegate.b(error);
        }
    }
    
    @Override
    public final void c() {
        synchronized (lock) {
            if (delegate != null) delegate.c();
        }   
    }
    
    @Override
    public final void e() {
        final AdLoaderHolder owner = this.owner;
        final com.google.android.gms.ads.t_2 receiver = owner.responseReceiver;
        final IAdLoader adLoader = owner.adLoader;
        // Hand the loader's current response (or null) to the receiver before forwarding the event
        AdResponse adResponse;
        if (adLoader != null) {
            try {
                adResponse = adLoader.getMediationAdapter();
            }
            catch (RemoteException ex) {
                AdLogger.logError("#007 Could not call remote method.", ex);
                adResponse = null;
            }
        } else {
            adResponse = null;
        }
        receiver.b(adResponse);
        synchronized (lock) {
            if (delegate != null) delegate.e();   
        }
    }
    
    @Override
    public final void f() {
        synchronized (lock) {
            if (delegate != null) delegate.f();
        }
    }
    
    @Override
    public final void h() {
        synchronized (lock) {
            if (delegate != null) delegate.h();
        }
    }
}
