/*
 * Fills in the change bits for the three arguments with the same logic as its sibling lambda, then
 * either runs f0_2.c or skips to the end of the group.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import app.ui.callbacks.f0_2;

public final class ContentLambdaU implements kotlin.jvm.functions.Function5 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        a1.h_2 viewState = (a1.h_2) p1;
        e1.j_2 rootScope = (e1.j_2) p2;
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) p3;
        Composer composer = (Composer) p4;
        int intValue = ((Number) p5).intValue();
        // Changed flags: each parameter gets its own bits, set when the composer reports a change
        int changed = intValue;
        // The composer is asked about an argument only when that argument's slot is empty. Bit 8
        // or 64 chooses changedInstance over changed, and the answer sets either the 'changed' bit
        // (4, 32, 256) or the 'same' bit (2, 16, 128).
        if ((intValue & 6) == 0) {
            changed |= ((intValue & 8) == 0 ? composer.changed(viewState) : composer.changedInstance(viewState)) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            changed |= ((intValue & 64) == 0 ? composer.changed(rootScope) : composer.changedInstance(rootScope)) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            changed |= composer.changedInstance(function0) ? 256 : 128;
        }
        if (composer.shouldExecute((changed & 1171) != 1170, changed & 1)) {
            f0_2.c(viewState, rootScope, function0, composer, changed & 1022);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
