package app.search.compose;

import androidx.compose.ui.node.e_2$a;

import app.cardcollection.DispatchingAction;
import app.color.StateColorSet;
import app.consent.ConsentUtils;
import app.di5.ValueProviderLambda;
import app.dispatch.IndexedSupplier;
import app.dispatch.ProviderSupplier2;
import app.dispatch.ScreenProviderSupplier;
import app.lambda.ProvidedValueFactory;
import app.lambdas.PainterKt;
import app.lambdas.TagKt;
import app.util.AppUtils;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.favorites.FavoriteIcons;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import g2.n_2;

import helpers.BeanHelper;

import i90.l_2;
import i90.q_2;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;
import app.ui.layout.v_2;
import app.ui.layout.x1_2;

import app.ui.compose.c3_2;
import app.ui.compose.y9_2;

import q1.n3_2;

import r3.o0_2;

import spacing.Spacers;

import theme.TextStyleRegistry;

import u80.g0_2;

/**
 * Row content of the favorite card: an optional selected tag, a text column and an optional
 * favorite button. onClick here receives FavoriteCardContent's onFavoriteClick, so it serves only
 * the button.
 */
public final class CardBodyContent implements q_2 {
    public final boolean isSelected;
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final ColorPalettes.Search.Card colors;
    public final l_2 onClick;

