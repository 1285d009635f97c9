package playback;

/** The audio player screen's states. */
public enum PlaybackMode {
    INACTIVE,
    PLAYBACK,
    PLAYBACK_PAUSED,
    PLAYBACK_FINISHED
}
