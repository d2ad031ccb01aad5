/*
 * Replays a call to PointerType.renderSlot with the captured modifier, style lambda and changed
 * flags.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda style;
    public final int changedFlags;

    public ComposeSlotLambda(Modifier modifier, ComposableLambda style, int changedFlags) {
        this.modifier = modifier;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object value, Object mask) {
        Composer composer = (Composer) value;
        ((Integer) mask).getClass();
        // Sets bit 0 before updating the flags so the replay is forced; the integer passed to
        // invoke is only unboxed.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PointerType.renderSlot(modifier, style, composer, flags);
        return Unit.INSTANCE;
    }
}
