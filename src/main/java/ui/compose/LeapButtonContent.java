/*
 * Compose label for a button that switches between a loading look and a normal look, based on a
 * flag captured at construction. When loading, it draws a black circular spinner and a spacer
 * before the text, shows the "common.loading" string and paints it black. Otherwise it localizes
 * the given label key and colours it with the palette's base "text" colour. Both looks use the
 * "button" text style at bodyM size.
 */
package ui.compose;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.runtime.Composer;
import app.consent.ConsentUtils;
import app.dispatch.DefaultColorLambda;
import app.lambdas.ProvidersKt;
import app.ui.compose.ProgressComposables;
import app.ui.compose.TextComposables;
import app.ui.layout.RowLayoutScope;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import core.Unit;
import functions.Function0;
import functions.Function3;
import graphics.ColorKt;
import jvm.Intrinsics;
import localization.Localizer;
import modifier.Modifier2;
import spacing.Spacers;
import text.ResolvedTextStyle;
import theme.AppTheme;

/**
 * Leap button label content that shows a loading spinner or text label.
 */
public final class LeapButtonContent implements Function3 {

    public final boolean isLoading;
    public final String label;
    public final ColorPalettes.Palette colors;
    public final AppTheme.TextStyleSet textStyles;

    public LeapButtonContent(boolean isLoading, String label, ColorPalettes.Palette colors, AppTheme.TextStyleSet textStyles) {
        this.isLoading = isLoading;
        this.label = label;
        this.colors = colors;
        this.textStyles = textStyles;
    }

    /**
     * Compose content for a Leap button.
     *
     * @param contentScope the content scope
     * @param composer the Compose runtime composer
     * @param changed the changed flags
     */
    @Override
    public Object invoke(Object contentScope, Object composer, Object changed) {
        RowLayoutScope boxScope = (RowLayoutScope)contentScope;
        Composer composerCast = (Composer)composer;
        int changedInt = (int)changed;
        Intrinsics.e(boxScope, "$this$LeapButton");

        // For example, a changed value of 0x10 gives (0x10 & 0x11) == 0x10, so the first argument
        // is false and the composer may skip straight to skipToGroupEnd.
        if (composerCast.shouldExecute((changedInt & 0x11) != 0x10, changedInt & 0x1)) {
            if (isLoading) {
                composerCast.startReplaceGroup(427976675);
                // 4278190080L is 0xFF000000, opaque black
                long black = ColorKt.color(4278190080L);
                Modifier2 spinnerModifier = b_2.j(Modifier2.Companion.instance, 0x1C);
                ProgressComposables.circularProgress(spinnerModifier, black, 0.0f, 0L, 0, 0.0f, composerCast, 0x36, 0x3C);
                Spacers.spacer(composerCast, b_2.j(Modifier2.Companion.instance, 0xC));
                composerCast.endReplaceGroup();
            } else {
                // An empty replace group with its own key keeps the non-loading branch a distinct
                // group. Toggling isLoading then swaps whole groups instead of matching the
                // spinner's slots against later content.
                composerCast.startReplaceGroup(428222691);
                composerCast.endReplaceGroup();
            }

            // Each of the three isLoading checks opens its own replace group with a distinct key
            // per branch. This keeps the label and colour groups stable the same way as the
            // spinner group.
            String labelText;
            if (isLoading) {
                composerCast.startReplaceGroup(-124730534);
                Localizer localizer = (Localizer)composerCast.consume(ProvidersKt.localLocalization);
                // When loading, the passed label is ignored and the fixed "common.loading" key is
                // looked up instead.
                labelText = ConsentUtils.lookupOrDefault(localizer, "common.loading");
                composerCast.endReplaceGroup();
            } else {
                composerCast.startReplaceGroup(-124727692);
                Localizer localizer = (Localizer)composerCast.consume(ProvidersKt.localLocalization);
                labelText = ConsentUtils.lookupOrDefault(localizer, label);
                composerCast.endReplaceGroup();
            }

            long textColor;
            if (isLoading) {
                composerCast.startReplaceGroup(-124725584);
                composerCast.endReplaceGroup();
                // The loading branch opens and closes an empty group and then uses opaque black,
                // the same colour as the spinner, without touching any remembered value.
                textColor = ColorKt.color(4278190080L);
            } else {
                composerCast.startReplaceGroup(-124724285);
                ColorScope colorScope = colors.scope.base;
                colorScope.getClass();
                // The DefaultColorLambda fallback is created only when the slot holds the empty
                // sentinel, so one instance is kept and handed to colorOf with the "text" token.
                Object storedValue = composerCast.rememberedValue();
                if (storedValue == Composer.Companion.a) {
                    storedValue = new DefaultColorLambda(5);
                    composerCast.updateRememberedValue(storedValue);
                }
                textColor = colorScope.colorOf("text", (Function0)storedValue, composerCast);
                composerCast.endReplaceGroup();
            }

            StyleScope styleScope = textStyles.scope;
            styleScope.getClass();
            ResolvedTextStyle mergedStyle = styleScope.composeTextStyle("button", TextStyles.TextStyleSizes.bodyM, new TextStyles[0], composerCast);
            TextComposables.text(labelText, null, textColor, null, 0L, null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, mergedStyle,
                    composerCast, 0, 0, 0x1FFFA);
        } else {
            composerCast.skipToGroupEnd();
        }
        return Unit.a;
    }
}
