package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners;

import i90.a_2;

/**
 * Takes no input; returns whatever the third banner's onClick returns, unchanged.
 */
public final class AlertBannerLambda3 implements a_2 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$AlertBannerKt$3.onClick();
    }
}
