/*
 * Each kind calls a different composable with the stored flag and level. Kind 0 calls t0_2.a with
 * the flag, the changed flags, the stored action, the composer and the level. Kind 1 passes the
 * label, flag, level, composer and the incoming Integer to EventTicketItemLevelKt.a and returns
 * its result.
 */
package app.tickets;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemLevelKt;

import kb.t0_2;


import kotlin.Unit;

// kind selects which of the two composable bodies invoke runs
public final class TicketItemComposable implements kotlin.jvm.functions.Function2 {

    public final Object data;
    public final int level;
    public final boolean flag;
    public final int kind;

    /**
     * The first int is ignored; this constructor always sets kind 0 and stores a Function0 in
     * data.
     */
    public TicketItemComposable(int unused, int level, kotlin.jvm.functions.Function0 data, boolean flag) {
        this.kind = 0;
        this.flag = flag;
        this.data = data;
        this.level = level;
    }

    /**
     * Sets kind 1 and stores a String in data, which matches the cast in the default branch.
     */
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
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.data;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).getClass();
                    // Kind 0 only null-checks the incoming Integer and always passes
                    // updateChangedFlags(1).
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    t0_2.a(this.flag, changed, action, composer, this.level);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String label = (String) this.data;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Unboxes the Integer, so a null argument throws NullPointerException here.
                    int changed = (Integer) obj2;
                    return EventTicketItemLevelKt.a(label, this.flag, this.level, composer, changed);
                }
        }
    }
}
