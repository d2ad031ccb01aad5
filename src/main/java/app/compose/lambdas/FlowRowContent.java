/*
 * Inside a FlowRow scope, emits one item for each interest in the stored state's list, in list
 * order, and passes each item the same item-content function.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import interests.Interest;
import app.interests.InterestsState;

import internal.Intrinsics;

import java.util.Iterator;

import layout.FlowRowScope;

public final class FlowRowContent implements Function3 {
    public final InterestsState rowState;
    public final Function2 itemContent;

    public FlowRowContent(InterestsState rowState, Function2 itemContent) {
        this.rowState = rowState;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        FlowRowScope flowRow = (FlowRowScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        Intrinsics.checkNotNullParameter(flowRow, "$this$FlowRow");
        // When shouldExecute returns false no item is emitted and the previous items are kept
        // through skipToGroupEnd.
        if (composer.shouldExecute(((changed & 17) != 16), changed & 1)) {
            Iterator<Interest> iterator = this.rowState.interests.iterator();
            while (iterator.hasNext()) {
                // Each interest goes through InterestsLayout.renderItem with flags 0; an empty
                // list emits nothing.
                InterestsLayout.renderItem(iterator.next(), this.itemContent, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
