/*
 * Reads the current value of a color state and uses it according to kind: as a float function,
 * through a module analytics helper with an int, or as a callback given an offset.
 */
package motion;

import base.UnitValue;

import com.dranotix.tickets.newarchitecture.orders.ui.ModuleViewAnalyticsTrackerKt;

import functions.OneArgFunction;

import geometry.Offset;

import state.ColorState;

public final class StateMapper implements OneArgFunction {
    // Selects which mapping invoke applies.
    public final int kind;
    public final ColorState state;

    public StateMapper(ColorState colorState, int i) {
        this.kind = i;
        this.state = colorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects the stored function to return a number, which is unboxed to
                // float.
                return ((Number) ((OneArgFunction) this.state.getValue()).invoke((Float) obj)).floatValue();
            case 1:
                return ModuleViewAnalyticsTrackerKt.a(this.state, ((Number) obj).intValue());
            default:
                ((OneArgFunction) this.state.getValue()).invoke((Offset) obj);
                // The callback's result is dropped and the unit value is returned.
                return UnitValue.INSTANCE;
        }
    }
}
