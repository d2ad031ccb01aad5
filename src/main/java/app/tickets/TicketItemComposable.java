package app.tickets;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemLevelKt;

import kb.t0_2;

import q1.i3_2;

import u80.g0_2;

// kind selects which of the two composable bodies invoke runs
public final class TicketItemComposable implements i90.p_2 {

    public final Object data;
    public final int level;
    public final boolean flag;
    public final int kind;

    /**
     * Kind 0 keeps data as an action and ignores the first int argument.
     */
    public TicketItemComposable(int unused, int level, i90.a_2 data, boolean flag) {
        this.kind = 0;
        this.flag = flag;
        this.data = data;
        this.level = level;
    }

    public TicketItemComposable(int level, String data, boolean flag) {
        this.kind = 1;
        this.data = data;
        this.flag = flag;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    i90.a_2 action = (i90.a_2) this.data;
                    androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
                    ((Integer) obj2).getClass();
                    int changed = i3_2.c(1);
                    t0_2.a(this.flag, changed, action, composer, this.level);
                    return g0_2.a;
                }
            default:
                {
                    String label = (String) this.data;
                    androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
                    // Unboxing throws NullPointerException if the caller passes null.
                    int changed = (Integer) obj2;
                    return EventTicketItemLevelKt.a(label, this.flag, this.level, composer, changed);
                }
        }
    }
}
