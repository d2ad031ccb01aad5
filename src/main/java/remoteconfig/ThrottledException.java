/*
 * Exception for a throttled fetch that carries the time, in milliseconds, when throttling ends.
 * The one-argument constructor supplies a default message.
 */
package remoteconfig;

public class ThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    public ThrottledException(long j) {
        this("Fetch was throttled.", j);
    }

    public long getThrottleEndTimeMillis() {
        return this.throttleEndTimeMillis;
    }

    public ThrottledException(String str, long j) {
        super(str);
        this.throttleEndTimeMillis = j;
    }
}
