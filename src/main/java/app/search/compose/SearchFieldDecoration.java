package app.search.compose;

import androidx.compose.ui.node.e_2$a;

import app.consent.ConsentUtils;
import app.dispatch.IndexedProvider;
import app.dispatch3.ColoredContent;
import app.icons.ColoredIconContent;
import app.lambdas.ProvidersKt;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import e3.u0_2;

import g2.n_2;

import helpers.BeanHelper;

import i90.l_2;
import i90.p_2;
import i90.q_2;

import lambdas.StateDispatcher;

import localization.Localizer;

import app.ui.layout.g2_2;
import app.ui.layout.i1_2;
import app.ui.layout.i2_2;

import app.ui.compose.a3_2;
import app.ui.compose.y9_2;

import q1.n3_2;
import q1.x1_2;

import r3.o0_2;

import theme.TextStyleRegistry;

import u80.g0_2;

/**
 * Decoration for the search text field: a row with a leading button, then a box holding the
 * placeholder and the inner field, then a clear button that is shown only while query is
 * non-empty.
 */
public final class SearchFieldDecoration implements q_2 {
    public final ColorPalettes.Search.TextField.Container colors;
    public final i90.a_2 onValueChange;
    public final String query;
    public final l_2 onClear;

    public SearchFieldDecoration(ColorPalettes.Search.TextField.Container colors, i90.a_2 onValueChange, String query, l_2 onClear) {
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.query = query;
        this.onClear = onClear;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        p_2 innerTextField = (p_2) p1;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) p2;
        int changed = (Integer) p3;

        j90.l_2.e(innerTextField, "innerTextField");
        int changedFlags = changed;
        // When bits 1 and 2 of changed are clear, they are filled with 4 if H(innerTextField) is
        // true and with 2 if not. For example, changed = 16 with H false gives 18.
        if ((changed & 6) == 0) {
            changedFlags |= composer.H(innerTextField) ? 4 : 2;
        }

        // Mask 19 covers bits 0, 1 and 4. The second argument is false only at 18, so the example
        // above takes the O branch.
        if (composer.u(changedFlags & 1, (changedFlags & 19) != 18)) {
            long background = colors.backgroundColor(composer);
            v0.f_2 shape = v0.g_2.a(30);

            n_2 fieldModifier = h0.l_2.b(
                    n_2.a_2.a,
                    background, shape
            );

            i2_2 rowPolicy = g2_2.a(n0.b_2.a, g2.c_2.a_2.k, composer, 48);
            int rowHash = Long.hashCode(composer.q());
            x1_2 rowLocals = composer.s();
            n_2 rowModifier = g2.h_2.c(composer, fieldModifier);

            g3.e_2.P.getClass();
            e_2$a rowConstructor = g3.e_2.a_2.b_5;
            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.L();
            if (composer.i()) {
                // If throwInvalidApplier returns, throw null still stops here with a
                // NullPointerException. Exactly one of N or t runs, chosen by i.
                composer.N(rowConstructor);
            } else {
                composer.t();
            }
            n3_2.c(composer, g3.e_2.a_2.g_4, rowPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, rowLocals);
            n3_2.c(composer, g3.e_2.a_2.j, Integer.valueOf(rowHash));
            n3_2.b(composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, rowModifier);

            a2.i_2 startContent = a2.j_2.b(
                    -349426790, new ColoredIconContent(colors, 3), composer
            );

            // The leading a3_2.b gets onValueChange as its action, and the trailing one gets
            // clearAction. Both use flags 1572864 and 62.
            a3_2.b(
                    onValueChange, null, false, null,
                    null, startContent, composer, 1572864, 62
            );

            if (!(1.0f > 0.0)) {
                o0.a_2.a("invalid weight; must be greater than zero");
            }

            n_2 textFieldModifier = n0.x1_2.h(
                    new i1_2(1.0f, true),
                    0, 10, 1
            );

            u0_2 boxPolicy = n0.j_2.d(g2.c_2.a_2.d, false);
            int boxHash = Long.hashCode(composer.q());
            x1_2 boxLocals = composer.s();
            n_2 boxModifier = g2.h_2.c(composer, textFieldModifier);

            if (composer.n() == null) {
                ConsentUtils.throwInvalidApplier();
                throw null;
            }
            composer.L();
            if (composer.i()) {
                // Like the row, the box is built with rowConstructor. Its L is closed by the y
                // right after innerTextField, and the row's L by the last y.
                composer.N(rowConstructor);
            } else {
                composer.t();
            }
            n3_2.c(composer, g3.e_2.a_2.g_4, boxPolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, boxLocals);
            BeanHelper.applyCompositeKeyHash(boxHash, composer, g3.e_2.a_2.j, composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, boxModifier);

            // query must not be null, since length() on null throws NullPointerException. The
            // placeholder shows only for an empty query and the clear button only for a non-empty
            // one, so exactly one of them appears.
            if (query.length() == 0) {
                composer.X(1904290984);
                Localizer localizer = (Localizer) composer.Y(ProvidersKt.localLocalization);
                // The placeholder text comes from the localizer through lookupOrDefault under this
                // key, so the key must match the localization entry.
                String placeholder = ConsentUtils.lookupOrDefault(localizer, "lorroRen.search.search_text_field.placeholder");

                Object placeholderColorCache = composer.F();
                if (placeholderColorCache == androidx.compose.runtime.a_2.a_3.a) {
                    placeholderColorCache = new IndexedProvider(6);
                    composer.w(placeholderColorCache);
                }
                long placeholderColor = colors.colorOf("placeHolder", (i90.a_2) placeholderColorCache, composer);
                StyleScope styleScope = TextStyleRegistry.current.search.textField;
                o0_2 placeholderStyle = styleScope.composeTextStyle("placeHolder", TextStyles.Sizes.bodyM, new TextStyles[0], composer);

                y9_2.d(
                        placeholder, null, placeholderColor, null, 0, null,
                        null, null, 0, null, 0, 0, false, 0, 0, null, placeholderStyle,
                        composer, 0, 0, 131066
                );
                composer.R();
            } else {
                composer.X(1904667696);
                composer.R();
            }

            // Only bits 1 to 3 of the flags are forwarded, so 18 & 0xE gives 2. The placeholder is
            // drawn before the inner field in the same box.
            innerTextField.invoke(composer, changedFlags & 0xE);

            composer.y();

            if (query.length() > 0) {
                composer.X(1889550832);
                // W(onClear) is checked first. The StateDispatcher is rebuilt when that returns
                // true or when F yields the a_3.a marker.
                boolean commandsChanged = composer.W(onClear);
                Object clearAction = composer.F();
                if (commandsChanged || clearAction == androidx.compose.runtime.a_2.a_3.a) {
                    clearAction = new StateDispatcher(onClear, 7);
                    composer.w(clearAction);
                }
                a2.i_2 clearContent = a2.j_2.b(
                        122428575, new ColoredContent(colors, 4), composer
                );
                a3_2.b(
                        (i90.a_2) clearAction, null, false, null,
                        null, clearContent, composer, 1572864, 62
                );
                composer.R();
            } else {
                composer.X(1889975594);
                composer.R();
            }

            composer.y();
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
