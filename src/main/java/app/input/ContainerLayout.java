/*
 * Composable lambda that takes a Composer and an int of flags, then forwards its ten captured
 * values to o0_2.a. Before forwarding, it adjusts the modifier with the optional Dp. Nothing is
 * kept between calls, so each invocation reads the final fields again.
 */
package app.input;

import androidx.compose.runtime.Composer;
import app.dispatch6.w_2;
import androidx.compose.foundation.layout.PaddingValues;
import app.ui.compose.e0_2;
import app.ui.compose.i0_2;
import app.ui.compose.o0_2;
import n2.e1_2;

public final class ContainerLayout implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.ui.Modifier modifier;
  public final kotlin.jvm.functions.Function0 content;
  public final boolean enabled;
  public final e1_2 shape;
  public final e0_2 colors;
  public final i0_2 elevation;
  public final w_2 border;
  public final PaddingValues contentPadding;
  public final androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource;
  public final androidx.compose.ui.unit.Dp padding;

  public ContainerLayout(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 content, boolean enabled, e1_2 shape, e0_2 colors, i0_2 elevation, w_2 border, PaddingValues contentPadding, androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource, androidx.compose.ui.unit.Dp padding) {
    this.modifier = modifier;
    this.content = content;
    this.enabled = enabled;
    this.shape = shape;
    this.colors = colors;
    this.elevation = elevation;
    this.border = border;
    this.contentPadding = contentPadding;
    this.interactionSource = interactionSource;
    this.padding = padding;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer n = (Composer) o;
    int n2 = (Integer) o1;
    // n.u receives the low bit of the flags and whether bits 0–1 differ from 2. For flags 2 the
    // second argument is false; for flags 3 it is true. When n.u returns false, only n.O is called
    // and nothing is forwarded.
    if (!n.u(n2 & 1, (n2 & 3) != 2)) {
      n.O();
    } else {
      androidx.compose.ui.Modifier modifier = this.modifier;
      androidx.compose.ui.unit.Dp padding = this.padding;
      // A null padding leaves the modifier as passed. Otherwise the Dp's a value is applied to it
      // through b_2.e before it goes to o0_2.a.
      androidx.compose.ui.Modifier sized = padding != null ? androidx.compose.foundation.layout.b_2.e(modifier, padding.a) : modifier;
      o0_2.a(this.content, sized, this.enabled, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.interactionSource, n, 0, 0);
    }
    return kotlin.Unit.INSTANCE;
  }
}
