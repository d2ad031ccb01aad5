/*
 * Bundles fifteen arguments for ComposeComponents.listItem and replays the call with the Composer
 * given to invoke. The arguments are an Animatable, a CoroutineScope, click and content callbacks,
 * layout and style values, two Function2 slots and a ComposableLambda.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.coroutines.CoroutineScope;
import app.functions.Animatable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.graphics.ParagraphStyle;
import androidx.compose.ui.Modifier;

public final class ListItemLambda implements Function2 {
    public final Animatable animationState;
    /**
     * This field holds a CoroutineScope, which listItem receives as its second argument.
     */
    public final CoroutineScope colors;
    public final Function0 onClick;
    public final Function1 content;
    public final Modifier modifier;
    public final ShapeSpec shape;
    public final float elevation;
    public final boolean enabled;
    public final ParagraphStyle textStyle;
    public final long color;
    public final long backgroundColor;
    public final float borderWidth;
    public final Function2 leading;
    public final Function2 trailing;
    public final ComposableLambda interactionSource;

    public ListItemLambda(Animatable animationState, CoroutineScope colors, Function0 onClick, Function1 content, Modifier modifier, ShapeSpec shape, float elevation, boolean enabled, ParagraphStyle textStyle, long color, long backgroundColor, float borderWidth, Function2 leading, Function2 trailing, ComposableLambda interactionSource, int flags) {
        this.animationState = animationState;
        this.colors = colors;
        this.onClick = onClick;
        this.content = content;
        this.modifier = modifier;
        this.shape = shape;
        this.elevation = elevation;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.leading = leading;
        this.trailing = trailing;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // A fixed constant is the only input to updateChangedFlags, so the flags depend neither on
        // any stored field nor on the caller's integer.
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(71);
        // The arguments follow field declaration order, then the Composer and the computed flags.
        // Several neighbours share a type (two floats, two longs, two Function2 slots), so a
        // swapped order here would still compile and silently pass wrong values.
        ComposeComponents.listItem(this.animationState, this.colors, this.onClick, this.content, this.modifier, this.shape, this.elevation, this.enabled, this.textStyle, this.color, this.backgroundColor, this.borderWidth, this.leading, this.trailing, this.interactionSource, currentComposer, flags2);
        return Unit.INSTANCE;
    }
}
