/*
 * Restart lambda for MoreInfoSecondCallbackAlt.ListItemCard. It stores the modifier, item, both
 * callbacks and the flags of one call. invoke repeats that call, passing the flags through
 * updateChangedFlags after setting bit 0.
 */
package app.list;

import androidx.compose.runtime.Composer;

import app.listmodel.ListEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class ListItemComposable implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;
    public final ListEntry.Item item;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public ListItemComposable(androidx.compose.ui.Modifier modifier, ListEntry.Item item, Function1 onClick, Function1 onLongClick, int changed) {
        this.$modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Argument order is modifier, item, onClick, onLongClick, the same order
        // ItemContentFunction uses.
        MoreInfoSecondCallbackAlt.ListItemCard(this.$modifier, this.item, this.onClick, this.onLongClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
