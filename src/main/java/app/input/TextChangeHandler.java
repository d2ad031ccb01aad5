package app.input;

import i90.Function1;
import j90.Intrinsics;
import q1.m1_2;
import r3.k0_2;
import u80.Unit;

/** 0: stores typed text and forwards it; 1: maps a tap offset to a text position and forwards it. */
public final class TextChangeHandler implements Function1 {
  public final int type;
  public final Function1 order;
  public final m1_2 id;

  public TextChangeHandler(Function1 order, m1_2 id) {
    this.type = 0;
    this.order = order;
    this.id = id;
  }

  public TextChangeHandler(m1_2 id, Function1 order) {
    this.type = 1;
    this.id = id;
    this.order = order;
  }

  @Override
  public final Object invoke(Object obj) {
    if (this.type == 0) {
      String s = (String) obj;
      Intrinsics.checkNotNullParameter(s, "it");
      // State is written before the callback, so the callback and later reads see the new text
      // even if the callback stores nothing.
      this.id.setValue(s);
      this.order.invoke(s);
      return Unit.INSTANCE;
    }
    m2.c_2 offset = (m2.c_2) obj;
    k0_2 layoutResult = (k0_2) this.id.getValue();
    // Before any layout result has been stored, taps are dropped and the callback is not called.
    if (layoutResult != null) {
      long position = offset.a;
      Integer index = layoutResult.b.g(position);
      this.order.invoke(index);
    }
    return Unit.INSTANCE;
  }
}
