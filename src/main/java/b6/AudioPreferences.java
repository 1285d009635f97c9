package b6;

/** The audio player screen holds a field of this type; nothing on that screen calls it. */
public class AudioPreferences {
}
