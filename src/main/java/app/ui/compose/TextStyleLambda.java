/*
 * Replays ImageContent.draw with a stored painter, content description string, modifier and long
 * colour value, using the Composer from invoke. Its two int fields serve as flag words.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.painter.Painter;

public final class TextStyleLambda implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final Modifier modifier;
    public final long color;
    /**
     * In invoke this int is used only as a flag word that is ORed with 1 and then passed through
     * updateChangedFlags.
     */
    public final int width;
    /**
     * This int is passed raw as the last argument of ImageContent.draw.
     */
    public final int height;

    public TextStyleLambda(Painter painter, String contentDescription, Modifier modifier, long color, int width, int height) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // A stored width of 0 yields updateChangedFlags(1), and a width of 6 yields
        // updateChangedFlags(7).
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.width | 1);
        ImageContent.draw(this.painter, this.contentDescription, this.modifier, this.color, currentComposer, flags2, this.height);
        return Unit.INSTANCE;
    }
}
