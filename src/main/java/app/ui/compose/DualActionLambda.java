/*
 * Chooses one of two two-argument callbacks by the variant code. Variant 0 forwards a float pair
 * to a FloatRangeHolder and records the first float in a FloatRef. Any other value asks an
 * ItemPlacer to place the stored ItemPlacement using the two Integer arguments.
 */
package app.ui.compose;

import kotlin.Unit;
import app.gestures.FloatRangeHolder;
import app.internal.FloatRef;
import kotlin.jvm.functions.Function2;
import app.ui.lazy.ItemPlacement;
import app.ui.lazy.ItemPlacer;

public final class DualActionLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DualActionLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Only 0 is checked explicitly, so any other variant takes the placement branch and the
        // stored objects must then be an ItemPlacer and an ItemPlacement.
        switch (this.variant) {
            case 0:
                FloatRangeHolder holder = (FloatRangeHolder)this.first;
                FloatRef last = (FloatRef)this.second;
                float floatValue = (Float)arg1;
                holder.update(floatValue, (Float)arg2);
                // The holder is updated before the ref is written, so during update the ref still
                // holds the previous first value.
                last.element = floatValue;
                break;
            default:
                ((ItemPlacer)this.first).place((ItemPlacement)this.second, (Integer)arg1, (Integer)arg2);
        }

        return Unit.INSTANCE;
    }
}
