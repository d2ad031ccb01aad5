/*
 * Re-issues ThemedBoxes.themedBox with a stored click callback, a long colour value, a
 * ScheduledActionState, an Animatable and a ComposableLambda. The flags are derived from the
 * creator's flag word each time Compose invokes it.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.functions.Animatable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ThemedBoxLambda implements Function2 {
    public final Function0 onClick;
    public final long color;
    public final ScheduledActionState state;
    public final Animatable animatable;
    public final ComposableLambda interactionSource;
    /**
     * The creator's flag word is used only to compute the flags for themedBox.
     */
    public final int flags;

    public ThemedBoxLambda(Function0 onClick, long color, ScheduledActionState state, Animatable animatable, ComposableLambda interactionSource, int flags) {
        this.onClick = onClick;
        this.color = color;
        this.state = state;
        this.animatable = animatable;
        this.interactionSource = interactionSource;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored 0 becomes 1 and a stored 5
        // stays 5.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ThemedBoxes.themedBox(this.onClick, this.color, this.state, this.animatable, this.interactionSource, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
