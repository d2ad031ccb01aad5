/*
 * Wraps one of nine composable helpers behind Function2: the constructor fixes kind and arg, and
 * invoke casts its arguments to a Composer and an int of change flags, then forwards arg, the
 * Composer and the flags to the helper that kind selects. The helper's return value is passed back
 * as is, and nothing is kept between calls.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsLeftToAssignKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItemKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt;

import kotlin.jvm.functions.Function2;

public final class ComposeSlotInvoker implements Function2 {
   /**
    * Forwarded unchanged as the first argument of the selected helper.
    */
   public final int arg;
   /**
    * Kinds 0 to 7 map to their own helpers; anything else, including negatives, reaches the
    * default branch.
    */
   public final int kind;

   /**
    * First parameter is arg, second is kind; new ComposeSlotInvoker(3, 6) therefore calls the
    * kind-6 helper with 3.
    */
   public ComposeSlotInvoker(int i, int i1) { this.kind = i1; this.arg = i; }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The cast fails with ClassCastException if the first argument is not a Composer.
        final Composer lastComposer = (Composer) o;
        // Throws NullPointerException if the flags argument is null, since it is unboxed to int.
        final int changed = (Integer) o1;

        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.r(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 1:
                return Step3SectionKt.j(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 2:
                return TicketDetailsAccessibilityContentKt.b(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 3:
                return FlashSeatsBottomSheetKt.e(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 4:
                return OrderSelectorBottomSheetKt.b(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 5:
                return OrderHeaderKt.h(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 6:
                return TicketListItemKt.b(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 7:
                return CalriVexComposableKt.r(
                        this.arg,
                        lastComposer,
                        changed
                );

            // Catch-all for kind 8 and every unmatched value, so an out-of-range kind still
            // produces a call instead of an error.
            default:
                return NoTicketsLeftToAssignKt.b(
                        this.arg,
                        lastComposer,
                        changed
                );
        }
    }
}
