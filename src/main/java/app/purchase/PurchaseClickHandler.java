/*
 * Forwards a click, with the clicked view, to a static handler chosen by kind: kind 0 to the menu
 * view holder with its adapter, and every other kind to ModuleBase.h with a Function1 taken from
 * extra. Both payload and extra are cast per kind, so mismatched objects throw ClassCastException.
 */
package app.purchase;

import android.view.View;

import com.dranotix.purchase.internal.ui.ticket.CustomMenuAdapter;
import com.dranotix.tickets.event_tickets.ModuleBase;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a click to the handler chosen by kind.
 */
public final class PurchaseClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public PurchaseClickHandler(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CustomMenuAdapter.MenuViewHolder.a((CustomMenuAdapter.MenuViewHolder) payload, (CustomMenuAdapter) extra, view);
                return;
            default:
                ModuleBase.h((ModuleBase) payload, (Function1) extra, view);
                return;
        }
    }
}
