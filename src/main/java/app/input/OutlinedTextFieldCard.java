package app.input;

import androidx.compose.runtime.Composer;
import app.callbacks.DispatchingFunction;
import i90.Function0;
import i90.Function1;
import i90.Function3;
import j90.Intrinsics;
import app.ui.layout.v_2;
import n2.y0_2;
import n2.y0_2$a;
import n2.y_2;
import q1.m1_2;
import r3.o0_2;
import u80.Unit;
import x0.g1_2;
import x0.h1_2;

/**
 * Content lambda for an outlined card that hosts a single-line text field bound to textState.
 */
public final class OutlinedTextFieldCard implements Function3 {
  public final Function0 onClick;
  public final long textColor;
  public final o0_2 textStyle;
  public final long outlineColor;
  public final Function1 onValueChange;
  public final m1_2 textState;
  public final String placeholder;
  public final y_2 placeholderColor;

  public OutlinedTextFieldCard(Function0 onClick, long textColor, o0_2 textStyle, long outlineColor, Function1 onValueChange, m1_2 textState, String placeholder, y_2 placeholderColor) {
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
    v_2 scope = (v_2) o;
    Composer n = (Composer) o1;
    int n2 = (Integer) o2;
    Intrinsics.checkNotNullParameter(scope, "$this$OutlinedCard");
    // The body runs only when the composer allows it. Otherwise the else branch skips the whole
    // group.
    if (n.u(n2 & 1, (n2 & 17) != 16)) {
      m1_2 textState = this.textState;
      String value = (String) textState.getValue();
      h1_2 keyboardOptions = new h1_2(6, 7, 112);
      Function0 onClick = this.onClick;
      boolean onClickChanged = n.W(onClick);
      Object doneAction = n.F();
      Object empty = Composer.Companion.a;
      // Remembered keyboard action, recreated only when the click callback changes
      if (onClickChanged || doneAction == empty) {
        doneAction = new DispatchingFunction(onClick, 5);
        n.w(doneAction);
      }
      Function1 onDone = (Function1) doneAction;
      g1_2 keyboardActions = new g1_2(onDone, null, null, 62);
      long textColor;
      // One textColor drives the cursor, the typed text and the placeholder fallback, so all three
      // always match.
      n2.h1_2 cursorBrush = new n2.h1_2(textColor = this.textColor);
      o0_2 textStyle = this.textStyle;
      // A copy of textStyle with only the color replaced. The uncolored original is what the
      // placeholder receives.
      o0_2 coloredStyle = o0_2.a(textStyle, textColor, 0L, null, null, null, 0L, null, 0L, null, null, null, 16777214);
      g2.n_2.a_2 companion = g2.n_2.a_2.a;
      y0_2$a shape = y0_2.a;
      g2.n_2 modifier = h0.l_2.b(companion, this.outlineColor, shape);
      Function1 onValueChange = this.onValueChange;
      boolean onValueChangeChanged = n.W(onValueChange);
      Object valueChange = n.F();
      // Same remember pattern as the done action. A fresh TextChangeHandler is built only when
      // onValueChange changes or nothing is stored yet.
      if (onValueChangeChanged || valueChange == empty) {
        valueChange = new TextChangeHandler(onValueChange, textState);
        n.w(valueChange);
      }
      // The decorator reads the same textState, so the placeholder hides as soon as the handler
      // stores non-empty text.
      x0.k_2.a(value, (Function1) valueChange, modifier, false, coloredStyle, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, cursorBrush,
          a2.j_2.b(1596357430, new PlaceholderDecorator(this.placeholder, this.placeholderColor, textColor, textStyle, textState), n), n, 100663296, 196608, 15896);
    } else {
      n.O();
    }
    return Unit.INSTANCE;
  }
}
