package app.compose.lambdas;

import androidx.compose.runtime.a_2;

import app.dispatch.SwitchFunction;
import app.interests.InterestState;
import app.styles.TextStyleTheme;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import g2.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.v_2;
import app.ui.layout.x1_2;

import app.ui.compose.y9_2;

import r3.o0_2;

/**
 * Text content for one interest card. The text colour and text style both follow item.selected.
 */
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
        v_2 Card = (v_2) receiver;
        a_2 composer = (a_2) composerArg;
        int intValue = (Integer) changedArg;
        Intrinsics.checkNotNullParameter(Card, "$this$Card");
        // The body is skipped, with O() instead, only when changed & 17 equals 16. For example,
        // changed 16 gives false for the second argument, and changed 17 gives true.
        if (composer.u(intValue & 1, (intValue & 17) != 16)) {
            InterestState interestState = this.item;
            final String str = interestState.name;
            boolean selected = interestState.selected;
            ColorPalettes.InterestsColors.CardColors cardColors = this.colors;
            long color;
            if (selected) {
                // Each branch opens with its own X key, and the single R() after the if closes
                // whichever branch ran. A new branch needs a distinct key and must still reach
                // R().
                composer.X(2125653376);
                color = cardColors.text.selected(composer);
            } else {
                composer.X(2125654238);
                color = cardColors.text.unselected(composer);
            }
            composer.R();
            StyleScope styleScope = this.textStyles;
            o0_2 textStyle;
            if (selected) {
                composer.X(2125656128);
                styleScope.getClass();
                textStyle = styleScope.composeTextStyle("selected", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            } else {
                composer.X(2125656926);
                styleScope.getClass();
                textStyle = styleScope.composeTextStyle("normal", TextStyles.TextStyleSizes.headlineM, new TextStyles[0], composer);
            }
            composer.R();
            n_2 paddedModifier = x1_2.g(n_2.a_2.a, 18, 10);
            // The SwitchFunction is rebuilt only when W reports interestState changed, or when F
            // returns the a_3.a empty marker on first composition. Otherwise the stored instance
            // is reused.
            boolean changed = composer.W(interestState);
            Object remembered = composer.F();
            if (changed || remembered == a_2.a_3.a) {
                remembered = new SwitchFunction(interestState, 2);
                composer.w(remembered);
            }
            y9_2.d(str, o3.v_2.c(paddedModifier, false, (Function1) remembered), color, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 24960, 110584);
        } else {
            composer.O();
        }
        return Unit.INSTANCE;
    }
}
