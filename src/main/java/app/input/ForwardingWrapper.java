package app.input;

import androidx.compose.runtime.Composer;
import i90.Function0;
import i90.Function2;
import app.ui.layout.z1_2;
import app.ui.compose.a6_2;
import q1.i3_2;
import u80.Unit;

/**
 * Restart lambda that re-invokes outlinedButton with the captured arguments. The incoming Integer
 * is only cast.
 */
public final class ForwardingWrapper implements Function2 {
  public final Function0 content;
  public final long color;
  public final g2.n_2 modifier;
  public final z1_2 contentPadding;
  public final a6_2 shape;
  public final k4.f_2 padding;
  public final a2.i_2 interactionSource;
  public final int changedFlags;

  public ForwardingWrapper(Function0 content, long color, g2.n_2 modifier, z1_2 contentPadding, a6_2 shape, k4.f_2 padding, a2.i_2 interactionSource, int changedFlags) {
    this.content = content;
    this.color = color;
    this.modifier = modifier;
    this.contentPadding = contentPadding;
    this.shape = shape;
    this.padding = padding;
    this.interactionSource = interactionSource;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer n1 = (Composer) o;
    ((Integer) o1).getClass();
    // The low bit is set in the stored flags before conversion, so every restart passes the same
    // adjusted value.
    int changed = i3_2.c(this.changedFlags | 1);
    TextFieldLayout.outlinedButton(this.content, this.color, this.modifier, this.contentPadding, this.shape, this.padding, this.interactionSource, n1, changed);
    return Unit.INSTANCE;
  }
}
