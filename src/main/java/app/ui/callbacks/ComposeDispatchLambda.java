/*
 * Dispatches a composable call by caseId, using two captured arguments and the caller's changed
 * flags. Each case casts the composer passed at invoke time and forwards the call to one rendering
 * function. Cases 0 and 2 ignore the invoke-time integer and recompute the flags with bit 0 set,
 * then return Unit. Cases 1 and 3 pass the raw captured flags and the invoke-time integer through
 * and return the callee's own result.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import app.graphics.ColorValue;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.runtime.SlotItem;
import app.runtime.SlotRenderer;
import androidx.compose.runtime.internal.ComposableLambda;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * Selects the rendering call; any value other than 0, 1 or 2 takes the bitmap case.
     */
    public final int caseId;
    public final Object first;
    public final Object second;
    /**
     * Changed flags captured from the original call and replayed on every invoke.
     */
    public final int changedFlags;

    public ComposeDispatchLambda(Object first, int changedFlags, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object modifier) {
        switch (this.caseId) {
            case 0: {
                Modifier arg0 = (Modifier) this.first;
                ComposableLambda arg1 = (ComposableLambda) this.second;
                Composer composer = (Composer) value;
                ((Integer) modifier).getClass();
                // ORing in 1 before updateChangedFlags forces the replay; for example, captured
                // flags 6 become 7 before the update.
                PointerType.render(arg0, arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                TicketUIItem arg0 = (TicketUIItem) this.first;
                VoucherUI voucher = (VoucherUI) this.second;
                Composer composer = (Composer) value;
                int i = (Integer) modifier;
                // The captured flags and the incoming integer are passed separately here, and the
                // callee's return value is handed back unchanged.
                return EventTicketItemBarcodeKt.a(arg0, voucher, this.changedFlags, composer, i);
            }
            case 2: {
                SlotItem[] arg0 = (SlotItem[]) this.first;
                Function2 arg1 = (Function2) this.second;
                Composer composer = (Composer) value;
                ((Integer) modifier).intValue();
                // Same forcing rule as case 0, applied to the slot array and its item renderer.
                SlotRenderer.render(arg0, arg1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Bitmap arg0 = (Bitmap) this.first;
                ColorValue arg1 = (ColorValue) this.second;
                Composer composer = (Composer) value;
                int i = (Integer) modifier;
                // For the default case, first must be a Bitmap and second a ColorValue, or the
                // casts fail.
                return CalriVexComposableKt.k(arg0, arg1, this.changedFlags, composer, i);
            }
        }
    }
}
