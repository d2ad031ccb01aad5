/*
 * Kotlin Function0 with no fields; invoke forwards to one static helper and returns its result.
 */
package com.dranotix.tickets.ticketssdk.internal.components;


public final class TMPrimaryButtonContent implements kotlin.jvm.functions.Function0 {

    @Override
    public final Object invoke() {

        return ComposableSingletons$TMPrimaryButtonKt$1.emptyAction();
    }
}
