package ticket.ui;

import accessibility.SemanticsConfig;

import actions.CallbackWrapper;

import androidx.compose.runtime.a_2$a_3$a;
import androidx.compose.ui.node.e_2$a;

import chevrons.ChevronDefaults;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.widgets.initializer.BrameMexWidgetParameters;

import defaults.TitleDefaults;

import e3.j_2;

import g2.h_2;
import g2.n_2;

import g3.e_2$a_2$a;
import g3.e_2$a_2$b;
import g3.e_2$a_2$e;
import g3.e_2$a_2$f;
import g3.e_2$a_2$g;

import app.dispatch6.c1_2;

import i90.l_2;
import i90.p_2;

import app.lambdas.PainterKt;

import app.interaction.k_2;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;

import app.ui.compose.c6_2;
import app.ui.compose.p0_2;
import app.ui.compose.q0_2;
import app.ui.compose.y9_2;
import app.ui.compose.z0_2;

import n2.r_2;
import n2.y0_2;

import providers.FallbackProvider;
import app.dispatch.ProviderLambda;
import app.dispatch.ProviderSupplier2;
import app.dispatch.ScreenProviderSupplier;

import q1.n3_2;
import q1.x1_2;

import r3.o0_2;

import styles.StyleScopes;

import u80.g0_2;

import v0.f_2;
import v0.g_2;

/**
 * Draws one tappable row (icon, title, count badge, chevron) over a full-width separator. The
 * count drives both the badge background and, through CounterLabelContent, its label color.
 */
public final class BrameMexWidgetContent implements p_2 {
    public final n_2 modifier;
    public final i90.a_2 onClick;
    public final ColorPalettes.WidgetColors colors;
    public final BrameMexWidgetParameters parameters;
    public final StyleScopes.WidgetStyleScope styles;
    public final String title;
    public final int count;

    public BrameMexWidgetContent(n_2 modifier, i90.a_2 onClick, ColorPalettes.WidgetColors colors,
            BrameMexWidgetParameters parameters, StyleScopes.WidgetStyleScope styles, String title, int count) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.colors = colors;
        this.parameters = parameters;
        this.styles = styles;
        this.title = title;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        int changed = (Integer) changedArg;
        // When this check fails, the else branch calls O() and nothing below runs. Both paths
        // return the same value.
        if (composer.u(changed & 1, (changed & 3) != 2)) {
            n_2 rowModifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.b_2.d(this.modifier, 1.0F), 88);
            Object rememberedSource = composer.F();
            a_2$a_3$a empty = androidx.compose.runtime.a_2.a_3.a;
            // An interaction source is made only when the stored value is the empty marker;
            // otherwise the stored one is reused, so it survives later invocations.
            k_2 interactionSource = (k_2) (rememberedSource == empty ? gf.a_2.e(composer) : rememberedSource);
            androidx.compose.material3.d_2 indication = c6_2.a(0L, false, 0.0F, 7);
            i90.a_2 onClick = this.onClick;
            // The wrapper is rebuilt when W() reports onClick changed or nothing is stored. A new
            // callback then always replaces the stored one, and an unchanged one keeps its
            // wrapper.
            boolean onClickChanged = composer.W(onClick);
            Object rememberedClick = composer.F();
            if (onClickChanged || rememberedClick == empty) {
                rememberedClick = new CallbackWrapper(onClick, 11);
                composer.w(rememberedClick);
            }
            n_2 clickableModifier = androidx.compose.foundation.b_2.b(rowModifier, interactionSource, indication, false,
                    null, (i90.a_2) rememberedClick, 28);

