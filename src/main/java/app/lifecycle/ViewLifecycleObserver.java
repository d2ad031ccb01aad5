/*
 * Lifecycle observer whose behavior depends on kind. Kind 0 forwards events to ComponentActivity.j
 * with the target activity, and kind 1 forwards them to TicketDetailsScreenKt.handleLifecycleEvent
 * with a SensorDataViewModel. Any other value treats the target as an AbstractComposeView.
 */
package app.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.AbstractComposeView;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.SensorDataViewModel;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsScreenKt;

public final class ViewLifecycleObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final int kind;
    public final Object target;

    public ViewLifecycleObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void K(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                ComponentActivity.j((ComponentActivity) this.target, owner, event);
                return;
            case 1:
                TicketDetailsScreenKt.handleLifecycleEvent((SensorDataViewModel) this.target, owner, event);
                return;
            default:
                AbstractComposeView abstractComposeView = (AbstractComposeView) this.target;
                // Only ON_DESTROY reaches the view's e(); every other event is ignored.
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    abstractComposeView.e();
                    return;
                }
                return;
        }
    }
}
