/*
 * Injects dependencies into the app's fragments by assigning their fields directly. Most values
 * come from the application component, reached through the activity component, so fragments
 * injected from the same application component share one backend, image loader, tracker and
 * logger. Other values are asked for on each injection from the fragment, handler or list module,
 * or from the activity's authentication and activity modules. A builder supplies the activity
 * component and three modules before any inject method can run.
 */
package b6;

import c6.FragmentModule;
import emoji.EditorEmojiHelper;
import g7.FavouritesBaseFragment;
import k6.UserSession;
import net.ralrevo.android.board.navigation.BoardNavigationFragment;
import net.ralrevo.android.board.navigation.history.ThreadHistoryFragment;
import net.ralrevo.android.board.thread.ThreadDisplayFragment;
import net.ralrevo.android.board.thread.post.PostContextMenuFragment;
import net.ralrevo.android.board.thread.reply.QuickReplyFragment;
import c6.HandlerModule;
import c6.ListModule;

import net.ralrevo.android.board.drawer.UserDisplayFragment;
import net.ralrevo.android.board.editor.EditorFragment;
import net.ralrevo.android.board.editor.thread.SelectVehicleFragment;
import net.ralrevo.android.board.search.SearchResultFragment;
import net.ralrevo.android.board.search.SearchSuggestionFragment;
import net.ralrevo.android.board.auth.login.LoginFragment;
import net.ralrevo.android.board.auth.registration.FacebookRegistrationFragment;
import net.ralrevo.android.board.auth.registration.RegistrationAvatarFragment;
import net.ralrevo.android.board.auth.registration.RegistrationClaimFragment;
import net.ralrevo.android.board.auth.registration.RegistrationConfirmedFragment;
import net.ralrevo.android.board.tutorial.TutorialBaseFragment;
import net.ralrevo.android.board.settings.email.EmailSettingsFragment;
import net.ralrevo.android.board.settings.infobrief.InfobriefSettingsFragment;
import net.ralrevo.android.board.settings.mainactivity.MainActivitySettingsFragment;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsFragment;

import net.ralrevo.android.board.audio.AudioPlayerFragment;
import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;
import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageFragment;
import net.ralrevo.android.board.util.image.ViewImageFragment;

import net.ralrevo.android.board.browser.BrowserFragment;

import net.ralrevo.android.board.moderation.ThreadModerationFragment;

/** One fragment's objects on top of its activity's component, and the injection of the fragments. */
public final class FragmentComponent {
    /**
     * The activity component is the route both to the application-wide objects and to the
     * activity's own modules; build refuses to run without it.
     */
    private final ActivityComponent activity;
    private final FragmentModule fragmentModule;
    /**
     * handlerModule and listModule may be null, because build checks neither; the inject methods
     * that call them then throw a NullPointerException.
     */
    private final HandlerModule handlerModule;
    private final ListModule listModule;

    FragmentComponent(Builder b) {
        activity = b.activityComponent;
        fragmentModule = b.fragmentModule;
        handlerModule = b.handlerModule;
        listModule = b.listModule;
    }

    public static final class Builder {
        ActivityComponent activityComponent;
        FragmentModule fragmentModule;
        HandlerModule handlerModule;
        ListModule listModule;

        /**
         * Setters overwrite and return the builder, so the order of the chained calls does not
         * matter.
         */
        public Builder activityComponent(ActivityComponent component) { activityComponent = component; return this; }
        public Builder c(HandlerModule module) { handlerModule = module; return this; }
        public Builder d(ListModule module) { listModule = module; return this; }
        public Builder e(FragmentModule module) { fragmentModule = module; return this; }

        public FragmentComponent build() {
            // Only these two parts are required. A builder with activityComponent and e set, but
            // neither c nor d, still builds, and then fails only when an injection needing a
            // handler or list module runs.
            if (activityComponent == null || fragmentModule == null) {
                throw new IllegalStateException("ActivityComponent and FragmentModule must be set");
            }
            return new FragmentComponent(this);
        }
    }

    /**
     * Gets four shared application objects and nothing from the fragment-level modules, so it
     * works with a builder that lacks them.
     */
    public void inject(UserDisplayFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.picasso = app.picasso();
        fragment.connection = app.connection();
        fragment.userPreferences = app.userPreferences();
        fragment.rxBackend = app.rxBackend();
    }

    public void injectSearchSuggestionFragment(SearchSuggestionFragment fragment) {
        fragment.searchRepository = activity.getApplicationComponent().rxBackend();
    }

    /**
     * Takes three shared objects from the application component; the same backend instance also
     * serves search suggestions.
     */
    public void injectSearchResultFragment(SearchResultFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.searchRepository = app.rxBackend();
        fragment.searchHistory = app.trackingHandler();
        fragment.avatarLoader = app.picasso();
    }

