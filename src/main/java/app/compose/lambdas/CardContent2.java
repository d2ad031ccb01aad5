/*
 * Composable content for one interest card. It reads the interest's name and selected flag, picks
 * the text color and text style for that state, and renders the name with a click handler tied to
 * the interest. The color and style come from the captured palette and theme. The handler is
 * remembered, so it is rebuilt only when the interest changes.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;

import app.dispatch.SwitchFunction;
import app.interests.InterestState;
import app.styles.TextStyleTheme;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.ColumnScope;
import app.ui.layout.x1_2;

import app.ui.compose.y9_2;

import androidx.compose.ui.text.TextStyle;

public final class CardContent2 implements Function3 {
    public final InterestState item;
    public final ColorPalettes.InterestsColors.CardColors colors;
    public final TextStyleTheme.Interests.Card textStyles;

    public CardContent2(InterestState interestState, ColorPalettes.InterestsColors.CardColors colorStyleScope, TextStyleTheme.Interests.Card textStyleScope) {
        this.item = interestState;
        this.colors = colorStyleScope;
        this.textStyles = textStyleScope;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        ColumnScope Card = (ColumnScope) receiver;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // The body runs unless (intValue & 17) is 16, that is, bit 4 set and bit 0 clear. For
        // example, 16 lets the composer skip, while 17 forces this body.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            InterestState interestState = this.item;
            final String str = interestState.name;
            boolean selected = interestState.selected;
            ColorPalettes.InterestsColors.CardColors cardColors = this.colors;
            long color;
            if (selected) {
                // Each branch opens a replace group with its own key, so the composer keeps the
                // selected and unselected calls apart. The group must be closed after either
                // branch.
                composer.startReplaceGroup(2125653376);
                color = cardColors.text.selected(composer);
            } else {
                composer.startReplaceGroup(2125654238);
                color = cardColors.text.unselected(composer);
            }
            composer.endReplaceGroup();
            StyleScope styleScope = this.textStyles;
            TextStyle textStyle;
            if (selected) {
                composer.startReplaceGroup(2125656128);
                styleScope.getClass();
                // Both states use headlineM; only the style name differs, "selected" against
                // "normal".
                textStyle = styleScope.composeTextStyle("selected", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            } else {
                composer.startReplaceGroup(2125656926);
                styleScope.getClass();
                textStyle = styleScope.composeTextStyle("normal", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            }
            composer.endReplaceGroup();
            Modifier paddedModifier = x1_2.g(Modifier.Companion, 18, 10);
            boolean changed = composer.changed(interestState);
            Object remembered = composer.rememberedValue();
            // A new SwitchFunction is built on first composition or when the interest changes;
            // otherwise the stored one is reused. The handler therefore holds the interest most
            // recently seen here.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new SwitchFunction(interestState, 2);
                composer.updateRememberedValue(remembered);
            }
            // Takes the name, color and style chosen above, with the remembered handler applied to
            // the padded modifier.
            y9_2.d(str, o3.v_2.c(paddedModifier, false, (Function1) remembered), color, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110584);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
