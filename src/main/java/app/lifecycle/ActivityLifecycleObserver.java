package app.lifecycle;

import androidx.activity.ComponentActivity;

import app.lifecycle.q_2;

public final class ActivityLifecycleObserver implements androidx.lifecycle.m_2 {

    public final q_2 dispatcher;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, q_2 dispatcher) {
        this.dispatcher = dispatcher;
        this.activity = componentActivity;
    }

    /**
     * Every lifecycle event goes to ComponentActivity.f along with the stored dispatcher and
     * activity. This observer keeps no state of its own.
     */
    @Override // androidx.lifecycle.m_2
    public final void K(u6.n_2 owner, androidx.lifecycle.h_2.a_2 event) {
        ComponentActivity.f(this.dispatcher, this.activity, owner, event);
    }
}
