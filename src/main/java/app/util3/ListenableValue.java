/*
 * Stores a value, a change listener and two handlers created from the clock for the two loopers.
 * Both value and pendingValue start as the constructor's object. DispatchRunnable kind 0 replaces
 * value and notifies the listener when it differs.
 */
package app.util3;

import android.os.Looper;

public final class ListenableValue<T> {
    public final ArgumentChecks callbackHandler;
    public final ArgumentChecks handler;
    public final ChangeListener<T> listener;
    public T pendingValue;
    public T value;

    public interface ChangeListener<T> {
        void onChanged(T oldValue, T newValue);
    }

    public ListenableValue(Object obj, Looper looper, Looper looper2, InstallmentsPaymentFirstCallbackAlt clock, ChangeListener changeListener) {
        this.handler = clock.createHandler(looper, null);
        this.callbackHandler = clock.createHandler(looper2, null);
        this.value = (T) obj;
        this.pendingValue = (T) obj;
        this.listener = changeListener;
    }
}
