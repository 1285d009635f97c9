package tracking;

/** The audio player screen's tracker. The screen holds a field of this type; nothing calls it yet. */
public class AudioTracker {
}
