/*
 * Composable content for a confirm button row. It renders the interests state's confirm label in
 * the confirm button's text color and in the confirmButton text style at bodyM size. The color
 * lookup takes a remembered LazyResourceFactory, created on first composition and kept for later
 * recompositions.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import app.dispatch.LazyResourceFactory;
import app.interests.InterestsState;
import app.styles.TextStyleTheme;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.RowScope;

import app.ui.compose.y9_2;

public final class LeapButtonContent implements Function3 {
    public final InterestsState item;
    public final ColorPalettes.InterestsColors colors;
    public final TextStyleTheme.Interests textStyles;

    public LeapButtonContent(InterestsState interestsState, ColorPalettes.InterestsColors colorStyleScope, TextStyleTheme.Interests textStyleScope) {
        this.item = interestsState;
        this.colors = colorStyleScope;
        this.textStyles = textStyleScope;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        RowScope LeapButton = (RowScope) receiver;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(LeapButton, "$this$LeapButton");
        // The body runs unless bit 4 is set and bit 0 is clear. For example, flags 16 let the
        // composer skip, while 17 or 0 run the body.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            String str = this.item.confirmLabel;
            ColorScope colorScope = this.colors.confirmButton;
            colorScope.getClass();
            Object remembered = composer.rememberedValue();
            // No key is checked, so the factory is built only when nothing is stored yet. The same
            // instance is then passed to colorOf on every later run.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new LazyResourceFactory(3);
                composer.updateRememberedValue(remembered);
            }
            // The color is looked up under the name text in the confirm button's color scope.
            long colorOf = colorScope.colorOf("text", (Function0) remembered, composer);
            StyleScope styleScope = this.textStyles;
            styleScope.getClass();
            // The text style is composed inline at call time, with no extra styles passed.
            y9_2.d(str, null, colorOf, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, styleScope.composeTextStyle("confirmButton", TextStyles.TextStyleSizes.bodyM, new TextStyles[0], composer), composer, 0, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
