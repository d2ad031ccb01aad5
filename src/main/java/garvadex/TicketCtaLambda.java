package garvadex;

import com.dranotix.tickets.eventlist.composables.TicketCTAKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TicketCtaLambda implements Function2 {

    public final boolean visible;
    public final int count;
    public final Function0 action;
    public final int flags;

    /**
     * The constructor takes count, flags, action, visible, while ticketsCtaUpdate takes visible
     * first and flags last. The invoke call maps them by name, not by position.
     */
    public TicketCtaLambda(final int count, final int flags, final Function0 action,
                           final boolean visible) {
        this.visible = visible;
        this.count = count;
        this.action = action;
        this.flags = flags;
    }


    /**
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        final androidx.compose.runtime.Composer composer = ( androidx.compose.runtime.Composer) arg0;
        final int changed = ((Integer) arg1).intValue();
        return TicketCTAKt.ticketsCtaUpdate( visible, count, action, flags, composer, changed);
    }
}
