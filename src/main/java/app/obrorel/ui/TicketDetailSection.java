/*
 * Restart lambda that redraws the ticket action button. Each invocation calls
 * ObroRelScreenKt.TicketActionButton with the captured ticket and modifier.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.Modifier;

import com.allevan.leapmobile.ticketing.models.Ticket;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import core.Unit;

import functions.Function2;

public final class TicketDetailSection implements Function2 {
    public final Modifier $modifier;
    public final Ticket $ticket;

    public TicketDetailSection(Ticket ticket, Modifier modifier, int changed) {
        this.$ticket = ticket;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the constant 49, which is 48 | 1, and not from the constructor's
        // changed value. TicketCardContent calls the same function directly with 48.
        int changed = RecomposeScopeImplKt.updateChangedFlags(49);
        ObroRelScreenKt.TicketActionButton(this.$ticket, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
