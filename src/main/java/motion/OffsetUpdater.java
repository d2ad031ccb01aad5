/*
 * Moves a scroller toward a target offset. The gap between the incoming value and the last applied
 * offset is reversed, turned into an offset and scrolled. The amount the scroller used is then
 * turned back into a float, reversed again, and added to the stored offset.
 */
package motion;

import base.UnitValue;

import functions.Function2;

import internal.FloatBox;

public final class OffsetUpdater implements Function2 {
    public final ScrollLogic decay;
    public final FloatBox offset;
    public final OffsetScroller curve;

    public OffsetUpdater(FloatBox floatBox, ScrollLogic scrollLogic, OffsetScroller offsetScroller) {
        this.offset = floatBox;
        this.decay = scrollLogic;
        this.curve = offsetScroller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float floatValue = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        FloatBox floatBox = this.offset;
        float f = floatValue - floatBox.element;
        ScrollLogic scrollLogic = this.decay;
        // Reversing on the way in and again on the way out keeps the sign convention, so the
        // stored offset grows only by what the scroller actually used.
        floatBox.element += scrollLogic.reverse(scrollLogic.offsetToFloat(this.curve.scrollBy(scrollLogic.toOffset(scrollLogic.reverse(f)))));
        return UnitValue.INSTANCE;
    }
}
