package x8;

/**
 * Hands the outcome of one backend call to its callback. RxBackend delivers through it on the
 * main thread; an error that is no Exception reaches the callback wrapped in one.
 */
public class ResultObserver<T> {
    private final RxBackend.AvatarUploadCallback<? super T> callback;

    public ResultObserver(RxBackend.AvatarUploadCallback<? super T> callback) {
        this.callback = callback;
    }

    public void onSuccess(T result) {
        callback.onSuccess(result);
    }

    public void onError(Throwable error) {
        // The callback takes only Exceptions; any other Throwable is wrapped and kept as the
        // cause.
        callback.onError(error instanceof Exception ? (Exception) error : new Exception(error));
    }
}
