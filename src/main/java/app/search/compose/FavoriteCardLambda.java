/*
 * Calls SearchComposables.FavoriteCard again with the five values captured at construction, so a
 * caller can rerun that call later.
 */
package app.search.compose;

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class FavoriteCardLambda implements Function2 {
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final boolean isSelected;
    public final Function1 onClick;
    public final Function1 onFavoriteClick;
    public final Modifier modifier;

    public FavoriteCardLambda(SearchEntry.ViewData.CardFavoriteable item, boolean isSelected, Function1 onClick, Function1 onFavoriteClick, Modifier modifier, int flags) {
        this.item = item;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onFavoriteClick = onFavoriteClick;
        this.modifier = modifier;
    }

    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The int passed to invoke is only unboxed, which throws on null; the changed bits sent on
        // are always those derived from updateChangedFlags(1).
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SearchComposables.FavoriteCard(item, isSelected, onClick, onFavoriteClick, modifier, composer, bits);
        return Unit.INSTANCE;
    }
}
