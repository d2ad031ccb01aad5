/*
 * Decoration lambda for a text field. It opens one layout node, optionally emits a localized
 * placeholder text into it, then emits the inner text field and closes the node. The placeholder
 * appears only while valueState holds an empty string, so visibility depends on whoever writes
 * that state. The placeholder uses placeholderColor when it is given, and fallbackColor otherwise.
 */
package app.input;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import app.compose.CookieBuilder;
import app.ui.CompositionLocals;
import app.util.UiHelpers;
import androidx.compose.ui.layout.MeasurePolicy;
import localization.Localizer;
import app.ui.layout.x1_2;
import app.ui.compose.y9_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextStyle;

public final class PlaceholderDecorator implements kotlin.jvm.functions.Function3 {
  public final String placeholder;
  public final Color placeholderColor;
  public final long fallbackColor;
  public final TextStyle textStyle;
  public final MutableState valueState;

  public PlaceholderDecorator(String placeholder, Color placeholderColor, long fallbackColor, TextStyle textStyle, MutableState valueState) {
    this.placeholder = placeholder;
    this.placeholderColor = placeholderColor;
    this.fallbackColor = fallbackColor;
    this.textStyle = textStyle;
    this.valueState = valueState;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    kotlin.jvm.functions.Function2 innerTextField = (kotlin.jvm.functions.Function2) o;
    Composer n = (Composer) o1;
    int n2 = (Integer) o2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
    int i = n2;
    // When bits 1–2 of the incoming flags are clear, 4 or 2 is merged in depending on
    // n.H(innerTextField); for example, n2 0 becomes 4 or 2. If either bit is already set, the
    // flags pass through unchanged.
    if ((n2 & 6) == 0) {
      i = n2 | (n.H(innerTextField) ? 4 : 2);
    }
    if (n.u(i & 1, (i & 19) != 18)) {
      androidx.compose.ui.Modifier g2 = x1_2.h(androidx.compose.foundation.layout.b_2.c, 15, 0.0F, 2);
      MeasurePolicy measurePolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.d, false);
      // Long.hashCode folds the 64-bit value from n.q into an int by xoring its two halves. The
      // boxed result is then passed to the composite-key-hash setter.
      int compositeKeyHash = Long.hashCode(n.q());
      androidx.compose.runtime.CompositionLocalMap localMap = n.s();
      androidx.compose.ui.Modifier g = androidx.compose.ui.ComposedModifierKt.materializeModifier(n, g2);
      g3.e_2.P.getClass();
      Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
      // Box node holding the placeholder text and the inner text field
      if (n.n() == null) {
        UiHelpers.throwInvalidApplier();
        throw null;
      }
      n.L();
      if (n.i()) {
        n.N(constructor);
      } else {
        n.t();
      }
      // All node properties are set before any child is emitted. This ordering is what places the
      // placeholder and the inner field inside this node, which endNode closes.
      app.compat.NodeUpdater.set(n, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
      app.compat.NodeUpdater.set(n, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
      Integer keyHash = compositeKeyHash;
      app.compat.NodeUpdater.set(n, androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), keyHash);
      app.compat.NodeUpdater.reconcile(n, androidx.compose.ui.node.ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
      app.compat.NodeUpdater.set(n, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), g);
      String placeholder;
      // Example: value "" with placeholder "Search" shows the localized text. Value "a", a null
      // placeholder or an empty placeholder shows nothing.
      if (((String) this.valueState.getValue()).length() == 0 && (placeholder = this.placeholder) != null && placeholder.length() != 0) {
        // Each branch pairs n.X with n.R under its own key, so both paths make matching calls.
        n.X(-635267892);
        String text = UiHelpers.localize((Localizer) n.Y(CompositionLocals.localLocalizer), placeholder);
        Color color = this.placeholderColor;
        y9_2.d(text, null, color != null ? color.a : this.fallbackColor, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, this.textStyle, n, 0, 0, 131066);
        n.R();
      } else {
        n.X(-635005818);
        n.R();
      }
      // Only bits 1–3 of the merged flags (i & 14) are passed on to the inner field.
      CookieBuilder.invokeContent(innerTextField, n, i & 14);
      n.endNode();
    } else {
      n.O();
    }
    return kotlin.Unit.INSTANCE;
  }
}
