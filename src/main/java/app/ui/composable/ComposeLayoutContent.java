package app.ui.composable;

import app.ui.composable.c_2;

import e3.i1_2;
import e3.u0_2;

import g2.n_2;

import i90.p_2;

import q1.m1_2;
import q1.n3_2;
import q1.x1_2;

import u80.g0_2;

/**
 * Emits one layout node using the given modifier and measure policy. It runs callback inside that
 * node, then content with a provider that reads valueState.
 */
public final class ComposeLayoutContent implements p_2 {

    public final n_2 modifier;
    public final m1_2 valueState;
    public final a2.i_2 callback;
    public final c_2 content;

    public ComposeLayoutContent(n_2 modifier, m1_2 valueState, a2.i_2 callback, c_2 content) {
        this.modifier = modifier;
        this.valueState = valueState;
        this.callback = callback;
        this.content = content;
    }

  @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) arg1;
        int changed = (Integer) arg2;
        if (composer.u(changed & 1, (changed & 3) != 2)) {
            // A new ClickHandlerLambda is built and passed to w() only when F() returns the a_3.a
            // marker. Otherwise the instance returned by F() is reused.
            Object existingValue = composer.F();
            m1_2 state = valueState;
            Object empty = androidx.compose.runtime.a_2.a_3.a;
            if (existingValue == empty) {
                existingValue = new ClickHandlerLambda(state, 0);
                composer.w(existingValue);
            }
            i90.l_2 onPositioned = (i90.l_2) existingValue;
            n_2 positionedModifier = i1_2.a(modifier, onPositioned);
            u0_2 measurePolicy = n0.j_2.d(g2.c_2.a_2.a, true);
            int compositeKeyHash = Long.hashCode(composer.q());
            x1_2 localMap = composer.s();
            n_2 materializedModifier = g2.h_2.c(composer, positionedModifier);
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
            i90.a_2 valueProvider = (i90.a_2) cachedProvider;
            content.b(valueProvider, composer, 6);
            composer.y();
        } else {
            composer.O();
        }
        return g0_2.a;
    }
}
