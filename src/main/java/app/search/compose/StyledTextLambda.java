/*
 * Calls SearchComposables.SearchBar again with the text, style, text field palette, click callback
 * and the leading and trailing content captured at construction.
 */
package app.search.compose;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.b0_2;


import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    public final String text;
    public final b0_2 textStyle;
    public final ColorPalettes.Search.TextField colors;
    public final Function1 onClick;
    public final kotlin.jvm.functions.Function0 leadingContent;
    public final kotlin.jvm.functions.Function0 trailingContent;

    public StyledTextLambda(String text, b0_2 textStyle, ColorPalettes.Search.TextField colors, Function1 onClick, kotlin.jvm.functions.Function0 leadingContent, kotlin.jvm.functions.Function0 trailingContent, int flags) {
        this.text = text;
        this.textStyle = textStyle;
        this.colors = colors;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The boxed int argument is only checked for null. The bits passed to SearchBar always
        // come from updateChangedFlags(49), unlike the sibling lambdas in this package, which use
        // 1.
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        SearchComposables.SearchBar(text, textStyle, colors, onClick, leadingContent, trailingContent, composer, bits);
        return Unit.INSTANCE;
    }
}
