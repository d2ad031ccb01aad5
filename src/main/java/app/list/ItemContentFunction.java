/*
 * Four-argument adapter that unboxes item, modifier, composer and flags, and null-checks item and
 * modifier. It then calls ListItemCard with the modifier first, followed by the item and the two
 * captured callbacks.
 */
package app.list;

import androidx.compose.runtime.Composer;

import app.listmodel.ListEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ItemContentFunction implements Function4 {
    public final Function1 onClick;
    public final Function1 onLongClick;

    public ItemContentFunction(Function1 onClick, Function1 onLongClick) {
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object itemArg, Object modifierArg, Object composerArg, Object changedArg) {
        ListEntry.Item itemData = (ListEntry.Item) itemArg;
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(itemData, "itemData");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // Swaps the first two 3-bit flag slots to match ListItemCard's (modifier, item) order.
        // Bits 4–6 move to bits 1–3 and bits 1–3 move to bits 4–6, e.g. 16 becomes 2 and 2 becomes
        // 16.
        MoreInfoSecondCallbackAlt.ListItemCard(modifier, itemData, this.onClick, this.onLongClick, composer, ((intValue >> 3) & 14) | ((intValue << 3) & 112));
        return Unit.INSTANCE;
    }
}
