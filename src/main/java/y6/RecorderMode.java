package y6;

/** The audio recorder screen's states. */
public enum RecorderMode {
    /**
     * Declaration order fixes each value's ordinal; reordering changes ordinal() and compareTo
     * results.
     */
    INACTIVE,
    RECORDING,
    RECORDING_FINISHED,
    PLAYBACK,
    PLAYBACK_PAUSED
}
