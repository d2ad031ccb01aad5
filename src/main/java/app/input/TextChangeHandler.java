/*
 * Single-argument callback whose mode is fixed at construction by parameter order. A (callback,
 * state) call builds mode 0 and a (state, callback) call builds mode 1. Both modes reuse the same
 * two fields, named order and id.
 */
package app.input;

import androidx.compose.runtime.MutableState;
import r3.k0_2;

/** 0: stores typed text and forwards it; 1: maps a tap offset to a text position and forwards it. */
public final class TextChangeHandler implements kotlin.jvm.functions.Function1 {
  public final int type;
  public final kotlin.jvm.functions.Function1 order;
  public final MutableState id;

  public TextChangeHandler(kotlin.jvm.functions.Function1 order, MutableState id) {
    this.type = 0;
    this.order = order;
    this.id = id;
  }

  public TextChangeHandler(MutableState id, kotlin.jvm.functions.Function1 order) {
    this.type = 1;
    this.id = id;
    this.order = order;
  }

  @Override
  public final Object invoke(Object obj) {
    if (this.type == 0) {
      String s = (String) obj;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "it");
      // The state is written before the callback runs, so the callback already sees the new text
      // in id.
      this.id.setValue(s);
      this.order.invoke(s);
      return kotlin.Unit.INSTANCE;
    }
    androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
    k0_2 layoutResult = (k0_2) this.id.getValue();
    // While the state holds null, the tap is dropped and order is not called.
    if (layoutResult != null) {
      long position = offset.a;
      Integer index = layoutResult.b.g(position);
      this.order.invoke(index);
    }
    return kotlin.Unit.INSTANCE;
  }
}
