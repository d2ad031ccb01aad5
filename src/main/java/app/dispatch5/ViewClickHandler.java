/*
 * Routes a view click to one of two static handlers, chosen by kind. Kind 0 passes a checkout view
 * model and the view to the URL handler, and every other kind passes a single-ticket view and the
 * view.
 */
package app.dispatch5;

import android.view.View;

import com.dranotix.purchase.internal.ui.checkout.CheckoutHandleUrlKt;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a CheckoutViewModel for kind 0 and a TmxSingleTicketView for any other kind, or the
     * click throws ClassCastException.
     */
    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CheckoutHandleUrlKt.a((CheckoutViewModel) obj, view);
                return;
            default:
                TmxSingleTicketView.N((TmxSingleTicketView) obj, view);
                return;
        }
    }
}
