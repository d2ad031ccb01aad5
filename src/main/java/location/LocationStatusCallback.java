/*
 * Binder stub for the location status callback descriptor that holds the task the last-location
 * request completes.
 */
package location;

public final class LocationStatusCallback extends LocationStatusStub {

    public final tasks.CompletionSource task;

    public LocationStatusCallback(tasks.CompletionSource task) {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
        this.task = task;
    }
}
