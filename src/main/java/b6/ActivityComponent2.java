/*
 * Assembles an activity component from chained setter calls. Each setter stores one part and
 * returns the builder, and build checks the required parts before handing all five to the parent
 * class's constructor. Only the application component and the activity module are checked; the
 * menu, authentication and controller modules go through as they were set, or null if skipped.
 */
package b6;

import c6.ActivityModule;
import c6.AuthenticationModule;
import c6.ControllerModule;
import c6.MenuModule;

/** The activity component as BoardApplication builds it. */
public final class ActivityComponent2 extends ActivityComponent {
    ActivityComponent2(Builder b) {
        super(b.applicationComponent, b.activityModule, b.menuModule, b.authenticationModule, b.controllerModule);
    }

    public static final class Builder {
        ApplicationComponent applicationComponent;
        ActivityModule activityModule;
        MenuModule menuModule;
        AuthenticationModule authenticationModule;
        ControllerModule controllerModule;

        public Builder applicationComponent(ApplicationComponent component) { applicationComponent = component; return this; }
        public Builder a(ActivityModule module) { activityModule = module; return this; }
        public Builder d(MenuModule module) { menuModule = module; return this; }
        public Builder e(AuthenticationModule module) { authenticationModule = module; return this; }
        public Builder f(ControllerModule module) { controllerModule = module; return this; }

        public ActivityComponent2 build() {
            // Setting applicationComponent and a, but not d, e or f, still passes this check and
            // builds with null for those three modules.
            if (applicationComponent == null || activityModule == null) {
                throw new IllegalStateException("ApplicationComponent and ActivityModule must be set");
            }
            return new ActivityComponent2(this);
        }
    }
}
