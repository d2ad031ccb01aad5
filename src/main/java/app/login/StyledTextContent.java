/*
 * Restart callback for LoginHeader.ShowHeader. It keeps every argument of an earlier call: primary
 * and secondary text with their colors and styles, a tag, and the caller's change flags. On
 * invocation it replays ShowHeader with the given composer, so the header can be recomposed by
 * itself.
 */
package app.login;

import androidx.compose.runtime.Composer;

import basics.Unit;

import functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import textstyle.TextStyle;

public final class StyledTextContent implements Function2 {
   public final String text;
   public final String secondaryText;
   public final String tag;
   public final long color;
   public final TextStyle textStyle;
   public final long secondaryColor;
   public final TextStyle secondaryTextStyle;
   public final int changedFlags;

   public StyledTextContent(String text, String secondaryText, String tag, long color, TextStyle textStyle, long secondaryColor,
         TextStyle secondaryTextStyle, int changedFlags) {
      this.text = text;
      this.secondaryText = secondaryText;
      this.tag = tag;
      this.color = color;
      this.textStyle = textStyle;
      this.secondaryColor = secondaryColor;
      this.secondaryTextStyle = secondaryTextStyle;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The stored flags get their lowest bit set before normalising. For example, stored 6
      // becomes 7 before updateChangedFlags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      LoginHeader.ShowHeader(this.text, this.secondaryText, this.tag, this.color, this.textStyle, this.secondaryColor, this.secondaryTextStyle, composer, flags);
      return Unit.INSTANCE;
   }
}
