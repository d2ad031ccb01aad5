/*
 * Click listener that picks a handler by kind and passes it the owner and the clicked view. Kind 0
 * passes the TicketHolder's value to ThrowableUtils.handle. Kinds 1 to 4 call static handlers of
 * ticket views. The owner must be the type its kind casts to, or a click throws a
 * ClassCastException.
 */
package app.tickets.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ThrowableUtils;

import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.resale.TmxCancelResaleView;
import com.dranotix.tickets.util.WebViewExtKt;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * Arguments come as owner then kind.
     */
    public ClickListener(Object owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object owner = this.owner;
        switch (i) {
            case 0:
                ThrowableUtils.handle(((TicketHolder) owner).value);
                break;
            case 1:
                // Each handler from here on receives the owner together with the view that was
                // clicked.
                TmxCancelResaleView.A((TmxCancelResaleView) owner, view);
                break;
            case 2:
                TmxSpecificSeatSelectionView.I((TmxSpecificSeatSelectionView) owner, view);
                break;
            case 3:
                // Here owner is cast to kotlin.jvm.functions.Function0 rather than to the view type.
                TmxSingleTicketVariantView.r((kotlin.jvm.functions.Function0) owner, view);
                break;
            case 4:
                TmxSingleTicketVariantView.a((TmxSingleTicketVariantView) owner, view);
                break;
            default:
                // Any kind outside 0 to 4 ends up here, so its owner must be an AppCompatActivity.
                WebViewExtKt.a((AppCompatActivity) owner, view);
                break;
        }
    }
}
