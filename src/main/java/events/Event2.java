/*
 * Generic event type whose text form is always the same fixed string, with null type and payload.
 */
package events;

public final class Event2<T> {
    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
