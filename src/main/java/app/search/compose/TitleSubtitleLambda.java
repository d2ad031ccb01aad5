package app.search.compose;

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import i90.l_2;
import i90.p_2;

import q1.i3_2;

import u80.g0_2;

public final class TitleSubtitleLambda implements p_2 {
    public final SearchEntry.ViewData.TitleSubtitle titleSubtitle;
    public final boolean isHighlighted;
    public final l_2 onClick;

    public TitleSubtitleLambda(SearchEntry.ViewData.TitleSubtitle titleSubtitle, boolean isHighlighted, l_2 onClick, int flags) {
        this.titleSubtitle = titleSubtitle;
        this.isHighlighted = isHighlighted;
        this.onClick = onClick;
    }

    /**
     * Casting p2 to Integer and calling getClass throws on a null or non-Integer value. Otherwise
     * the number is ignored, and the flags come from i3_2.c(1) instead.
     */
    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        int bits = i3_2.c(1);
        SearchComposables.TitleSubtitleItem(titleSubtitle, isHighlighted, onClick, composer, bits);
        return g0_2.a;
    }
}
