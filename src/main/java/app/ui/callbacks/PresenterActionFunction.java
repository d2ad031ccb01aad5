/*
 * Zero-argument callback picked by kind. Kind 0 computes layout bounds for the positioner in
 * MixedActionFunction, kind 1 hands a list item's id to a Function1, and kind 2 launches a
 * coroutine when state.e() allows it. Any other kind calls a ticket barcode presenter helper.
 */
package app.ui.callbacks;

import com.dranotix.tickets.event_tickets.SeatSupressionLabels;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePresenter;

import app.list.state.ListItemModel;
import app.ui.composable.RootScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PresenterActionFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.kind) {
            case 0: {
                ActionModeOwner owner = (ActionModeOwner) obj;
                RootScope scope = (RootScope) obj2;
                e3.y_2 coordinates = (e3.y_2) owner.layoutCoordinates.invoke();
                // Coordinates for which c() is false are treated like missing ones and yield
                // m2.d_2.e instead of bounds.
                if (!coordinates.c()) {
                    coordinates = null;
                }
                // The bounds come from scope.boundsOf and are then combined through i with what a0
                // returns for offset 0.
                return coordinates == null ? m2.d_2.e : scope.boundsOf(coordinates).i(coordinates.a0(0L));
            }
            case 1: {
                ((Function1) obj).invoke(((ListItemModel.ListItem) obj2).id);
                return Unit.INSTANCE;
            }
            case 2: {
                s0.o0_2 state = (s0.o0_2) obj;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj2;
                boolean requested = false;
                // Same shape as MixedActionFunction kind 7, but it checks e() and launches s0.v_2;
                // otherwise it returns false without launching.
                if (state.e()) {
                    kotlinx.coroutines.BuildersKt.launch$default(coroutineScope, null, null, new s0.v_2(state, null), 3, null);
                    requested = true;
                }
                return Boolean.valueOf(requested);
            }
            default: {
                TmxTicketBarcodePresenter ticketBarcodePresenter = (TmxTicketBarcodePresenter) obj;
                SeatSupressionLabels seatLabels = (SeatSupressionLabels) obj2;
                return TmxTicketBarcodePresenter.a(ticketBarcodePresenter, seatLabels);
            }
        }
    }

    public PresenterActionFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
