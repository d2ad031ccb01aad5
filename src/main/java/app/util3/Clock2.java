/*
 * Declares four kinds of time reading plus handler creation behind one interface, and exposes a
 * shared SYSTEM_CLOCK instance as a constant.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

public interface Clock2 {
    public static final InstallmentsPaymentFirstCallbackAlt SYSTEM_CLOCK = new InstallmentsPaymentFirstCallbackAlt();

    long uptimeMillis();

    InstallmentsPaymentSecondCallbackAlt createHandler(Looper looper, Handler.Callback callback);

    long currentTimeMillis();

    long elapsedRealtime();

    long nanoTime();
}
