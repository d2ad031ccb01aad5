package app.lambdas;

import app.functions.u0_2;
import app.functions.z1_2;

/**
 * Chooses the float animation spec: f0.m_2.b() when the current value is true, otherwise a spec
 * built from bd0.h_2(5).
 */
public final class AnimateFloatSpec implements i90.Function3 {

    public AnimateFloatSpec() {}

    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        z1_2.b_2 $this$animateFloat = (z1_2.b_2) obj0;
        androidx.compose.runtime.a_2 $composer = (androidx.compose.runtime.a_2) obj1;
        j90.Intrinsics.e($this$animateFloat, "$this$animateFloat");
        $composer.X(1396408344);

        boolean selectedExactly = (Boolean) $this$animateFloat.a();
        Object obj = androidx.compose.runtime.a_2.a_3.a;
        Object animationSpec;
        if (selectedExactly) {
            $composer.X(-652220617);
            $composer.R();
            animationSpec = f0.m_2.b();
        } else {
            $composer.X(-652156788);
            // The keys 300, 0.9f and 1.1f are constants, so the builder lambda is created once per
            // slot and then reused.
            boolean changed = $composer.f(300) | $composer.d(0.9f) | $composer.d(1.1f);
            Object nextValue = $composer.F();
            if (changed || nextValue == obj) {
                nextValue = new bd0.h_2(5);
                $composer.w(nextValue);
            }
            i90.Function1 value = (i90.Function1) nextValue;
            u0_2.b_2 builder = new u0_2.b_2<>();
            value.invoke(builder);
            animationSpec = new u0_2<>(builder);
            $composer.R();
        }
        $composer.R();
        return animationSpec;
    }
}
