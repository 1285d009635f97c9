package c6;

import android.app.Application;
import android.content.Context;

/** The application context that the other modules build on. */
public final class ContextModule {
    private final Application application;

    public ContextModule(Application application) {
        this.application = application;
    }

    /**
     * Returns the application itself, so the context outlives any single screen.
     */
    public Context provideContext() {
        return application;
    }
}
