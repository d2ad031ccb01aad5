/*
 * Label content of the reload button. Inside the LeapButton scope it looks up the localized reload
 * text, resolves the button label colour and the headline text style from the screen theme, and
 * draws a single Text. The colour fallback is created once per composition slot and then reused.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import app.consent.ConsentUtils;
import app.defaults.DefaultProvider;
import app.lambdas.ProvidersKt;
import app.theme.colors.ObroRelColors;
import app.theme.textstyles.ObroRelTextStyles;
import app.ui.compose.TextKt;
import app.ui.layout.LeapButtonScope;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import core.Unit;

import functions.Function0;
import functions.Function3;

import java.util.Objects;

import jvm.Intrinsics;

import localization.Localizer;

public final class ReloadButtonContent implements Function3 {
    public final ObroRelColors.Screen colors;
    public final ObroRelTextStyles.Screen textStyles;

    public ReloadButtonContent(ObroRelColors.Screen colors, ObroRelTextStyles.Screen textStyles) {
        this.colors = colors;
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LeapButtonScope LeapButton = (LeapButtonScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(LeapButton, "$this$LeapButton");
        // The composer may skip only when (intValue & 17) == 16, for example with flags 16. Flags
        // of 0 or 17 always run the body.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // The Localizer is read from the LocalLocalization composition local and is queried
            // with the key ticketing.tickets_scan.loading.reload.
            String lookupOrDefault = ConsentUtils.lookupOrDefault((Localizer) composer.consume(ProvidersKt.LocalLocalization), "ticketing.tickets_scan.loading.reload");
            ColorScope buttonColors = this.colors.button;
            // requireNonNull throws a NullPointerException here if the theme has no button colour
            // scope, before any remembered slot is read.
            Objects.requireNonNull(buttonColors);
            // Remembered fallback for the label color
            Object remembered = composer.rememberedValue();
            // A new DefaultProvider(6) is stored only while the slot still equals
            // Composer.Companion.a. Later passes find it stored and pass the same instance to
            // colorOf.
            if (remembered == Composer.Companion.a) {
                remembered = new DefaultProvider(6);
                composer.updateRememberedValue(remembered);
            }
            // colorOf resolves the label colour by its key and is given the remembered provider
            // for the case the key yields no colour.
            long labelColor = buttonColors.colorOf("label", (Function0) remembered, composer);
            StyleScope buttonStyles = this.textStyles.button;
            // Like the colour scope, a missing button style scope throws before the Text call.
            Objects.requireNonNull(buttonStyles);
            TextKt.Text(lookupOrDefault, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, buttonStyles.composeTextStyle("button", TextStyles.TextStyleSizes.headlineL, new TextStyles[0], composer), composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
