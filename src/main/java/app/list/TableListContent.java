/*
 * Four-argument adapter for table rows. It unboxes item, modifier, composer and flags, null-checks
 * item and modifier, and calls ItemRowContent.ItemRow with the displayImages value of the captured
 * mode.
 */
package app.list;

import androidx.compose.runtime.Composer;

import app.listmodel.ListEntry;

import com.allevan.leapmobile.lorroren.list.initializer.ListMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class TableListContent implements Function4 {
    public final ListMode listMode;
    public final Function1 onClick;
    public final Function1 onLongClick;

    public TableListContent(ListMode listMode, Function1 onClick, Function1 onLongClick) {
        this.listMode = listMode;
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
        // The cast to ListMode.Table throws ClassCastException for any other mode. Flags keep bits
        // 1–3 for the item and move the modifier's slot from bits 4–6 to bits 13–15, its
        // fifth-argument slot; e.g. 16 becomes 8192.
        ItemRowContent.ItemRow(itemData, ((ListMode.Table) this.listMode).displayImages, this.onClick, this.onLongClick, modifier, composer, (intValue & 14) | ((intValue << 9) & 57344));
        return Unit.INSTANCE;
    }
}
