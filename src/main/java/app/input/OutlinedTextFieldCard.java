/*
 * Content lambda for a ColumnScope receiver that lays out a single text field through x0.k_2.a.
 * The text shown is read from textState. Edits go through a TextChangeHandler that writes the new
 * string back into textState and then calls onValueChange. The decoration is a
 * PlaceholderDecorator that reads the same textState to decide whether to show the placeholder.
 * Both callback objects follow the caching pattern used for the done action.
 */
package app.input;

import androidx.compose.runtime.Composer;
import app.callbacks.DispatchingFunction;
import androidx.compose.foundation.layout.ColumnScope;
import n2.y0_2;
import n2.y0_2$a;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;
import x0.g1_2;
import x0.h1_2;

public final class OutlinedTextFieldCard implements kotlin.jvm.functions.Function3 {
  public final kotlin.jvm.functions.Function0 onClick;
  public final long textColor;
  public final TextStyle textStyle;
  public final long outlineColor;
  public final kotlin.jvm.functions.Function1 onValueChange;
  public final MutableState textState;
  public final String placeholder;
  public final Color placeholderColor;

  public OutlinedTextFieldCard(kotlin.jvm.functions.Function0 onClick, long textColor, TextStyle textStyle, long outlineColor, kotlin.jvm.functions.Function1 onValueChange, MutableState textState, String placeholder, Color placeholderColor) {
    this.onClick = onClick;
    this.textColor = textColor;
    this.textStyle = textStyle;
    this.outlineColor = outlineColor;
    this.onValueChange = onValueChange;
    this.textState = textState;
    this.placeholder = placeholder;
    this.placeholderColor = placeholderColor;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    ColumnScope scope = (ColumnScope) o;
    Composer n = (Composer) o1;
    int n2 = (Integer) o2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$OutlinedCard");
    // Bits 0 and 4 of the flags decide the branch. With n2 16 the second argument to n.u is false,
    // and on a false result only n.O runs.
    if (n.u(n2 & 1, (n2 & 17) != 16)) {
      MutableState textState = this.textState;
      String value = (String) textState.getValue();
      h1_2 keyboardOptions = new h1_2(6, 7, 112);
      kotlin.jvm.functions.Function0 onClick = this.onClick;
      boolean onClickChanged = n.W(onClick);
      Object doneAction = n.F();
      Object empty = Composer.Companion.a;
      // Remembered keyboard action, recreated only when the click callback changes
      if (onClickChanged || doneAction == empty) {
        doneAction = new DispatchingFunction(onClick, 5);
        n.w(doneAction);
      }
      kotlin.jvm.functions.Function1 onDone = (kotlin.jvm.functions.Function1) doneAction;
      // onDone is the first argument of g1_2; the next two are null, and 62 is passed as a fixed
      // value.
      g1_2 keyboardActions = new g1_2(onDone, null, null, 62);
      long textColor;
      // textColor feeds three places: the cursor brush here, coloredStyle below, and the
      // placeholder's fallback color.
      n2.h1_2 cursorBrush = new n2.h1_2(textColor = this.textColor);
      TextStyle textStyle = this.textStyle;
      TextStyle coloredStyle = TextStyle.a(textStyle, textColor, 0L, null, null, null, 0L, null, 0L, null, null, null, 16777214);
      androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
      y0_2$a shape = y0_2.a;
      androidx.compose.ui.Modifier modifier = h0.l_2.b(companion, this.outlineColor, shape);
      kotlin.jvm.functions.Function1 onValueChange = this.onValueChange;
      boolean onValueChangeChanged = n.W(onValueChange);
      Object valueChange = n.F();
      // Uses the same caching as the done action, keyed only on onValueChange. The type-0
      // TextChangeHandler stores each edit into textState and then calls onValueChange with it.
      if (onValueChangeChanged || valueChange == empty) {
        valueChange = new TextChangeHandler(onValueChange, textState);
        n.w(valueChange);
      }
      // The decoration receives the uncolored textStyle, while the field itself receives
      // coloredStyle. The decorator lambda is remembered under the fixed key 1596357430.
      x0.k_2.a(value, (kotlin.jvm.functions.Function1) valueChange, modifier, false, coloredStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, cursorBrush,
          androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1596357430, true, new PlaceholderDecorator(this.placeholder, this.placeholderColor, textColor, textStyle, textState), n, 54), n, 100663296, 196608, 15896);
    } else {
      n.O();
    }
    return kotlin.Unit.INSTANCE;
  }
}
