package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners;

import i90.a_2;

/**
 * Takes no input; returns whatever the second banner's onClick returns, unchanged.
 */
public final class AlertBannerLambda2 implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$AlertBannerKt$2.onClick();
    }
}
