/*
 * Builds the outer clickable card for a favoriteable search result and passes its body to
 * CardBodyContent. The container background depends on the Boolean held in favoriteState, and the
 * border color comes from the palette's "border" key. Clicking the card runs onClick with item
 * through a remembered FragmentActionLambda. onFavoriteClick is passed on to the body, where only
 * the favorite button uses it.
 */
package app.search.compose;

import app.dispatch.ServiceSupplier;
import app.lambda2.FragmentActionLambda;
import app.util.AppUtils;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import androidx.compose.ui.Modifier;

import app.dispatch6.w_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.interaction.k_2;

import app.ui.compose.p0_2;
import app.ui.compose.q0_2;
import app.ui.compose.t0_2;
import app.ui.compose.z0_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class FavoriteCardContent implements Function2 {
    public final ColorPalettes.Search.Card colors;
    public final Function1 onClick;
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final Modifier modifier;
    public final k_2 cardElevation;
    /**
     * Only getValue is called on this state; it must hold a Boolean, or the cast when choosing the
     * background throws.
     */
    public final State favoriteState;
    public final boolean isSelected;
    public final Function1 onFavoriteClick;

    public FavoriteCardContent(
        ColorPalettes.Search.Card colors,
        Function1 onClick,
        SearchEntry.ViewData.CardFavoriteable item,
        Modifier modifier,
        k_2 cardElevation,
        MutableState favoriteState,
        boolean isSelected,
        Function1 onFavoriteClick
    ) {
        this.colors = colors;
        this.onClick = onClick;
        this.item = item;
        this.modifier = modifier;
        this.cardElevation = cardElevation;
        this.favoriteState = favoriteState;
        this.isSelected = isSelected;
        this.onFavoriteClick = onFavoriteClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = (Integer) p2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The corner radius comes from the card_corner_radius dimension resource on every
            // executed pass.
            androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(
                AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.card_corner_radius)
            );

            // Card background depends on the state flag
            long cardBackground;
            // Each branch starts a group with its own key, and the single endReplaceGroup after
            // the branches closes whichever group was opened.
            if ((Boolean) favoriteState.getValue()) {
                composer.startReplaceGroup(-648545868);
                cardBackground = colors.containerColors.pressedBrush(composer);
            } else {
                composer.startReplaceGroup(-648544877);
                cardBackground = colors.containerColors.normalBrush(composer);
            }
            composer.endReplaceGroup();

            p0_2 cardColors = q0_2.a(
                cardBackground,
                composer, 0
            );

            // Border
            Object borderColorCache = composer.rememberedValue();
            // The border fallback supplier is created on the first pass and reused on later passes
            // through the composition's remembered slot.
            if (borderColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                borderColorCache = new ServiceSupplier(5);
                composer.updateRememberedValue(borderColorCache);
            }
            long borderColor = colors.colorOf("border", (kotlin.jvm.functions.Function0) borderColorCache, composer);
            w_2 border = io.sentry.config.b_2.e(1, borderColor);

            t0_2 elevation = q0_2.b(
                62,
                0, 0.0f
            );

            // The click action is rebuilt only when onClick or item changed since the last pass;
            // otherwise the stored FragmentActionLambda is reused.
            boolean inputChanged = composer.changed(onClick) | composer.changedInstance(item);
            Object actionCache = composer.rememberedValue();
            if (inputChanged || actionCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                actionCache = new FragmentActionLambda(2, onClick, item);
                composer.updateRememberedValue(actionCache);
            }

            kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) actionCache;

            // The body lambda is remembered under a fixed key and receives a new CardBodyContent
            // built from the current isSelected, item, colors and onFavoriteClick on each pass.
            // modifier and cardElevation come from the caller.
            z0_2.b(
                clickAction, modifier, false,
                shape, cardColors, elevation, border, cardElevation,
                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(31668418, true, new CardBodyContent(isSelected, item, colors, onFavoriteClick), composer, 54),
                composer, 113246208, 4
            );
        } else {
            // On a skipped pass the card keeps its earlier output and none of the palette lookups
            // run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
