package app.login;

import androidx.compose.runtime.a_2;

import basics.Unit;

import buttoncolors.LeapButtonColors;

import buttonstyles.LeapButtonTextStyles;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;

import app.dispatch.LazyResourceFactory;

import functions.Function0;
import functions.Function3;

import material.Texts;

import textstyle.TextStyle;

/**
 * Button label content: the label color comes from the scheme's "label" entry and the style from
 * "button" at headlineL.
 */
public final class LeapButtonContent implements Function3 {
   public final String text;
   public final LeapButtonColors.Scheme colors;
   public final LeapButtonTextStyles.Scheme textStyles;

   public LeapButtonContent(String text, LeapButtonColors.Scheme colors, LeapButtonTextStyles.Scheme textStyles) {
      this.text = text;
      this.colors = colors;
      this.textStyles = textStyles;
   }

   @Override
   public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
      a_2 composer = (a_2) composerArg;
      int changed = (Integer) changedArg;
      // Body runs only when u accepts changed & 1 and (changed & 0x11) != 16. For changed = 16 the
      // check is false; for 17 it is true. rowScope is not used.
      if (composer.u(changed & 1, (changed & 0x11) != 16)) {
         ColorScope colorScope = this.colors.scope;
         Object defaultLabelColor = composer.F();
         if (defaultLabelColor == a_2.a_3.a) {
            // The default factory takes no call data, so it is stored once and reused.
            defaultLabelColor = new LazyResourceFactory(8);
            composer.w(defaultLabelColor);
         }
         long labelColor = colorScope.colorOf("label", (Function0) defaultLabelColor, composer);
         StyleScope styleScope = textStyles;
         TextStyle buttonStyle = styleScope.composeTextStyle("button", TextStyles.TextStyleSizes.headlineL, new TextStyles[0], composer);
         Texts.text(text, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 0, 0, 131066);
      } else {
         composer.O();
      }
      return Unit.INSTANCE;
   }
}
