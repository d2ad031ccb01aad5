/*
 * Wraps a two-argument function registered as an observer. dispose replaces the shared
 * ObserverRegistry.observers list with p0's result for this function and the current list.
 */
package actions2;

public final class ObserverRegistration implements MoreInfoSecondCallbackAlt {
    public final kotlin.jvm.functions.Function2 registration;

    public ObserverRegistration(kotlin.jvm.functions.Function2 registration) {
        this.registration = registration;
    }

    // Removes this registration from the shared observer list under the registry lock.
    @Override
    public final void dispose() {
        kotlin.jvm.functions.Function2 registration = this.registration;
        synchronized (ObserverRegistry.lock) {
            ObserverRegistry.observers = v80.s_2.p0(registration, (Iterable) ObserverRegistry.observers);
        }
    }
}
