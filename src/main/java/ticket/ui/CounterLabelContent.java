package ticket.ui;

import androidx.compose.runtime.a_2$a_3$a;
import androidx.compose.ui.node.e_2$a;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import e3.u0_2;

import g2.h_2;
import g2.n_2;

import i90.q_2;

import j90.l_2;

import app.ui.layout.j_2;
import app.ui.layout.v_2;

import app.ui.compose.y9_2;

import providers.DefaultProvider;

import q1.n3_2;
import q1.x1_2;

import styles.StyleScopes;

import u80.g0_2;

import app.providers.ValueSupplier;

/**
 * Badge content: the count as text, centered in a 30-size box. A zero count and a non-zero count
 * take their label color from different color scopes.
 */
public final class CounterLabelContent implements q_2 {
    public final int count;
    public final ColorPalettes.WidgetColors colors;
    public final StyleScopes.WidgetStyleScope styles;

    public CounterLabelContent(int count, ColorPalettes.WidgetColors colors, StyleScopes.WidgetStyleScope styles) {
        this.count = count;
        this.colors = colors;
        this.styles = styles;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        v_2 cardScope = (v_2) scopeArg;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) composerArg;
        int changed = (Integer) changedArg;
        l_2.e(cardScope, "$this$Card");
        // This uses mask 0x11 against 16, not the 3 against 2 of the two-argument content. When it
        // fails, only O() is called.
        if (composer.u(changed & 1, (changed & 0x11) != 16)) {
            // Box node centering the counter text
            n_2 boxModifier = androidx.compose.foundation.layout.b_2.j(n_2.a_2.a, 30);
            u0_2 boxPolicy = j_2.d(g2.c_2.a_2.e, false);
            int boxHash = Long.hashCode(composer.q());
            x1_2 boxLocals = composer.s();
            n_2 materializedBox = h_2.c(composer, boxModifier);
            e_2$a constructor = g3.e_2.a_2.b_5;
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
            // This is the same setter order as the nodes in BrameMexWidgetContent.
            n3_2.c(composer, g3.e_2.a_2.g_4, boxPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, boxLocals);
            Integer boxHashBoxed = boxHash;
            n3_2.c(composer, g3.e_2.a_2.j, boxHashBoxed);
            n3_2.b(composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, materializedBox);
            int count = this.count;
            // Any value is shown in full. Negative counts print with a minus sign, e.g. -3 as
            // "-3", and 1234 as "1234".
            String label = String.valueOf(count);
            ColorPalettes.WidgetColors colors = this.colors;
            a_2$a_3$a empty = androidx.compose.runtime.a_2.a_3.a;
            long labelColor;
            // This is the same zero test that picks the badge background, so the label and
            // background always come from the same scope.
            if (count == 0) {
                composer.X(-159121399);
                ColorScope zeroColors = colors.counter.zero;
                Object labelDefault = composer.F();
                if (labelDefault == empty) {
                    labelDefault = new DefaultProvider(9);
                    composer.w(labelDefault);
                }
                labelColor = zeroColors.colorOf("label", (i90.a_2) labelDefault, composer);
            } else {
                composer.X(-159120279);
                ColorScope nonZeroColors = colors.counter.nonZero;
                Object labelDefault = composer.F();
                if (labelDefault == empty) {
                    labelDefault = new ValueSupplier(6);
                    composer.w(labelDefault);
                }
                labelColor = nonZeroColors.colorOf("label", (i90.a_2) labelDefault, composer);
            }
            composer.R();
            StyleScope styleScope = this.styles;
            // The label style is looked up under "counter", not "title", with headlineM as the
            // fallback.
            y9_2.d(label, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 1, 0, null,
                    styleScope.styleOf("counter", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer),
                    composer, 0, 24576, 114682);
            composer.y();
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
