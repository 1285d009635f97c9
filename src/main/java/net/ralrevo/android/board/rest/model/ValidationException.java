package net.ralrevo.android.board.rest.model;

/**
 * A REST model failed its validate(): the server sent a response without a required value.
 */
public class ValidationException extends Exception {

    /**
     * This message is used when no other message is given.
     */
    public ValidationException() {
        super("Invalid response");
    }

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
