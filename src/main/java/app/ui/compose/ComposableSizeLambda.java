/*
 * Re-invokes ProgressIndicator.draw with a stored modifier, stroke width and long colour value,
 * using the Composer given to invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableSizeLambda implements Function2 {
    public final Modifier modifier;
    public final float strokeWidth;
    public final long color;

    public ComposableSizeLambda(Modifier modifier, float strokeWidth, long color, int flags) {
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // A fixed constant feeds updateChangedFlags, so none of the stored fields affect the flags
        // that draw receives.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(49);
        ProgressIndicator.draw(this.modifier, this.strokeWidth, this.color, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
