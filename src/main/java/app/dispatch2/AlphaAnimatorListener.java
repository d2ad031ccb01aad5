/*
 * Passes each animation frame's value to a target chosen by kind.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.widget.ImageButton;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;

    public AlphaAnimatorListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object o = this.target;
        switch (kind) {
            // Any kind except 0 lands here. It reads M's animated fraction, not the frame's, runs
            // it through Q.getInterpolation and stores the result in B.e.
            default: {
                ((xh.k_2)o).B.e = ((xh.k_2)o).Q.getInterpolation(((xh.k_2)o).M.getAnimatedFraction());
                return;
            }
            // The animated value must be a Float, or the cast fails.
            case 0: {
                ((ImageButton)o).setAlpha((float)valueAnimator.getAnimatedValue());
            }
        }
    }
}
