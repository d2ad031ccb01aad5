/*
 * Implements six callback interfaces over one payload. invoke is the only method that reads kind;
 * every other method casts the payload to the single type it needs, so a wrong payload throws
 * ClassCastException. Component creation defers to the performance registrar, and scope callbacks
 * register an object built from the navigation listener. Activity and fragment results go to the
 * ticket and events views, and g returns w5_2.d of the options.
 */
package app.events2;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.eventlist.EventsFragment;

import e7.w_2;

import app.util3.o;

import io.sentry.android.navigation.SentryNavigationListener;

import java.util.List;

import app.activityresult.a_2;

import l7.s0_2;

import lj.t_2;
import lj.u_2;

import o6.s_2;

import q80.k3_2;
import q80.r0_2;
import q80.w5_2;

/**
 * Dispatches component, scope, activity-result, fragment-result and listener callbacks by kind.
 */
public final class EventScopeActionHandler implements
        s_2,
        k3_2,
        o.a_2,
        io.sentry.util.g_2.a_2,
        lj.d_2,
        a_2 {

    public final int kind;
    public final Object payload;

    public EventScopeActionHandler(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object e(u_2 components) {
        return FirebasePerfRegistrar.b((t_2) payload, components);
    }

    @Override
    public void b(r0_2 scope) throws Exception {
        SentryNavigationListener listener = (SentryNavigationListener) payload;

        // The registered object captures both the listener and the same scope it is registered on.
        scope.w(new io.sentry.android.navigation.b_2(listener, scope));
    }

    @Override
    public void c(Object activityResult) {
        TmxSingleTicketView.F((TmxSingleTicketView) payload, (ActivityResult) activityResult);
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 2:
                {
                    s0_2 state = (s0_2) payload;
                    w_2.c_2 listener = (w_2.c_2) value;

                    // Kind 2 reports state.e with the state's l flag. Every other kind passes the
                    // payload, which must be a List, to the listener's I.
                    boolean isDetached = state.l;
                    listener.b0(state.e, isDetached);
                    return;
                }
            default:
                {
                    List list = (List) payload;
                    ((w_2.c_2) value).I(list);
                    return;
                }
        }
    }

    @Override
    public Object g() {
        return w5_2.d((w5_2) payload);
    }

    @Override
    public void f(Bundle bundle, String key) {
        EventsFragment.E((EventsFragment) payload, key, bundle);
    }
}
