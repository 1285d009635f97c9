package b6;

import android.content.Context;

import i6.LifecycleTracker;

import net.ralrevo.android.board.BoardApplication;

import preferences.MainActivityPreferences;

/** The application-wide objects, made once from the modules, and the injection of the application. */
public final class ApplicationComponent {
    private final Context context;
    private final EnvironmentConfiguration environmentConfiguration;
    private final ExceptionLogger exceptionLogger;
    private final LifecycleTracker lifecycleTracker;
    private final MainActivityPreferences mainActivityPreferences;

    ApplicationComponent(ApplicationComponentBuilder.Builder modules) {
        context = modules.contextModule.provideContext();
        environmentConfiguration = modules.configurationModule.provideEnvironmentConfiguration(context);
        exceptionLogger = modules.loggingModule.provideExceptionLogger();
        lifecycleTracker = modules.trackingModule.provideLifecycleTracker();
        mainActivityPreferences = modules.preferencesModule.provideMainActivityPreferences(context);
    }

    public Context context() { return context; }
    public EnvironmentConfiguration environmentConfiguration() { return environmentConfiguration; }
    public ExceptionLogger exceptionLogger() { return exceptionLogger; }
    public LifecycleTracker lifecycleTracker() { return lifecycleTracker; }
    public MainActivityPreferences mainActivityPreferences() { return mainActivityPreferences; }

    public void inject(BoardApplication application) {
        application.startupInitializer = environmentConfiguration;
        application.lifecycleCallbacks = lifecycleTracker;
        application.startupTasks = exceptionLogger;
    }
}
