package app.search.compose;

import app.dispatch.ServiceSupplier;
import app.lambda2.FragmentActionLambda;
import app.util.AppUtils;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import g2.n_2;

import app.dispatch6.w_2;

import i90.l_2;
import i90.p_2;

import app.interaction.k_2;

import app.ui.compose.p0_2;
import app.ui.compose.q0_2;
import app.ui.compose.t0_2;
import app.ui.compose.z0_2;

import q1.j3_2;
import q1.m1_2;

import u80.g0_2;

/**
 * Card shell for a favoriteable search entry. The card click goes to onClick, while
 * onFavoriteClick is handed to CardBodyContent for its button.
 */
public final class FavoriteCardContent implements p_2 {
    public final ColorPalettes.Search.Card colors;
    public final l_2 onClick;
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final n_2 modifier;
    public final k_2 cardElevation;
    public final j3_2 favoriteState;
    public final boolean isSelected;
    public final l_2 onFavoriteClick;

    public FavoriteCardContent(
        ColorPalettes.Search.Card colors,
        l_2 onClick,
        SearchEntry.ViewData.CardFavoriteable item,
        n_2 modifier,
        k_2 cardElevation,
        m1_2 favoriteState,
        boolean isSelected,
        l_2 onFavoriteClick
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
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p1;
        int changed = (Integer) p2;
        // The second argument to u is false only when the low two bits of changed are 2, for
        // example changed = 6; then the else branch calls O instead of drawing.
        if (composer.u(changed & 1, (changed & 3) != 2)) {
            v0.f_2 shape = v0.g_2.a(
                AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.card_corner_radius)
            );

            // Card background depends on the state flag
            long cardBackground;
            // favoriteState must hold a Boolean, since unboxing null throws NullPointerException.
            // True picks pressedBrush and false picks normalBrush; both branches share the R that
            // follows.
            if ((Boolean) favoriteState.getValue()) {
                composer.X(-648545868);
                cardBackground = colors.containerColors.pressedBrush(composer);
            } else {
                composer.X(-648544877);
                cardBackground = colors.containerColors.normalBrush(composer);
            }
            composer.R();

            p0_2 cardColors = q0_2.a(
                cardBackground,
                composer, 0
            );

            // Border
            Object borderColorCache = composer.F();
            // The border supplier is built only when F yields the a_3.a marker, and is then passed
            // to w. Any other value is cast and used as it is.
            if (borderColorCache == androidx.compose.runtime.a_2.a_3.a) {
                borderColorCache = new ServiceSupplier(5);
                composer.w(borderColorCache);
            }
            long borderColor = colors.colorOf("border", (i90.a_2) borderColorCache, composer);
            w_2 border = io.sentry.config.b_2.e(1, borderColor);

            t0_2 elevation = q0_2.b(
                62,
                0, 0.0f
            );

            // The non-short-circuit | makes W and H both run on every call; with ||, H would be
            // skipped whenever W is true. A change to either input rebuilds the click action.
            boolean inputChanged = composer.W(onClick) | composer.H(item);
            Object actionCache = composer.F();
            if (inputChanged || actionCache == androidx.compose.runtime.a_2.a_3.a) {
                actionCache = new FragmentActionLambda(2, onClick, item);
                composer.w(actionCache);
            }

            i90.a_2 clickAction = (i90.a_2) actionCache;

            // The fourth CardBodyContent argument becomes its onClick, so the favorite button
            // inside dispatches to onFavoriteClick rather than to the card click.
            z0_2.b(
                clickAction, modifier, false,
                shape, cardColors, elevation, border, cardElevation,
                a2.j_2.b(31668418, new CardBodyContent(isSelected, item, colors, onFavoriteClick), composer),
                composer, 113246208, 4
            );
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
