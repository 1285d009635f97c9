/*
 * Delivers a view's laid-out size to a `MeasureCallback`. This happens at once when the view
 * already has a non-zero width and height. Otherwise it happens on the first global layout pass
 * that gives it one, and the listener then removes itself.
 */
package util;

import android.view.View;
import android.view.ViewTreeObserver;

/** Waits until a view has been laid out, then hands its size to a {@link MeasureCallback} and runs it. */
public final class ViewMeasureHelper {
    private final View view;

    public ViewMeasureHelper(View view) {
        this.view = view;
    }

    public void setCallback(MeasureCallback callback) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            start(callback);
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    start(callback);
                }
            }
        });
    }

    private void start(MeasureCallback callback) {
        callback.onMeasured(view.getWidth(), view.getHeight());
        // `onMeasured` runs before `execute`, so the task starts with the size already known; an
        // `AsyncTask` can be executed only once.
        callback.execute();
    }
}
