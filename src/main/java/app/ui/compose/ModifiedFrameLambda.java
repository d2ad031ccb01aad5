/*
 * Replays ModifiedLayouts.modifiedFrame with a stored modifier, two long values, a leading
 * ComposableLambda, a content Function2 and a trailing ComposableLambda. The changed flags are
 * derived from the creator's own flag word.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ModifiedFrameLambda implements Function2 {
    public final Modifier modifier;
    public final long contentColor;
    public final long backgroundColor;
    public final ComposableLambda leading;
    public final Function2 content;
    public final ComposableLambda trailing;
    /**
     * This word is used only to compute the flags for the replayed call.
     */
    public final int flags;

    public ModifiedFrameLambda(Modifier modifier, long contentColor, long backgroundColor, ComposableLambda leading, Function2 content, ComposableLambda trailing, int flags) {
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
        this.leading = leading;
        this.content = content;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so a stored 0 becomes 1 and a stored 2
        // becomes 3.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ModifiedLayouts.modifiedFrame(this.modifier, this.contentColor, this.backgroundColor, this.leading, this.content, this.trailing, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
