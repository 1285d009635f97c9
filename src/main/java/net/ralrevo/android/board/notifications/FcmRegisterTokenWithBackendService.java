/*
 * Registers an FCM token with the backend in the background, then syncs each notification
 * channel's on/off state. onHandleWork saves the token locally. When the device is online, it
 * sends the stored parameters plus the token, and it marks the token registered if the response
 * succeeds. It then runs updateChannelSettings, which enables or disables every NotificationType
 * on the backend to match local settings. All injected fields are set in onCreate.
 */
package net.ralrevo.android.board.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import b6.ExceptionLogger;

import ja.Logger;

import java.io.IOException;
import java.util.Map;

import net.ralrevo.android.board.BoardApplication;

import network.AudioTracker;

import p5.CharUtils;

import q9.ApiResponse;

import w7.NotificationType;
import w7.PushNotificationPreferences;

public final class FcmRegisterTokenWithBackendService extends JobIntentService {

    /**
     * JobIntentService takes one fixed job id per service class, and the intents queued under it
     * are handled one after another in onHandleWork.
     */
    private static final int JOB_ID = 1000;
    private static final String REGISTRATION_ID_KEY = "token";

    public PushNotificationPreferences pushNotificationPreferences;

    public AudioTracker connection;

    public c8.NotificationRepository notificationRepository;

    public ExceptionLogger exceptionLogger;

    public g8.NotificationSettings notificationSettings;

    @Override
    protected void onHandleWork(final Intent intent) {
        CharUtils.checkNotNullParameter(intent, "intent");

        String token = intent.getStringExtra("token");
        // A missing extra becomes the empty string, so the length check below covers both the null
        // and the empty case.
        if (token == null) {
            token = "";
        }

        if (token.length() == 0) {
            Logger.warn("Failed to register FCM token with backend as it is empty");
            return;
        }

        try {
            // The token is saved before the online check, so it is kept locally even when offline
            // or when the request fails.
            pushNotificationPreferences.saveToken(token);

            if (connection.isOnline()) {
                Map<String, String> registerParameters = pushNotificationPreferences.getParameters();
                registerParameters.put(REGISTRATION_ID_KEY, token);

                // execute runs the request synchronously on the worker thread. An IOException
                // jumps to the catch and skips the channel sync.
                ApiResponse<Void> apiResponse = notificationRepository.registerToken(registerParameters, "").execute();
                if (apiResponse.isSuccessful()) {
                    pushNotificationPreferences.setTokenRegistered();
                    Logger.info("Fcm token registered successfully with backend");
                } else {
                    Logger.warn("Failed to register to fcm with backend with status code %d", apiResponse.code());
                }

                // Channel sync runs after both successful and failed status codes, but not when
                // offline.
                updateChannelSettings();

            }

        } catch (IOException e) {
            Logger.error(e, "Failed to register fcm token with backend");
            exceptionLogger.log(e);
        }
    }

    public final void updateChannelSettings() {
        for (NotificationType channel : NotificationType.values()) {
            Map<String, String> parameters = pushNotificationPreferences.getParameters();
            // Each channel has its own try, so one failed request does not stop the remaining
            // channels from being updated.
            try {
                if (notificationSettings.isChannelEnabled(channel)) {
                    notificationRepository.enableChannel(channel, parameters, "").execute();
                } else {
                    notificationRepository.disableChannel(channel, parameters, "").execute();
                }
            } catch (Exception ex) {
                Logger.error(ex, "Could not update channel setting");
                exceptionLogger.log(ex);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((BoardApplication) getApplicationContext()).getApplicationComponent().inject(this);
    }

    public static final class JobEnqueuer {
        public static void enqueueWork(Context context, Intent intent) {
            // All work shares JOB_ID.
            JobIntentService.enqueueWork(context, FcmRegisterTokenWithBackendService.class, JOB_ID, intent);
        }
    }
}
