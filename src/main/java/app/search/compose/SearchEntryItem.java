/*
 * Composes one search result as a clickable row. When selected is true it draws a tag from the
 * entry's image, then a weighted column with the title and, if present, the subtitle. The row and
 * column are emitted as layout nodes in order. Each is started, configured through NodeUpdater and
 * closed by the two endNode calls at the end. Colours and text styles come from the captured
 * palette and the current theme, each looked up by key with a remembered default supplier.
 */
package app.search.compose;

import actions.SupplierAction2;

import androidx.compose.runtime.Composer;

import beans.BeanHelper;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import app.consent.ConsentUtils;

import app.dispatch.ProviderSupplier;
import app.dispatch.SelectorSupplier;

import errors.IllegalStateErrors;



import app.interaction.MutableInteractionSource;

import app.lambdas.PressableModifierKt;
import app.lambdas.TagKt;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;
import app.ui.layout.x1_2;

import app.ui.compose.c6_2;
import app.ui.compose.y9_2;

import n2.y0_2;

import app.provider.LazyProvider;


import theme.Theme;


import app.util.AppUtils;

/**
 * Composable content of a search result row: an optional tag, the title and an optional subtitle.
 */
public final class SearchEntryItem implements kotlin.jvm.functions.Function2 {
    /**
     * Palette for the row background, the tag colour scope and the keyed name and subtitle
     * colours.
     */
    public final ColorPalettes.Search.EntryColors colors;
    /**
     * Paired with data in the remembered SupplierAction2 that becomes the row's click callback.
     */
    public final kotlin.jvm.functions.Function1 onClick;
    public final SearchEntry.ViewData.TitleSubtitle data;
    /**
     * Only a true value draws the tag before the text column.
     */
    public final boolean selected;

    public SearchEntryItem(ColorPalettes.Search.EntryColors colors, kotlin.jvm.functions.Function1 onClick, SearchEntry.ViewData.TitleSubtitle data, boolean selected) {
        this.colors = colors;
        this.onClick = onClick;
        this.data = data;
        this.selected = selected;
    }

