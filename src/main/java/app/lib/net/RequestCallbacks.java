/*
 * Two single-method listeners split a request's outcome: the parsed result goes to one, a
 * RequestError to the other.
 */
package app.lib.net;

/**
 * Callbacks of a request: the body on success, the error on failure.
 */
public class RequestCallbacks {

    public interface ResultListener {
        void onResult(Object result);
    }

    public interface FailureListener {
        void onFailure(RequestError error);
    }
}
