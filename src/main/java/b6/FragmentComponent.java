package b6;

import c6.FragmentModule;
import c6.HandlerModule;
import c6.ListModule;

import net.ralrevo.android.board.drawer.UserDisplayFragment;
import net.ralrevo.android.board.search.SearchResultFragment;
import net.ralrevo.android.board.search.SearchSuggestionFragment;

import net.ralrevo.android.board.browser.BrowserFragment;

/** One fragment's objects on top of its activity's component, and the injection of the fragments. */
public final class FragmentComponent {
    private final ActivityComponent activity;
    private final FragmentModule fragmentModule;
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

        public Builder activityComponent(ActivityComponent component) { activityComponent = component; return this; }
        public Builder c(HandlerModule module) { handlerModule = module; return this; }
        public Builder d(ListModule module) { listModule = module; return this; }
        public Builder e(FragmentModule module) { fragmentModule = module; return this; }

        public FragmentComponent build() {
            if (activityComponent == null || fragmentModule == null) {
                throw new IllegalStateException("ActivityComponent and FragmentModule must be set");
            }
            return new FragmentComponent(this);
        }
    }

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

    public void injectSearchResultFragment(SearchResultFragment fragment) {
        ApplicationComponent app = activity.getApplicationComponent();
        fragment.searchRepository = app.rxBackend();
        fragment.searchHistory = app.trackingHandler();
        fragment.avatarLoader = app.picasso();
    }

    public void inject(BrowserFragment fragment) {
        fragment.webConfig = activity.getApplicationComponent().environmentConfiguration();
        fragment.userSession = activity.authenticationModule.provideUserSession(activity.getApplicationComponent().context());
    }
}
