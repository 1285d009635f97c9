package b6;

import android.content.Context;

import com.squareup.picasso.Picasso;

import i6.AnalyticsTracker;
import i6.LifecycleTracker;
import i6.TrackingHandler;

import net.ralrevo.android.board.BoardApplication;

import network.AudioTracker;

import preferences.MainActivityPreferences;

import t6.DatabaseManager;

import user.UserPreferences;

import x8.RxBackend;

/** The application-wide objects, made once from the modules, and the injection of the application. */
public final class ApplicationComponent {
    private final Context context;
    private final EnvironmentConfiguration environmentConfiguration;
    private final ExceptionLogger exceptionLogger;
    private final LifecycleTracker lifecycleTracker;
    private final MainActivityPreferences mainActivityPreferences;
    private final UserPreferences userPreferences;
    private final AnalyticsTracker analyticsTracker;
    private final TrackingHandler trackingHandler;
    private final AudioTracker connection;
    private final RxBackend rxBackend;
    private final Picasso picasso;

    ApplicationComponent(ApplicationComponentBuilder.Builder modules) {
        context = modules.contextModule.provideContext();
        environmentConfiguration = modules.configurationModule.provideEnvironmentConfiguration(context);
        exceptionLogger = modules.loggingModule.provideExceptionLogger();
        lifecycleTracker = modules.trackingModule.provideLifecycleTracker();
        mainActivityPreferences = modules.preferencesModule.provideMainActivityPreferences(context);
        userPreferences = modules.preferencesModule.provideUserPreferences(context);
        analyticsTracker = modules.trackingModule.provideAnalyticsTracker(context);
        trackingHandler = modules.trackingModule.provideTrackingHandler(analyticsTracker);
        connection = modules.networkModule.provideConnection(context);
        rxBackend = modules.networkModule.provideRxBackend(context, environmentConfiguration);
        picasso = modules.imageModule.providePicasso(context);
        databaseManager = modules.databaseModule.provideDatabaseManager(context);
    }

    public Context context() { return context; }
    public EnvironmentConfiguration environmentConfiguration() { return environmentConfiguration; }
    public ExceptionLogger exceptionLogger() { return exceptionLogger; }
    public LifecycleTracker lifecycleTracker() { return lifecycleTracker; }
    public MainActivityPreferences mainActivityPreferences() { return mainActivityPreferences; }
    public UserPreferences userPreferences() { return userPreferences; }
    public AnalyticsTracker analyticsTracker() { return analyticsTracker; }
    public TrackingHandler trackingHandler() { return trackingHandler; }
    public AudioTracker connection() { return connection; }
    public RxBackend rxBackend() { return rxBackend; }
    public Picasso picasso() { return picasso; }

    public void inject(BoardApplication application) {
        application.startupInitializer = environmentConfiguration;
        application.lifecycleCallbacks = lifecycleTracker;
        application.startupTasks = exceptionLogger;
    }

    // ---- writing: drafts and bookmarks ----
    private final DatabaseManager databaseManager;

    public DatabaseManager databaseManager() { return databaseManager; }
}
