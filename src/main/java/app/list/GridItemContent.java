/*
 * Content of one grid item. When the composer says work is needed, it calls the captured
 * composable lambda with the item, a modifier built from the padding pair, the composer and flags
 * 0; otherwise it skips to the group end.
 */
package app.list;

import androidx.compose.runtime.Composer;

import app.listmodel.ListEntry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.x1_2;

public final class GridItemContent implements Function3 {
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $onClick;
    public final ListEntry.Item $it;
    public final Pair $padding;

    public GridItemContent(androidx.compose.runtime.internal.ComposableLambdaImpl onClick, ListEntry.Item item, Pair padding) {
        this.$onClick = onClick;
        this.$it = item;
        this.$padding = padding;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        q0.p_2 itemScope = (q0.p_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // Flags 16 (bit 4 set, bit 0 clear) pass false as the first shouldExecute argument. Any
        // other combination of those two bits, e.g. 0 or 17, passes true.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            Pair padding = this.$padding;
            // The pair's first value goes to x1_2.j as its third argument and the second value as
            // its fifth, with 0.0 elsewhere. GridContentBuilder fills the pair as (top, bottom).
            this.$onClick.invoke(this.$it, x1_2.j(androidx.compose.ui.Modifier.Companion, 0.0f, ((Number) padding.getFirst()).intValue(), 0.0f, ((Number) padding.getSecond()).intValue(), 5), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
