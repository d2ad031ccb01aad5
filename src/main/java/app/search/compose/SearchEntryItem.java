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

import g2.Modifier;

import i90.Function0;
import i90.Function1;
import i90.Function2;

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

import q1.n3_2;

import theme.Theme;

import u80.Unit;

import app.util.AppUtils;

/**
 * Composable content of a search result row: an optional tag, the title and an optional subtitle.
 */
public final class SearchEntryItem implements Function2 {
    public final ColorPalettes.Search.EntryColors colors;
    public final Function1 onClick;
    public final SearchEntry.ViewData.TitleSubtitle data;
    public final boolean selected;

    public SearchEntryItem(ColorPalettes.Search.EntryColors colors, Function1 onClick, SearchEntry.ViewData.TitleSubtitle data, boolean selected) {
        this.colors = colors;
        this.onClick = onClick;
        this.data = data;
        this.selected = selected;
    }

    /**
     * Builds the row for one search entry and always returns Unit.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a non-null Integer, since unboxing null throws NullPointerException.
        int changed = (Integer) changedArg;
        // When this check fails, O() is called and the method returns at once without building the
        // row.
        if (!composer.u(changed & 1, (changed & 3) != 2)) {
            composer.O();
            return Unit.a;
        }
        // A new interaction source is created only when F() returns the empty sentinel; otherwise
        // the returned one is reused. The same source goes to both the pressable modifier and the
        // clickable below.
        Object rememberedSource = composer.F();
        Composer.a_3.a empty = Composer.a_3.a;
        if (rememberedSource == empty) {
            rememberedSource = IllegalStateErrors.createInteractionSource(composer);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedSource;
        Modifier.a_2 modifierCompanion = Modifier.a_2.a;
        Modifier backgroundModifier = h0.l_2.b(PressableModifierKt.pressable(androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0f), 0.0f, 92, 1), mutableInteractionSource, this.colors.background), this.colors.background.current(composer), y0_2.a);
        androidx.compose.material3.d_2 indication = c6_2.a(0L, false, 0.0f, 7);
        // The bitwise | makes both W calls run every time. With || the second call would be
        // skipped whenever the first returned true.
        boolean inputsChanged = composer.W(this.onClick) | composer.W(this.data);
        Object clickAction = composer.F();
        // A new SupplierAction2 is built and stored only when onClick or data changed or nothing
        // is stored yet. The click action therefore always holds the current onClick and data
        // pair.
        if (inputsChanged || clickAction == empty) {
            clickAction = new SupplierAction2(4, this.onClick, this.data);
            composer.w(clickAction);
        }
        // Horizontal padding comes from the horizontal_margin dimension resource.
        Modifier rowModifier = x1_2.g(androidx.compose.foundation.b_2.b(backgroundModifier, mutableInteractionSource, indication, false, null, (Function0) clickAction, 28), AppUtils.dpFromResource(composer, com.allevan.nbaallstar.R.dimen.horizontal_margin), 10);
        i2_2 rowPolicy = g2_2.a(n0.b_2.a, g2.c_2.a_2.k, composer, 48);
        // Long.hashCode folds the long to an int as (int)(v ^ (v >>> 32)); for example,
        // 0x100000002L gives 3.
        int rowKeyHash = Long.hashCode(composer.q());
        q1.x1_2 rowLocals = composer.s();
        Modifier rowMaterialized = g2.h_2.c(composer, rowModifier);
        androidx.compose.ui.node.e_2.a nodeFactory = g3.e_2.a_2.b_5;
        // throwInvalidApplier is expected to throw. The following throw null ensures this branch
        // never falls through even if it returns.
        if (composer.n() == null) {
            ConsentUtils.throwInvalidApplier();
            throw null;
        }
        composer.L();
        if (composer.i()) {
            composer.N(nodeFactory);
        } else {
            composer.t();
        }
        n3_2.c(composer, g3.e_2.a_2.g_4, rowPolicy);
        n3_2.c(composer, g3.e_2.a_2.f_4, rowLocals);
        n3_2.c(composer, g3.e_2.a_2.j, Integer.valueOf(rowKeyHash));
        n3_2.b(composer, g3.e_2.a_2.k);
        n3_2.c(composer, g3.e_2.a_2.d_4, rowMaterialized);
        // Both branches call X and then R, so the call sequence stays balanced whether or not the
        // entry is selected. Only a selected entry shows the tag, built from data.image.
        if (this.selected) {
            composer.X(514282341);
            String image = this.data.image;
            ColorScope colorScope = this.colors.tagColors;
            Object strokeDefault = composer.F();
            // The default stroke provider is created once, stored, and reused on later passes.
            if (strokeDefault == empty) {
                strokeDefault = new LazyProvider(5);
                composer.w(strokeDefault);
            }
            TagKt.Tag(image, colorScope.colorOf("stroke", (Function0) strokeDefault, composer), androidx.compose.foundation.layout.b_2.j(x1_2.j(modifierCompanion, 0.0f, 0.0f, 12, 0.0f, 11), 70), composer, 384);
            composer.R();
        } else {
            composer.X(514560070);
            composer.R();
        }
        // The weight of the text column is fixed at 1
        if (!(1.0F > 0.0)) {
            o0.a_2.a("invalid weight; must be greater than zero");
        }
        u_2 columnPolicy = s_2.a(n0.b_2.c, g2.c_2.a_2.m, composer, 0);
        int columnKeyHash = Long.hashCode(composer.q());
        q1.x1_2 columnLocals = composer.s();
        Modifier columnMaterialized = g2.h_2.c(composer, new i1_2(1.0f, true));
        if (composer.n() == null) {
            ConsentUtils.throwInvalidApplier();
            throw null;
        }
        composer.L();
        if (composer.i()) {
            composer.N(nodeFactory);
        } else {
            composer.t();
        }
        n3_2.c(composer, g3.e_2.a_2.g_4, columnPolicy);
        n3_2.c(composer, g3.e_2.a_2.f_4, columnLocals);
        BeanHelper.applyKeyHash(columnKeyHash, composer, g3.e_2.a_2.j, composer, g3.e_2.a_2.k);
        n3_2.c(composer, g3.e_2.a_2.d_4, columnMaterialized);
        String title = this.data.title;
        Object nameDefault = composer.F();
        // The default for the "name" colour is created once and then reused.
        if (nameDefault == empty) {
            nameDefault = new SelectorSupplier(6);
            composer.w(nameDefault);
        }
        long nameColor = this.colors.colorOf("name", (Function0) nameDefault, composer);
        // The theme is read once and supplies the text styles for both the title and the subtitle.
        Theme.Values themeValues = Theme.current;
        StyleScope styleScope = themeValues.textStyles;
        y9_2.d(title, null, nameColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, styleScope.styleOf("name", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer), composer, 0, 24960, 110586);
        String subtitle = this.data.subtitle;
        // A null subtitle draws no text. Both branches still pair X with R.
        if (subtitle == null) {
            composer.X(-1679914009);
            composer.R();
        } else {
            composer.X(-1679914008);
            Object subtitleDefault = composer.F();
            if (subtitleDefault == empty) {
                subtitleDefault = new ProviderSupplier(6);
                composer.w(subtitleDefault);
            }
            long subtitleColor = this.colors.colorOf("subtitle", (Function0) subtitleDefault, composer);
            StyleScope styleScope2 = themeValues.textStyles;
            y9_2.d(subtitle, null, subtitleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, styleScope2.styleOf("subtitle", TextStyles.TextStyleSizes.headlineS, new TextStyles[0], composer), composer, 0, 24960, 110586);
            Unit unit = Unit.a;
            composer.R();
        }
        // There is one y() call for each L() call above, and the column's comes first.
        composer.y();
        composer.y();
        return Unit.a;
    }
}