    /**
     * Mixes sources: shared objects from the application, a handler from the handler module, and
     * two objects from the activity's authentication module, one of them built for the activity
     * that activityModule provides.
     */
    public void inject(LoginFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.preferences = app.rxBackend();
        fragment.errorReporter = app.exceptionLogger();
        fragment.tracker = app.trackingHandler();
        fragment.mainHandler = handlerModule.provideHandler();
        fragment.smartLockHelper = activity.authenticationModule.provideSmartLockHelper(activity.activityModule.provideActivity());
        // Facebook registration gets its login controller from the same provider with the same
        // three arguments.
        fragment.loginController = activity.authenticationModule.provideLoginController(app.context(), app.rxBackend(), app.environmentConfiguration());
        fragment.serverConfig = app.environmentConfiguration();
    }

    public void inject(RegistrationClaimFragment fragment) {
        fragment.analyticsTracker = activity.getApplicationComponent().trackingHandler();
    }

    public void inject(RegistrationAvatarFragment fragment) {
        fragment.avatarUploader = activity.getApplicationComponent().rxBackend();
        fragment.imageLoader = activity.getApplicationComponent().picasso();
    }

    public void inject(RegistrationConfirmedFragment fragment) {
        fragment.analyticsTracker = activity.getApplicationComponent().trackingHandler();
    }

    public void inject(FacebookRegistrationFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.rxBackend = app.rxBackend();
        fragment.loginController = activity.authenticationModule.provideLoginController(app.context(), app.rxBackend(), app.environmentConfiguration());
    }

    /**
     * Needs the handler module set; the activity module builds the tutorial state helper from the
     * shared main activity preferences.
     */
    public void inject(TutorialBaseFragment fragment) {
        fragment.handler = handlerModule.provideHandler();
        fragment.tutorialStateHelper = activity.activityModule.provideTutorialStateHelper(activity.getApplicationComponent().mainActivityPreferences());
    }

    public void inject(EmailSettingsFragment fragment) {
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
    }

    public void inject(InfobriefSettingsFragment fragment) {
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
    }

    public void inject(MainActivitySettingsFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.connection = app.connection();
        fragment.mainActivityPreferences = app.mainActivityPreferences();
    }

    /**
     * Receives the application's single instances of the four notification objects, plus a Play
     * services helper asked from the activity module on each call.
     */
    public void inject(NotificationSettingsFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.connection = app.connection();
        fragment.googlePlayStateHelper = activity.activityModule.providePlayServicesHelper();
        fragment.rxBackend = app.rxBackend();
        fragment.pushNotificationPreferences = app.pushNotificationPreferences();
        fragment.changeNotificationChannelTask = app.changeNotificationChannelTask();
        fragment.notificationSettings = app.notificationSettings();
        fragment.notificationSoundPreferences = app.notificationSoundPreferences();
    }

    /** Its tracker field (tracking.AudioTracker) is not used on the player screen. */
    public void inject(AudioPlayerFragment fragment) {
    }

    /**
     * The image viewer needs only the shared image loader.
     */
    public void inject(ViewImageFragment fragment) {
        fragment.picasso = activity.getApplicationComponent().picasso();
    }

    /**
     * The gallery editor and the annotation screen both take a task backend from the handler
     * module, which must therefore be set.
     */
    public void inject(EditGalleryImageFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.picasso = app.picasso();
        fragment.rxTaskBackend = handlerModule.provideRxTaskBackend();
        fragment.imageRepository = app.exceptionLogger();
    }

    public void inject(ImageAnnotationFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.picasso = app.picasso();
        fragment.presenter = app.exceptionLogger();
        fragment.rxTaskBackend = handlerModule.provideRxTaskBackend();
    }

    // ---- writing: the editor and the vehicle selection ----
    public void inject(EditorFragment fragment) {
        // The editor is the only injection here that takes two values from the fragment module, a
        // file chooser and a file size check, beside a task backend from the handler module.
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.exceptionLogger = app.exceptionLogger();
        fragment.picasso = app.picasso();
        fragment.fileChooser = fragmentModule.provideFileChooser();
        fragment.fileSizeVerificationHandler = fragmentModule.provideFileSizeVerificationHandler();
        fragment.rxTaskBackend = handlerModule.provideRxTaskBackend();
    }

    public void inject(SelectVehicleFragment fragment) {
        // The fragment module builds the vehicle loader from the shared backend.
        fragment.vehicleLoader = fragmentModule.provideApiHelper(activity.getApplicationComponent().rxBackend());
    }

    public void inject(BrowserFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.webConfig = app.environmentConfiguration();
        // Builds the user session directly through the authentication module rather than through
        // the private helper below, with the same three arguments.
        fragment.userSession = activity.authenticationModule.provideUserSession(app.context(), app.rxBackend(), app.userPreferences());
    }

