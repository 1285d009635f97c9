package idling;

/** Tells whether delayed work the UI waits for (the editor's word count) has run. */
public class IdlingResourceHelper {
    /**
     * Volatile, so a write from one thread is seen by others at once.
     */
    private volatile boolean idle = true;

    public void setIdle(boolean idle) {
        this.idle = idle;
    }
}
