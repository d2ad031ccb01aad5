package app.input;

import androidx.compose.runtime.Composer;
import g2.n_2;
import i90.Function0;
import i90.Function1;
import i90.Function2;
import n2.y_2;
import q1.i3_2;
import r3.o0_2;
import u80.Unit;

/**
 * Restart lambda that re-invokes outlinedTextInput with the captured arguments.
 */
public final class TextFieldWrapper implements Function2 {
  public final String text;
  public final Function1 onValueChange;
  public final String label;
  public final Function0 trailingContent;
  public final o0_2 textStyle;
  public final o0_2 labelStyle;
  public final long containerColor;
  public final y_2 colors;
  public final long focusColor;
  public final long errorColor;
  public final boolean enabled;
  public final n_2 modifier;

  public TextFieldWrapper(String text, Function1 onValueChange, String label, Function0 trailingContent, o0_2 textStyle, o0_2 labelStyle, long containerColor, y_2 colors, long focusColor, long errorColor, boolean enabled, n_2 modifier, int changed) {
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
    // Flags are fixed at 24961 rather than taken from the incoming Integer. That Integer is only
    // cast, so a null there throws.
    int changedFlags = i3_2.c(24961);
    OrderActionTransferUnavailableCallback.outlinedTextInput(this.text, this.onValueChange, this.label, this.trailingContent, this.textStyle, this.labelStyle, this.containerColor, this.colors, this.focusColor, this.errorColor, this.enabled, this.modifier, n1, changedFlags);
    return Unit.INSTANCE;
  }
}
