/*
 * Creates the application-wide objects once, in one constructor pass over the builder's modules.
 * It hands them out through getters and through inject methods that assign them into the
 * application and the two FCM services. Each field is final and set once, so every getter call and
 * every injection on one component shares the same instance. Later objects are built from earlier
 * ones, so the constructor's order is what lets each provider receive its dependencies.
 */
package b6;

import android.content.Context;

import com.squareup.picasso.Picasso;

import c8.NotificationRepository;

import g8.NotificationSettings;
import g8.NotificationSoundPreferences;

import h8.ChangeNotificationChannelTask;

import i6.AnalyticsTracker;
import i6.LifecycleTracker;
import i6.TrackingHandler;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.notifications.FcmNotificationService;
import net.ralrevo.android.board.notifications.FcmRegisterTokenWithBackendService;

import network.AudioTracker;

import preferences.MainActivityPreferences;

import t6.DatabaseManager;

import user.UserPreferences;

import w7.NotificationFactory;
import w7.PushNotificationPreferences;

import x8.RxBackend;

/** The application-wide objects, made once from the modules, and the injection of the application. */
public final class ApplicationComponent {
    /**
     * Every field is final, so the constructor must assign each one exactly once, including
     * databaseManager, which is declared near the end of the class.
     */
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
    private final AudioPreferences audioPreferences;
    private final NotificationRepository notificationRepository;
    private final PushNotificationPreferences pushNotificationPreferences;
    private final NotificationSettings notificationSettings;
    private final NotificationSoundPreferences notificationSoundPreferences;
    private final NotificationFactory notificationFactory;
    private final ChangeNotificationChannelTask changeNotificationChannelTask;

    /**
     * Takes the builder itself rather than a list of modules. The builder checks only the context
     * module, so a missing other module fails here with a NullPointerException at its first
     * provide call.
     */
    ApplicationComponent(ApplicationComponentBuilder.Builder modules) {
        // The context comes first because most later providers take it.
        context = modules.contextModule.provideContext();
        environmentConfiguration = modules.configurationModule.provideEnvironmentConfiguration(context);
        // The analytics tracker is made before the exception logger and the tracking handler,
        // which both receive it; the logger reads its opt-out once, at construction.
        analyticsTracker = modules.trackingModule.provideAnalyticsTracker(context);
        exceptionLogger = modules.loggingModule.provideExceptionLogger(analyticsTracker);
        lifecycleTracker = modules.trackingModule.provideLifecycleTracker();
        mainActivityPreferences = modules.preferencesModule.provideMainActivityPreferences(context);
        userPreferences = modules.preferencesModule.provideUserPreferences(context);
        trackingHandler = modules.trackingModule.provideTrackingHandler(analyticsTracker);
        connection = modules.networkModule.provideConnection(context);
        rxBackend = modules.networkModule.provideRxBackend(context, environmentConfiguration);
        picasso = modules.imageModule.providePicasso(context);
        databaseManager = modules.databaseModule.provideDatabaseManager(context);
        audioPreferences = modules.preferencesModule.provideAudioPreferences(context);
        // The notification repository must exist before the push preferences and the channel task,
        // which take it; likewise the sound preferences must exist before the notification factory
        // below.
        notificationRepository = modules.notificationModule.provideNotificationRepository(context, environmentConfiguration);
        pushNotificationPreferences = modules.notificationModule.providePushNotificationPreferences(context, notificationRepository);
        notificationSettings = modules.notificationModule.provideNotificationSettings(context);
        notificationSoundPreferences = modules.notificationModule.provideNotificationSoundPreferences(context);
        notificationFactory = modules.notificationModule.provideNotificationFactory(context, notificationSoundPreferences);
        // Built last among the notification objects because it takes three of them: the
        // repository, the push preferences and the settings.
        changeNotificationChannelTask = modules.notificationModule.provideChangeNotificationChannelTask(
                notificationRepository, pushNotificationPreferences, notificationSettings);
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
    public AudioPreferences audioPreferences() { return audioPreferences; }

    /**
     * Sets the application's three fields directly. It must run after construction and before the
     * application reads those fields, or they stay unset.
     */
    public void inject(BoardApplication application) {
        application.startupInitializer = environmentConfiguration;
        application.lifecycleCallbacks = lifecycleTracker;
        application.startupTasks = exceptionLogger;
    }

    public PushNotificationPreferences pushNotificationPreferences() { return pushNotificationPreferences; }
    public NotificationSettings notificationSettings() { return notificationSettings; }
    public NotificationSoundPreferences notificationSoundPreferences() { return notificationSoundPreferences; }
    public ChangeNotificationChannelTask changeNotificationChannelTask() { return changeNotificationChannelTask; }

    /**
     * The service gets the same push preferences instance that the registration service and the
     * notification settings screen receive, since all of them come from this one field.
     */
    public void inject(FcmNotificationService service) {
        service.pushNotificationPreferences = pushNotificationPreferences;
        service.notificationFactory = notificationFactory;
    }

    public void inject(FcmRegisterTokenWithBackendService service) {
        service.pushNotificationPreferences = pushNotificationPreferences;
        service.connection = connection;
        service.notificationRepository = notificationRepository;
        service.exceptionLogger = exceptionLogger;
        service.notificationSettings = notificationSettings;
    }

    // ---- writing: drafts and bookmarks ----
    private final DatabaseManager databaseManager;

    /**
     * Returns the one database manager made in the constructor; the fragment component hands it to
     * the bookmark lists, the post context menu and the thread history.
     */
    public DatabaseManager databaseManager() { return databaseManager; }
}
