package app.ui.composable;

import app.ui.composable.c_2;

import e3.i1_2;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import q1.n3_2;
import q1.x1_2;

import kotlin.Unit;

/**
 * Emits one layout node using the given modifier and measure policy. It runs callback inside that
 * node, then content with a provider that reads valueState.
 */
public final class ComposeLayoutContent implements Function2 {

    public final Modifier modifier;
    public final MutableState valueState;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl callback;
    public final c_2 content;

    public ComposeLayoutContent(Modifier modifier, MutableState valueState, androidx.compose.runtime.internal.ComposableLambdaImpl callback, c_2 content) {
        this.modifier = modifier;
        this.valueState = valueState;
        this.callback = callback;
        this.content = content;
    }

  @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        int changed = (Integer) arg2;
        if (composer.u(changed & 1, (changed & 3) != 2)) {
            // A new ClickHandlerLambda is built and passed to w() only when F() returns the a_3.a
            // marker. Otherwise the instance returned by F() is reused.
            Object existingValue = composer.F();
            MutableState state = valueState;
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (existingValue == empty) {
                existingValue = new ClickHandlerLambda(state, 0);
                composer.w(existingValue);
            }
            kotlin.jvm.functions.Function1 onPositioned = (kotlin.jvm.functions.Function1) existingValue;
            Modifier positionedModifier = i1_2.a(modifier, onPositioned);
            MeasurePolicy measurePolicy = n0.j_2.d(androidx.compose.ui.Alignment.a_2.a, true);
            int compositeKeyHash = Long.hashCode(composer.q());
            x1_2 localMap = composer.s();
            Modifier materializedModifier = g2.h_2.c(composer, positionedModifier);
            androidx.compose.ui.node.e_2.a nodeFactory = g3.e_2.a_2.b_5;
            // When n() is null, oi.e_2.z() runs and then null is thrown, so nothing below
            // executes.
            if (composer.n() == null) {
                oi.e_2.z();
                throw null;
            }
            // Node setup, callback and content all run between L() here and y() at the end, and
            // these two calls must stay paired.
            composer.L();
            if (composer.i()) {
                composer.N(nodeFactory);
            } else {
                composer.t();
            }
            n3_2.c(composer, g3.e_2.a_2.g_4, measurePolicy);
            n3_2.c(composer, g3.e_2.a_2.f_4, localMap);
            Integer keyHash = compositeKeyHash;
            n3_2.c(composer, g3.e_2.a_2.j, keyHash);
            n3_2.b(composer, g3.e_2.a_2.k);
            n3_2.c(composer, g3.e_2.a_2.d_4, materializedModifier);
            Integer changedObj = 0;
            callback.invoke(composer, changedObj);
            // This second F() read follows the same create-once pattern. The ValueProviderLambda
            // throws if valueState holds null when it is invoked.
            Object cachedProvider = composer.F();
            if (cachedProvider == empty) {
                cachedProvider = new ValueProviderLambda(state, 0);
                composer.w(cachedProvider);
            }
            kotlin.jvm.functions.Function0 valueProvider = (kotlin.jvm.functions.Function0) cachedProvider;
            content.b(valueProvider, composer, 6);
            composer.y();
        } else {
            composer.O();
        }
        return Unit.INSTANCE;
    }
}
