/*
 * Returns its second argument unchanged after casting the three arguments to f2.j_2, w_2 and List;
 * a non-null argument of another type makes its cast throw ClassCastException.
 */
package app.di5;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import app.di5.w_2;

import java.util.List;

public final class PassThroughLambda implements kotlin.jvm.functions.Function3 {
    @Override
    public final Object invoke(
            Object schema,
            Object composer,
            Object capabilities) {

        f2.j_2 source = (f2.j_2) schema;
        w_2 value = (w_2) composer;
        List list = (List) capabilities;

        int ignored = ComposeViewAdapter.L;

        return composer;
    }
}
