/*
 * Sends each frame's animated Float to a target chosen by kind.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;

    public ScaleAnimatorListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object o = this.target;
        switch (kind) {
            // Any kind except 0 lands here. The value sets both scale axes of delegate.d, so the
            // view scales uniformly.
            default: {
                final hi.d_2 delegate = (hi.d_2) o;
                delegate.getClass();
                final float floatValue = (float) valueAnimator.getAnimatedValue();
                final View view = delegate.d;
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
                return;
            }
            // For kind 0 the raw value is handed to the target's a method.
            case 0: {
                ((ph.e_2)o).a((float) valueAnimator.getAnimatedValue());
            }
        }
    }
}
