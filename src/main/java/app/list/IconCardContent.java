package app.list;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.e_2$a;

import app.images.RemoteImages;
import app.lambdas.IconColorFallback;

import com.allevan.leapmobile.lorroren.color.ColorGroup;
import com.allevan.leapmobile.lorroren.color.ColorTheme;

import e3.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.compose.c3_2;

import q1.n3_2;
import q1.x1_2;

/**
 * Content of the icon card: one box holding the image loaded from $label at size 22, given the
 * "icon" color. $label carries the item's icon string, not label text.
 */
public final class IconCardContent implements Function3 {
    public final String $label;

    public IconCardContent(String label) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        n0.v_2 cardScope = (n0.v_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
        // This is the same test as the outlined card: when changed & 17 equals 16, composer.O() is
        // called instead of the body.
        if (composer.u(intValue & 1, (intValue & 17) != 16)) {
            FillElement fillMaxSize = SizeKt.c;
            u0_2 boxPolicy = n0.j_2.d(g2.c_2.a_2.e, false);
            int keyHash = Long.hashCode(composer.q());
            x1_2 locals = composer.s();
            g2.n_2 boxModifier = g2.h_2.c(composer, fillMaxSize);
            g3.e_2.P.getClass();
            e_2$a nodeFactory = g3.e_2.a_2.b_5;
            // A null composer.n() throws here before any node is built.
            if (composer.n() == null) {
                oi.e_2.z();
                throw null;
            }
            composer.L();
            if (composer.i()) {
                composer.N(nodeFactory);
            } else {
                composer.t();
            }
            n3_2.c(composer, g3.e_2.a_2.g_4, boxPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, locals);
            Integer key = keyHash;
            n3_2.c(composer, g3.e_2.a_2.j, key);
            n3_2.b(composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, boxModifier);
            r2.a_2 painter = RemoteImages.painter(this.$label, false, false, null, composer, 0, 14);
            g2.n_2 iconSize = SizeKt.j(g2.n_2.a_2.a, 22);
            ColorGroup colors = ColorTheme.current.child.child.child;
            colors.getClass();
            Object iconFallback = composer.F();
            // The fallback is built once, while the stored value still equals the empty marker,
            // and reused after that.
            if (iconFallback == Composer.Companion.a) {
                iconFallback = new IconColorFallback(5);
                composer.w(iconFallback);
            }
            c3_2.a(painter, null, iconSize, colors.color("icon", (Function0) iconFallback, composer), composer, 440, 0);
            composer.y();
        } else {
            composer.O();
        }
        return Unit.INSTANCE;
    }
}
