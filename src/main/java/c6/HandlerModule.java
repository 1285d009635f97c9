package c6;

import tasks.RxTaskBackend;

/** Provides nothing yet: the screens that use it add their objects as they join the app. */
public final class HandlerModule {
    public RxTaskBackend provideRxTaskBackend() {
        return new RxTaskBackend();
    }
}
