package app.search.compose;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;

import i90.l_2;
import i90.p_2;

import l2.b0_2;

import q1.i3_2;

import u80.g0_2;

public final class StyledTextLambda implements p_2 {
    public final String text;
    public final b0_2 textStyle;
    public final ColorPalettes.Search.TextField colors;
    public final l_2 onClick;
    public final i90.a_2 leadingContent;
    public final i90.a_2 trailingContent;

    public StyledTextLambda(String text, b0_2 textStyle, ColorPalettes.Search.TextField colors, l_2 onClick, i90.a_2 leadingContent, i90.a_2 trailingContent, int flags) {
        this.text = text;
        this.textStyle = textStyle;
        this.colors = colors;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    /**
     * Same pattern as the other wrappers, but the flags come from i3_2.c(49). The p2 cast still
     * throws on null, and the six fields go to SearchBar in constructor order.
     */
    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        int bits = i3_2.c(49);
        SearchComposables.SearchBar(text, textStyle, colors, onClick, leadingContent, trailingContent, composer, bits);
        return g0_2.a;
    }
}
