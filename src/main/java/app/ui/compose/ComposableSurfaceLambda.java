/*
 * Captures the twelve arguments of a LocationSettingsRepository.surface call plus two
 * changed-flags words, and replays the call when invoked with a Composer. The surface call takes
 * two flag words, so invoke derives both from the stored ones and appends them after the Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.graphics.ParagraphStyle;
import androidx.compose.ui.Modifier;
import app.ui.text.TextContent;

public final class ComposableSurfaceLambda implements Function2 {
    public final Function0 onClick;
    public final ComposableLambda interactionSource;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final ParagraphStyle shape;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final long shadowColor;
    public final float borderWidth;
    public final TextContent contentPadding;
    /**
     * The first flag word is the one that gets its low bit forced on in invoke.
     */
    public final int flags1;
    /**
     * The second flag word goes through updateChangedFlags without any bit added.
     */
    public final int flags2;

    public ComposableSurfaceLambda(Function0 onClick, ComposableLambda interactionSource, Modifier modifier, Function2 leading, Function2 trailing, ParagraphStyle shape, long backgroundColor, long contentColor, long borderColor, long shadowColor, float borderWidth, TextContent contentPadding, int flags1, int flags2) {
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.borderWidth = borderWidth;
        this.contentPadding = contentPadding;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // Only the first word gets bit 0 forced on, so a stored flags1 of 8 is sent as
        // updateChangedFlags(9).
        int i1 = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        // flags2 goes in as stored, so only the first word carries the forced low bit.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        // Three long values and two Function2 slots sit next to each other here, so a swapped
        // order would still compile.
        LocationSettingsRepository.surface(this.onClick, this.interactionSource, this.modifier, this.leading, this.trailing, this.shape, this.backgroundColor, this.contentColor, this.borderColor, this.shadowColor, this.borderWidth, this.contentPadding, currentComposer, i1, i2);
        return Unit.INSTANCE;
    }
}
