/*
 * Hands the owner reached through holder to the visitor argument via d, then returns what invoking
 * owner.b yields.
 */
package app.reflect;

import app.reflect.b_2;

public final class VisitorInvoker implements kotlin.jvm.functions.Function1 {

  public final b_2.a holder;

  public VisitorInvoker(b_2.a ownerRef) {
    holder = ownerRef;
  }

  @Override
  public final Object invoke(Object obj) {
    vb0.f_2 visitor = (vb0.f_2) obj;
    b_2 owner = holder.this$0;
    visitor.d(owner);
    return owner.b.invoke();
  }
}
