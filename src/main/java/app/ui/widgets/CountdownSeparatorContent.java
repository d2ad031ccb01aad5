/*
 * Runs CountdownSeparator again with a captured color and style when the composer restarts that
 * call, passing the force value 1 through updateChangedFlags so the restarted call always runs.
 */
package app.ui.widgets;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import text.TextStyleSpec;

import kotlin.Unit;

public final class CountdownSeparatorContent implements Function2 {

    public final long $color;

    public final TextStyleSpec $style;

    /**
     * Stores the color and style that each restart passes back to CountdownSeparator.
     */
    public CountdownSeparatorContent(long color, TextStyleSpec style, int changed) {
        this.$color = color;
        this.$style = style;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        CountdownWidgetGeneratorKt.CountdownSeparator(this.$color, this.$style, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
