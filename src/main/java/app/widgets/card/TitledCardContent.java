package app.widgets.card;

import androidx.compose.ui.node.e_2$a;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import e3.j_2;

import g2.h_2;
import g2.n_2;

import g3.e_2$a_2$a;

import app.dispatch6.c1_2;

import i90.q_2;

import j90.l_2;

import app.ui.layout.b_2;
import app.ui.layout.s_2;
import app.ui.layout.u_2;
import app.ui.layout.v_2;

import app.ui.compose.y9_2;

import n2.y0_2;

import q1.n3_2;
import q1.x1_2;

import r3.o0_2;

import u80.g0_2;

import localization.Localizer;

import app.consent.ConsentUtils;
import app.styles.StyleRegistry;

/*
   Handles composite slot content for OutlinedCard elements
*/

public final class TitledCardContent implements q_2 {
    public final r2.a_2 colors;
    public final long backgroundColor;
    public final Localizer localizer;
    public final String titleKey;
    public final long titleColor;
    public final String bodyKey;
    public final long bodyColor;

    public TitledCardContent(r2.a_2 colors, long backgroundColor, Localizer localizer, String titleKey, long titleColor, String bodyKey, long bodyColor) {
        this.colors = colors;
        this.backgroundColor = backgroundColor;
        this.localizer = localizer;
        this.titleKey = titleKey;
        this.titleColor = titleColor;
        this.bodyKey = bodyKey;
        this.bodyColor = bodyColor;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2, Object obj3) {
        v_2 $this$OutlinedCard = (v_2) obj1;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) obj2;
        int flags = (Integer) obj3;
        l_2.e($this$OutlinedCard, "$this$OutlinedCard");

        // With the mask 0x11, the content is skipped only when the result is exactly 16 and the
        // low bit is clear.
        if (composer.u(flags & 1, (flags & 0x11) != 16)) {
            u_2 measurePolicy = s_2.a(b_2.c, g2.c_2.a_2.m, composer, 0);

            // The hash is taken here, before the node is started, and is stored on the node
            // further down.
            int hash = Long.hashCode(composer.q());
            x1_2 compositionLocals = composer.s();
            n_2 modifier = h_2.c(composer, n_2.a_2.a);
            g3.e_2.P.getClass();
            e_2$a setHash = g3.e_2.a_2.b_5;
            // A node is only emitted while an applier is present; with no applier, this path ends
            // in an exception.
            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }

            composer.L();
            if (composer.i()) {
                composer.N(setHash);
            } else {
                composer.t();
            }

            // Policy, locals, hash, init and modifier are set in this order; the inner node below
            // repeats the same order.
            n3_2.c(composer, g3.e_2.a_2.g_4, measurePolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, compositionLocals);
            n3_2.c(composer, g3.e_2.a_2.j, Integer.valueOf(hash));
            e_2$a_2$a reusableNodeInit = g3.e_2.a_2.k;
            n3_2.b(composer, reusableNodeInit);
            n3_2.c(composer, g3.e_2.a_2.d_4, modifier);

            n_2 fillModifier = androidx.compose.foundation.layout.b_2.d(n_2.a_2.a, 1.0f);
            c1_2.a(this.colors, null, fillModifier, null, j_2.a_2.d, 0.0f, null, composer, 25016, 104);

            // The inner node fills the width and paints backgroundColor behind the title and body.
            n_2 cardModifier = n0.x1_2.g(h0.l_2.b(androidx.compose.foundation.layout.b_2.d(n_2.a_2.a, 1.0f), this.backgroundColor, y0_2.a), 12, 8);
            u_2 cardPolicy = s_2.a(b_2.c, g2.c_2.a_2.m, composer, 0);

            int cardHash = Long.hashCode(composer.q());
            x1_2 cardLocals = composer.s();
            n_2 contentModifier = h_2.c(composer, cardModifier);

            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }

            composer.L();
            if (composer.i()) {
                composer.N(setHash);
            } else {
                composer.t();
            }

            n3_2.c(composer, g3.e_2.a_2.g_4, cardPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, cardLocals);

            // This call covers the hash and init steps that the outer node performs one by one.
            dj.a_2.i(cardHash, composer, g3.e_2.a_2.j, composer, reusableNodeInit);

            n3_2.c(composer, g3.e_2.a_2.d_4, contentModifier);

            // A missing key falls back to the helper's default text rather than failing.
            String title = ConsentUtils.lookupOrDefault(this.localizer, this.titleKey);
            StyleScope styleScope = StyleRegistry.styleScope;
            styleScope.getClass();
            o0_2 titleStyle = styleScope.composeTextStyle("title", TextStyles.TextStyleSizes.titleS, new TextStyles[0], composer);

            y9_2.d(title, null, this.titleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110586);

            String body = this.bodyKey;
            // With no body key, an empty group is still opened and closed, so group structure
            // keeps the same shape whether or not a body is shown.
            if (body == null) {
                composer.X(-136045301);
                composer.R();
            } else {
                composer.X(-136045300);
                String bodyText = ConsentUtils.lookupOrDefault(this.localizer, body);
                o0_2 bodyStyle = styleScope.composeTextStyle("body", TextStyles.TextStyleSizes.bodyXS, new TextStyles[0], composer);

                y9_2.d(bodyText, n0.x1_2.j(n_2.a_2.a, 0.0f, 2, 0.0f, 0.0f, 13), this.bodyColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, bodyStyle, composer, 48, 24960, 110584);
                composer.R();
            }

            // One closing call is made per node started above, inner node first.
            composer.y();
            composer.y();
        } else {
            composer.O();
        }

        return g0_2.a;
    }
}