    /**
     * Moderation reads the shared backend and environment configuration.
     */
    public void inject(ThreadModerationFragment fragment) {
        fragment.threadService = activity.getApplicationComponent().rxBackend();
        fragment.urlProvider = activity.getApplicationComponent().environmentConfiguration();
    }

    // ---- profile: profile, friends, thanks, bookmarks ----
    public void inject(net.ralrevo.android.board.profile.ProfileFragment fragment) {
        // The profile, friends and thanks-given screens take the same backend and image loader
        // pair; the thanks-received screen takes only the backend.
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
        fragment.picasso = activity.getApplicationComponent().picasso();
    }

    public void inject(net.ralrevo.android.board.profile.FriendsFragment fragment) {
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
        fragment.picasso = activity.getApplicationComponent().picasso();
    }

    public void inject(net.ralrevo.android.board.profile.thanks.ThanksGivenFragment fragment) {
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
        fragment.picasso = activity.getApplicationComponent().picasso();
    }

    public void inject(net.ralrevo.android.board.profile.thanks.ThanksReceivedFragment fragment) {
        fragment.rxBackend = activity.getApplicationComponent().rxBackend();
    }

    public void inject(net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewFragment fragment) {
        fragment.trackingHandler = activity.getApplicationComponent().trackingHandler();
    }

    /**
     * Thread and post bookmarks get identical sets: the shared database manager, image loader and
     * backend.
     */
    public void inject(net.ralrevo.android.board.profile.bookmarks.BookmarksThreadFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.lifecycleDatabaseHelper = app.databaseManager();
        fragment.picasso = app.picasso();
        fragment.rxBackend = app.rxBackend();
    }

    public void inject(net.ralrevo.android.board.profile.bookmarks.BookmarksPostFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.lifecycleDatabaseHelper = app.databaseManager();
        fragment.picasso = app.picasso();
        fragment.rxBackend = app.rxBackend();
    }

    // ---- reading: boards, threads, favourites, history ----
    private UserSession userSession(ApplicationComponent app) {
        // Asks the activity's authentication module for a session, from the shared context,
        // backend and user preferences, each time it is called; board navigation and quick reply
        // use it.
        return activity.authenticationModule.provideUserSession(app.context(), app.rxBackend(), app.userPreferences());
    }

    /**
     * Takes three objects from the list module, which must be set, and the session from the helper
     * above.
     */
    public void inject(BoardNavigationFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.adapterConfig = listModule.provideAudioTracker();
        fragment.authManager = userSession(app);
        fragment.threadRepository = listModule.provideThreadRepository();
        fragment.boardRepository = app.rxBackend();
        fragment.dataStore = app.picasso();
        // The list module builds the connectivity monitor from the shared connection object.
        fragment.connectivityMonitor = listModule.provideConnectivityMonitor(app.connection());
        fragment.settingsProvider = app.trackingHandler();
    }

    /**
     * Needs both the list and the handler module: the list module gives the download helper,
     * thread service and audio tracker, and the handler module gives the handler.
     */
    public void inject(ThreadDisplayFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.permissionHelper = listModule.provideDownloadHelper(app.context());
        fragment.threadLoader = app.rxBackend();
        fragment.threadService = listModule.provideThreadService();
        fragment.dataSource = app.picasso();
        fragment.handler = handlerModule.provideHandler();
        fragment.trackingHandler = app.trackingHandler();
        fragment.audioTracker = listModule.provideAudioTracker();
        fragment.logger = app.exceptionLogger();
    }

    /**
     * Uses only shared application objects, so it works with a builder that set neither the
     * handler nor the list module.
     */
    public void inject(PostContextMenuFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.postService = app.rxBackend();
        fragment.urlProvider = app.environmentConfiguration();
        fragment.databaseHelper = app.databaseManager();
        fragment.analyticsTracker = app.trackingHandler();
    }

    /**
     * The reply target comes from the activity module; the emoji helper is constructed anew on
     * every call, from the application context.
     */
    public void inject(QuickReplyFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.replyTarget = activity.activityModule.provideQuickpostSession();
        fragment.replyService = app.rxBackend();
        fragment.userSession = userSession(app);
        fragment.threadCache = app.trackingHandler();
        fragment.lengthFilter = new EditorEmojiHelper(app.context());
    }

    /**
     * Draws on the list module for the history repository, so that module must be set; the rest
     * are shared application objects.
     */
    public void inject(ThreadHistoryFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.historyKey = app.databaseManager();
        fragment.userSession = app.picasso();
        fragment.tracker = app.trackingHandler();
        fragment.historyRepository = listModule.provideHistoryRepository();
        fragment.errorReporter = app.exceptionLogger();
    }

    /**
     * Favourites take the shared backend and image loader, with no fragment-level modules.
     */
    public void inject(FavouritesBaseFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.rxBackend = app.rxBackend();
        fragment.picasso = app.picasso();
    }
}
