/*
 * Composable lambda that replays a TextFieldLayout.outlinedButton call with its seven captured
 * arguments and the current Composer. The int argument is not used; the flags come from the
 * captured changedFlags.
 */
package app.input;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;
import app.ui.compose.a6_2;

public final class ForwardingWrapper implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function0 content;
  public final long color;
  public final androidx.compose.ui.Modifier modifier;
  public final PaddingValues contentPadding;
  public final a6_2 shape;
  public final androidx.compose.ui.unit.Dp padding;
  public final androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource;
  public final int changedFlags;

  public ForwardingWrapper(kotlin.jvm.functions.Function0 content, long color, androidx.compose.ui.Modifier modifier, PaddingValues contentPadding, a6_2 shape, androidx.compose.ui.unit.Dp padding, androidx.compose.runtime.internal.ComposableLambdaImpl interactionSource, int changedFlags) {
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
    // Bit 0 is forced on before updateChangedFlags, so changedFlags 4 becomes 5 and 5 stays 5.
    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
    TextFieldLayout.outlinedButton(this.content, this.color, this.modifier, this.contentPadding, this.shape, this.padding, this.interactionSource, n1, changed);
    return kotlin.Unit.INSTANCE;
  }
}
