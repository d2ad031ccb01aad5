/*
 * Draws OrdersScreenHeader with fixed sample arguments like the other header lambdas, but passes
 * null as the second argument where they pass date-time text. A remembered no-op is used as the
 * back callback.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsOrdersScreenHeaderKt3
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed and 3 equals 2 and the composer is skipping. For
        // example, changed = 6 gives 6 and 3 = 2, which skips if composer.skipping is true.
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceGroup(-88425587)
            var onBackClicked = composer.rememberedValue()
            // Composer.Empty marks an empty slot. Writing the lambda here means later passes reuse
            // one instance instead of allocating a new callback.
            if (onBackClicked === Composer.Empty) {
                onBackClicked = {}
                composer.updateRememberedValue(onBackClicked)
            }
            composer.endReplaceGroup()
            OrdersScreenHeader(
                "",
                null,
                "Test Event - Host Safetix Football Game 10",
                "Presence Stadium",
                2,
                false,
                null,
                onBackClicked as () -> Unit,
                "",
                composer,
                113470902,
                64,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
