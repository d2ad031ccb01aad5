/*
 * Runs one of several composables that take no content arguments, all through a single Function2.
 * The kind fixed at construction selects the target, and every branch receives the same three
 * values: the stored $$changed, the Composer and the unboxed Integer. A kind outside 0 to 8,
 * including a negative one, runs DependantSectionKt.renderWithIconPreview.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBannerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.InstallmentsPaymentBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeaderKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItemKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

public final class ComposeSlotLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 8 each map to one target and every other value shares the default target, so a
     * new target needs its own case before default.
     */
    public final int kind;
    public final int $$changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The cast unboxes the second argument, so a null or non-Integer value throws before any
        // composable runs.
        int intValue = (Integer) obj2;
        int i = this.$$changed;
        switch (kind) {
            case 0:
                return EventTicketItemBarcodeKt.rerunDelayedBarcodeDeliveryPreview(i, composer, intValue);
            case 1:
                return TicketDetailsBottomSheetKt.callTicketDetailsBottomSheetContentPreview(i, composer, intValue);
            case 2:
                return TicketsPagerKt.ticketCountPreview(i, composer, intValue);
            case 3:
                return OrdersScreenKt.orderItemSkeleton(i, composer, intValue);
            case 4:
                return ResaleBannerKt.invokeResaleBannerDarkModePreview(i, composer, intValue);
            case 5:
                return InstallmentsPaymentBottomSheetKt.invokeInstallmentsPaymentBottomSheetPreview(i, composer, intValue);
            case 6:
                return OrderSelectorBottomSheetKt.restartNoSubtitlePreview(i, composer, intValue);
            case 7:
                return OrderHeaderKt.renderSingleTicketWithoutOrderIdPreview(i, composer, intValue);
            case 8:
                return TicketListItemKt.invokeTicketListItemDarkModePreview(i, composer, intValue);
            default:
                return DependantSectionKt.renderWithIconPreview(i, composer, intValue);
        }
    }

    /**
     * Arguments arrive as ($$changed, kind), the reverse of the field order; for example, new
     * ComposeSlotLambda(0, 3) renders OrdersScreenKt.orderItemSkeleton with $$changed 0.
     */
    public ComposeSlotLambda(int i, int i1) {
        this.kind = i1;
        this.$$changed = i;
    }
}
