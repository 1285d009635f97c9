package tracking;

/** The audio player screen's tracker. The screen holds a field of this type and calls nothing on it. */
public class AudioTracker {
}
