package app.lambdas;

import q1.i3_2;

import u80.Unit;

/**
 * Renders a Tag with the stored text, font size and modifier; flags is ignored and only the
 * composer argument is used.
 */
public final class TextStyleComposable implements i90.Function2 {
    public final String text;
    public final long fontSize;
    public final g2.n_2 modifier;

    public TextStyleComposable(String text, long fontSize, g2.n_2 modifier, int flags) {
        this.text = text;
        this.fontSize = fontSize;
        this.modifier = modifier;
    }

    //i90.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj0;
        TagKt.Tag(this.text, this.fontSize, this.modifier, composer, i3_2.c(385));
        return Unit.INSTANCE;
    }
}
