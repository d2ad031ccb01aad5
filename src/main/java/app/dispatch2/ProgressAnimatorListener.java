/*
 * Copies each frame's animated value into the drawable's field i, and redraws it only when that
 * value has changed.
 */
package app.dispatch2;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final p.b_2 drawable;

    public ProgressAnimatorListener(final p.b_2 drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = (float)valueAnimator.getAnimatedValue();
        final p.b_2 drawable = this.drawable;
        // Comparing first skips invalidateSelf, and so skips a redraw, on frames that repeat the
        // previous value.
        if (drawable.i != floatValue) {
            drawable.i = floatValue;
            drawable.invalidateSelf();
        }
    }
}
