/*
 * Adapts four callback interfaces onto one target object, with each method casting the target to
 * its own type. Task completion is turned into a deferred result: an exception goes to o, and
 * otherwise task.m() decides between p(null) and R with task.k().
 */
package app.events2;

import android.os.Bundle;

import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListView;

import e7.w_2;

import app.util3.o;

import l7.s0_2;

import o6.s_2;

/**
 * Bridges fragment results, list interactions, listener events and task completion to their targets.
 */
public final class EventInteractionAdapter implements s_2, TmxEventListView.OnListFragmentInteractionListener, o.a_2, sg.d_2 {
    public final Object target;

    public EventInteractionAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void f(Bundle bundle, String key) {
        // The key and bundle are passed in the reverse of the order they were received.
        EventsContainerFragment.A((EventsContainerFragment) target, key, bundle);
    }

    @Override
    public void invoke(Object result) {
        s0_2 state = (s0_2) target;
        ((w_2.c_2) result).g(state.f);
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        lc0.s_2 deferred = (lc0.s_2) target;
        Exception error = task.j();
        // Because the exception is checked first, a task carrying one never reaches m() or k().
        if (error != null) {
            deferred.o(error);
            return;
        }
        if (task.m()) {
            deferred.p(null);
        } else {
            deferred.R(task.k());
        }
    }

    @Override
    public void onListFragmentInteraction(TmxEventListModel.EventInfo info, boolean selected) {
        TmxEventListView.F((TmxEventListView) target, info, selected);
    }
}
