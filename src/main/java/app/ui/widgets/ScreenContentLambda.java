/*
 * Holds up to three captured objects plus a flags int and, chosen by kind, restarts one of two
 * composable calls with them. Kind 0 runs CountdownWidget again with the first three values as
 * parameters, zone and modifier. Any other kind forwards the orders view model, the fragment
 * manager and the ticket to TicketsCancelListingScreenKt.a and returns its result.
 */
package app.ui.widgets;

import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.newarchitecture.orders.ui.listing.TicketsCancelListingScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import java.time.ZoneId;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.fragment.app.FragmentManager;

public final class ScreenContentLambda implements Function2 {

    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Flags captured from the original call; kind 0 sets bit 0 on them before updateChangedFlags
     * so the restart always runs, while the other kind passes them unchanged together with the
     * incoming flags.
     */
    public final int flags;

    public ScreenContentLambda(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // For example, captured flags of 384 become 385: the captured bits are kept and
                // the force bit is added.
                CountdownWidgetGeneratorKt.CountdownWidget((CountdownWidgetParameters) this.first, (ZoneId) this.second, (Modifier) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unit;
            }
            default: {
                OrdersViewModel viewModel = (OrdersViewModel) this.first;
                FragmentManager fragmentManager = (FragmentManager) this.second;
                TmxEventTicketsResponseBody.EventTicket ticket = (TmxEventTicketsResponseBody.EventTicket) this.third;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                return TicketsCancelListingScreenKt.a(viewModel, fragmentManager, ticket, this.flags, composer, changed);
            }
        }
    }
}
