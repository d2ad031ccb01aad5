/*
 * Recomputes the eight corner values of a clippable rounded-corner layout on each animation frame.
 * It then reapplies them together with fixed start bounds. Start value, start corners and bounds
 * are captured once at construction, and only the animated fraction changes from frame to frame.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ClipCornerListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2.c_2 owner;

    public final Rect startBounds;

    public final float[] startCorners;

    public final float startValue;

    public ClipCornerListener(final com.google.android.material.search.e_2.c_2 owner, final float startValue, final float[] startCorners, final Rect startBounds) {
        this.owner = owner;
        this.startValue = startValue;
        this.startCorners = startCorners;
        this.startBounds = startBounds;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final com.google.android.material.search.e_2.c_2 owner = this.owner;
        owner.getClass();
        // The fraction is read once per frame, so all eight values are computed at the same point
        // of the animation.
        final float animatedFraction = valueAnimator.getAnimatedFraction();
        final float[] startCorners = this.startCorners;
        final float startValue = this.startValue;
        // Each entry is computed by ug.c_2.a from the shared start value, the matching start
        // corner and the fraction. The startCorners array must therefore hold at least eight
        // entries.
        final float[] corners = new float[] {
                ug.c_2.a(startValue, startCorners[0], animatedFraction),
                ug.c_2.a(startValue, startCorners[1], animatedFraction),
                ug.c_2.a(startValue, startCorners[2], animatedFraction),
                ug.c_2.a(startValue, startCorners[3], animatedFraction),
                ug.c_2.a(startValue, startCorners[4], animatedFraction),
                ug.c_2.a(startValue, startCorners[5], animatedFraction),
                ug.c_2.a(startValue, startCorners[6], animatedFraction),
                ug.c_2.a(startValue, startCorners[7], animatedFraction) };
        final ClippableRoundedCornerLayout layout = owner.this$0.d;
        layout.getClass();
        final Rect startBounds = this.startBounds;
        // The bounds stay the same on every frame, and only the corner array changes.
        layout.a(startBounds.left, startBounds.top, startBounds.right, startBounds.bottom, corners);
    }
}
