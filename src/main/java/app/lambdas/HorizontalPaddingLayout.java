/*
 * Layout lambda that converts paddingDp to an int through scope.i0 and doubles it. It measures the
 * child with constraints that k4.b_2.i derives from that value. It then returns w0_2.B0 with the
 * placeable's a_6 and b_5 and a c1.f_2 wrapping the placeable.
 */
package app.lambdas;

import e3.t0_2;
import e3.w0_2;
import e3.w1_2;

public final class HorizontalPaddingLayout implements kotlin.jvm.functions.Function3 {
    public final float paddingDp;

    public HorizontalPaddingLayout(float paddingDp) {
        this.paddingDp = paddingDp;
    }

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        w0_2 scope = (w0_2) obj0;
        t0_2 measurable = (t0_2) obj1;
        k4.a_2 constraints = (k4.a_2) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$layout");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(measurable, "measurable");
        int $dp = scope.i0(paddingDp);
        // Example: if i0 returns 16, horizontalPadding is 32.
        int horizontalPadding = $dp * 2;
        w1_2 placeable = measurable.T(k4.b_2.i(constraints.a, horizontalPadding, 0));
        int width = placeable.a_6;
        int height = placeable.b_5;

        return w0_2.B0(scope, width, height, new c1.f_2(placeable, 3));
    }
}
