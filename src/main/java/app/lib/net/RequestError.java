/*
 * Wraps a failed request as a checked exception, built either from a plain message or from a cause
 * that stays reachable through getCause.
 */
package app.lib.net;

/**
 * A failed request. The message falls back to the cause's class name when the cause has none.
 */
public class RequestError extends Exception {

    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName(), cause);
    }
}
