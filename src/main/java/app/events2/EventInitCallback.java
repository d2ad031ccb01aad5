/*
 * Implements six unrelated callbacks over one target object. Each method casts the target to the
 * type it needs, so an instance serves only the callback its target was built for. The callbacks
 * set the Sentry release, forward a tab and its position to the events fragment, build a component
 * from a service locator, evaluate a piecewise curve, run a runnable after a Play services task,
 * and convert a value to pixels.
 */
package app.events2;

import android.content.Context;

import androidx.constraintlayout.compose.MotionMeasurer;
import androidx.constraintlayout.core.state.CorePixelDp;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.c_2;
import com.allevan.app.KibaApplication;
import com.dranotix.tickets.eventlist.EventsFragment;

import io.sentry.android.core.SentryAndroidOptions;

import java.util.concurrent.Executor;

import lj.t_2;
import lj.u_2;

import o2.p_2;

import q80.s3_2;
import q80.w5_2;

/**
 * App and UI initialization callbacks.
 */
public final class EventInitCallback implements c_2.b_2, lj.d_2, s3_2.a_2, o2.i_2, CorePixelDp, sg.a_2 {
    public final Object target;

    public EventInitCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(w5_2 options) {
        KibaApplication app = (KibaApplication) target;

        ((SentryAndroidOptions) options).setRelease(((gz.a_2) app.storageLazy.getValue()).c());
    }

    @Override
    public void d(TabLayout.g_2 tab, int position) {
        EventsFragment.G((EventsFragment) target, tab, position);
    }

    @Override
    public Object e(u_2 serviceLocator) {
        t_2 executorKey = (t_2) target;

        // Each dependency is fetched from the locator in argument order; the executor is looked up
        // under the target key and must be an Executor.
        return new jk.e_2(
                serviceLocator.get(Context.class),
                serviceLocator.get(ej.e_2.class)
                        .d(),
                serviceLocator.a(t_2.a(jk.f_2.class)),
                serviceLocator.c(hl.g_2.class),
                (Executor) serviceLocator.d(executorKey)
        );
    }

    // Piecewise transfer function: a power curve from the threshold upwards, linear below it.
    @Override
    public double h(double x) {
        p_2 pair = (p_2) target;

        double scale     = pair.b;
        double shift     = pair.c;
        double slope     = pair.d;

        double limit     = pair.e;
        double powerOffset = pair.f;
        double linearOffset = pair.g;

        double gamma     = pair.a;

        // An x equal to limit takes the power branch. For example, with gamma 2, scale 1, shift 0
        // and powerOffset 0 at limit 0.5, x = 0.6 gives 0.36, while x = 0.4 gives slope * 0.4 +
        // linearOffset.
        if (x >= limit) {
            return Math.pow(scale * x + shift, gamma) + powerOffset;
        }
        return slope * x + linearOffset;
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        Runnable action = (Runnable) target;

        action.run();
        return com.google.android.gms.tasks.Tasks.e(null);
    }

    @Override
    public float toPixels(float value) {
        return MotionMeasurer.a(value, (k4.c_2) target);
    }
}
