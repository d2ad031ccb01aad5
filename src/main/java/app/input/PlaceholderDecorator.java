package app.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.e_2$a;
import app.compose.CookieBuilder;
import app.ui.CompositionLocals;
import app.util.UiHelpers;
import e3.u0_2;
import i90.Function2;
import i90.Function3;
import j90.Intrinsics;
import localization.Localizer;
import app.ui.layout.x1_2;
import app.ui.compose.y9_2;
import n2.y_2;
import q1.m1_2;
import q1.n3_2;
import r3.o0_2;
import u80.Unit;

public final class PlaceholderDecorator implements Function3 {
  public final String placeholder;
  public final y_2 placeholderColor;
  public final long fallbackColor;
  public final o0_2 textStyle;
  public final m1_2 valueState;

  public PlaceholderDecorator(String placeholder, y_2 placeholderColor, long fallbackColor, o0_2 textStyle, m1_2 valueState) {
    this.placeholder = placeholder;
    this.placeholderColor = placeholderColor;
    this.fallbackColor = fallbackColor;
    this.textStyle = textStyle;
    this.valueState = valueState;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    Function2 innerTextField = (Function2) o;
    Composer n = (Composer) o1;
    int n2 = (Integer) o2;
    Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
    int i = n2;
    // When the caller gave no flags for innerTextField (bits 1–2 clear), derive them: 4 if it
    // changed, otherwise 2.
    if ((n2 & 6) == 0) {
      i = n2 | (n.H(innerTextField) ? 4 : 2);
    }
    if (n.u(i & 1, (i & 19) != 18)) {
      g2.n_2 g2 = x1_2.h(androidx.compose.foundation.layout.b_2.c, 15, 0.0F, 2);
      u0_2 measurePolicy = n0.j_2.d(g2.c_2.a_2.d, false);
      int compositeKeyHash = Long.hashCode(n.q());
      q1.x1_2 localMap = n.s();
      g2.n_2 g = g2.h_2.c(n, g2);
      g3.e_2.P.getClass();
      e_2$a constructor = g3.e_2.a_2.b_5;
      // Box node holding the placeholder text and the inner text field
      if (n.n() == null) {
        // With no applier, the throw happens before any node is started.
        UiHelpers.throwInvalidApplier();
        throw null;
      }
      n.L();
      // Inserting creates a new box node. On recomposition the existing node is reused.
      if (n.i()) {
        n.N(constructor);
      } else {
        n.t();
      }
      n3_2.c(n, g3.e_2.a_2.g_4, measurePolicy);
      n3_2.c(n, g3.e_2.a_2.f_4, localMap);
      Integer keyHash = compositeKeyHash;
      n3_2.c(n, g3.e_2.a_2.j, keyHash);
      n3_2.b(n, g3.e_2.a_2.k);
      n3_2.c(n, g3.e_2.a_2.d_4, g);
      String placeholder;
      // The placeholder shows only while the stored text is empty and the placeholder is non-null
      // and non-empty.
      if (((String) this.valueState.getValue()).length() == 0 && (placeholder = this.placeholder) != null && placeholder.length() != 0) {
        n.X(-635267892);
        String text = UiHelpers.localize((Localizer) n.Y(CompositionLocals.localLocalizer), placeholder);
        y_2 color = this.placeholderColor;
        // An explicit placeholderColor wins. Without one, the field's text color is used.
        y9_2.d(text, null, color != null ? color.a : this.fallbackColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, this.textStyle, n, 0, 0, 131066);
        n.R();
      } else {
        // The empty group keeps both branches structurally alike, so switching between them stays
        // consistent.
        n.X(-635005818);
        n.R();
      }
      // The inner field is emitted after the placeholder in the same box and gets only its own
      // flag bits (i & 14).
      CookieBuilder.invokeContent(innerTextField, n, i & 14);
    } else {
      n.O();
    }
    return Unit.INSTANCE;
  }
}
