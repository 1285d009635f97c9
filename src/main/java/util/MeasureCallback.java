package util;

import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Work that needs a container's size: {@link ViewMeasureHelper} passes the size to
 * {@link #onMeasured(int, int)} on the main thread, then runs the task, whose result
 * {@link #onPostExecute(Object)} receives on the main thread again.
 */
public abstract class MeasureCallback extends AsyncTask<Object, Void, Object> {
    /**
     * Weak, so the pending task doesn't keep the container alive.
     */
    private final WeakReference<View> container;

    protected MeasureCallback(View container) {
        this.container = new WeakReference<>(container);
    }

    /** The width and height of the container in pixels, once it has been laid out. */
    public abstract void onMeasured(int width, int height);

    /** The container, or null when it is gone. */
    public final View getContainer() {
        // Can be null by the time onPostExecute runs; callers must check.
        return container.get();
    }
}
