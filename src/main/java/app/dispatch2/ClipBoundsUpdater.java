/*
 * Animates a horizontal reveal. On each frame it moves the right edge of one shared Rect to the
 * animator's current value and applies that Rect as a view's clip bounds; the animator must yield
 * Integer values, or the cast fails.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public final class ClipBoundsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Rect clipRect;
    public final com.google.android.material.search.e_2.c_2 host;

    public ClipBoundsUpdater(com.google.android.material.search.e_2.c_2 host, Rect clipRect) {
        this.host = host;
        this.clipRect = clipRect;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator va) {
        host.getClass();
        // The same Rect is mutated on every frame, and its other edges stay as the caller set
        // them.
        clipRect.right = (int) va.getAnimatedValue();
        host.this$0.k.setClipBounds(clipRect);
    }
}
