package com.dranotix.tickets.ticketssdk.internal.components;

import i90.Function0;

/**
 * Stateless no-argument callback that forwards to a static helper. It has no fields, so one
 * instance can be shared.
 */
public final class TMPrimaryButtonContent implements Function0 {

    @Override
    public final Object invoke() {

        return ComposableSingletons$TMPrimaryButtonKt$1.emptyAction();
    }
}
