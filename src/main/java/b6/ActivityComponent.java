package b6;

import c6.ActivityModule;
import c6.AuthenticationModule;
import c6.ControllerModule;
import c6.MenuModule;

import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.search.SearchActivity;
import net.ralrevo.android.board.search.SearchResultActivity;

import net.ralrevo.android.board.WebConfig;
import net.ralrevo.android.board.browser.BrowserBaseActivity;

/** One activity's objects on top of the application component, and the injection of the activities. */
public class ActivityComponent {
    protected final ApplicationComponent app;
    protected final ActivityModule activityModule;
    protected final MenuModule menuModule;
    protected final AuthenticationModule authenticationModule;
    protected final ControllerModule controllerModule;

    ActivityComponent(ApplicationComponent app, ActivityModule activityModule, MenuModule menuModule,
                      AuthenticationModule authenticationModule, ControllerModule controllerModule) {
        this.app = app;
        this.activityModule = activityModule;
        this.menuModule = menuModule;
        this.authenticationModule = authenticationModule;
        this.controllerModule = controllerModule;
    }

    public ApplicationComponent getApplicationComponent() {
        return app;
    }

    public void inject(StartupActivity activity) {
        activity.configuration = app.environmentConfiguration();
        activity.tutorialStateHelper = activityModule.provideTutorialStateHelper(app.mainActivityPreferences());
        activity.playStateHelper = activityModule.providePlayServicesHelper();
    }

    public void inject(ConsentBannerActivity activity) {
        activity.analyticsTracker = app.analyticsTracker();
    }

    public void inject(BoardOverviewActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        activity.viewTracker = activityModule.provideViewTracker(app.trackingHandler());
        activity.refreshController = activityModule.provideRefreshController();
    }

    public void injectSearchActivity(SearchActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
        activity.tracker = activityModule.provideSearchTracker(app.trackingHandler());
    }

    public void injectSearchResultActivity(SearchResultActivity activity) {
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }

    public void inject(BrowserBaseActivity activity) {
        activity.analyticsTracker = app.trackingHandler();
        activity.webConfig = app.environmentConfiguration();
        WebConfig.use(activity.webConfig);
        activity.navigationHandler = authenticationModule.provideUserSession(app.context());
        activity.navigationDrawer = activityModule.provideNavigationDrawer(menuModule.provideMenuParentClass());
    }
}