    public CardBodyContent(final boolean isSelected,
                           SearchEntry.ViewData.CardFavoriteable cardFavoriteable,
                           ColorPalettes.Search.Card cardColors,
                           l_2 onClick) {
        this.isSelected = isSelected;
        this.item = cardFavoriteable;
        this.colors = cardColors;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        v_2 $this$Card = (v_2) p1;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p2;
        int changed = (Integer) p3;

        j90.l_2.e($this$Card, "$this$Card");
        // The mask here is 17. The second argument is false when changed & 17 is 16, for example
        // changed = 16 or 18.
        if (composer.u(changed & 1, (changed & 17) != 16)) {
            // Content layout
            n_2 contentModifier =
                    androidx.compose.foundation.layout.b_2.b(
                            androidx.compose.foundation.layout.b_2.d(
                                    n_2.a_2.a, 1.0f
                            ),
                            0, 92, 1
                    );
            n_2 paddedContent = x1_2.i(contentModifier, 12, 14, 12, 14);

            i2_2 rowPolicy = g2_2.a(
                    n0.b_2.a, g2.c_2.a_2.k, composer, 48
            );
            int rowHash = Long.hashCode(composer.q());
            q1.x1_2 rowLocals = composer.s();
            n_2 rowModifier = g2.h_2.c(composer, paddedContent);

            g3.e_2.P.getClass();
            e_2$a rowConstructor = g3.e_2.a_2.b_5;
            // If throwInvalidApplier returns instead of throwing, throw null still ends here with
            // a NullPointerException.
            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            // Exactly one of N or t runs, chosen by i. This L is matched by the last y in the
            // method, which closes the row; the column's L is matched by the y right after the
            // description.
            composer.L();
            if (composer.i()) {
                composer.N(rowConstructor);
            } else {
                composer.t();
            }
            // The value order is the same as in the column block: g_4 policy, f_4 locals, the hash
            // under j, then k, then the d_4 modifier.
            n3_2.c(composer, g3.e_2.a_2.g_4, rowPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, rowLocals);
            n3_2.c(composer, g3.e_2.a_2.j, Integer.valueOf(rowHash));
            n3_2.b(composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, rowModifier);

            // Selected tag
            if (isSelected) {
                // Every X in this method is followed by an R on the same branch, including the
                // empty branches, so both sides of each condition make matching calls.
                composer.X(-1868211109);
                String imageUrl = item.image;
                ColorScope colorScope = colors.tagColors;
                Object strokeColorCache = composer.F();
                if (strokeColorCache == androidx.compose.runtime.a_2.a_3.a) {
                    strokeColorCache = new IndexedSupplier(6);
                    composer.w(strokeColorCache);
                }
                // "stroke" is read from tagColors, not from the card palette used for the texts.
                long strokeColor = colorScope.colorOf("stroke", (i90.a_2) strokeColorCache, composer);
                n_2 tagModifier = androidx.compose.foundation.layout.b_2.j(
                        x1_2.j(
                                n_2.a_2.a, 0, 0, 12, 0, 11
                        ), 64
                );
                TagKt.Tag(imageUrl, strokeColor, tagModifier, composer, 384);
                composer.R();
            } else {
                composer.X(-1867902628);
                composer.R();
            }

            // Text column (weight 1)
            if (!(1.0f > 0.0)) {
                o0.a_2.a("invalid weight; must be greater than zero");
            }
            i1_2 textColumnModifier = new i1_2(1.0f, true);
            FavoriteIcons favoriteIcons = item.favoriteIcons;
            // The third value is 4 when favoriteIcons is set and 20 otherwise. It tests the same
            // field that later decides whether the favorite button is drawn, so both checks must
            // stay on item.favoriteIcons.
            n_2 textModifier = x1_2.j(
                    textColumnModifier, 0, 0, favoriteIcons != null ? 4 : 20, 0, 11
            );

            u_2 columnPolicy = s_2.a(
                    n0.b_2.c, g2.c_2.a_2.m, composer, 0
            );
            int colHash = Long.hashCode(composer.q());
            q1.x1_2 colLocals = composer.s();
            n_2 colModifier = g2.h_2.c(composer, textModifier);

            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.L();
            if (composer.i()) {
                // The column is built with the same rowConstructor value as the row.
                composer.N(rowConstructor);
            } else {
                composer.t();
            }

            n3_2.c(composer, g3.e_2.a_2.g_4, columnPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, colLocals);
            BeanHelper.applyCompositeKeyHash(colHash, composer, g3.e_2.a_2.j, composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, colModifier);

            // Secondary text
            String secondaryText = item.secondary;
            // A null secondary skips both the text and its 4 spacer. An empty string is not null,
            // so it still goes through y9_2.d and the spacer.
            if (secondaryText == null) {
                composer.X(1358254383);
                composer.R();
            } else {
                composer.X(1358254384);
                Object colorCache = composer.F();
                if (colorCache == androidx.compose.runtime.a_2.a_3.a) {
                    colorCache = new ScreenProviderSupplier(3);
                    composer.w(colorCache);
                }
                long color = colors.colorOf("secondary", (i90.a_2) colorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                o0_2 style = styleScope.composeTextStyle("secondary", TextStyles.Sizes.bodyXS, new TextStyles[0], composer);
                y9_2.d(secondaryText, null, color, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, style, composer, 0, 24960, 110586);
                Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(n_2.a_2.a, 4));
                g0_2 unit = g0_2.a;
                composer.R();
            }

            // Title
            String titleText = item.title;
            ColorPalettes.Search.Card a2Colors = colors;
            // iconColors is read here so the favorite button after the column can use its active
            // and inactive colors.
            StateColorSet stateColorSet = a2Colors.iconColors;
            Object titleColorCache = composer.F();
            if (titleColorCache == androidx.compose.runtime.a_2.a_3.a) {
                titleColorCache = new ProvidedValueFactory(3);
                composer.w(titleColorCache);
            }
            // The title is always drawn; only secondary, subtitle and description are optional.
            // The title passes 2 in the fourteenth y9_2.d argument, where the other texts pass 1.
            long titleColor = colors.colorOf("title", (i90.a_2) titleColorCache, composer);
            StyleScope titleStyle1 = TextStyleRegistry.current.favoriteCard;
            o0_2 titleStyle = titleStyle1.composeTextStyle("title", TextStyles.Sizes.headlineM, new TextStyles[0], composer);
            y9_2.d(titleText, null, titleColor, null, 0, null, null, null, 0, null, 0, 2, false, 2,
                    0, null, titleStyle, composer, 0, 24960, 110586);

            // Subtitle
            String subtitleText = item.subtitle;
            if (subtitleText == null) {
                composer.X(1359037970);
                composer.R();
            } else {
                composer.X(1359037971);
                Object subtitleColorCache = composer.F();
                if (subtitleColorCache == androidx.compose.runtime.a_2.a_3.a) {
                    subtitleColorCache = new ProviderSupplier2(4);
                    composer.w(subtitleColorCache);
                }
                // a2Colors is the same object as colors; subtitle and description read their
                // colors through it.
                long subColor = a2Colors.colorOf("subtitle", (i90.a_2) subtitleColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                o0_2 subStyle = styleScope.composeTextStyle("subtitle", TextStyles.Sizes.bodyS, new TextStyles[0], composer);
                y9_2.d(subtitleText, null, subColor, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, subStyle, composer, 0, 24960, 110586);
                g0_2 unit = g0_2.a;
                composer.R();
            }

            // Description
            String descriptionText = item.description;
            if (descriptionText == null) {
                composer.X(1359446891);
                composer.R();
            } else {
                // Unlike secondary, the description puts its 4 spacer before the text, so the gap
                // sits above the description.
                composer.X(1359446892);
                Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(n_2.a_2.a, 4));
                Object descColorCache = composer.F();
                if (descColorCache == androidx.compose.runtime.a_2.a_3.a) {
                    descColorCache = new ValueProviderLambda(3);
                    composer.w(descColorCache);
                }
                long descColor = a2Colors.colorOf("description", (i90.a_2) descColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                o0_2 descStyle = styleScope.composeTextStyle("description", TextStyles.Sizes.headlineS, new TextStyles[0], composer);
                y9_2.d(descriptionText, null, descColor, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, descStyle, composer,
                        0, 24960, 110586);
                g0_2 unit = g0_2.a;
                composer.R();
            }

            composer.y();

            // Favorite button
            FavoriteIcons icons = item.favoriteIcons;
            if (icons != null) {
                composer.X(-1865922720);
                String imageUrl;
                String contentDescription;
                long iconColor;
                // isFavorite picks the icon, content description and color together. Whatever the
                // icon fields hold, including null, is passed on as is.
                if (item.isFavorite) {
                    composer.X(-1865781298);
                    imageUrl = icons.favoritedIcon;
                    contentDescription = icons.favoritedDescription;
                    iconColor = stateColorSet.activeColor(composer);
                    composer.R();
                } else {
                    composer.X(-1865539498);
                    imageUrl = icons.unfavoritedIcon;
                    contentDescription = icons.unfavoritedDescription;
                    iconColor = stateColorSet.inactiveColor(composer);
                    composer.R();
                }
                r2.a_2 painter = PainterKt.rememberAsyncPainter(imageUrl, false, false, null, composer, 0, 14);
                n_2 iconModifier = androidx.compose.foundation.layout.b_2.j(
                        n_2.a_2.a, AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.tappable_icon_size)
                );
                // Both W and H run because of the |. A changed onClick or item replaces the
                // DispatchingAction, so the button does not keep a handler bound to an earlier
                // item.
                boolean isChanged = composer.W(onClick) | composer.H(item);
                Object buttonAction = composer.F();
                if (isChanged || buttonAction == androidx.compose.runtime.a_2.a_3.a) {
                    buttonAction = new DispatchingAction(4, onClick, item);
                    composer.w(buttonAction);
                }
                c3_2.a(
                        painter, contentDescription,
                        x1_2.f(
                                androidx.compose.foundation.b_2.b(
                                        iconModifier, null, null, false, null,
                                        (i90.a_2) buttonAction, 28
                                ), AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.tappable_icon_padding)
                        ),
                        iconColor, composer, 8, 0
                );
                composer.R();
            } else {
                composer.X(-1864757988);
                composer.R();
            }

            composer.y();
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
