/*
 * Composable body for a button label, invoked inside a row scope. It resolves the label color from
 * the button's color scheme and a text style from its text-style scheme, then draws the stored
 * text with both. When the composer allows skipping, the whole group is skipped and the earlier
 * output is kept.
 */
package app.login;

import androidx.compose.runtime.Composer;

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
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // The body runs unless the bits under mask 0x11 equal 16 and the composer is skipping. For
      // example, changed 16 masks to 16 and may skip, while changed 17 masks to 17 and runs.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         ColorScope colorScope = this.colors.scope;
         Object defaultLabelColor = composer.rememberedValue();
         // The fallback color factory is created once and stored in the composition slot, so later
         // recompositions reuse the same instance.
         if (defaultLabelColor == Composer.Companion.getEmpty()) {
            defaultLabelColor = new LazyResourceFactory(8);
            composer.updateRememberedValue(defaultLabelColor);
         }
         // The "label" entry of the color scope is used, with the remembered factory as its
         // default.
         long labelColor = colorScope.colorOf("label", (Function0) defaultLabelColor, composer);
         StyleScope styleScope = textStyles;
         // Button text uses the "button" style entry, with headlineL as its size and no extra
         // styles merged.
         TextStyle buttonStyle = styleScope.composeTextStyle("button", TextStyles.TextStyleSizes.headlineL, new TextStyles[0], composer);
         Texts.text(text, null, labelColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 0, 0, 131066);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
