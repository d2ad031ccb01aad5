/*
 * Exception that adds an HTTP status code to the message, cause and error code. Each constructor
 * forwards everything except the status to the superclass.
 */
package remoteconfig;

public class HttpStatusException extends FirebaseRemoteConfigException {
    /**
     * Holds -1 when a constructor takes no status code. Otherwise it stores the passed integer
     * unchecked, so any value is possible.
     */
    private final int httpStatusCode;

    public HttpStatusException(int i, String str) {
        super(str);
        this.httpStatusCode = i;
    }

    public int getHttpStatusCode() {
        return this.httpStatusCode;
    }

    public HttpStatusException(int i, String str, Throwable th) {
        super(str, th);
        this.httpStatusCode = i;
    }

    /**
     * There is no status argument here, so the stored code is -1.
     */
    public HttpStatusException(String str, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, errorCode);
        this.httpStatusCode = -1;
    }

    public HttpStatusException(int i, String str, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, errorCode);
        this.httpStatusCode = i;
    }

    /**
     * Like the message and error code constructor, this records -1 as the status.
     */
    public HttpStatusException(String str, Throwable th, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, th, errorCode);
        this.httpStatusCode = -1;
    }

    public HttpStatusException(int i, String str, Throwable th, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, th, errorCode);
        this.httpStatusCode = i;
    }
}
