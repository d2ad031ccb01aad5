/*
 * Restart lambda that re-runs ListLayouts.ListContent with the captured list mode, items, state
 * and click callbacks, taking the composer from its first argument.
 */
package app.list;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.list.initializer.ListMode;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import q0.o0_2;


public final class ListContentLambda implements Function2 {
    public final ArrayList $items;
    public final o0_2 $listState;
    public final ListMode $listMode;
    public final Function1 $onClick;
    public final Function1 $onLongClick;

    public ListContentLambda(ListMode listMode, ArrayList items, o0_2 listState, Function1 onClick, Function1 onLongClick, int changed) {
        this.$listMode = listMode;
        this.$items = items;
        this.$listState = listState;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second invoke argument is unboxed, but its value is not passed on.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The captured values are passed in constructor order, with the composer and flags
        // appended.
        ListLayouts.ListContent(this.$listMode, this.$items, this.$listState, this.$onClick, this.$onLongClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