            // Column node: content row followed by the separator
            u_2 columnPolicy = s_2.a(n0.b_2.c, g2.c_2.a_2.m, composer, 0);
            // The hash, locals and modifier are read before L() is called, and only handed to the
            // node afterwards.
            int columnHash = Long.hashCode(composer.q());
            x1_2 columnLocals = composer.s();
            n_2 columnModifier = h_2.c(composer, clickableModifier);
            e_2$a constructor = g3.e_2.a_2.b_5;
            // The node is never set up when n() returns null: z() is called and the throw ends the
            // call.
            if (composer.n() == null) {
                oi.e_2.z();
                throw null;
            }
            composer.L();
            // The constructor is passed only when i() is true; otherwise t() is called instead.
            if (composer.i()) {
                composer.N(constructor);
            } else {
                composer.t();
            }
            // The setters run in this order: policy, locals, hash, applyHash, then modifier. The
            // row below and the badge box in CounterLabelContent keep the same order.
            e_2$a_2$e setMeasurePolicy = g3.e_2.a_2.g_4;
            n3_2.c(composer, setMeasurePolicy, columnPolicy);
            e_2$a_2$g setLocals = g3.e_2.a_2.f_4;
            n3_2.c(composer, setLocals, columnLocals);
            Integer columnHashBoxed = columnHash;
            e_2$a_2$b setHash = g3.e_2.a_2.j;
            n3_2.c(composer, setHash, columnHashBoxed);
            e_2$a_2$a applyHash = g3.e_2.a_2.k;
            n3_2.b(composer, applyHash);
            e_2$a_2$f setModifier = g3.e_2.a_2.d_4;
            n3_2.c(composer, setModifier, columnModifier);
            // The weight is fixed at 1.0, so weightSign is always 1 and the guard never fires. The
            // same sign is checked again before the title's weight-1.0 modifier.
            double weight = 1.0F;
            int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
            if (weightSign <= 0) {
                o0.a_2.a("invalid weight; must be greater than zero");
            }

