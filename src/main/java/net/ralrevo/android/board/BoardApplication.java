/*
 * Application subclass that builds and caches the dependency graph. It builds one application
 * component lazily from its module provider, then builds activity and fragment components on
 * request on top of it, each type from its own provider. onCreate injects the application's own
 * fields from that component before using them, initializes Joda-Time, registers the lifecycle
 * tracker and runs the startup initialize call. The static factories reach this instance by
 * casting the application context, so they work only when this class is the app's Application.
 */
package net.ralrevo.android.board;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.multidex.MultiDex;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.ApplicationComponent;
import b6.ApplicationComponentBuilder;
import b6.EnvironmentConfiguration;
import b6.ExceptionLogger;
import b6.FragmentComponent;

import c6.ActivityModuleProvider;
import c6.ApplicationModuleProvider;
import c6.FragmentModuleProvider;

import i6.LifecycleTracker;

import net.danlew.android.joda.JodaTimeAndroid;

public class BoardApplication extends Application {
    /**
     * Each provider is created once per application instance and reused for every component of its
     * kind, so all activity components draw modules from one provider object, and likewise for
     * fragments.
     */
    private final ApplicationModuleProvider applicationComponentModuleProvider = new ApplicationModuleProvider();
    private final ActivityModuleProvider activityComponentModuleProvider = new ActivityModuleProvider();
    private final FragmentModuleProvider fragmentComponentModuleProvider = new FragmentModuleProvider();
    private ApplicationComponent applicationComponent;
    /**
     * Public, non-final fields that no shown code assigns except through component.inject(this).
     * onCreate dereferences each one right after that injection call.
     */
    public EnvironmentConfiguration startupInitializer;
    public LifecycleTracker lifecycleCallbacks;
    public ExceptionLogger startupTasks;

    /**
     * Builds a new activity component on every call, parented to the shared application component.
     * Callers cache the result themselves, as BoardOverviewActivity does. mainClass goes straight
     * to a provider method and may be null.
     */
    public static ActivityComponent2 createActivityComponent(Activity context, Class<?> mainClass) {
        BoardApplication app = (BoardApplication) context.getApplicationContext();
        ActivityComponent2.Builder c = new ActivityComponent2.Builder();
        c.applicationComponent(app.getApplicationComponent());
        c.f(app.activityComponentModuleProvider.d());
        c.e(app.activityComponentModuleProvider.c());
        c.d(app.activityComponentModuleProvider.b(mainClass));
        c.a(app.activityComponentModuleProvider.a(context));

        return c.build();
    }

    public static FragmentComponent createFragmentComponent(ActivityComponent parent, Fragment fragment) {
        // Calls requireActivity(), which throws if the fragment is not attached, so only call this
        // while the fragment is attached to an activity.
        BoardApplication app = (BoardApplication) fragment.requireActivity().getApplicationContext();
        FragmentComponent.Builder c = new FragmentComponent.Builder();
        c.activityComponent(parent);
        c.e(app.fragmentComponentModuleProvider.c(fragment));
        c.d(app.fragmentComponentModuleProvider.b());
        c.c(app.fragmentComponentModuleProvider.a());

        return c.build();
    }

    /**
     * Builds the application component on the first call and caches it in applicationComponent.
     * Every later call, including those the static factories make for each activity and fragment,
     * returns that same graph.
     */
    public final ApplicationComponent getApplicationComponent() {
        if (applicationComponent == null) {
            ApplicationComponentBuilder.Builder c = new ApplicationComponentBuilder.Builder();
            c.a(applicationComponentModuleProvider.a(this));
            c.e(applicationComponentModuleProvider.d());
            c.c(applicationComponentModuleProvider.b());
            c.k(applicationComponentModuleProvider.j());
            c.j(applicationComponentModuleProvider.i());
            c.i(applicationComponentModuleProvider.h());
            c.h(applicationComponentModuleProvider.g());
            c.g(applicationComponentModuleProvider.f());
            c.f(applicationComponentModuleProvider.e());
            c.d(applicationComponentModuleProvider.c());
            applicationComponent = c.build();
        }
        return applicationComponent;
    }

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can be loaded before any other app code uses them.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ApplicationComponent component = getApplicationComponent();
        // Injection must come before the lines below, which dereference startupInitializer,
        // lifecycleCallbacks and startupTasks.
        component.inject(this);

        // The result of getClass() is discarded. The line only dereferences startupInitializer, so
        // it throws NullPointerException when injection left the field null.
        startupInitializer.getClass();
        JodaTimeAndroid.init(this);

        // Set up Activity lifecycle callback tracker
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        startupTasks.initialize();
    }

    @Override
    public final void onTerminate() {
        // Null-checked here because lifecycleCallbacks is only set once onCreate has run
        // injection.
        if (lifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        super.onTerminate();
    }
}
