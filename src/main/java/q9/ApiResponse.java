package q9;

/** The answer to one REST call: its HTTP status and, where it has one, its parsed body. */
public final class ApiResponse<T> {
    private final int code;
    private final T body;

    public ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    /** Whether the status is 2xx. */
    public boolean isSuccessful() {
        // For example, 204 counts as successful, 304 and 404 do not.
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    /** The parsed body of a successful answer, else null. */
    public T body() {
        return body;
    }
}
