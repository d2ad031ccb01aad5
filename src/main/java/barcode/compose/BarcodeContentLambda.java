/*
 * Adapts one of two composable barcode functions to a two-argument function that takes a Composer
 * and an Integer change mask, passing along the captured target and flags. The variant picks which
 * function runs.
 */
package barcode.compose;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Foreground;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.BarcodeViewKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.HiddenBarcodeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BarcodeContentLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int flags;

    /**
     * Arguments arrive as flags, variant, target, which is not the order the fields are declared
     * in.
     */
    public BarcodeContentLambda(int flags, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return BarcodeViewKt.recomposeBarcodeView((Foreground.Barcode) this.target, this.flags, (Composer) composer, ((Integer) changed).intValue());
            // Any variant other than 0 treats target as a Function0 and renders the hidden
            // barcode.
            default:
                return HiddenBarcodeKt.barcodeScannedBridge((Function0) this.target, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
