package c6;

import android.os.Handler;
import android.os.Looper;

import tasks.RxTaskBackend;

/** A fragment's handler on the main thread, and the background tasks. */
public final class HandlerModule {
    public Handler provideHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whatever thread calls
        // this.
        return new Handler(Looper.getMainLooper());
    }

    public RxTaskBackend provideRxTaskBackend() {
        return new RxTaskBackend();
    }
}
