package rxops;

import rx.RxTask;

/** A task whose value is already there. */
public final class JustTask<T> extends RxTask<T> {
    public JustTask(T value) {
        // Never fails, and every call returns the same value, even null.
        super(() -> value);
    }
}
