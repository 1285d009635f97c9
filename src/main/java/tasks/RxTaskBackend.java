package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.RxTask;

/**
 * Runs tasks off the main thread: a scheduled task does its work on a small pool of background
 * threads and hands the value or the error to its consumer on the main thread.
 */
public class RxTaskBackend {
    /**
     * Two daemon threads shared by every backend instance; as daemons they never keep the process
     * alive, and at most two tasks run at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "RxTaskBackend");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> RxTask<T> schedule(final RxTask<T> task) {
        return new RxTask<T>(task::call) {
            @Override
            public void subscribe(final Consumer<? super T> consumer) {
                // Each subscribe runs the task again on the pool; no value is kept between
                // subscriptions.
                EXECUTOR.execute(() -> {
                    try {
                        final T value = task.call();
                        mainHandler.post(() -> consumer.onSuccess(value));
                    } catch (final Throwable error) {
                        mainHandler.post(() -> consumer.onError(error));
                    }
                });
            }
        };
    }
}
