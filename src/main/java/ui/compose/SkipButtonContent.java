/*
 * Compose content for a text button that shows a localized label followed by a skip icon, laid out
 * inside the button's row scope. The label is resolved through the ambient localizer and styled
 * with the "skip" style at headlineL size.
 */
package ui.compose;

import androidx.compose.runtime.Composer;
import app.consent.ConsentUtils;
import app.lambdas.ProvidersKt;
import app.ui.compose.IconComposables;
import app.ui.compose.TextComposables;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.RowLayoutScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import core.Unit;
import functions.Function3;
import jvm.Intrinsics;
import localization.Localizer;
import modifier.Modifier2;
import resources.PainterResources;
import text.ResolvedTextStyle;
import theme.AppTheme;

/**
 * Compose lambda that renders the skip button label and icon.
 */
public final class SkipButtonContent implements Function3 {

    public final String label;
    public final AppTheme.TextStyleSet textStyles;

    public SkipButtonContent(String label, AppTheme.TextStyleSet textStyles) {
        this.label = label;
        this.textStyles = textStyles;
    }

    /**
     * Compose content for a skip button.
     *
     * @param receiver the content receiver
     * @param arg2 the composer
     * @param arg3 the changed flags
     */
    @Override
    public Object invoke(Object receiver, Object arg2, Object arg3) {
        RowLayoutScope boxScope = (RowLayoutScope)receiver;
        Composer composerCast = (Composer)arg2;
        int changedInt = (int)arg3;
        Intrinsics.e(boxScope, "$this$TextButton");

        // The body runs only when shouldExecute allows it. For example, a changed value of 0x10
        // gives (0x10 & 0x11) == 0x10, a false first argument, and the composer may skip via
        // skipToGroupEnd.
        if (composerCast.shouldExecute((changedInt & 0x11) != 0x10, changedInt & 0x1)) {
            Localizer localizer = (Localizer)composerCast.consume(ProvidersKt.localLocalization);
            // The label field goes through lookupOrDefault before it is shown, so it acts as a
            // lookup key rather than display text.
            String labelText = ConsentUtils.lookupOrDefault(localizer, label);

            StyleScope styleScope = textStyles.scope;
            styleScope.getClass();
            ResolvedTextStyle mergedStyle = styleScope.composeTextStyle(
                    "skip", TextStyles.TextStyleSizes.headlineL,
                    new TextStyles[0], composerCast);

            // The same 8 is the single value passed to the text's padding and the third argument
            // of the icon's paddingWithDefaults, which keeps the two spacings in step.
            float spaceEnd = 8;

            Modifier2 modifier = PaddingModifiers.padding(Modifier2.Companion.instance, spaceEnd);
            TextComposables.text(labelText, modifier, 0L, null,
                    0L, null, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, mergedStyle,
                    composerCast, 0x30, 0x0, 0x1FFFC);

            int iconRes = com.allevan.nbaallstar.R.drawable.ic_skip;
            long tintColor = 0L;

            // The icon takes the painter for the ic_skip drawable, a null second argument and a
            // tint of 0L.
            IconComposables.icon(PainterResources.painter(iconRes, composerCast, 0), null,
                    PaddingModifiers.paddingWithDefaults(Modifier2.Companion.instance, 0.0f, 0.0f, spaceEnd, 0.0f, 0xB),
                    tintColor, composerCast, 0x1B8, 0x8);
        } else {
            composerCast.skipToGroupEnd();
        }
        return Unit.a;
    }
}
