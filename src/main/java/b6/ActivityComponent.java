/*
 * Fills activity fields by hand: each inject method writes the objects one activity type needs.
 * App-wide objects come from the application component, and per-activity ones from the activity,
 * menu and authentication modules passed at construction. Many fields with differing names receive
 * the same object: app.rxBackend() serves as repository, post service or user session, and
 * app.environmentConfiguration() as configuration, link builder or preferences. Most methods also
 * set a navigation drawer requested from the activity module with the menu module's parent class.
 */
package b6;

import c6.ActivityModule;
import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.navigation.history.HistoryActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;
import c6.AuthenticationModule;
import c6.ControllerModule;
import c6.MenuModule;

import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.quickpost.drafts.QuickpostDraftsActivity;
import net.ralrevo.android.board.editor.post.EditPostActivity;
import net.ralrevo.android.board.editor.thread.SelectVehicleActivity;
import net.ralrevo.android.board.editor.thread.ThreadEditorActivity;
import net.ralrevo.android.board.quickpost.QuickpostActivity;
import net.ralrevo.android.board.search.SearchActivity;
import net.ralrevo.android.board.search.SearchResultActivity;
import net.ralrevo.android.board.auth.login.FacebookWebLoginActivity;
import net.ralrevo.android.board.auth.login.LoginActivity;
import net.ralrevo.android.board.auth.login.LoginRequiredActivity;
import net.ralrevo.android.board.auth.registration.EmailRegistrationActivity;
import net.ralrevo.android.board.auth.registration.FacebookRegistrationActivity;
import net.ralrevo.android.board.auth.registration.RegistrationAvatarActivity;
import net.ralrevo.android.board.auth.registration.RegistrationClaimActivity;
import net.ralrevo.android.board.auth.registration.RegistrationConfirmedActivity;
import net.ralrevo.android.board.tutorial.TutorialActivity;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.consent.ui.CookieSettingsActivity;
import net.ralrevo.android.board.legal.LegalActivity;
import net.ralrevo.android.board.settings.LogoGridActivity;
import net.ralrevo.android.board.settings.email.EmailSettingsActivity;
import net.ralrevo.android.board.settings.infobrief.InfobriefSettingsActivity;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsActivity;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsConfigureSoundsActivity;

import net.ralrevo.android.board.audio.AudioPlayerActivity;
import net.ralrevo.android.board.editor.audio.AudioRecorderActivity;
import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationActivity;
import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageActivity;
import net.ralrevo.android.board.util.image.ViewImageActivity;
import net.ralrevo.android.board.util.image.ViewImageGalleryActivity;

import net.ralrevo.android.board.WebConfig;
import net.ralrevo.android.board.browser.BrowserBaseActivity;

import net.ralrevo.android.board.moderation.ThreadModerationActivity;

/** One activity's objects on top of the application component, and the injection of the activities. */
public class ActivityComponent {
    /**
     * Source of the app-wide objects, such as the backend, database manager, tracking handler and
     * Picasso.
     */
    protected final ApplicationComponent app;
    /**
     * Builds the objects made for an activity, such as drawers, trackers, helpers and upload
     * sessions.
     */
    protected final ActivityModule activityModule;
    /**
     * Used only for the menu parent class handed to each drawer provider call.
     */
    protected final MenuModule menuModule;
    /**
     * Builds the user session, LoginActivity's helper and the login controller for the sign-in and
     * registration screens.
     */
    protected final AuthenticationModule authenticationModule;
    protected final ControllerModule controllerModule;

    /**
     * Package-private, so components are created from within b6; the constructor only stores its
     * arguments.
     */
    ActivityComponent(ApplicationComponent app, ActivityModule activityModule, MenuModule menuModule,
                      AuthenticationModule authenticationModule, ControllerModule controllerModule) {
        this.app = app;
        this.activityModule = activityModule;
        this.menuModule = menuModule;
        this.authenticationModule = authenticationModule;
        this.controllerModule = controllerModule;
    }

    /**
     * Lets activities reach app-wide objects beyond those injected here.
     */
    public ApplicationComponent getApplicationComponent() {
        return app;
    }

