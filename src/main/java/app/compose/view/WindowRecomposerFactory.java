/*
 * Creates a recomposer for a view from a coroutine context assembled in steps: a UI dispatcher for
 * the current thread, a pausable wrapper around any frame clock it carries, and a motion duration
 * scale. The recomposer starts with its frame clock paused, and the method fails unless the view
 * has a view-tree lifecycle owner. The same recomposer is then handed to an attach-state listener
 * and to a lifecycle observer, along with the key, the pausable clock and the duration-scale
 * reference.
 */
package app.compose.view;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.consent.ConsentUtils;
import base.Lazy;
import base.UnreachableException;
import base.Unit;
import checks.Preconditions;
import collection.ObjectMap;
import composition.FrameClock;
import composition.Latch;
import composition.PausableFrameClock;
import composition.Recomposer;
import concurrent.QualifierFactory;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import flow.StateFlow;
import lang.ObjectRef;
import lifecycle.LifecycleOwner;
import motion.MotionDurationScale;
import scopes.QualifierKey;

public final class WindowRecomposerFactory implements RecomposerFactory {
    @Override
    public final Recomposer createRecomposer(View view) {
        ObjectMap<Context, StateFlow<Float>> animationScaleFlows = AnimationScales.flows;
        CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        CoroutineContext baseContext;
        // The empty context is used as is only if it already carries both an interceptor and a
        // frame clock; otherwise a dispatcher for the calling thread is added.
        if(emptyContext.get(ContinuationInterceptor.Key.INSTANCE) != null && emptyContext.get(FrameClock.Key.INSTANCE) != null) {
            baseContext = emptyContext;
        }
        else {
            Lazy mainLazy = AndroidUiDispatcher.mainContext;
            CoroutineContext dispatcherContext;
            if(Looper.myLooper() == Looper.getMainLooper()) {
                dispatcherContext = (CoroutineContext)AndroidUiDispatcher.mainContext.getValue();
            }
            else {
                dispatcherContext = (CoroutineContext)AndroidUiDispatcher.threadContext.get();
                // A non-main thread needs its own dispatcher registered in the thread-local;
                // without one no recomposer can be built here.
                if(dispatcherContext == null) {
                    throw new IllegalStateException("no AndroidUiDispatcher for this thread");
                }
            }
            baseContext = dispatcherContext.plus(emptyContext);
        }

        FrameClock recomposer = baseContext.get(FrameClock.Key.INSTANCE);
        androidx.lifecycle.Lifecycle lifecycle = null;
        PausableFrameClock lastFrameDispatcher;
        if(recomposer != null) {
            lastFrameDispatcher = new PausableFrameClock(recomposer);
            Latch latch = lastFrameDispatcher.latch;
            // The latch is closed under its lock, so the wrapper starts paused.
            synchronized(latch.lock) {
                latch.isOpen = false;
                Unit unit = Unit.INSTANCE;
            }
        }
        else {
            lastFrameDispatcher = null;
        }

        ObjectRef durationScaleRef = new ObjectRef<>();
        MotionDurationScale animationFrameClock = baseContext.get(MotionDurationScale.Key.INSTANCE);
        // Only a scale created here, from the application context, is stored in durationScaleRef;
        // a scale already in the context leaves the ref unset.
        if(animationFrameClock == null) {
            animationFrameClock = new ContextMotionDurationScale(view.getContext().getApplicationContext());
            durationScaleRef.element = animationFrameClock;
        }

        // In plus, a right-hand element replaces any left element with the same key; when there is
        // no pausable clock the empty context adds nothing.
        CoroutineContext compoundContext = baseContext.plus(lastFrameDispatcher != null ? lastFrameDispatcher : emptyContext).plus(animationFrameClock);
        Recomposer shallDroppedListener = new Recomposer(compoundContext);
        synchronized(shallDroppedListener.stateLock) {
            shallDroppedListener.frameClockPaused = true;
            Unit unit = Unit.INSTANCE;
        }

        QualifierKey key = QualifierFactory.create(compoundContext);
        LifecycleOwner lifecycleOwner = ConsentUtils.findViewTreeLifecycleOwner(view);
        if(lifecycleOwner != null) {
            lifecycle = lifecycleOwner.getLifecycle();
        }

        if(lifecycle == null) {
            Preconditions.fail("ViewTreeLifecycleOwner not found from " + view);
            throw new UnreachableException();
        }

        view.addOnAttachStateChangeListener(new RecomposerAttachListener(view, shallDroppedListener));
        lifecycle.a(new RecomposerLifecycleObserver(key, lastFrameDispatcher, shallDroppedListener, durationScaleRef));
        return shallDroppedListener;
    }
}
