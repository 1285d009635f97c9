package audio;

/** Whether posts' audio recordings are offered (played and recorded); they are. */
public final class AudioTracker {
    public boolean isEnabled() {
        // Always true, so callers' branches for disabled audio are never taken.
        return true;
    }
}
