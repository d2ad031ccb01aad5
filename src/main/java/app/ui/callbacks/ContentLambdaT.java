/*
 * Recomposes f0_2.c with a view state, a scope and a callback. It asks the composer about an
 * argument only when the caller's flags leave that argument undecided, and it skips the group when
 * nothing changed.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.f0_2;

public final class ContentLambdaT implements kotlin.jvm.functions.Function5 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        a1.h_2 viewState = (a1.h_2) p1;
        e1.j_2 rootScope = (e1.j_2) p2;
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) p3;
        Composer composer = (Composer) p4;
        int intValue = ((Number) p5).intValue();
        // Changed flags: each parameter gets its own bits, set when the composer reports a change
        int dirty = intValue;
        if ((intValue & 6) == 0) {
            dirty |= ((intValue & 8) == 0 ? composer.changed(viewState) : composer.changedInstance(viewState)) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            dirty |= ((intValue & 64) == 0 ? composer.changed(rootScope) : composer.changedInstance(rootScope)) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            dirty |= composer.changedInstance(function0) ? 256 : 128;
        }
        // The group is skipped only when the masked flags equal 1170: bits 1024, 128, 16 and 2
        // must be set and force bit 1 must be clear. Mask 1022 then drops both outer bits before
        // the call.
        if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            f0_2.c(viewState, rootScope, function0, composer, dirty & 1022);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