    /**
     * The tutorial state helper is built from the main activity preferences, the same source
     * TutorialActivity's helper uses; the configuration is the environment configuration.
     */
    public void inject(StartupActivity activity) {
        activity.configuration = app.environmentConfiguration();
        activity.tutorialStateHelper = activityModule.provideTutorialStateHelper(app.mainActivityPreferences());
        activity.playStateHelper = activityModule.providePlayServicesHelper();
    }

    /**
     * Receives app.analyticsTracker(), a different accessor from the trackingHandler() most other
     * activities get; CookieSettingsActivity is the only other screen that receives it.
     */
    public void inject(ConsentBannerActivity activity) {
        activity.analyticsTracker = app.analyticsTracker();
    }

    public void inject(BoardOverviewActivity activity) {
        // The drawer call repeated in most methods below: the activity module builds a drawer for
        // the menu module's parent class.
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        // The view tracker wraps the tracking handler; FavouritesActivity gets one from the same
        // call as lifecycleTracker, and a refresh controller as searchController.
        activity.viewTracker = activityModule.provideViewTracker(app.trackingHandler());
        activity.refreshController = activityModule.provideRefreshController();
    }

    /**
     * Search screens use their own method names instead of an inject overload, so callers must
     * call them by these names.
     */
    public void injectSearchActivity(SearchActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        // The search tracker is built from the tracking handler by the activity module.
        activity.tracker = activityModule.provideSearchTracker(app.trackingHandler());
    }

