/*
 * Captures the arguments of one AnimatedLayoutState.render call so Compose can replay it later.
 * When called with a Composer, invoke passes the stored modifier, min, max, text style and corner
 * radius to render, followed by the Composer and a changed-flags value made from a fixed constant.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.graphics.ParagraphStyle;
import androidx.compose.ui.Modifier;

public final class AnimatedLayoutLambda implements Function2 {
    public final AnimatedLayoutState state;
    public final Modifier modifier;
    public final float min;
    public final float max;
    public final ParagraphStyle textStyle;
    public final long cornerRadius;

    public AnimatedLayoutLambda(AnimatedLayoutState state, Modifier modifier, float min, float max, ParagraphStyle textStyle, long cornerRadius, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.min = min;
        this.max = max;
        this.textStyle = textStyle;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // The constant does not depend on any stored field or on the caller's integer, so every
        // replay sends render the same flags.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(196609);
        this.state.render(this.modifier, this.min, this.max, this.textStyle, this.cornerRadius, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
