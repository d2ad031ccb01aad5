/*
 * Restart lambda for the ticket list. Each invocation redraws TicketList with the captured
 * tickets, texts and selection callback, so the list can be recomposed without its caller.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import core.Unit;

import functions.Function1;
import functions.Function2;

import java.util.List;

/**
 * Holds the arguments for ObroRelScreenKt.TicketList and passes them on with the composer it is
 * given. The Integer second argument is unboxed and not used otherwise.
 */
public final class TicketsListSection implements Function2 {
    /**
     * Holds the caller's flags. invoke ORs bit 0 into them before updateChangedFlags, so 4, for
     * example, becomes 5.
     */
    public final int $$changed;
    public final String $description;
    public final Function1 $onSelect;
    public final String $subtitle;
    public final List $tickets;
    public final String $title;

    /**
     * Unlike TicketListSection there is no start padding here, and the values reach TicketList in
     * constructor order.
     */
    public TicketsListSection(List tickets, String title, String subtitle, String description, Function1 onSelect, int changed) {
        this.$tickets = tickets;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$onSelect = onSelect;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ObroRelScreenKt.TicketList(this.$tickets, this.$title, this.$subtitle, this.$description, this.$onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
