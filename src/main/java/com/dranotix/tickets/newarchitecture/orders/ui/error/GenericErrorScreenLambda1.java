/*
 * Implements a stateless Kotlin Function0 that forwards invoke() to the first generic error screen
 * holder's invoke$lambda$0 and returns its result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error;

public final class GenericErrorScreenLambda1 implements kotlin.jvm.functions.Function0 {
    public GenericErrorScreenLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke() {
        return ComposableSingletons$GenericErrorScreenKt$1.invoke$lambda$0();
    }
}
