/*
 * Redraws a shimmer drawable on every animator tick by calling invalidateSelf, so it repaints with
 * the animator's current frame.
 */
package animation;

import android.animation.ValueAnimator;

public final class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShimmerDrawable drawable;

    public InvalidateUpdateListener(ShimmerDrawable shimmerDrawable) {
        this.drawable = shimmerDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.drawable.invalidateSelf();
    }
}
