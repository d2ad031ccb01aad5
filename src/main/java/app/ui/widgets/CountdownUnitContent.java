/*
 * Restarts CountdownUnit with the seven values captured at construction, so a recomposition of
 * that call rebuilds it with the same value, label, color, brush, styles and modifier. invoke
 * passes only the value 1 through updateChangedFlags as the flags, so the restarted call always
 * runs regardless of the incoming number.
 */
package app.ui.widgets;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import graphics.FillBrush;

import androidx.compose.runtime.RecomposeScopeImplKt;

import text.TextStyleSpec;

import kotlin.Unit;

public final class CountdownUnitContent implements Function2 {

    public final String $value;

    public final String $label;

    public final long $textColor;

    /**
     * Brush passed through to CountdownUnit together with the value and label styles.
     */
    public final FillBrush $textStyle;

    public final TextStyleSpec $valueStyle;

    public final TextStyleSpec $labelStyle;

    /**
     * May be null; it is forwarded to CountdownUnit as given.
     */
    public final Modifier $modifier;

    public CountdownUnitContent(String value, String label, long textColor, FillBrush textStyle, TextStyleSpec valueStyle, TextStyleSpec labelStyle, Modifier modifier, int changed) {
        this.$value = value;
        this.$label = label;
        this.$textColor = textColor;
        this.$textStyle = textStyle;
        this.$valueStyle = valueStyle;
        this.$labelStyle = labelStyle;
        this.$modifier = modifier;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        CountdownWidgetGeneratorKt.CountdownUnit(this.$value, this.$label, this.$textColor, this.$textStyle, this.$valueStyle, this.$labelStyle, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
