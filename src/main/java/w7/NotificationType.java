package w7;

/**
 * The push channels. A push names its channel in the data key "chnl"; the server knows them by
 * these names. Each has its own notification id (FcmNotificationService, by ordinal).
 */
public enum NotificationType {
    /**
     * Renaming or reordering changes channel ids, the names the server knows and notification ids.
     */
    threads, boards, blogs, messages, general
}
