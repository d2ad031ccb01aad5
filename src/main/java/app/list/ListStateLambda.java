/*
 * Holds every argument for InstallmentsPaymentFirstCallbackAlt.ListItemRow and calls it again with
 * them on each invoke, using the Composer passed in. The incoming flags Integer is only unboxed,
 * and the stored flags are used in its place.
 */
package app.list;

import app.list.state.ListItemModel;


import kotlin.Unit;

public final class ListStateLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final boolean enabled;
    public final int updateFlags;
    public final ListItemModel.ListItem uiState;

    /**
     * The first Function1 is stored as onItemClick and the second as onDismiss, and they are
     * passed to ListItemRow in that same order.
     */
    public ListStateLambda(ListItemModel.ListItem listItem, boolean z, kotlin.jvm.functions.Function1 oneArgFunction, kotlin.jvm.functions.Function1 oneArgFunction2, androidx.compose.ui.Modifier modifier, int i) {
        this.uiState = listItem;
        this.enabled = z;
        this.onItemClick = oneArgFunction;
        this.onDismiss = oneArgFunction2;
        this.modifier = modifier;
        this.updateFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        ListItemModel.ListItem uiState = this.uiState;
        boolean z = this.enabled;
        // Stored flags of 0 become 1 after the OR, before updateChangedFlags.
        InstallmentsPaymentFirstCallbackAlt.ListItemRow(uiState, z, this.onItemClick, this.onDismiss, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 1));
        return Unit.INSTANCE;
    }
}
