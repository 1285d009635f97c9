package rx;

import java.util.concurrent.Callable;

/**
 * A piece of work that yields one value or fails. Nothing runs until subscribe(), which runs the
 * work on the calling thread and hands the value or the error to the consumer; a task from
 * tasks.RxTaskBackend.schedule runs in the background instead and answers on the main thread.
 */
public class RxTask<T> {

    /** Receives a task's value or its error. */
    public interface Consumer<T> {
        void onSuccess(T value);

        void onError(Throwable error);
    }

    /** Turns a value into the next task. */
    public interface Function<T, R> {
        RxTask<R> apply(T value) throws Exception;
    }

    private final Callable<T> work;

    protected RxTask(Callable<T> work) {
        this.work = work;
    }

    public static <T> RxTask<T> fromCallable(Callable<T> callable) {
        return new RxTask<>(callable);
    }

    /** A task that fails with error. */
    public static <T> RxTask<T> error(Exception error) {
        return new RxTask<>(() -> {
            // Each call throws this same exception instance.
            throw error;
        });
    }

    /** A task that runs this one, then the task that mapper makes of its value. */
    public <R> RxTask<R> flatMap(Function<? super T, R> mapper) {
        return new RxTask<R>(() -> {
            // Nothing runs until call(). The mapper's errors and those of the next task fail the
            // combined task.
            RxTask<R> next = mapper.apply(call());
            return next.call();
        });
    }

    /** Runs the work on the calling thread. */
    public T call() throws Exception {
        return work.call();
    }

    public void subscribe(Consumer<? super T> consumer) {
        T value;
        try {
            value = call();
        } catch (Throwable error) {
            consumer.onError(error);
            return;
        }
        // Outside the try, so an exception thrown by onSuccess is not reported back as onError.
        consumer.onSuccess(value);
    }
}
