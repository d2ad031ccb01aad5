/*
 * Stateless Function0 whose invoke takes no input and returns whatever the matching onClick call
 * returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners;

import kotlin.jvm.functions.Function0;

public final class AlertBannerLambda4 implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$AlertBannerKt$4.onClick();
    }
}
