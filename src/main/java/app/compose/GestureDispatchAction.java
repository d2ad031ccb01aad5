/*
 * Runs one of two deferred actions over three captured objects, chosen by kind. Kind 0 navigates a
 * RouteController to a route link with a dialog fragment. Any other kind steps a MotionController
 * for one frame. It resumes waiting entries whose target offset is already in view, clears the
 * controller's pending flag once its own offset is in view, and stores the newly computed target
 * in the FrameState. What first, second and third hold depends on the kind.
 */
package app.compose;

import androidx.fragment.app.DialogFragment;

import app.navigation3.RouteController;

import collections.MutableVector;

import com.allevan.leapmobile.lorroren.widgets.initializer.DebugInfoWidgetParameters.MorseRoute;

import core.Result2;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import geometry.Offset;

import java.util.NoSuchElementException;

import motion.FrameState;
import motion.MotionBuffer;
import motion.MotionController;
import motion.PlatformFeatures;

public final class GestureDispatchAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The argument order differs from the field order: kind is the second argument, between first
     * and second.
     */
    public GestureDispatchAction(Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.third;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                // For kind 0, first is the controller, second the route and third the dialog
                // fragment.
                RouteController.navigateWithDefaultParams((RouteController) obj3, ((MorseRoute) obj).routeLink, (DialogFragment) obj2);
                return Unit.INSTANCE;
            default:
                // Here first is the controller, second the frame state and third the platform
                // features.
                MotionController motionController = (MotionController) obj3;
                FrameState frameState = (FrameState) obj;
                PlatformFeatures computeMotion = (PlatformFeatures) obj2;
                MotionBuffer motionBuffer = motionController.buffer;
                int i2 = 1;
                // Resume queued entries from the end until one is no longer satisfied.
                while (true) {
                    MutableVector mutableVector = motionBuffer.entries;
                    int size = mutableVector.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    // Only the last entry is inspected on each pass, so entries resume in reverse
                    // order of queueing. With [A in view, B out of view], the loop stops on B at
                    // once and A stays queued.
                    Offset nextProvider = ((MotionController.Entry) mutableVector.content[size - 1]).provider.invoke();
                    // A null offset counts as satisfied, so that entry is resumed rather than
                    // blocking the queue.
                    if (nextProvider != null && !MotionController.isInView(motionController, nextProvider, 0L, 0L, 3)) {
                        break;
                    }
                    // The entry is removed before its continuation resumes, so code that resumes
                    // sees it already gone.
                    MutableVector mutableVector2 = motionBuffer.entries;
                    ((MotionController.Entry) mutableVector2.removeAt(mutableVector2.size - 1)).continuation.resumeWith(Result2.constructor_impl(Unit.INSTANCE));
                }
                // pending is only cleared here, never set. A null or out-of-view offset leaves it
                // true for a later frame.
                if (motionController.pending) {
                    Offset offset = (Offset) motionController.offsetProvider.invoke();
                    // The expression yields 1 only for a non-null offset that is in view.
                    if ((offset == null || !MotionController.isInView(motionController, offset, 0L, 0L, 3) ? 0 : i2) != 0) {
                        motionController.pending = false;
                    }
                }
                // Runs on every invoke of this kind, after the queue has been drained and the
                // pending check done.
                frameState.computed = MotionController.computeTarget(motionController, computeMotion, 0L);
                return Unit.INSTANCE;
        }
    }
}
