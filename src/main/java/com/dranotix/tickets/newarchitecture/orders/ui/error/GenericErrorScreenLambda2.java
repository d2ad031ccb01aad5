/*
 * Implements a stateless Kotlin Function0 that forwards invoke() to the second generic error
 * screen holder's invoke$lambda$0 and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error;

public final class GenericErrorScreenLambda2 implements kotlin.jvm.functions.Function0 {
    public GenericErrorScreenLambda2() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$GenericErrorScreenKt$2.invoke$lambda$0();
    }
}
