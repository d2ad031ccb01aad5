/*
 * Restart lambda for the ticket carousel. It stores the list, start padding and texts given at
 * construction, and each invocation redraws TicketCarousel with them and with the caller's flags
 * plus bit 0.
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
 * Passes the captured tickets, start padding, texts and click callback, in constructor order, to
 * ObroRelScreenKt.TicketCarousel.
 */
public final class TicketListSection implements Function2 {
    public final int $$changed;
    public final String $description;
    public final Function1 $onClick;
    public final float $startPadding;
    public final String $subtitle;
    /**
     * The list is held by reference as given, so changes made to it between invocations show in
     * the next redraw.
     */
    public final List $tickets;
    public final String $title;

    public TicketListSection(List tickets, float startPadding, String title, String subtitle, String description, Function1 onClick, int changed) {
        this.$tickets = tickets;
        this.$startPadding = startPadding;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$description = description;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags of 0 become 1, and 6 become 7, before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ObroRelScreenKt.TicketCarousel(this.$tickets, this.$startPadding, this.$title, this.$subtitle, this.$description, this.$onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
