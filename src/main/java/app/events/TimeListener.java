/*
 * Callbacks for a position in milliseconds and for the end of timing.
 */
package app.events;

public interface TimeListener {
    void onPositionUpdated(long positionMs);

    void onFinished();
}