            // Row node: icon, title, counter badge and chevron
            n_2 rowContentModifier = n0.x1_2.h(new i1_2(1.0F, true),
                    az.c_2.n(composer, com.allevan.nbaallstar.R.dimen.horizontal_margin), 0.0F, 2);
            i2_2 rowPolicy = g2_2.a(n0.b_2.a, g2.c_2.a_2.k, composer, 48);
            int rowHash = Long.hashCode(composer.q());
            x1_2 rowLocals = composer.s();
            n_2 materializedRow = h_2.c(composer, rowContentModifier);
            if (composer.n() == null) {
                oi.e_2.z();
                throw null;
            }
            composer.L();
            if (composer.i()) {
                composer.N(constructor);
            } else {
                composer.t();
            }
            n3_2.c(composer, setMeasurePolicy, rowPolicy);
            n3_2.c(composer, setLocals, rowLocals);
            // This call takes the place of the hash and applyHash steps used for the column.
            dj.a_2.i(rowHash, composer, setHash, composer, applyHash);
            n3_2.c(composer, setModifier, materializedRow);
            r2.a_2 iconPainter = PainterKt.rememberIconPainter(this.parameters.icon, true, true, null, composer, 432, 8);
            ColorPalettes.WidgetColors colors = this.colors;
            ColorPalettes.WidgetColors.CounterColors counterColors = colors.counter;
            Object iconDefault = composer.F();
            // The fallback supplier for the icon color is made once and kept while the stored
            // value is not the empty marker. The same pattern is used for every color default
            // below.
            if (iconDefault == empty) {
                iconDefault = new ProviderSupplier2(5);
                composer.w(iconDefault);
            }
            long iconColor = colors.colorOf("icon", (i90.a_2) iconDefault, composer);
            r_2 iconFilter = new r_2(5, iconColor);
            n_2.a_2 modifierCompanion = n_2.a_2.a;
            // The icon and the chevron both use this 26 size.
            float iconSize = 26;
            c1_2.a(iconPainter, null, androidx.compose.foundation.layout.b_2.j(modifierCompanion, iconSize), null,
                    j_2.a_2.a, 0.0F, iconFilter, composer, 25016, 40);
            Object titleDefault = composer.F();
            if (titleDefault == empty) {
                titleDefault = new TitleDefaults(4);
                composer.w(titleDefault);
            }
            long titleColor = colors.colorOf("title", (i90.a_2) titleDefault, composer);
            StyleScopes.WidgetStyleScope styles = this.styles;
            // The title falls back to headlineM with no extra styles.
            o0_2 titleStyle = styles.styleOf("title", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            if (weightSign <= 0) {
                o0.a_2.a("invalid weight; must be greater than zero");
            }
            n_2 titleModifier = n0.x1_2.j(new i1_2(1.0F, true), 18, 0.0F, 14, 0.0F, 10);
            Object semantics = composer.F();
            if (semantics == empty) {
                semantics = new SemanticsConfig(6);
                composer.w(semantics);
            }
            n_2 titleSemantics = o3.v_2.c(titleModifier, false, (l_2) semantics);
            y9_2.d(this.title, titleSemantics, titleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 0, 24960, 110584);

            // Counter badge, colored by whether the count is zero
            f_2 badgeShape = g_2.a;
            // A count of 0 uses the "zero" color scope and any other value, negative included,
            // uses "nonZero". CounterLabelContent applies the same test to pick the label color.
            int count = this.count;
            long backgroundColor;
            if (count == 0) {
                // Each branch calls X with its own key before reading its stored default. R()
                // after the if/else is reached from both branches.
                composer.X(2021398582);
                ColorScope zeroColors = counterColors.zero;
                Object backgroundDefault = composer.F();
                if (backgroundDefault == empty) {
                    backgroundDefault = new ProviderLambda(8);
                    composer.w(backgroundDefault);
                }
                backgroundColor = zeroColors.colorOf("background", (i90.a_2) backgroundDefault, composer);
            } else {
                composer.X(2021399862);
                ColorScope nonZeroColors = counterColors.nonZero;
                Object backgroundDefault = composer.F();
                if (backgroundDefault == empty) {
                    backgroundDefault = new FallbackProvider(7);
                    composer.w(backgroundDefault);
                }
                backgroundColor = nonZeroColors.colorOf("background", (i90.a_2) backgroundDefault, composer);
            }
            composer.R();
            p0_2 cardColors = q0_2.a(backgroundColor, composer, 0);
            // The badge content gets the same count, colors and styles, so its label uses the same
            // zero/non-zero choice as this background.
            z0_2.a(n0.x1_2.j(modifierCompanion, 0.0F, 0.0F, 12, 0.0F, 11), badgeShape, cardColors, null, null,
                    a2.j_2.b(983743678, new CounterLabelContent(count, colors, styles), composer), composer, 196614, 24);
            r2.a_2 chevronPainter = m3.c_2.a(com.allevan.nbaallstar.R.drawable.ic_next, composer, 0);
            Object chevronDefault = composer.F();
            if (chevronDefault == empty) {
                chevronDefault = new ChevronDefaults(4);
                composer.w(chevronDefault);
            }
            long chevronColor = colors.colorOf("chevron", (i90.a_2) chevronDefault, composer);
            r_2 chevronFilter = new r_2(5, chevronColor);
            c1_2.a(chevronPainter, null, androidx.compose.foundation.layout.b_2.j(modifierCompanion, iconSize), null, null,
                    0.0F, chevronFilter, composer, 440, 56);
            // This ends the row; the separator that follows is the column's second child.
            composer.y();
            // Full width and 0.5 high.
            n_2 separatorModifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.layout.b_2.d(modifierCompanion, 1.0F), (float) 0.5);
            Object separatorDefault = composer.F();
            if (separatorDefault == empty) {
                separatorDefault = new ScreenProviderSupplier(4);
                composer.w(separatorDefault);
            }
            n0.j_2.a(h0.l_2.b(separatorModifier, colors.colorOf("separator", (i90.a_2) separatorDefault, composer),
                    y0_2.a), composer, 0);
            // This ends the column started before the row.
            composer.y();
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
