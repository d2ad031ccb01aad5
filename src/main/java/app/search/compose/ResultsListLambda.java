package app.search.compose;

import i90.l_2;
import i90.p_2;

import java.util.List;

import q1.i3_2;

import u80.g0_2;

public final class ResultsListLambda implements p_2 {
    public final List items;
    public final boolean isSelected;
    public final l_2 onItemClick;
    public final l_2 onFavoriteClick;

    public ResultsListLambda(List items, boolean isSelected, l_2 onItemClick, l_2 onFavoriteClick, int flags) {
        this.items = items;
        this.isSelected = isSelected;
        this.onItemClick = onItemClick;
        this.onFavoriteClick = onFavoriteClick;
    }

    /**
     * p2 must be a non-null Integer or the cast and getClass throw. items is handed to
     * SearchItemList as the same reference, with no null check.
     */
    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        int bits = i3_2.c(1);
        SearchComposables.SearchItemList(items, isSelected, onItemClick, onFavoriteClick, composer, bits);
        return g0_2.a;
    }
}
