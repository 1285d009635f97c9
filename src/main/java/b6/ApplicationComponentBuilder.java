/*
 * Collects up to ten modules through chained setters and turns them into an application component,
 * whose constructor reads the modules straight from this builder. Only the context module is
 * checked in build, so each other module the constructor calls on must also be set.
 */
package b6;

import c6.ConfigurationModule;
import c6.ContextModule;
import c6.DatabaseModule;
import c6.ImageModule;
import c6.LoggingModule;
import c6.NetworkModule;
import c6.NotificationModule;
import c6.PreferencesModule;
import c6.SessionModule;
import c6.TrackingModule;

/** Builds the application component from its ten modules. */
public final class ApplicationComponentBuilder {
    /**
     * No instances are made; only the nested builder is used.
     */
    private ApplicationComponentBuilder() {}

    public static final class Builder {
        ContextModule contextModule;
        ConfigurationModule configurationModule;
        LoggingModule loggingModule;
        TrackingModule trackingModule;
        PreferencesModule preferencesModule;
        NetworkModule networkModule;
        SessionModule sessionModule;
        DatabaseModule databaseModule;
        ImageModule imageModule;
        NotificationModule notificationModule;

        /**
         * Each setter overwrites the earlier value, so calling one twice keeps the last module; it
         * returns the builder for chaining.
         */
        public Builder a(ContextModule module) { contextModule = module; return this; }
        public Builder c(ConfigurationModule module) { configurationModule = module; return this; }
        public Builder d(LoggingModule module) { loggingModule = module; return this; }
        public Builder e(TrackingModule module) { trackingModule = module; return this; }
        public Builder f(PreferencesModule module) { preferencesModule = module; return this; }
        public Builder g(NetworkModule module) { networkModule = module; return this; }
        public Builder h(SessionModule module) { sessionModule = module; return this; }
        public Builder i(DatabaseModule module) { databaseModule = module; return this; }
        public Builder j(ImageModule module) { imageModule = module; return this; }
        public Builder k(NotificationModule module) { notificationModule = module; return this; }

        public ApplicationComponent build() {
            // Without a context module this throws IllegalStateException. With it but, say,
            // without a configuration module, the component's constructor throws a
            // NullPointerException instead.
            if (contextModule == null) throw new IllegalStateException("ContextModule must be set");
            return new ApplicationComponent(this);
        }
    }
}
