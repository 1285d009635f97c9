/*
 * Creates the application component's modules, one method per module. Each call returns a new
 * instance. Only the context module is built from the Application; the others take no arguments.
 */
package c6;

import android.app.Application;

/** Creates the modules of the application component. */
public final class ApplicationModuleProvider {
    public ContextModule a(Application application) { return new ContextModule(application); }
    public ConfigurationModule b() { return new ConfigurationModule(); }
    public LoggingModule c() { return new LoggingModule(); }
    public TrackingModule d() { return new TrackingModule(); }
    public PreferencesModule e() { return new PreferencesModule(); }
    public NetworkModule f() { return new NetworkModule(); }
    public SessionModule g() { return new SessionModule(); }
    public DatabaseModule h() { return new DatabaseModule(); }
    public ImageModule i() { return new ImageModule(); }
    public NotificationModule j() { return new NotificationModule(); }
}
