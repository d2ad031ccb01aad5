/*
 * Sets alpha on view g of the enclosing search helper from each frame's animated Float.
 */
package app.dispatch2;

import android.animation.ValueAnimator;

public final class SearchBarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2.b_2 owner;

    public SearchBarAlphaListener(final com.google.android.material.search.e_2.b_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.owner.this$0.g.setAlpha((float) valueAnimator.getAnimatedValue());
    }
}
