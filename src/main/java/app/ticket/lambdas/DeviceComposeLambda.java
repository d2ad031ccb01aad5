/*
 * Carries only a changed flag int and a variant. On invoke it unboxes the Integer flags and passes
 * both ints with the Composer to one of seven composable functions, returning whatever that
 * function returns. No other data is captured, so every target function here takes exactly these
 * three arguments.
 */
package app.ticket.lambdas;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithDataKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.DeviceLimitReachedBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class DeviceComposeLambda implements Function2 {

    public final int variant;

    public final int changed;

    public DeviceComposeLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // The Integer is unboxed before the switch, so a null flag argument fails for every
        // variant.
        int flags = (Integer) flagsObject;
        // Values 0 through 5 each pick a fixed callee; 6 and every other value, negatives
        // included, fall through to IconWithDataKt.f.
        switch (this.variant) {
            case 0:
                return DeviceLimitReachedBottomSheetKt.a(this.changed, composer, flags);
            case 1:
                return EventTicketItemBarcodeKt.m(this.changed, composer, flags);
            case 2:
                return VenueInfoKt.f(this.changed, composer, flags);
            case 3:
                return FloatingActionBarKt.g(this.changed, composer, flags);
            case 4:
                return TrackingUPSBottomSheetKt.b(this.changed, composer, flags);
            case 5:
                return CalriVexComposableKt.A(this.changed, composer, flags);
            default:
                return IconWithDataKt.f(this.changed, composer, flags);
        }
    }
}
