package c6;

import android.os.Handler;
import android.os.Looper;

/** A fragment's handler: it runs on the main thread. */
public final class HandlerModule {
    public Handler provideHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
