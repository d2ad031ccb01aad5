/*
 * Animates one of two things, picked by kind.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SearchWidthListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;

    public SearchWidthListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        // For any non-zero kind, the target view slides from -30 to 0 along x. For example,
        // fraction 0 gives -30, 0.5 gives -15 and 1 gives 0.
        if (kind != 0) {
            final View view = (View) target;
            view.setTranslationX((1.0f - valueAnimator.getAnimatedFraction()) * -30.0f);
        }
        else {
            // For kind 0, the animated Integer becomes the width of view j. The params are set
            // again so the new width takes effect.
            final View j = ((com.google.android.material.search.e_2.b_2)target).this$0.j;
            final int intValue = (int) valueAnimator.getAnimatedValue();
            final ViewGroup.LayoutParams layoutParams = j.getLayoutParams();
            layoutParams.width = intValue;
            j.setLayoutParams(layoutParams);
            return;
        }
    }
}
