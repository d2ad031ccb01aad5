/*
 * Renders ticket-information content through one Function2. Kind 0 calls
 * TicketDetailsContentKt.ticketInfoButtonLambda with the stored object as a Function0, and any
 * other kind calls TicketInformationBottomSheetKt.ticketInfoContentBody with it as a TicketUIItem.
 * Each call also receives $disableTicketInfo, the Composer and the unboxed Integer.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;

public final class TicketInfoLambda implements kotlin.jvm.functions.Function2 {
    public final int $disableTicketInfo;
    /**
     * Holds an kotlin.jvm.functions.Function0 only when kind is 0. For any other kind it must be a TicketUIItem, or the
     * cast in invoke fails.
     */
    public final Object $onTicketInfoClicked;
    public final int kind;

    /**
     * The first int is stored as $disableTicketInfo and the second as kind, so new
     * TicketInfoLambda(0, 1, item) takes the ticketInfoContentBody branch with item cast to
     * TicketUIItem.
     */
    public TicketInfoLambda(int i, int i1, Object obj) {
        this.kind = i1;
        this.$onTicketInfoClicked = obj;
        this.$disableTicketInfo = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                return TicketDetailsContentKt.ticketInfoButtonLambda((kotlin.jvm.functions.Function0) this.$onTicketInfoClicked, this.$disableTicketInfo, composer, intValue);
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                return TicketInformationBottomSheetKt.ticketInfoContentBody((TicketUIItem) this.$onTicketInfoClicked, this.$disableTicketInfo, composer2, intValue2);
        }
    }
}
