/*
 * Stores the arguments of a CardBuilder.card call together with the creator's own changed-flags
 * word. When Compose calls invoke with a Composer, the card call is re-issued with those
 * arguments.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.graphics.ParagraphStyle;
import androidx.compose.ui.Modifier;

public final class CardLambda implements Function2 {
    public final CardState state;
    public final Modifier modifier;
    public final float alpha;
    public final ParagraphStyle textStyle;
    public final long color;
    public final long backgroundColor;
    public final float leadingSize;
    public final float trailingSize;
    public final ComposableLambda shape;
    /**
     * The creator's flag word is kept only to compute the flags for the replayed call and is never
     * passed to card as it stands.
     */
    public final int flags;

    public CardLambda(CardState state, Modifier modifier, float alpha, ParagraphStyle textStyle, long color, long backgroundColor, float leadingSize, float trailingSize, ComposableLambda shape, int flags) {
        this.state = state;
        this.modifier = modifier;
        this.alpha = alpha;
        this.textStyle = textStyle;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.leadingSize = leadingSize;
        this.trailingSize = trailingSize;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // ORing in 1 sets the low bit whatever was stored. For example, a stored 6 becomes 7 and a
        // stored 0 becomes 1 before updateChangedFlags runs.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CardBuilder.card(this.state, this.modifier, this.alpha, this.textStyle, this.color, this.backgroundColor, this.leadingSize, this.trailingSize, this.shape, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
