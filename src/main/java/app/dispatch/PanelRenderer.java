/*
 * Packs a stored int and a kind code into a Compose-style two-argument function. invoke takes a
 * Composer and Integer change flags and forwards the stored int with them to one of seven
 * top-level composable functions chosen by kind.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSModuleHeaderViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsTabKt;

import kotlin.jvm.functions.Function2;

public final class PanelRenderer implements Function2 {
    public final int kind;
    public final int value;

    /**
     * Arguments arrive as value then kind, the reverse of the field order.
     */
    public PanelRenderer(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int localKind = this.kind;
        Composer c = (Composer) composer;
        // Throws ClassCastException or NullPointerException if the second argument is not a
        // non-null Integer.
        int changedVal = (Integer) changed;
        int copy = this.value;
        switch (localKind) {
            case 0:
                return Step3SectionKt.m(copy, c, changedVal);
            case 1:
                return CMSModuleHeaderViewKt.h(copy, c, changedVal);
            case 2:
                return TicketDetailsTabKt.c(copy, c, changedVal);
            case 3:
                return OrdersScreenKt.s(copy, c, changedVal);
            case 4:
                return OrderDetailsBottomSheetKt.h(copy, c, changedVal);
            case 5:
                return TicketListItemStatusSectionKt.j(copy, c, changedVal);
            // Kinds 6 and above, and any negative kind, use CalriVexComposableKt.i.
            default:
                return CalriVexComposableKt.i(copy, c, changedVal);
        }
    }
}
