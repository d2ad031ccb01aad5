/*
 * Packs five unrelated deferred actions into one Runnable. The kind picks the branch when run
 * executes, target is the object acted on, and argument is its input. The casts in run throw
 * ClassCastException if the creator's types do not match kind. Any kind other than 0 to 3 runs the
 * default branch.
 */
package app.util3;

import android.view.Choreographer;

import io.sentry.android.core.FeedbackShakeIntegration;
import io.sentry.android.core.anr.AnrProfilingIntegration;

import java.io.IOException;

import q80.k5;
import q80.l0_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenableValue listenableValue = (ListenableValue) this.target;
                Object newValue = this.argument;
                // The new value is stored before the comparison, so the listener sees the field
                // already updated. Equal values skip the listener, and a null old value makes
                // equals throw NullPointerException.
                Object oldValue = listenableValue.value;
                listenableValue.value = newValue;
                if (!oldValue.equals(newValue)) {
                    listenableValue.listener.onChanged(oldValue, newValue);
                }
                return;
            case 1:
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.target;
                Runnable callback = (Runnable) this.argument;
                integration.e = false;
                // The callback is stored before it runs and f is cleared only after it returns, so
                // a callback that throws leaves f unchanged.
                integration.c.getFeedbackOptions().h = callback;
                if (callback != null) {
                    callback.run();
                }
                integration.f = null;
                return;
            case 2:
                AnrProfilingIntegration anrProfilingIntegration = (AnrProfilingIntegration) this.target;
                io.sentry.android.core.anr.e_2 profileManager = (io.sentry.android.core.anr.e_2) this.argument;
                if (profileManager != null) {
                    try {
                        profileManager.close();
                        return;
                    } catch (IOException unused) {
                        anrProfilingIntegration.i.d(k5.WARNING, "Failed to close AnrProfileManager");
                        return;
                    }
                }
                return;
            case 3:
                io.sentry.android.core.internal.util.o collector = (io.sentry.android.core.internal.util.o) this.target;
                l0_2 logger = (l0_2) this.argument;
                try {
                    collector.v = Choreographer.getInstance();
                    return;
                } catch (Throwable th) {
                    logger.e(k5.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                    return;
                }
            default:
                Runnable runnable = (Runnable) this.target;
                io.sentry.android.replay.util.e_2 executor = (io.sentry.android.replay.util.e_2) this.argument;
                try {
                    runnable.run();
                    return;
                } catch (Throwable th2) {
                    executor.b.getLogger().e(k5.ERROR, "Failed to execute task " + (runnable instanceof io.sentry.android.replay.util.f_2 ? ((io.sentry.android.replay.util.f_2) runnable).a : ""), th2);
                    return;
                }
        }
    }
}
