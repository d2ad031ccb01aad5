/*
 * Evaluates one of four small computations on arg, chosen by kind. For 0 it reads a value from the
 * package view's module and name, after module.K0() has run. For 1 and for any kind other than 0
 * to 2, w2_2.d selects between two results of the callable or descriptor. For 2 it returns a new
 * j0_2.a_2 wrapping the function.
 */
package app.reflect;

import app.reflect.c0_2;
import app.reflect.i0_2;
import app.reflect.o;

import t90.b2_2;
import t90.w2_2;
import t90.z1_2;

public final class ThunkInvoker implements kotlin.jvm.functions.Function0 {

  public final Object arg;
  public final int kind;

  public ThunkInvoker(Object argument, int kind) {
    this.kind = kind;
    arg = argument;
  }

  @Override
  public final Object invoke() {
    int i = kind;
    Object argument = arg;
    switch (i) {
      case 0:
        {
          c0_2 packageView = (c0_2) argument;
          i0_2 module = packageView.c;
          module.K0();
          return z90.i0_2.e((o) module.w.getValue(), packageView.d);
        }
      case 1:
        {
          t90.y_2 callable = (t90.y_2) argument;
          return w2_2.d(callable) ? callable.g(false) : callable.d();
        }
      case 2:
        {
          t90.j0_2 function = (t90.j0_2) argument;
          return new t90.j0_2.a_2<>(function);
        }
      default:
        {
          b2_2 descriptor = (b2_2) argument;
          return w2_2.d(descriptor)
            ? z1_2.a(descriptor, descriptor.p(), descriptor.x(), descriptor.E(), descriptor.D(), false)
            : descriptor.d();
        }
    }
  }
}
