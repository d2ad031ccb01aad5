/*
 * Calls SearchComposables.SearchItemList again with the list, the selection flag and the two click
 * callbacks captured at construction.
 */
package app.search.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;


import kotlin.Unit;

public final class ResultsListLambda implements Function2 {
    public final List items;
    public final boolean isSelected;
    public final Function1 onItemClick;
    public final Function1 onFavoriteClick;

    public ResultsListLambda(List items, boolean isSelected, Function1 onItemClick, Function1 onFavoriteClick, int flags) {
        this.items = items;
        this.isSelected = isSelected;
        this.onItemClick = onItemClick;
        this.onFavoriteClick = onFavoriteClick;
    }

    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The boxed int argument is checked only for null; the bits passed to SearchItemList are
        // always updateChangedFlags(1).
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SearchComposables.SearchItemList(items, isSelected, onItemClick, onFavoriteClick, composer, bits);
        return Unit.INSTANCE;
    }
}
