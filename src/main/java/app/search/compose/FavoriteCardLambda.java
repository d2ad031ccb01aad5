package app.search.compose;

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import g2.n_2;

import i90.l_2;
import i90.p_2;

import q1.i3_2;

import u80.g0_2;

public final class FavoriteCardLambda implements p_2 {
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final boolean isSelected;
    public final l_2 onClick;
    public final l_2 onFavoriteClick;
    public final n_2 modifier;

    public FavoriteCardLambda(SearchEntry.ViewData.CardFavoriteable item, boolean isSelected, l_2 onClick, l_2 onFavoriteClick, n_2 modifier, int flags) {
        this.item = item;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onFavoriteClick = onFavoriteClick;
        this.modifier = modifier;
    }

    /**
     * The p2 cast throws on null or a non-Integer value. The value is then dropped, and i3_2.c(1)
     * supplies the flags passed on with every stored field.
     */
    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        ((Integer) p2).getClass();
        int bits = i3_2.c(1);
        SearchComposables.FavoriteCard(item, isSelected, onClick, onFavoriteClick, modifier, composer, bits);
        return g0_2.a;
    }
}
