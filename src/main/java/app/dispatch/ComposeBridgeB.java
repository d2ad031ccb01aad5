/*
 * Takes the Composer and a boxed Integer of change flags from its caller, unboxes the flags, and
 * hands them with the stored int to whichever of eight composable functions kind selects. That
 * function's result is returned unchanged, and a caller passing something other than a Composer or
 * an Integer gets a ClassCastException.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgressKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

/* Recomposes one of several composables, chosen by kind, with the captured argument. */
public final class ComposeBridgeB implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int arg;

    /**
     * Argument order is (arg, kind); swapping them would silently pick another branch or pass the
     * wrong int.
     */
    public ComposeBridgeB(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        // Unboxing here throws NullPointerException if the flags arrive as null.
        int intValue = ((Integer) changedObject).intValue();
        int arg = this.arg;
        switch (kind) {
            case 0:
                return Step3SectionKt.t(arg, composer, intValue);
            case 1:
                return TicketsPagerKt.e(arg, composer, intValue);
            case 2:
                return VenueInfoKt.c(arg, composer, intValue);
            case 3:
                return AccountManagerKt.e(arg, composer, intValue);
            case 4:
                return FloatingActionBarKt.q(arg, composer, intValue);
            case 5:
                return MobileTransferBottomSheetInProgressKt.b(arg, composer, intValue);
            case 6:
                return CustomSnackbarKt.c(arg, composer, intValue);
            // Kinds 0 to 6 have their own branch; 7 and any out-of-range value, such as -1 or 42,
            // call into CalriVexComposableKt.
            default:
                return CalriVexComposableKt.u(arg, composer, intValue);
        }
    }
}
