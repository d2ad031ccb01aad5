/*
 * One adapter object implements several callback interfaces, and each method forwards to the
 * object stored in target. Kind picks the body only in g, b and invoke; the other methods ignore
 * it. target is cast inside each method, so a target of the wrong type fails only when that method
 * runs.
 */
package app.tickets;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.eventlist.EventsFragment;

import e7.h0_2;

import io.sentry.android.core.SentryPerformanceProvider;

import l7.s0_2;

import androidx.compose.runtime.MutableState;

import app.views.a1_2;

import q80.e5_2;
import q80.k3_2;
import q80.r0_2;
import q80.w5_2;

public final class CallbackAdapter implements k.a_2, o6.s_2, k3_2, io.sentry.util.g_2.a_2, h7.o.a_2,
        com.google.android.material.tabs.c_2.b_2, q5.u_2 {
    public final int kind;
    public final Object target;

    /**
     * Arguments come in the order target, then kind.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public a1_2 onApplyWindowInsets(View v, a1_2 insets) {
        // Returns whatever TmxTicketAccessPagerView.x produces for this view and these insets.
        return TmxTicketAccessPagerView.x((TmxTicketAccessPagerView) this.target, v, insets);
    }

    @Override
    public final Object g() {
        switch (this.kind) {
            // Kind 3 returns target itself; any other kind returns the result of passing it to
            // w5_2.c.
            case 3:
                {
                    e5_2 value = (e5_2) this.target;
                    // the static field is read, its value is not used
                    int unused = SentryPerformanceProvider.f;
                    return value;
                }
            default:
                return w5_2.c((w5_2) this.target);
        }
    }

    @Override
    public final void b(r0_2 playerType) {
        switch (this.kind) {
            // Kind 2 passes the stored string to K; every other kind treats target as a replay
            // capture strategy.
            case 2:
                playerType.K((String) this.target);
                return;
            default:
                {
                    io.sentry.android.replay.capture.a_2 strategy = (io.sentry.android.replay.capture.u_2) this.target;
                    playerType.p(strategy.d());
                    String current = playerType.x();
                    // keeps only the part after the last '.'
                    String lastPart = current != null ? hc0.w_2.w0('.', current, current) : null;
                    // Writes through the delegated property at index 2 of q.
                    strategy.l.setValue(strategy, io.sentry.android.replay.capture.a_2.q[2], lastPart);
                    return;
                }
        }
    }

    @Override
    public final void d(TabLayout.g_2 state, int index) {
        EventTicketsView.t((EventTicketsView) this.target, state, index);
    }

    @Override
    public final void f(Bundle bundle, String msg) {
        EventsFragment.A((EventsFragment) this.target, msg, bundle);
    }

    @Override
    public void invoke(Object listener) {
        switch (this.kind) {
            // Kind 5 passes the target's e field to q; other kinds pass the target itself to a.
            case 5:
                ((e7.w_2.c_2) listener).q(((s0_2) this.target).e);
                return;
            default:
                ((e7.w_2.c_2) listener).a((h0_2) this.target);
                return;
        }
    }

    @Override
    public final void c(Object obj) {
        ((kotlin.jvm.functions.Function1) ((MutableState) this.target).getValue()).invoke(obj);
    }
}
