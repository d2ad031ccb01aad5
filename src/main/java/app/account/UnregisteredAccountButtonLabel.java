/*
 * Supplies the label text of the unregistered-account button as a three-argument Compose lambda
 * that takes the button receiver, the composer and the change flags. It takes the button title
 * from the parameters and looks it up through the Localizer provided in composition. It resolves
 * the "label" color from the palette and builds a headline-sized "label" text style from the
 * typography, then hands all three to n1.y9_2.d. When the composer allows skipping, it skips the
 * group instead.
 */
package app.account;

import app.lambdas.ProvidersKt;

import app.theme.Theme;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;

import com.allevan.leapmobile.lorroren.color.ColorScope;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;

import app.consent.ConsentUtils;

import defaults.DefaultLambdas;

import localization.Localizer;

public final class UnregisteredAccountButtonLabel implements kotlin.jvm.functions.Function3 {
    public final UnregisteredAccountWidgetParameters parameters;
    public final ColorPalettes.Palette palette;
    public final Theme.Typography typography;

    public UnregisteredAccountButtonLabel(UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters, ColorPalettes.Palette palette, Theme.Typography typography) {
        this.parameters = unregisteredAccountWidgetParameters;
        this.palette = palette;
        this.typography = typography;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        n0.j2_2 leapButton = (n0.j2_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Integer) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leapButton, "$this$LeapButton");
        // The first argument is false only when bits 0 and 4 of the flags read exactly 16, which
        // lets the composer skip. For example, changed = 16 may skip, while changed = 17 or 0
        // forces the body to run.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            String str = ConsentUtils.lookupOrDefault((Localizer) composer.consume(ProvidersKt.localLocalization), this.parameters.button.title);
            ColorScope colorScope = this.palette.colorScope;
            // The fallback lambda is created once, on the first composition when the slot is
            // empty. It is then stored, so later recompositions hand colorOf the same
            // DefaultLambdas instance.
            Object fallback = composer.rememberedValue();
            if (fallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                fallback = new DefaultLambdas(7);
                composer.updateRememberedValue(fallback);
            }
            long color = colorScope.colorOf("label", (kotlin.jvm.functions.Function0) fallback, composer);
            StyleScope styleScope = this.typography.styleScope;
            // Only the localized title, the resolved color and a headlineM "label" style with no
            // extra TextStyles are supplied here. The other positions are passed as null, zero or
            // false.
            n1.y9_2.d(str, null, color, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, styleScope.composeTextStyle("label", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer), composer, 0, 0, 131066);
        } else {
            // Skipping leaves the previously emitted label in place.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
