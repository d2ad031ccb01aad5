/*
 * Two-argument function with two modes, set by which constructor is used. Kind 0 forwards a stored
 * record and composable content to yk.b_2.b with the current composer. Kind 1 writes each incoming
 * element into a shared CoroutineContext array at the position held by a shared IntRef and then
 * advances it, so repeated calls fill the array in call order.
 */
package app.di5;

import app.di5.o;

import kotlin.jvm.internal.Ref.IntRef;


import kotlin.Unit;

public final class ArrayFillLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;
    public final Object other;

    public ArrayFillLambda(o target, androidx.compose.runtime.internal.ComposableLambdaImpl other, int marker) {
        this.kind = 0;
        this.target = target;
        this.other = other;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int flags = kind;

        Object targetValue = target;
        Object otherValue = other;

        switch (flags) {
            case 0: {
                o record = (o) targetValue;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) otherValue;

                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int changed = (Integer) arg2;

                yk.b_2.b(
                        record,
                        content,
                        composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                );

                return Unit.INSTANCE;
            }
            default: {
                // The caller owns both the array and the counter; the array must have room for
                // every element delivered, or the store throws ArrayIndexOutOfBoundsException.
                kotlin.coroutines.CoroutineContext[] contexts = (kotlin.coroutines.CoroutineContext[]) targetValue;
                IntRef counter = (IntRef) otherValue;

                Unit unit = (Unit) arg1;
                kotlin.coroutines.CoroutineContext.a_2 element = (kotlin.coroutines.CoroutineContext.a_2) arg2;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(element, "element");

                // Post-increment: with counter 0 the element goes to slot 0 and counter becomes 1,
                // so after three calls slots 0 to 2 are filled and counter reads 3.
                int index = counter.element++;
                contexts[index] = (kotlin.coroutines.CoroutineContext) element;

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1, binding the array and counter that every later call of invoke shares.
     */
    public ArrayFillLambda(kotlin.coroutines.CoroutineContext[] target, IntRef callback) {
        this.kind = 1;
        this.target = target;
        this.other = callback;
    }
}
