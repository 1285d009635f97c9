/*
 * Creates the activity component's modules. Each call returns a new instance, and only the
 * activity and menu modules take arguments.
 */
package c6;

import android.app.Activity;

/** Creates the modules of an activity component. */
public final class ActivityModuleProvider {
    public ActivityModule a(Activity activity) { return new ActivityModule(activity); }
    public MenuModule b(Class<?> menuParentClass) { return new MenuModule(menuParentClass); }
    public AuthenticationModule c() { return new AuthenticationModule(); }
    public ControllerModule d() { return new ControllerModule(); }
}
