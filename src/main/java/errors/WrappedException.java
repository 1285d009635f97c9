package errors;

/** Carries a checked exception where only unchecked ones may be thrown. */
public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        // The message becomes the cause's toString; getCause gives back the original exception.
        super(cause);
    }
}
