/*
 * Calls SearchComposables.TitleSubtitleItem again with the captured view data, highlight flag and
 * click callback.
 */
package app.search.compose;

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import kotlin.Unit;

public final class TitleSubtitleLambda implements Function2 {
    public final SearchEntry.ViewData.TitleSubtitle titleSubtitle;
    public final boolean isHighlighted;
    public final Function1 onClick;

    public TitleSubtitleLambda(SearchEntry.ViewData.TitleSubtitle titleSubtitle, boolean isHighlighted, Function1 onClick, int flags) {
        this.titleSubtitle = titleSubtitle;
        this.isHighlighted = isHighlighted;
        this.onClick = onClick;
    }

    @Override public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // The boxed int argument only triggers a null check; TitleSubtitleItem always receives
        // updateChangedFlags(1).
        int bits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        SearchComposables.TitleSubtitleItem(titleSubtitle, isHighlighted, onClick, composer, bits);
        return Unit.INSTANCE;
    }
}
