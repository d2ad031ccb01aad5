/*
 * Composable callback that calls TagKt.Tag with the text, fontSize and modifier captured at
 * construction, passing the composer and updateChangedFlags(385) as flags.
 */
package app.lambdas;

import androidx.compose.runtime.RecomposeScopeImplKt;


public final class TextStyleComposable implements kotlin.jvm.functions.Function2 {
    public final String text;
    /**
     * Passed to Tag as a raw long, unchanged.
     */
    public final long fontSize;
    public final androidx.compose.ui.Modifier modifier;

    public TextStyleComposable(String text, long fontSize, androidx.compose.ui.Modifier modifier, int flags) {
        this.text = text;
        this.fontSize = fontSize;
        this.modifier = modifier;
    }

    //kotlin.jvm.functions.Function2
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj0;
        TagKt.Tag(this.text, this.fontSize, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return kotlin.Unit.INSTANCE;
    }
}
