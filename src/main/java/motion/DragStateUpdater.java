/*
 * Consumes one pending drag delta on each call. The delta's time and packed offset are fed into
 * the x and y velocity trackers, and the delta is added to the running total held in the shared
 * ref. That total is then converted to a float along the scroll axis and stored. The method
 * returns false when nothing was pending and true otherwise. It also sets the shared flag to
 * whether the new float differs noticeably from the value passed in.
 */
package motion;

import functions.OneArgFunction;

import internal.BooleanBox;
import internal.FloatBox;
import internal.Ref;

import velocity.AxisVelocityTracker;

public final class DragStateUpdater implements OneArgFunction {
    public final Ref velocityState;
    public final FloatBox offset;
    public final ScrollLogic decay;
    public final BooleanBox stopped;
    public final DragScrollState tracker;

    public DragStateUpdater(DragScrollState dragScrollState, Ref ref, FloatBox floatBox, ScrollLogic scrollLogic, BooleanBox booleanBox) {
        this.tracker = dragScrollState;
        this.velocityState = ref;
        this.offset = floatBox;
        this.decay = scrollLogic;
        this.stopped = booleanBox;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        DragScrollState dragScrollState = this.tracker;
        DragScrollState.Delta delta = DragScrollState.takePending(dragScrollState.pendingDeltas);
        boolean result = true;
        if (delta != null) {
            com.lansano.otpublishers.headless.UI.mobiledatautils.h_2 trackers = dragScrollState.velocityTrackers;
            long time = delta.time;
            long packedOffset = delta.offset;
            // The packed offset holds x in the high and y in the low 32 bits.
            ((AxisVelocityTracker) trackers.a).addSample(Float.intBitsToFloat((int) (packedOffset >> 32)), time);
            ((AxisVelocityTracker) trackers.b).addSample(Float.intBitsToFloat((int) (packedOffset & 4294967295L)), time);
            // The ref must already hold a Delta, since plus is called on its element.
            Ref ref = this.velocityState;
            DragScrollState.Delta total = ((DragScrollState.Delta) ref.element).plus(delta);
            ref.element = total;
            long totalOffset = total.offset;
            ScrollLogic scrollLogic = this.decay;
            float velocity = scrollLogic.velocityToFloat(scrollLogic.reverseVelocity(totalOffset));
            this.offset.element = velocity;
            // Example: a stored 12.0 against an input of 12.0 is a negligible difference, so the
            // flag becomes false; 12.0 against 9.0 sets it true.
            this.stopped.element = !ScrollDeltas.isNegligible(velocity - floatValue);
        }
        // A null delta means nothing was pending, so the caller sees false.
        return delta == null ? false : result;
    }
}
