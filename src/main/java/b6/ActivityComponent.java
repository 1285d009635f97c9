package b6;

import c6.ActivityModule;
import c6.AuthenticationModule;
import c6.ControllerModule;
import c6.MenuModule;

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

    public void inject(SettingsActivity activity) {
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
}
