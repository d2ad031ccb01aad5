/*
 * Cross-fades two views on each frame, with view k taking the animated value and the search bar's
 * text view taking its complement.
 */
package app.dispatch2;

import android.animation.ValueAnimator;

public final class SearchHintAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2.c_2 owner;

    public SearchHintAlphaListener(final com.google.android.material.search.e_2.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final com.google.android.material.search.e_2 outer = this.owner.this$0;
        outer.k.setAlpha((float) valueAnimator.getAnimatedValue());
        // For example, a value of 0.25 gives k an alpha of 0.25 and the text view an alpha of
        // 0.75.
        outer.s.getTextView().setAlpha(1.0f - (float) valueAnimator.getAnimatedValue());
    }
}
