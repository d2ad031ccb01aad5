/*
 * Composes the inside of a favoriteable search card as one row. The row holds a tag image when the
 * card is selected, a weighted text column, and a favorite button when the item has favorite
 * icons. The column holds an optional secondary line, the title, an optional subtitle and an
 * optional description. Every color is looked up in the card palette by key, with a fallback
 * supplier that the composer remembers, and every text style comes from the favoriteCard scope of
 * TextStyleRegistry.current. The row and column are emitted as ComposeUiNode nodes by hand, so the
 * column must be closed with endNode before the row is closed.
 */
package app.search.compose;

import kotlin.jvm.functions.Function0;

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

import androidx.compose.ui.Modifier;

import helpers.BeanHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;
import androidx.compose.foundation.layout.ColumnScope;
import app.ui.layout.x1_2;

import app.ui.compose.c3_2;
import app.ui.compose.y9_2;


import androidx.compose.ui.text.TextStyle;

import spacing.Spacers;

import theme.TextStyleRegistry;

import kotlin.Unit;

/**
 * The three invoke arguments are, in order, the enclosing card's ColumnScope, the Composer and the
 * boxed changed bits; each is cast to that type, so a wrong type fails with a ClassCastException.
 */
public final class CardBodyContent implements Function3 {
    /**
     * When true, a Tag built from item.image and the tag stroke color is drawn at the start of the
     * row; when false, only an empty group holds that place.
     */
    public final boolean isSelected;
    public final SearchEntry.ViewData.CardFavoriteable item;
    public final ColorPalettes.Search.Card colors;
    /**
     * Called with item through DispatchingAction when the favorite button is tapped;
     * FavoriteCardContent fills this with its onFavoriteClick, not with the card's own click
     * handler.
     */
    public final Function1 onClick;

    public CardBodyContent(final boolean isSelected,
                           SearchEntry.ViewData.CardFavoriteable cardFavoriteable,
                           ColorPalettes.Search.Card cardColors,
                           Function1 onClick) {
        this.isSelected = isSelected;
        this.item = cardFavoriteable;
        this.colors = cardColors;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        ColumnScope $this$Card = (ColumnScope) p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
        // The changed value is unboxed here, so a null third argument throws NullPointerException
        // before anything is composed.
        int changed = (Integer) p3;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
        // When the composer reports that this pass may be skipped, the else branch calls
        // skipToGroupEnd and the previously emitted content is kept; otherwise the whole row below
        // is emitted again.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // Content layout
            Modifier contentModifier =
                    androidx.compose.foundation.layout.b_2.b(
                            androidx.compose.foundation.layout.b_2.d(
                                    Modifier.Companion, 1.0f
                            ),
                            0, 92, 1
                    );
            Modifier paddedContent = x1_2.i(contentModifier, 12, 14, 12, 14);

            // The row's measure policy, composite key hash, composition locals and materialized
            // modifier are all computed before the node is opened, because they are written into
            // it right after it is created or reused.
            i2_2 rowPolicy = g2_2.a(
                    n0.b_2.a, androidx.compose.ui.Alignment.a_2.k, composer, 48
            );
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedContent);

