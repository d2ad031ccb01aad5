package app.serialization;

import app.serialization.i_2;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheetKt;

import q1.i3_2;

import u80.g0_2;

public final class DelayedUpsLambda implements i90.p_2
{
    public final int kind;
    public final int flags;
    public final u80.f_2 slot;
    public final Object value;

    /**
     * The argument order is flags, kind, value, slot, which differs from the field order.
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
                ((i_2)this.slot).b(this.value, (androidx.compose.runtime.a_2)o, 1 | i3_2.c(this.flags));
                return g0_2.a;
            }
            default: {
                // Other kinds require slot to be an i90.a_2 and pass o2 unboxed as an int.
                return DelayedUPSBottomSheetKt.b((i90.a_2)this.slot, (i90.a_2)this.value, this.flags, (androidx.compose.runtime.a_2)o, (int)o2);
            }
        }
    }
}
