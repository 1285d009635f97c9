/*
 * Builds the push-notification objects from the context and from each other. The repository needs
 * the environment configuration, and the push preferences wrap the repository. The factory takes
 * the sound preferences, and the channel task combines the repository, the push preferences and
 * the settings. Each method makes a new object, so these parts share one repository only if the
 * caller passes the same instance to each.
 */
package c6;

import android.content.Context;

import b6.EnvironmentConfiguration;

import c8.NotificationRepository;

import g8.NotificationSettings;
import g8.NotificationSoundPreferences;

import h8.ChangeNotificationChannelTask;

import w7.NotificationFactory;
import w7.PushNotificationPreferences;

/** Push notifications: the server's push calls, the device's push state and settings, the notifications. */
public final class NotificationModule {
    /**
     * The repository keeps the application context rather than the one passed in, and it opens its
     * calls through RxBackend with this configuration.
     */
    public NotificationRepository provideNotificationRepository(Context context, EnvironmentConfiguration environmentConfiguration) {
        return new NotificationRepository(context, environmentConfiguration);
    }

    public PushNotificationPreferences providePushNotificationPreferences(Context context, NotificationRepository notificationRepository) {
        return new PushNotificationPreferences(context, notificationRepository);
    }

    public NotificationSettings provideNotificationSettings(Context context) {
        return new NotificationSettings(context);
    }

    public NotificationSoundPreferences provideNotificationSoundPreferences(Context context) {
        return new NotificationSoundPreferences(context);
    }

    public NotificationFactory provideNotificationFactory(Context context, NotificationSoundPreferences notificationSoundPreferences) {
        return new NotificationFactory(context, notificationSoundPreferences);
    }

    public ChangeNotificationChannelTask provideChangeNotificationChannelTask(NotificationRepository notificationRepository,
            PushNotificationPreferences pushNotificationPreferences, NotificationSettings notificationSettings) {
        return new ChangeNotificationChannelTask(notificationRepository, pushNotificationPreferences, notificationSettings);
    }
}
