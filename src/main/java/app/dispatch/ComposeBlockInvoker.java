/*
 * Adapts a set of composable helpers to the two-argument Function2 shape: each instance fixes a
 * selector (kind) and an int (arg) at construction. invoke casts its first argument to the
 * Composer and unboxes its second as the changed-flags int, then passes arg, the Composer and the
 * flags to the helper chosen by kind, returning that helper's result. No state changes after
 * construction, so one instance always reaches the same helper.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AlertBannerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContentKt;

import kotlin.jvm.functions.Function2;

public final class ComposeBlockInvoker implements Function2 {
   /**
    * Passed unchanged as the first argument of whichever helper kind selects; it is never read for
    * any other purpose.
    */
   public final int arg;
   /**
    * Values 0 through 8 pick distinct helpers; every other value, negative ones included, goes to
    * the default branch.
    */
   public final int kind;

   /**
    * The parameters are stored in crossed order: the first becomes arg and the second becomes
    * kind, so new ComposeBlockInvoker(5, 2) calls the kind-2 helper with 5.
    */
   public ComposeBlockInvoker(int i, int i1) { this.kind = i1; this.arg = i; }

    @Override
    public final Object invoke(Object o, Object o1) {
        // A first argument that is not a Composer fails here with ClassCastException before any
        // helper runs.
        final Composer lastComposer = (Composer) o;
        // Unboxing throws NullPointerException on a null second argument and ClassCastException on
        // a non-Integer.
        final int changed = (Integer) o1;

        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.x(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 1:
                return EventTicketItemBarcodeKt.o(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 2:
                return EventTicketItemHeaderKt.a(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 3:
                return TicketDetailsAccessibilityContentKt.e(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 4:
                return OrdersScreenHeaderKt.f(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 5:
                return OrdersScreenKt.e(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 6:
                return AlertBannerKt.e(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 7:
                return FlashSeatsBottomSheetKt.a(
                        this.arg,
                        lastComposer,
                        changed
                );

            case 8:
                return OrderHeaderKt.e(
                        this.arg,
                        lastComposer,
                        changed
                );

            // Every kind not matched above lands here, so an unexpected kind calls this helper
            // rather than failing.
            default:
                return DependantSectionKt.R(
                        this.arg,
                        lastComposer,
                        changed
                );
        }
    }
}
