/*
 * Fetch-specific FirebaseRemoteConfigException. Its four constructors pass the message, cause and
 * error code straight to the superclass, in each combination.
 */
package remoteconfig;

public class FetchException extends FirebaseRemoteConfigException {
    public FetchException(String str) {
        super(str);
    }

    public FetchException(String str, Throwable th) {
        super(str, th);
    }

    public FetchException(String str, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, errorCode);
    }

    public FetchException(String str, Throwable th, FirebaseRemoteConfigException.ErrorCode errorCode) {
        super(str, th, errorCode);
    }
}
