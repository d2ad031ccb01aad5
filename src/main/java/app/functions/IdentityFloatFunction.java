/*
 * A linear easing: transform returns the fraction unchanged, so output progress equals input
 * progress.
 */
package app.functions;

import androidx.compose.animation.core.Easing;

public final class IdentityFloatFunction implements Easing {
    @Override
    public final float transform(float fraction) {
        return fraction;
    }
}
