/*
 * Draws OrdersScreenHeader from fixed sample text, the number 2, false, null and a remembered
 * no-op back callback. When the composer reports nothing has changed, it skips the whole body
 * instead.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsOrdersScreenHeaderKt1
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 while the composer is skipping.
        // For example, changed = 2 with skipping true goes to skipToGroupEnd, while changed = 0
        // always draws again.
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceGroup(1191404843)
            var onBackClicked = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet. Storing the lambda keeps the same
            // instance on later passes, so the header gets the same callback each time.
            if (onBackClicked === Composer.Empty) {
                onBackClicked = {}
                composer.updateRememberedValue(onBackClicked)
            }
            composer.endReplaceGroup()
            OrdersScreenHeader(
                "",
                "Tue, 19 Aug 2025 13:00",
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
