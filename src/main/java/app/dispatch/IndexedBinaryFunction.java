/*
 * Routes a Compose call to one of four composable functions by the stored index, passing each the
 * stored changed value, the Composer and the flags argument. Indexes 0 to 2 pick their own
 * function, and every other value goes to the last.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheetKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBannerKt;

import kotlin.jvm.functions.Function2;

public final class IndexedBinaryFunction implements Function2 {
    public final int index;
    public final int changed;

    /**
     * Arguments arrive as changed then index, the reverse of the field order, so swapping them at
     * a call site picks another branch without any error.
     */
    public IndexedBinaryFunction(int changed, int index) {
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArgument, Object flagsArgument) {
        int index = this.index;
        Composer composer = (Composer) composerArgument;
        // Unboxing makes a null flags argument throw NullPointerException before any branch runs.
        int flags = (Integer) flagsArgument;
        int changed = this.changed;
        switch (index) {
            case 0:
                return ConfirmedAssigneeKt.k(changed, composer, flags);
            case 1:
                return WarningSheetKt.a(changed, composer, flags);
            case 2:
                return TicketListItemInfoSectionKt.f(changed, composer, flags);
            default:
                return VenueSuppressionBannerKt.b(changed, composer, flags);
        }
    }
}
