/*
 * Routes callbacks from several interfaces to handlers held in one payload. The kind field picks
 * the target only for activity results and for g. Every other method ignores kind and casts the
 * payload to the type it needs, so an instance works only for callbacks matching the payload type
 * it was built with; any other call throws ClassCastException.
 */
package app.events2;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.event_tickets.EventTicketsAddOnsView;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.eventlist.TmxEventListView;

import app.util3.o;

import io.sentry.android.core.SentryAndroidOptions;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.activityresult.a_2;

import o6.s_2;

import q80.k3_2;
import q80.r0_2;
import q80.w5_2;

/**
 * Dispatches activity results, fragment results, scope and listener callbacks by kind.
 */
public final class EventCallbackDispatcher implements s_2, a_2, io.sentry.util.g_2.a_2, k3_2, o.a_2 {
    public final int kind;
    public final Object payload;

    public EventCallbackDispatcher(int kind, Object unused, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public EventCallbackDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void b(r0_2 scope) {
        ObjectRef payloadRef = (ObjectRef) payload;
        // Stores the scope's h() result in the shared reference so the caller can read it after
        // the callback returns.
        payloadRef.element = scope.h();
    }

    @Override
    public void c(Object activityResult) {
        switch (kind) {
            case 1: // TmxEventListView
                TmxEventListView.B((TmxEventListView) payload, (ActivityResult) activityResult);
                return;
            // Every kind other than 1, including 2, goes to the add-ons view.
            default: // EventTicketsAddOnsView
                EventTicketsAddOnsView.A((EventTicketsAddOnsView) payload, (ActivityResult) activityResult);
                return;
        }
    }

    @Override
    public void f(Bundle bundle, String key) {
        EventsContainerFragment.I((EventsContainerFragment) payload, key, bundle);
    }

    @Override
    public Object g() {
        switch (kind) {
            case 2:
                return ((SentryAndroidOptions) payload).getExecutorService();
            // Any kind other than 2 passes the payload as options, together with the fixed
            // class-name string.
            default:
                return io.sentry.util.h_2.b("androidx.core.view.ScrollingView",
                        (w5_2) payload);
        }
    }

    @Override
    public void invoke(Object observer) {
        // The payload is handed unchanged to the observer's b.
        l7.e_2 playerError = (l7.e_2) payload;
        ((m7.b_2) observer).b(playerError);
    }
}
