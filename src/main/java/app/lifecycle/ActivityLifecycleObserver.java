/*
 * Forwards every lifecycle event, with its owner, the captured dispatcher and the activity, to the
 * static ComponentActivity.f. It keeps no state beyond those two references.
 */
package app.lifecycle;

import androidx.activity.ComponentActivity;

import app.lifecycle.q_2;

public final class ActivityLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final q_2 dispatcher;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, q_2 dispatcher) {
        this.dispatcher = dispatcher;
        this.activity = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void K(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        ComponentActivity.f(this.dispatcher, this.activity, owner, event);
    }
}
