/*
 * Fits the Compose restart-lambda shape: invoke receives the Composer and the change flags boxed
 * as an Integer, unboxes the flags, and calls the composable picked by kind with the stored int
 * and both values. Whatever that function returns goes straight back to the caller, and a null or
 * non-Integer second argument fails before any branch runs.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.core.ui.sdk.colors.sample.ColorSamplesKt;
import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgressKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;

/* Recomposes one of several composables, chosen by kind, with the captured argument. */
public final class ComposeBridgeA implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int arg;

    /**
     * Parameters come as (arg, kind) while the fields are assigned kind first, so callers must
     * pass the int argument before the selector.
     */
    public ComposeBridgeA(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        // The same stored int reaches every branch; only the selector changes which function
        // receives it.
        int arg = this.arg;
        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.I(arg, composer, intValue);
            case 1:
                return ColorSamplesKt.a(arg, composer, intValue);
            case 2:
                return EventTicketItemBarcodeKt.t(arg, composer, intValue);
            case 3:
                return VenueInfoKt.a(arg, composer, intValue);
            case 4:
                return FloatingActionBarKt.d(arg, composer, intValue);
            case 5:
                return MobileTransferBottomSheetInProgressKt.d(arg, composer, intValue);
            // Kinds 0 to 5 have their own branch; every other value, negative ones included, goes
            // to the DependantSectionKt branch.
            default:
                return DependantSectionKt.y(arg, composer, intValue);
        }
    }
}
