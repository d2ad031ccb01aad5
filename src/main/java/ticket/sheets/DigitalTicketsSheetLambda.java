/*
 * A Function2 that stores a dismiss callback and an int. On each invoke it unpacks the Composer
 * and the boxed int arguments, passes all four values to invokePrintAtHomeBottomSheet, and returns
 * that call's result.
 */
package ticket.sheets;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DigitalTicketsBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DigitalTicketsSheetLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ Function0 $onDismiss;

    public DigitalTicketsSheetLambda(int i, Function0 function0) {
        this.$onDismiss = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a boxed Integer. A null here throws NullPointerException on
        // unboxing.
        int intValue = ((Integer) obj2).intValue();
        return DigitalTicketsBottomSheetKt.invokePrintAtHomeBottomSheet(this.$onDismiss, this.$$changed, composer, intValue);
    }
}