    public void injectSearchResultActivity(SearchResultActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(LoginActivity activity) {
        activity.tracker = app.trackingHandler();
        // The account store is the user session built by the authentication module from context,
        // backend and user preferences; BrowserBaseActivity's navigation handler comes from the
        // same call.
        activity.accountStore = authenticationModule.provideUserSession(app.context(), app.rxBackend(), app.userPreferences());
        // This helper is built for the activity that the activity module provides.
        activity.smartLockHelper = authenticationModule.provideSmartLockHelper(activityModule.provideActivity());
    }

    public void inject(LoginRequiredActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(FacebookWebLoginActivity activity) {
        // The server config is the environment configuration, and the user agent provider field
        // receives the audio preferences object.
        activity.serverConfig = app.environmentConfiguration();
        activity.userAgentProvider = app.audioPreferences();
    }

    public void inject(RegistrationClaimActivity activity) {
        // Here, and for the confirmed and Facebook registration screens, only the tracking handler
        // is set, under the analyticsTracker or tracker name.
        activity.analyticsTracker = app.trackingHandler();
    }

    /** The avatar step's objects are all its fragment's. */
    public void inject(RegistrationAvatarActivity activity) {
    }

    public void inject(RegistrationConfirmedActivity activity) {
        activity.analyticsTracker = app.trackingHandler();
    }

    public void inject(FacebookRegistrationActivity activity) {
        activity.tracker = app.trackingHandler();
    }

    public void inject(EmailRegistrationActivity activity) {
        // The backend is set directly and is also passed into the login controller, together with
        // the context and the environment configuration.
        activity.rxBackend = app.rxBackend();
        activity.loginController = authenticationModule.provideLoginController(app.context(), app.rxBackend(), app.environmentConfiguration());
        activity.tracker = app.trackingHandler();
    }

    public void inject(TutorialActivity activity) {
        activity.trackingHandler = app.trackingHandler();
        // Built the same way as StartupActivity's helper, from the main activity preferences.
        activity.tutorialStateHelper = activityModule.provideTutorialStateHelper(app.mainActivityPreferences());
    }

    public void inject(SettingsActivity activity) {
        // Comes from the same Play services helper provider as StartupActivity's; the backend goes
        // into the userSession field.
        activity.playServicesHelper = activityModule.providePlayServicesHelper();
        activity.userSession = app.rxBackend();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(LogoGridActivity activity) {
        activity.tracker = app.trackingHandler();
    }

    public void inject(EmailSettingsActivity activity) {
        activity.drawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(InfobriefSettingsActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(NotificationSettingsActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(NotificationSettingsConfigureSoundsActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        // The only screen given the notification sound preferences.
        activity.notificationSoundPreferences = app.notificationSoundPreferences();
    }

    public void inject(CookieSettingsActivity activity) {
        activity.analyticsTracker = app.analyticsTracker();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(LegalActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        activity.environmentConfiguration = app.environmentConfiguration();
    }
    public void inject(AudioRecorderActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(AudioPlayerActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        // The only screen given the exception logger.
        activity.exceptionLogger = app.exceptionLogger();
    }

    public void inject(ViewImageActivity activity) {
        // Gets only the shared Picasso instance; this screen receives no drawer.
        activity.picasso = app.picasso();
    }

    /** The gallery has nothing to inject; its pages are injected through this component. */
    public void inject(ViewImageGalleryActivity activity) {
    }

    public void inject(EditGalleryImageActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(ImageAnnotationActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    // ---- writing: drafts, replies, edited posts, new threads, vehicle selection ----
    public void inject(QuickpostDraftsActivity activity) {
        // Drafts are read through the shared database manager.
        activity.databaseManager = app.databaseManager();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(QuickpostActivity activity) {
        activity.environmentConfiguration = app.environmentConfiguration();
        // The backend serves as the post service.
        activity.postService = app.rxBackend();
        // Replies get the quickpost session, while EditPostActivity and ThreadEditorActivity get
        // provideUploadSession instead.
        activity.postSession = activityModule.provideQuickpostSession();
        activity.databaseManager = app.databaseManager();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(EditPostActivity activity) {
        activity.uploadSession = activityModule.provideUploadSession();
        activity.postRepository = app.rxBackend();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(ThreadEditorActivity activity) {
        activity.drawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        activity.databaseProvider = app.databaseManager();
        activity.threadRepository = app.rxBackend();
        // The thread editor gets the upload session under the boardInfo name, and the database
        // manager as databaseProvider.
        activity.boardInfo = activityModule.provideUploadSession();
    }

    public void inject(SelectVehicleActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(BrowserBaseActivity activity) {
        activity.analyticsTracker = app.trackingHandler();
        activity.webConfig = app.environmentConfiguration();
        // Runs after the field is set because it reads activity.webConfig; each browser activity's
        // injection passes the configuration to WebConfig again.
        WebConfig.use(activity.webConfig);
        // The same user session call as LoginActivity's account store, stored here as the
        // navigation handler.
        activity.navigationHandler = authenticationModule.provideUserSession(app.context(), app.rxBackend(), app.userPreferences());
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(ThreadModerationActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    // ---- profile: profile, friends, thanks, bookmarks ----
    public void inject(net.ralrevo.android.board.profile.ProfileActivity activity) {
        // Profile screens are named in full rather than imported; the profile screen gets the
        // backend directly as rxBackend.
        activity.rxBackend = app.rxBackend();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(net.ralrevo.android.board.profile.FriendsActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(net.ralrevo.android.board.profile.thanks.ThanksOverviewActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(net.ralrevo.android.board.profile.bookmarks.BookmarksOverviewActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        // Bookmarks get the database manager as store and the backend as repository.
        activity.store = app.databaseManager();
        activity.bookmarksRepository = app.rxBackend();
    }

    // ---- reading: boards, threads, favourites, history ----
    public void inject(BoardContentActivity activity) {
        // The backend is the content repository, and the environment configuration is the link
        // builder.
        activity.contentRepository = app.rxBackend();
        activity.linkBuilder = app.environmentConfiguration();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(ViewThreadActivity activity) {
        activity.threadRepository = app.rxBackend();
        // The environment configuration goes into the field named preferences, next to the backend
        // and the database manager.
        activity.preferences = app.environmentConfiguration();
        activity.database = app.databaseManager();
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(FavouritesActivity activity) {
        activity.lifecycleTracker = activityModule.provideViewTracker(app.trackingHandler());
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        activity.searchController = activityModule.provideRefreshController();
    }

    /**
     * History needs only the drawer.
     */
    public void inject(HistoryActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }
}
