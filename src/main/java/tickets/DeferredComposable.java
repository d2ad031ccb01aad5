/*
 * Captures a receiver and four arguments, then forwards them with the composer and changed flags
 * to one of two composable functions chosen by kind. A kind of 0 calls the pending transfer
 * details bottom sheet with the receiver as EventsViewModel. Any other kind calls
 * TmxTicketsPagerView.D0 with the receiver as the pager view. The captured objects are cast only
 * at invoke time, so a wrong type for the chosen kind fails with ClassCastException there, not at
 * construction.
 */
package tickets;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.TicketsModuleDelegate;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.EventsViewModel;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferDetailsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule;
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails;


public final class DeferredComposable implements kotlin.jvm.functions.Function2 {
    public final Object receiver;
    // Selects which composable the captured arguments are passed to
    public final int kind;
    public final Object context;
    public final Object prebuilt;
    public final Object order;
    public final int flags;

    /**
     * kind is the last parameter here but is stored first; the argument order does not match the
     * field order.
     */
    public DeferredComposable(Object receiver, Object context, Object prebuilt,
                              Object order, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.context = context;
        this.prebuilt = prebuilt;
        this.order = order;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is matched explicitly; any other value, including negatives, takes the default
        // branch.
        switch (kind) {
            case 0:
                // For this kind, the context field holds an Invite, and prebuilt and order hold
                // the two kotlin.jvm.functions.Function0 callbacks.
                return PendingTransferDetailsBottomSheetKt.a(
                        (EventsViewModel) receiver,
                        (PendingTransferDetails.Invite) context,
                        (kotlin.jvm.functions.Function0) prebuilt,
                        (kotlin.jvm.functions.Function0) order,
                        flags,
                        (Composer) composerArg,
                        (Integer) changedArg);
            default:
                // In this branch context, prebuilt and order are treated as an Android Context, a
                // CMSModule.Prebuilt and a TicketsModuleDelegate.Order.
                return TmxTicketsPagerView.D0(
                        (TmxTicketsPagerView) receiver,
                        (Context) context,
                        (CMSModule.Prebuilt) prebuilt,
                        (TicketsModuleDelegate.Order) order,
                        flags,
                        (Composer) composerArg,
                        (Integer) changedArg);
        }
    }
}