    /**
     * Builds the row for one search entry and always returns kotlin.Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Work is skipped only when the low two bits of changed equal 2 and the composer agrees;
        // in every other case the whole row is rebuilt.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // The interaction source lives in a remembered slot so the pressable and clickable layers
        // share one instance across recompositions; an empty slot means this is the first
        // composition.
        Object rememberedSource = composer.rememberedValue();
        Composer.a_3.a empty = Composer.a_3.a;
        if (rememberedSource == empty) {
            rememberedSource = IllegalStateErrors.createInteractionSource(composer);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
        androidx.compose.ui.Modifier.a_2 modifierCompanion = androidx.compose.ui.Modifier.a_2.a;
        // Chains the size modifiers, the pressable effect bound to the shared interaction source,
        // and the background colour resolved for this composition.
        androidx.compose.ui.Modifier backgroundModifier = h0.l_2.b(PressableModifierKt.pressable(androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0f), 0.0f, 92, 1), mutableInteractionSource, this.colors.background), this.colors.background.current(composer), y0_2.a);
        androidx.compose.material3.d_2 indication = c6_2.a(0L, false, 0.0f, 7);
        // The non-short-circuit | makes both changed calls run every time; each consumes a slot,
        // and skipping one would shift later slot positions.
        boolean inputsChanged = composer.changed(this.onClick) | composer.changed(this.data);
        Object clickAction = composer.rememberedValue();
        // The callback is rebuilt when onClick or data differs from the last composition;
        // otherwise the remembered instance is reused, so the clickable layer sees a stable
        // object.
        if (inputsChanged || clickAction == empty) {
            clickAction = new SupplierAction2(4, this.onClick, this.data);
            composer.updateRememberedValue(clickAction);
        }
        // The clickable layer uses the same interaction source as pressable, then adds spacing
        // taken from the horizontal_margin dimension resource.
        androidx.compose.ui.Modifier rowModifier = x1_2.g(androidx.compose.foundation.b_2.b(backgroundModifier, mutableInteractionSource, indication, false, null, (kotlin.jvm.functions.Function0) clickAction, 28), AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.horizontal_margin), 10);
        i2_2 rowPolicy = g2_2.a(n0.b_2.a, androidx.compose.ui.Alignment.a_2.k, composer, 48);
        // Key hash, locals and the materialized modifier are read before the node starts, then
        // written to it by the setters below.
        int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        androidx.compose.runtime.CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.Modifier rowMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowModifier);
        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
        // throwInvalidApplier is expected to throw; the trailing throw null stops execution even
        // if it returns.
        if (composer.getApplier() == null) {
            ConsentUtils.throwInvalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // While inserting, a new node is built from the constructor factory; on recomposition the
        // existing node at this position is reused.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocals);
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), Integer.valueOf(rowKeyHash));
        app.compat.NodeUpdater.reconcile(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), rowMaterialized);
        // Each branch has its own replace-group key, so when selected flips, slots from the tag
        // branch are not reused by the empty branch.
        if (this.selected) {
            composer.startReplaceGroup(514282341);
            String image = this.data.image;
            ColorScope colorScope = this.colors.tagColors;
            // The default stroke supplier is created once and handed to colorOf for the stroke
            // key.
            Object strokeDefault = composer.rememberedValue();
            if (strokeDefault == empty) {
                strokeDefault = new LazyProvider(5);
                composer.updateRememberedValue(strokeDefault);
            }
            TagKt.Tag(image, colorScope.colorOf("stroke", (kotlin.jvm.functions.Function0) strokeDefault, composer), androidx.compose.foundation.layout.b_2.j(x1_2.j(modifierCompanion, 0.0f, 0.0f, 12, 0.0f, 11), 70), composer, 384);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(514560070);
            composer.endReplaceGroup();
        }
        // The weight of the text column is fixed at 1
        if (!(1.0F > 0.0)) {
            androidx.compose.foundation.layout.internal.InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
        }
        u_2 columnPolicy = s_2.a(n0.b_2.c, androidx.compose.ui.Alignment.a_2.m, composer, 0);
        int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
        androidx.compose.runtime.CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        // The column is materialized with weight 1, so it takes the row width left over after the
        // optional tag.
        androidx.compose.ui.Modifier columnMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, new i1_2(1.0f, true));
        if (composer.getApplier() == null) {
            ConsentUtils.throwInvalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), columnLocals);
        // Writes the key hash and runs the deactivated-node check in one call, the same two steps
        // done separately for the row.
        BeanHelper.applyKeyHash(columnKeyHash, composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
        app.compat.NodeUpdater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), columnMaterialized);
        String title = this.data.title;
        // Same remembered-default pattern as the stroke: one SelectorSupplier per slot, passed to
        // colorOf for the name key.
        Object nameDefault = composer.rememberedValue();
        if (nameDefault == empty) {
            nameDefault = new SelectorSupplier(6);
            composer.updateRememberedValue(nameDefault);
        }
        long nameColor = this.colors.colorOf("name", (kotlin.jvm.functions.Function0) nameDefault, composer);
        Theme.Values themeValues = Theme.current;
        StyleScope styleScope = themeValues.textStyles;
        // The title uses the name colour and the name text style at headlineM size.
        y9_2.d(title, null, nameColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, styleScope.styleOf("name", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer), composer, 0, 24960, 110586);
        String subtitle = this.data.subtitle;
        // A null subtitle still opens and closes a group with its own key, keeping the slot layout
        // stable whether or not the subtitle appears.
        if (subtitle == null) {
            composer.startReplaceGroup(-1679914009);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1679914008);
            Object subtitleDefault = composer.rememberedValue();
            if (subtitleDefault == empty) {
                subtitleDefault = new ProviderSupplier(6);
                composer.updateRememberedValue(subtitleDefault);
            }
            long subtitleColor = this.colors.colorOf("subtitle", (kotlin.jvm.functions.Function0) subtitleDefault, composer);
            StyleScope styleScope2 = themeValues.textStyles;
            y9_2.d(subtitle, null, subtitleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, styleScope2.styleOf("subtitle", TextStyles.TextStyleSizes.headlineS, new TextStyles[0], composer), composer, 0, 24960, 110586);
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            composer.endReplaceGroup();
        }
        // The first endNode closes the column and the second closes the row, matching the two
        // startReusableNode calls.
        composer.endNode();
        composer.endNode();
        return kotlin.Unit.INSTANCE;
    }
}
