/*
 * Picks an animation spec from the Boolean returned by the receiver's a(). When it is true, the
 * result is f0.m_2.b(). When it is false, a u0_2 is built by applying a remembered bd0.h_2(5) to a
 * fresh u0_2.b_2 builder. Each branch opens its own replace group inside one outer group, so
 * Compose keeps the two paths apart in its slot table.
 */
package app.lambdas;

import app.functions.u0_2;
import app.functions.z1_2;

public final class AnimateFloatSpec implements kotlin.jvm.functions.Function3 {

    public AnimateFloatSpec() {}

    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        z1_2.b_2 $this$animateFloat = (z1_2.b_2) obj0;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$animateFloat, "$this$animateFloat");
        $composer.startReplaceGroup(1396408344);

        boolean selectedExactly = (Boolean) $this$animateFloat.a();
        Object obj = androidx.compose.runtime.Composer.Companion.getEmpty();
        Object animationSpec;
        if (selectedExactly) {
            $composer.startReplaceGroup(-652220617);
            $composer.endReplaceGroup();
            animationSpec = f0.m_2.b();
        } else {
            $composer.startReplaceGroup(-652156788);
            // The non-short-circuit | makes all three calls run on every pass, and any true
            // result, like an empty slot, rebuilds the remembered value below.
            boolean changed = $composer.f(300) | $composer.d(0.9f) | $composer.d(1.1f);
            Object nextValue = $composer.rememberedValue();
            if (changed || nextValue == obj) {
                nextValue = new bd0.h_2(5);
                $composer.updateRememberedValue(nextValue);
            }
            kotlin.jvm.functions.Function1 value = (kotlin.jvm.functions.Function1) nextValue;
            u0_2.b_2 builder = new u0_2.b_2<>();
            value.invoke(builder);
            animationSpec = new u0_2<>(builder);
            $composer.endReplaceGroup();
        }
        $composer.endReplaceGroup();
        return animationSpec;
    }
}
