/*
 * Handles Firebase Cloud Messaging messages and token changes. onCreate injects the preferences
 * and the notification factory from the application component. onMessageReceived drops the message
 * when push notifications are disabled. Otherwise it maps the "chnl" data entry to a
 * NotificationType. For threads, boards and blogs it also sends a refresh broadcast limited to
 * this app, then posts the notification built by the factory under a fixed id for that type.
 * onNewToken queues the token for FcmRegisterTokenWithBackendService, which sends it to the
 * backend.
 */
package net.ralrevo.android.board.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.NoWhenBranchMatchedException;

import g7.BroadcastActions;

import ja.Logger;

import java.util.EnumSet;
import java.util.Map;

import net.ralrevo.android.board.BoardApplication;

import p5.CharUtils;

import w7.NotificationFactory;
import w7.NotificationType;
import w7.PushNotificationPreferences;

public final class FcmNotificationService extends FirebaseMessagingService {

    /**
     * Types whose arrival also tells the app to refresh its content.
     */
    private static final EnumSet<NotificationType> NOTIFICATIONS_FOR_FAVOURITES = EnumSet.of(NotificationType.threads, NotificationType.boards, NotificationType.blogs);

    /**
     * Injected in onCreate; both public fields are null before that.
     */
    public PushNotificationPreferences pushNotificationPreferences;

    public NotificationFactory notificationFactory;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final Map<String, String> data = remoteMessage.getData();
        CharUtils.checkNotNullExpressionValue(data, "remoteMessage.data");

        if (pushNotificationPreferences.isEnabled()) {
            // notifications are enabled -> show push notification

            // extract notification type from remoteMessage
            NotificationType notificationType;
            // valueOf matches constant names exactly and throws IllegalArgumentException
            // otherwise. That case is logged and treated like a missing channel, so "boards"
            // resolves but "Boards" falls through to the warning below.
            try {
                String channel = (String) remoteMessage.getData().get("chnl");
                if (channel != null) {
                    notificationType = NotificationType.valueOf(channel);
                } else {
                    notificationType = null;
                }
            } catch (IllegalArgumentException e) {
                Logger.debug(e, "Failed to resolve notification type");
                notificationType = null;
            }

            if (notificationType != null) {

                if (NOTIFICATIONS_FOR_FAVOURITES.contains(notificationType)) {
                    Intent intent = new Intent(BroadcastActions.getRefreshAction());
                    // Limiting the broadcast to this package means only the app's own receivers
                    // get the refresh request.
                    intent.setPackage(getPackageName());
                    intent.putExtra("triggerRefresh", true);
                    intent.putExtra("triggerRefreshType", notificationType.name());
                    sendBroadcast(intent);
                }

                NotificationManagerCompat notificationDismisser = NotificationManagerCompat.from(this);

                // notification id per channel
                final int notificationId;
                // Ids are chosen by ordinal, so reordering NotificationType changes the mapping.
                // Ordinal 3, for example, posts under id 1. Each type reuses its id, so a new
                // message of that type replaces the previous notification. A sixth constant would
                // reach the default branch and throw.
                switch (notificationType.ordinal()) {
                    case 0:
                        notificationId = 2;
                        break;
                    case 1:
                        notificationId = 4;
                        break;
                    case 2:
                        notificationId = 3;
                        break;
                    case 3:
                        notificationId = 1;
                        break;
                    case 4:
                        notificationId = 6;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                Notification notification = notificationFactory.createNotification(notificationType, remoteMessage);
                // Throws if the factory returns null, so nothing is posted in that case.
                CharUtils.checkNotNull(notification);
                notificationDismisser.notify(notificationId, notification);


            } else {
                Logger.warn("Received push notification but couldn't resolve notification type.");
            }

        }

    }

    @Override
    public void onCreate() {
        // The injection must follow super.onCreate and must finish before any message arrives,
        // because onMessageReceived dereferences the injected fields.
        super.onCreate();
        ((BoardApplication) getApplicationContext()).getApplicationComponent().inject(this);
    }

    @Override
    public void onNewToken(final String s) {
        Context applicationContext = getApplicationContext();
        CharUtils.checkNotNullExpressionValue(applicationContext, "applicationContext");

        Intent jobIntent = new Intent(getApplicationContext(), FcmRegisterTokenWithBackendService.class);
        // The "token" extra is the key onHandleWork reads back.
        jobIntent.putExtra("token", s);

        FcmRegisterTokenWithBackendService.JobEnqueuer.enqueueWork(applicationContext, jobIntent);
    }

}
