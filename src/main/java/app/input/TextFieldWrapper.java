/*
 * Composable lambda that replays OrderActionTransferUnavailableCallback.outlinedTextInput with
 * twelve captured values and the current Composer. The flags always come from
 * updateChangedFlags(24961), whatever int is passed to invoke.
 */
package app.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

public final class TextFieldWrapper implements kotlin.jvm.functions.Function2 {
  public final String text;
  public final kotlin.jvm.functions.Function1 onValueChange;
  public final String label;
  public final kotlin.jvm.functions.Function0 trailingContent;
  public final TextStyle textStyle;
  public final TextStyle labelStyle;
  public final long containerColor;
  public final Color colors;
  public final long focusColor;
  public final long errorColor;
  public final boolean enabled;
  public final Modifier modifier;

  /**
   * The changed argument is not stored. colors is a nullable Color box, unlike the three raw long
   * colors beside it, and is passed on unchanged.
   */
  public TextFieldWrapper(String text, kotlin.jvm.functions.Function1 onValueChange, String label, kotlin.jvm.functions.Function0 trailingContent, TextStyle textStyle, TextStyle labelStyle, long containerColor, Color colors, long focusColor, long errorColor, boolean enabled, Modifier modifier, int changed) {
    this.text = text;
    this.onValueChange = onValueChange;
    this.label = label;
    this.trailingContent = trailingContent;
    this.textStyle = textStyle;
    this.labelStyle = labelStyle;
    this.containerColor = containerColor;
    this.colors = colors;
    this.focusColor = focusColor;
    this.errorColor = errorColor;
    this.enabled = enabled;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer n1 = (Composer) o;
    ((Integer) o1).getClass();
    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24961);
    OrderActionTransferUnavailableCallback.outlinedTextInput(this.text, this.onValueChange, this.label, this.trailingContent, this.textStyle, this.labelStyle, this.containerColor, this.colors, this.focusColor, this.errorColor, this.enabled, this.modifier, n1, changedFlags);
    return kotlin.Unit.INSTANCE;
  }
}
