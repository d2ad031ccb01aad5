/*
 * Turns a stored int and a kind code into a two-argument function that Compose calls with a
 * Composer and Integer change flags. invoke unboxes the flags and hands the stored int, the
 * Composer and the flags to one of ten top-level functions selected by kind, returning that
 * function's result.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AlertBannerKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSectionKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemHeaderKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsTabKt;

import kotlin.jvm.functions.Function2;

public final class SectionRenderer implements Function2 {

    public final int kind;

    public final int value;

    /**
     * The first argument becomes value and the second becomes kind, so new SectionRenderer(3, 4)
     * calls AlertBannerKt.b with 3.
     */
    public SectionRenderer(int technicalParameter, int kind) {
        this.kind = kind;
        this.value = technicalParameter;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer c = (Composer) composer;

        // The second argument must be a non-null Integer; anything else fails here before any
        // branch runs.
        int i = (Integer) changed;
        int renderParam = this.value;
        switch (kind) {
            case 0:
                return Step3SectionKt.I(renderParam, c, i);
            case 1:
                return EventTicketItemHeaderKt.e(renderParam, c, i);
            case 2:
                return TicketDetailsTabKt.b(renderParam, c, i);
            case 3:
                return FloatingActionBarKt.v(renderParam, c, i);
            case 4:
                return AlertBannerKt.b(renderParam, c, i);
            case 5:
                return OrderDetailsBottomSheetKt.b(renderParam, c, i);
            case 6:
                return TicketListItemStatusSectionKt.i(renderParam, c, i);
            case 7:
                return AssignSheetKt.a(renderParam, c, i);
            case 8:
                // Kind 8 and the default both go to DependantSectionKt, but to different
                // functions, P and z, so the two are not interchangeable.
                return DependantSectionKt.P(renderParam, c, i);
            default:
                // Kind 9 and any value outside 0 to 8 reach z.
                return DependantSectionKt.z(renderParam, c, i);
        }
    }
}
