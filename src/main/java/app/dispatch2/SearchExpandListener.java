/*
 * Passes each frame's animated Float, together with the enclosing search helper, to that helper's
 * static d method.
 */
package app.dispatch2;

import android.animation.ValueAnimator;

public final class SearchExpandListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2.b_2 owner;

    public SearchExpandListener(final com.google.android.material.search.e_2.b_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        com.google.android.material.search.e_2.d(this.owner.this$0, (float) valueAnimator.getAnimatedValue());
    }
}
