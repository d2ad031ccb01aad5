/*
 * Replays f0_2.c with the state, items, click callback and flags it captured, so the group can be
 * run again later.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.f0_2;


public final class ContentLambdaX implements kotlin.jvm.functions.Function2 {
    public final a1.h_2 state;
    public final e1.j_2 items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;

    public ContentLambdaX(a1.h_2 state, e1.j_2 items, kotlin.jvm.functions.Function0 onClick, int flags) {
        this.state = state;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The incoming int is ignored. Bit 1 is added to the stored flags, and that is the bit the
        // sibling lambdas hand to shouldExecute as the force flag.
        f0_2.c(state, items, onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
