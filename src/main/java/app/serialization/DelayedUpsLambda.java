/*
 * Wraps one of two Compose calls as a Function2 taking a Composer and a boxed Integer. Kind 0
 * casts slot to i_2 and calls its b method with the stored value. Other kinds hand everything to
 * DelayedUPSBottomSheetKt.b.
 */
package app.serialization;

import app.serialization.i_2;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheetKt;


import kotlin.Unit;

public final class DelayedUpsLambda implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final int flags;
    public final u80.f_2 slot;
    public final Object value;

    /**
     * The first argument becomes flags and the second becomes kind.
     */
    public DelayedUpsLambda(final int n, final int kind, final Object value, final u80.f_2 slot) {
        this.kind = kind;
        this.slot = slot;
        this.value = value;
        this.flags = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                ((i_2)this.slot).b(this.value, (androidx.compose.runtime.Composer)o, 1 | androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags));
                return Unit.INSTANCE;
            }
            default: {
                // Other kinds require slot to be an kotlin.jvm.functions.Function0 and pass o2 unboxed as an int.
                return DelayedUPSBottomSheetKt.b((kotlin.jvm.functions.Function0)this.slot, (kotlin.jvm.functions.Function0)this.value, this.flags, (androidx.compose.runtime.Composer)o, (int)o2);
            }
        }
    }
}
