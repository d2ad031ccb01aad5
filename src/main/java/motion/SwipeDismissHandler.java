/*
 * Runs on each animation frame. It scrolls by the change between the animated value and the last
 * applied offset, then adds that change to the offset. The frame is cancelled when the scroll
 * falls short, or when the drag updater, given the new offset, returns true.
 */
package motion;

import animationcore.AnimationFrame;

import base.UnitValue;

import functions.OneArgFunction;

import internal.FloatBox;

import state.SnapshotValue;

public final class SwipeDismissHandler implements OneArgFunction {
    public final FloatBox offset;
    public final OffsetScroller curve;
    public final DragStateUpdater shouldStop;
    public final DragScrollState tracker;

    public SwipeDismissHandler(FloatBox floatBox, DragScrollState dragScrollState, OffsetScroller offsetScroller, DragStateUpdater dragStateUpdater) {
        this.offset = floatBox;
        this.tracker = dragScrollState;
        this.curve = offsetScroller;
        this.shouldStop = dragStateUpdater;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimationFrame frame = (AnimationFrame) obj;
        // Example: an animated value of 30 with a stored offset of 22 gives a delta of 8.
        float delta = ((Number) ((SnapshotValue) frame.valueState).getValue()).floatValue() - this.offset.element;
        // A negligible delta skips both the scroll and the offset update, but the stop check below
        // still runs.
        if (!ScrollDeltas.isNegligible(delta)) {
            // Stop when the scroll could not consume the whole delta.
            if (!ScrollDeltas.isNegligible(delta - this.tracker.dispatchScroll(this.curve, delta))) {
                frame.cancel();
                return UnitValue.INSTANCE;
            }
            FloatBox floatBox = this.offset;
            // The offset advances by the full delta, and only once the scroll has used all of it.
            floatBox.element = delta + floatBox.element;
        }
        // Each call to the updater also takes one pending drag delta, so every frame that reaches
        // this point uses one up.
        if (((Boolean) this.shouldStop.invoke(Float.valueOf(this.offset.element))).booleanValue()) {
            frame.cancel();
        }
        return UnitValue.INSTANCE;
    }
}
