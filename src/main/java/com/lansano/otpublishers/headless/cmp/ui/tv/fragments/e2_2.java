/*
 * One object implements many callback interfaces, and each method casts the stored object b to the
 * single type it needs and delegates to it. Only invoke reads the kind a; every other method
 * ignores it, so an instance must hold an object of the type its callback expects, or the cast
 * throws ClassCastException. The scroll handler changes the down-focus target of a category
 * description, depending on whether the scroll view has reached its bottom.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allevan.nbaallstar.R;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.eventlist.EventsContainerFragment;

import d8.f_2;

import io.sentry.util.g_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import pf.b_2;

import q80.g6_2;
import q80.k3_2;
import q80.w5_2;

public final class e2_2 implements NestedScrollView.OnScrollChangeListener, o6.s_2, SwipeRefreshLayout.f_2, k3_2,
        h7.o.a_2, b_2.a_2, o2.i_2, lk.a_2.a_3, g_2.a_2, k.a_2, i7.h_2.b_2 {
    public final int a;
    public final Object b;

    public e2_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override
    public void a(lk.b_2 provider) {
        // The provider's object is cast and given b as a subscriber; the debug line is written
        // only when that tag is loggable at level 3, Log.DEBUG.
        oj.d_2 subscriber = (oj.d_2) this.b;
        ((ll.a_2) provider.get()).a(subscriber);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public void b(q80.r0_2 scope) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.b;
        g6_2 value = scope.G();
        // The flag is set only when G() and its c() are both non-null; nothing here clears it, so
        // once true it stays true.
        if (value == null || value.c() == null) {
            return;
        }
        atomicBoolean.set(true);
    }

    @Override
    public void c(Object obj) {
        TmxSingleTicketView.Q((TmxSingleTicketView) this.b, (ActivityResult) obj);
    }

    @Override
    public void d(long time, h7.u_2 data) {
        f_2.a(time, data, ((x8.d_2) this.b).I);
    }

    @Override
    public Object execute() {
        ((nf.k_2) this.b).i.o();
        return null;
    }

    @Override
    public void f(Bundle bundle, String str) {
        EventsContainerFragment.F((EventsContainerFragment) this.b, str, bundle);
    }

    @Override
    public Object g() {
        return w5_2.b((w5_2) this.b);
    }

    @Override
    public double h(double value) {
        o2.o target = (o2.o) this.b;
        // value, target.e and target.f go through K, and that result goes through n.h.
        return target.n.h(p90.k_2.K(value, target.e, target.f));
    }

    @Override
    public void invoke(Object obj) {
        switch (this.a) {
            // Kind 4 passes the state's g flag to the listener's Q; any other kind hands b to the
            // listener's C.
            case 4:
                l7.s0_2 state = (l7.s0_2) this.b;
                e7.w_2.c_2 listener = (e7.w_2.c_2) obj;
                boolean flag = state.g;
                listener.Q(state.g);
                return;
            default:
                e7.r_2 argument = (e7.r_2) this.b;
                ((e7.w_2.c_2) obj).C(argument);
                return;
        }
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        m_2 fragment = (m_2) this.b;
        ArrayList<View> arrayList = fragment.K0;
        // Gap between the content bottom and the viewport bottom: a child bottom of 1200, height
        // 800 and scrollY 400 give 0, which means fully scrolled; scrollY 300 gives 100, so not
        // yet at the bottom.
        if (nestedScrollView.getChildAt(0).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) != 0) {
            TextView categoryDescription = fragment.d;
            if (categoryDescription != null) {
                // Not at the bottom, so down focus points at R.id.tv_category_desc.
                categoryDescription.setNextFocusDownId(R.id.tv_category_desc);
                return;
            }
            return;
        }
        TextView categoryDescription = fragment.d;
        // At the bottom, only a description that has focus gets a new target.
        if (categoryDescription == null || !categoryDescription.hasFocus()) {
            return;
        }
        int indexOf = arrayList.indexOf(categoryDescription);
        // A description missing from K0 (-1), or last in it, keeps its target; in a list of three
        // views only index 0 or 1 qualifies.
        if (indexOf < 0 || indexOf >= arrayList.size() - 1) {
            return;
        }
        View nextView = arrayList.get(indexOf + 1);
        // Down focus then moves to the view that follows the description in K0.
        categoryDescription.setNextFocusDownId(nextView.getId());
    }
}
