/*
 * Modifier or content callback selected by kind. Kind 0 builds a composed modifier: it reads a
 * Boolean from the stored l0.k_2 through j0_2.i and passes it to h2_2.e to get a z1_2. From its
 * initial and target Booleans it derives floats of 0.9 or 1.0 and takes a spec from
 * AnimateFloatSpec. It then gives n2.j0_2.a a remembered e2.r_2 around the value h2_2.c returns.
 * Any other kind is a composable that calls qw.b_2.a with stored TitleSubtitleWidgetParameters, or
 * skips when the composer allows.
 */
package app.lambdas;

import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters;

import app.functions.f0_2;
import app.functions.h2_2;
import app.functions.m2_2;
import app.functions.r2_2;
import app.functions.z1_2;

import androidx.compose.runtime.State;

import app.storage3.j0_2;


public final class WidgetContentLambda implements kotlin.jvm.functions.Function3 {
    public final int kind;
    /**
     * Holds an l0.k_2 for kind 0 and TitleSubtitleWidgetParameters for any other kind, and is cast
     * on every call.
     */
    public final Object state;

    public WidgetContentLambda(Object state_, int kind_) {
        kind = kind_;
        state = state_;
    }

    //kotlin.jvm.functions.Function3
    @Override
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        switch (kind) {
            default:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) obj0;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj1;
                int intValue = ((Integer) obj2).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modifier, "modifier");
                int $dirty = intValue;
                // If the caller left the bits of 6 clear, the composer's changed check on the
                // modifier decides instead, adding 4 when it changed and 2 when it did not.
                if (($dirty & 6) == 0) {
                    $dirty |= $composer.changed(modifier) ? 4 : 2;
                }
                // Example: intValue 16 with an unchanged modifier gives $dirty 18, so changed is
                // false; with a changed modifier $dirty is 20 and changed is true.
                boolean changed = ($dirty & 19) != 18;
                if ($composer.shouldExecute(changed, $dirty & 1)) {
                    TitleSubtitleWidgetParameters parameters = (TitleSubtitleWidgetParameters) state;
                    // The flags are shifted left by 3 and masked with 112, so a $dirty of 20
                    // becomes 160 & 112 = 32.
                    qw.b_2.a(
                            parameters, modifier, $composer, ($dirty << 3) & 112);
                } else {
                    $composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 0:
                androidx.compose.ui.Modifier composed = (androidx.compose.ui.Modifier) obj0;
                androidx.compose.runtime.Composer compose = (androidx.compose.runtime.Composer) obj1;
                l0.k_2 interactionSource = (l0.k_2) state;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(composed, "$this$composed");
                compose.startReplaceGroup(1848167294);
                Boolean visible = (Boolean) j0_2.i(interactionSource, compose, 0).getValue();

                z1_2 transition = h2_2.e(
                        Boolean.valueOf(visible.booleanValue()), null, compose,
                        0, 2);
                m2_2 transitionState = transition.a;
                AnimateFloatSpec animateFloatSpec = new AnimateFloatSpec();

                // While transition.i() is false, the initial value is remembered and recomputed
                // only when the transition object changes or the slot is empty; while it is true,
                // a() is read again on every pass.
                boolean isRunning = transition.i();
                Object aVar = androidx.compose.runtime.Composer.Companion.getEmpty();
                Object nextValue;
                if (!isRunning) {
                    compose.startReplaceGroup(1666573488);
                    boolean transitionChanged = compose.changed(transition);
                    nextValue = compose.rememberedValue();
                    if (transitionChanged || nextValue == aVar) {
                        // read the initial state with the current snapshot swapped out, then restore it
                        e2.h_2 snapshot = e2.h_2.a_2.a();
                        kotlin.jvm.functions.Function1 readObserver = snapshot != null ? snapshot.e() : null;
                        e2.h_2 previous = e2.h_2.a_2.b(snapshot);
                        try {
                            nextValue = transitionState.a();
                        } finally {
                            e2.h_2.a_2.d(snapshot, previous, readObserver);
                        }
                        compose.updateRememberedValue(nextValue);
                    }
                    compose.endReplaceGroup();
                } else {
                    compose.startReplaceGroup(1666827533);
                    compose.endReplaceGroup();
                    nextValue = transitionState.a();
                }

                boolean initialPressed = (Boolean) nextValue;
                compose.startReplaceGroup(2057667667);
                float pressedScale = 0.9f;
                // Example: initialPressed true gives 0.9 and false gives 1.0, and the target below
                // uses the same mapping.
                float initialScale = initialPressed ? 0.9f : 1.0f;
                compose.endReplaceGroup();
                Float valueOf = Float.valueOf(initialScale);

                boolean changed2 = compose.changed(transition);
                Object nextValue2 = compose.rememberedValue();
                if (changed2 || nextValue2 == aVar) {
                    // Remembered per transition, so a new ca0.w_2 wrapped by
                    // androidx.compose.runtime.i_2.d is created only when the transition changes
                    // or the slot is empty.
                    nextValue2 = androidx.compose.runtime.i_2.d(new ca0.w_2(transition, 1));
                    compose.updateRememberedValue(nextValue2);
                }
                boolean targetPressed = (Boolean) ((State) nextValue2).getValue();
                compose.startReplaceGroup(2057667667);
                float targetScale = !targetPressed ? 1.0f : pressedScale;
                compose.endReplaceGroup();

                Float valueOf3 = Float.valueOf(targetScale);

                boolean changed3 = compose.changed(transition);
                Object nextValue3 = compose.rememberedValue();
                if (changed3 || nextValue3 == aVar) {
                    nextValue3 = androidx.compose.runtime.i_2.d(new ValueSupplier(transition));
                    compose.updateRememberedValue(nextValue3);
                }
                // The value held by the ValueSupplier state becomes AnimateFloatSpec's first
                // argument, so it must be a z1_2.b_2 or the cast inside that class throws.
                z1_2.d_2 $this$animateFloat = h2_2.c(
                        transition, valueOf, valueOf3, (f0_2) animateFloatSpec.invoke(((State) nextValue3).getValue(), compose, 0),
                        r2_2.a, compose, 0);
                boolean invalid = compose.changed($this$animateFloat);
                Object rememberedValue = compose.rememberedValue();
                if (invalid || rememberedValue == aVar) {
                    // The e2.r_2 wrapper is rebuilt only when the composer reports that the
                    // returned object changed.
                    rememberedValue = new e2.r_2($this$animateFloat, 1);
                    compose.updateRememberedValue(rememberedValue);
                }
                androidx.compose.ui.Modifier p = n2.j0_2.a(composed, (kotlin.jvm.functions.Function1) rememberedValue);
                compose.endReplaceGroup();
                return p;
        }
    }
}
