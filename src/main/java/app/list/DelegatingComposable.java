/*
 * Restart lambda that re-enters one of two composables with its captured arguments. Variant 0
 * calls ListLayouts.updateEmptyState with an o0_2 and an ArrayList, and every other variant calls
 * q1.r_2.a with a b2_2 and a Function2. Each path passes the captured flags with bit 0 set, run
 * through updateChangedFlags, and returns Unit.
 */
package app.list;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.o0_2;

import q1.b2_2;

public final class DelegatingComposable implements Function2 {
    public final int variant;
    public final Object $this_ListLoadingContent;
    public final Object $widgets;
    public final int $$changed;

    public DelegatingComposable(Object first, int changed, int variant, Object second) {
        this.variant = variant;
        this.$this_ListLoadingContent = first;
        this.$widgets = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The two object fields change type with the variant, so a variant that does not match
        // what was captured fails with ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                Composer listComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ListLayouts.updateEmptyState((o0_2) this.$this_ListLoadingContent, (ArrayList) this.$widgets, listComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer providerComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                q1.r_2.a((b2_2) this.$this_ListLoadingContent, (Function2) this.$widgets, providerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
