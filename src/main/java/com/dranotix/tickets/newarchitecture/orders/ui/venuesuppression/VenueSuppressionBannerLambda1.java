/*
 * Implements a Kotlin Function1 that casts its argument to String and passes it to the first venue
 * suppression banner holder, returning that result.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression;

import kotlin.jvm.functions.Function1;

public final class VenueSuppressionBannerLambda1 implements Function1 {
    public VenueSuppressionBannerLambda1() {
        super();
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        return ComposableSingletons$VenueSuppressionBannerKt$1.invoke$lambda$0((java.lang.String) obj);
    }
}
