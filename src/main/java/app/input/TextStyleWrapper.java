/*
 * Composable lambda that builds a button color set and a border from a single color, then calls
 * TextFieldLayout.button with them. The base colors come from f0_2.e applied to the value read
 * through n1.Y(k1_2.a). They therefore follow whatever that lookup yields in the current
 * composition.
 */
package app.input;

import androidx.compose.runtime.Composer;
import app.dispatch6.w_2;
import app.ui.layout.b2_2;
import androidx.compose.foundation.layout.PaddingValues;
import app.ui.compose.e0_2;
import app.ui.compose.f0_2;
import app.ui.compose.j1_2;
import app.ui.compose.k1_2;
import androidx.compose.ui.graphics.Color;

public final class TextStyleWrapper implements kotlin.jvm.functions.Function2 {
  public final long color;
  public final kotlin.jvm.functions.Function0 content;
  public final androidx.compose.ui.Modifier modifier;
  public final PaddingValues contentPadding;
  public final androidx.compose.ui.unit.Dp padding;
  public final androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource;

  public TextStyleWrapper(long color, kotlin.jvm.functions.Function0 content, androidx.compose.ui.Modifier modifier, PaddingValues contentPadding, androidx.compose.ui.unit.Dp padding, androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource) {
    this.color = color;
    this.content = content;
    this.modifier = modifier;
    this.contentPadding = contentPadding;
    this.padding = padding;
    this.interactionSource = interactionSource;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer n1 = (Composer) o;
    int n2 = (Integer) o1;
    // Same flag test as in ContainerLayout, on bits 0–1; on a false result only n1.O runs.
    if (!n1.u(n2 & 1, (n2 & 3) != 2)) {
      n1.O();
    } else {
      b2_2 COLORS = f0_2.a;
      long unspecified = Color.l;
      e0_2 defaultColors = f0_2.e((j1_2) n1.Y(k1_2.a));
      long color = this.color;
      // Transparent button with the given color for content and a 1-wide border
      e0_2 colors = defaultColors.a(unspecified, color, unspecified, unspecified);
      w_2 border = io.sentry.config.b_2.e(1, color);
      // The third argument is false, and the fourth and sixth arguments are null. The trailing 0,
      // 0 and 300 are passed as fixed values.
      TextFieldLayout.button(this.content, this.modifier, false, null, colors, null, border, this.contentPadding, this.padding, this.interactionSource, n1, 0, 0, 300);
    }
    return kotlin.Unit.INSTANCE;
  }
}
