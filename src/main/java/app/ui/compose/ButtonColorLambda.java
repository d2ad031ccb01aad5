/*
 * Holds every argument for one LocationSettingsRepository.button call and replays that call when
 * invoked with a Composer. invoke passes the fields back in their declared order, then appends the
 * Composer and a changed-flags value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.graphics.ParagraphStyle;
import androidx.compose.ui.Modifier;

public final class ButtonColorLambda implements Function2 {
    public final ComposableLambda interactionSource;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final ParagraphStyle shape;
    public final long backgroundColor;
    public final float borderWidth;
    public final long contentColor;
    public final long disabledColor;
    public final long disabledBorderColor;
    public final long disabledBackgroundColor;

    /**
     * The stored fields are a ComposableLambda, a modifier, two Function2 slots, a shape, one
     * float and five long values.
     */
    public ButtonColorLambda(ComposableLambda interactionSource, Modifier modifier, Function2 leading, Function2 trailing, ParagraphStyle shape, long backgroundColor, float borderWidth, long contentColor, long disabledColor, long disabledBorderColor, long disabledBackgroundColor, int flags) {
        this.interactionSource = interactionSource;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.disabledBorderColor = disabledBorderColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The cast throws ClassCastException if anything other than a Composer arrives, and the
        // next line likewise requires a non-null Integer.
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // updateChangedFlags gets a fixed literal rather than anything stored, so the flags passed
        // to button are identical on every replay.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(7);
        // Four of the five long parameters sit next to each other, so swapping two of them here
        // would still compile.
        LocationSettingsRepository.button(this.interactionSource, this.modifier, this.leading, this.trailing, this.shape, this.backgroundColor, this.borderWidth, this.contentColor, this.disabledColor, this.disabledBorderColor, this.disabledBackgroundColor, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