            g3.e_2.P.getClass();
            Function0 rowConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            // A composer with no applier cannot emit nodes, so this path always ends in an
            // exception.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On the first composition the row node is built from the ComposeUiNode constructor;
            // on later passes the node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            // All node properties are set while the row node is current and before any child is
            // composed inside it.
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocals);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(rowHash));
            app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), rowModifier);

            // Selected tag
            if (isSelected) {
                // Each branch opens a replace group with its own key, so the composer's slot table
                // stays aligned when isSelected flips between passes.
                composer.startReplaceGroup(-1868211109);
                String imageUrl = item.image;
                ColorScope colorScope = colors.tagColors;
                // The stroke fallback supplier is created only on the first pass and stored in the
                // composition, so later passes get back the same IndexedSupplier.
                Object strokeColorCache = composer.rememberedValue();
                if (strokeColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    strokeColorCache = new IndexedSupplier(6);
                    composer.updateRememberedValue(strokeColorCache);
                }
                long strokeColor = colorScope.colorOf("stroke", (kotlin.jvm.functions.Function0) strokeColorCache, composer);
                Modifier tagModifier = androidx.compose.foundation.layout.b_2.j(
                        x1_2.j(
                                Modifier.Companion, 0, 0, 12, 0, 11
                        ), 64
                );
                TagKt.Tag(imageUrl, strokeColor, tagModifier, composer, 384);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1867902628);
                composer.endReplaceGroup();
            }

            // Text column (weight 1)
            if (!(1.0f > 0.0)) {
                androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
            }
            i1_2 textColumnModifier = new i1_2(1.0f, true);
            FavoriteIcons favoriteIcons = item.favoriteIcons;
            // The third argument is 4 when favorite icons exist, which means a button will follow
            // the column, and 20 when they are null and nothing follows.
            Modifier textModifier = x1_2.j(
                    textColumnModifier, 0, 0, favoriteIcons != null ? 4 : 20, 0, 11
            );

            u_2 columnPolicy = s_2.a(
                    n0.b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0
            );
            int colHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap colLocals = composer.getCurrentCompositionLocalMap();
            Modifier colModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, textModifier);

            // The column node reuses the constructor fetched for the row, and it nests inside the
            // row because the row has not been ended yet.
            if (composer.getApplier() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }

            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), colLocals);
            // A single BeanHelper call here replaces the separate hash set and deactivation
            // reconcile that were used for the row.
            BeanHelper.applyCompositeKeyHash(colHash, composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), colModifier);

            // Secondary text
            String secondaryText = item.secondary;
            // A null secondary line emits only an empty group. Otherwise the line is drawn with
            // the "secondary" color and the bodyXS style, followed by a spacer of 4.
            if (secondaryText == null) {
                composer.startReplaceGroup(1358254383);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1358254384);
                Object colorCache = composer.rememberedValue();
                if (colorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    colorCache = new ScreenProviderSupplier(3);
                    composer.updateRememberedValue(colorCache);
                }
                long color = colors.colorOf("secondary", (kotlin.jvm.functions.Function0) colorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                TextStyle style = styleScope.composeTextStyle("secondary", TextStyles.Sizes.bodyXS, new TextStyles[0], composer);
                y9_2.d(secondaryText, null, color, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, style, composer, 0, 24960, 110586);
                Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(Modifier.Companion, 4));
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }

            // Title
            String titleText = item.title;
            // a2Colors is the same palette as colors. stateColorSet is read here but used only by
            // the favorite button, after the column has been closed.
            ColorPalettes.Search.Card a2Colors = colors;
            StateColorSet stateColorSet = a2Colors.iconColors;
            // The fallback supplier for the title color is remembered in the same way as the
            // others, so one ProvidedValueFactory is kept for the life of this slot.
            Object titleColorCache = composer.rememberedValue();
            if (titleColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                titleColorCache = new ProvidedValueFactory(3);
                composer.updateRememberedValue(titleColorCache);
            }
            long titleColor = colors.colorOf("title", (kotlin.jvm.functions.Function0) titleColorCache, composer);
            StyleScope titleStyle1 = TextStyleRegistry.current.favoriteCard;
            TextStyle titleStyle = titleStyle1.composeTextStyle("title", TextStyles.Sizes.headlineM, new TextStyles[0], composer);
            // The title is drawn on every executed pass, whichever optional lines are present
            // around it.
            y9_2.d(titleText, null, titleColor, null, 0, null, null, null, 0, null, 0, 2, false, 2,
                    0, null, titleStyle, composer, 0, 24960, 110586);

            // Subtitle
            String subtitleText = item.subtitle;
            // A null subtitle emits only an empty group. Otherwise it is drawn with the "subtitle"
            // color and the bodyS style, with no spacer.
            if (subtitleText == null) {
                composer.startReplaceGroup(1359037970);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1359037971);
                Object subtitleColorCache = composer.rememberedValue();
                if (subtitleColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    subtitleColorCache = new ProviderSupplier2(4);
                    composer.updateRememberedValue(subtitleColorCache);
                }
                long subColor = a2Colors.colorOf("subtitle", (kotlin.jvm.functions.Function0) subtitleColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                TextStyle subStyle = styleScope.composeTextStyle("subtitle", TextStyles.Sizes.bodyS, new TextStyles[0], composer);
                y9_2.d(subtitleText, null, subColor, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, subStyle, composer, 0, 24960, 110586);
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }

            // Description
            String descriptionText = item.description;
            // A non-null description gets a spacer of 4 before it, separating it from the title or
            // subtitle, and is drawn with the headlineS style.
            if (descriptionText == null) {
                composer.startReplaceGroup(1359446891);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1359446892);
                Spacers.spacer(composer, androidx.compose.foundation.layout.b_2.e(Modifier.Companion, 4));
                Object descColorCache = composer.rememberedValue();
                if (descColorCache == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    descColorCache = new ValueProviderLambda(3);
                    composer.updateRememberedValue(descColorCache);
                }
                long descColor = a2Colors.colorOf("description", (kotlin.jvm.functions.Function0) descColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.favoriteCard;
                TextStyle descStyle = styleScope.composeTextStyle("description", TextStyles.Sizes.headlineS, new TextStyles[0], composer);
                y9_2.d(descriptionText, null, descColor, null, 0, null, null, null, 0, null, 0, 2, false, 1,
                        0, null, descStyle, composer,
                        0, 24960, 110586);
                Unit unit = Unit.INSTANCE;
                composer.endReplaceGroup();
            }

            // Closes the text column node, so everything composed after this is a sibling of the
            // column inside the row.
            composer.endNode();

            // Favorite button
            FavoriteIcons icons = item.favoriteIcons;
            // The favorite button exists only when the item carries FavoriteIcons; otherwise an
            // empty group keeps its slot.
            if (icons != null) {
                composer.startReplaceGroup(-1865922720);
                String imageUrl;
                String contentDescription;
                long iconColor;
                // The favorite state picks the icon URL, the content description and the tint
                // together. For example, a favorited item gets favoritedIcon, favoritedDescription
                // and the active color from the icon color set.
                if (item.isFavorite) {
                    composer.startReplaceGroup(-1865781298);
                    imageUrl = icons.favoritedIcon;
                    contentDescription = icons.favoritedDescription;
                    iconColor = stateColorSet.activeColor(composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1865539498);
                    imageUrl = icons.unfavoritedIcon;
                    contentDescription = icons.unfavoritedDescription;
                    iconColor = stateColorSet.inactiveColor(composer);
                    composer.endReplaceGroup();
                }
                // The icon chosen above is loaded through the async painter, so switching
                // isFavorite swaps the URL that is loaded.
                androidx.compose.ui.graphics.painter.Painter painter = PainterKt.rememberAsyncPainter(imageUrl, false, false, null, composer, 0, 14);
                Modifier iconModifier = androidx.compose.foundation.layout.b_2.j(
                        Modifier.Companion, AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.tappable_icon_size)
                );
                // The | operator runs both changed checks, so the stored value of each input is
                // updated even when the first check already reports a change. The action is
                // rebuilt when either input changed or when nothing has been stored yet.
                boolean isChanged = composer.changed(onClick) | composer.changedInstance(item);
                Object buttonAction = composer.rememberedValue();
                if (isChanged || buttonAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    buttonAction = new DispatchingAction(4, onClick, item);
                    composer.updateRememberedValue(buttonAction);
                }
                // The clickable modifier carrying the remembered action is wrapped by x1_2.f with
                // the tappable_icon_padding size and passed to c3_2.a together with the painter,
                // the description and the tint.
                c3_2.a(
                        painter, contentDescription,
                        x1_2.f(
                                androidx.compose.foundation.b_2.b(
                                        iconModifier, null, null, false, null,
                                        (kotlin.jvm.functions.Function0) buttonAction, 28
                                ), AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.tappable_icon_padding)
                        ),
                        iconColor, composer, 8, 0
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1864757988);
                composer.endReplaceGroup();
            }

            // Closes the row node opened at the top, which balances the first startReusableNode.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
