/*
 * Adapts a composable call to a two-argument Kotlin function. invoke takes the Composer and an
 * Integer, then forwards the captured painter, title, modifier, alignment, shapes, elevation and
 * padding to ImageContent.a, with the changed flags and defaults last.
 */
package app.dispatch6;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContent implements kotlin.jvm.functions.Function2 {
    /**
     * Field names do not match the constructor: typography holds the Modifier, colors the
     * Alignment and theme the Painter.
     */
    public final androidx.compose.ui.Modifier typography;
    /**
     * Passed through unchanged as the last argument of ImageContent.a.
     */
    public final int defaults;
    public final String title;
    public final n2.z_2 padding;
    public final int flags;
    public final e3.j_2 shapes;
    public final androidx.compose.ui.graphics.painter.Painter theme;
    public final androidx.compose.ui.Alignment colors;
    public final float elevation;

    public ScreenContent(androidx.compose.ui.graphics.painter.Painter theme, String title, androidx.compose.ui.Modifier typography, androidx.compose.ui.Alignment colors, e3.j_2 shapes, float elevation, n2.z_2 padding, int flags, int defaults) {
        this.theme = theme;
        this.title = title;
        this.typography = typography;
        this.colors = colors;
        this.shapes = shapes;
        this.elevation = elevation;
        this.padding = padding;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of flags before updateChangedFlags, so flags 0 becomes 1. The incoming Integer
        // is only null-checked.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments keep the constructor's order, with the composer inserted before the two flag
        // values.
        ImageContent.a(this.theme, this.title, this.typography, this.colors, this.shapes, this.elevation, this.padding, composer, changed, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
