package app.list;

import app.list.state.ListItemModel;

import q1.i3_2;

import u80.g0_2;

/**
 * Replays ListItemRow with the arguments captured at construction.
 */
public final class ListStateLambda implements i90.p_2 {
    public final g2.n_2 modifier;
    public final i90.l_2 onItemClick;
    public final i90.l_2 onDismiss;
    public final boolean enabled;
    public final int updateFlags;
    public final ListItemModel.ListItem uiState;

    public ListStateLambda(ListItemModel.ListItem listItem, boolean z, i90.l_2 oneArgFunction, i90.l_2 oneArgFunction2, g2.n_2 modifier, int i) {
        this.uiState = listItem;
        this.enabled = z;
        this.onItemClick = oneArgFunction;
        this.onDismiss = oneArgFunction2;
        this.modifier = modifier;
        this.updateFlags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj;
        ((Integer) obj2).intValue();
        ListItemModel.ListItem uiState = this.uiState;
        boolean z = this.enabled;
        // The incoming int is ignored, and the stored flags are passed on with bit 0 set. For
        // example, 6 becomes 7.
        InstallmentsPaymentFirstCallbackAlt.ListItemRow(uiState, z, this.onItemClick, this.onDismiss, this.modifier, composer, i3_2.c(this.updateFlags | 1));
        return g0_2.a;
    }
}
