/*
 * Draws OrdersScreenHeader with the same fixed sample arguments and remembered no-op back callback
 * as the first header lambda. Only the replace-group key differs. When changed and the composer
 * show no change, it skips the body.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsOrdersScreenHeaderKt2
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Skip test: the body is skipped only when changed and 3 equals 2 and composer.skipping is
        // true. Any other bit pattern, such as changed = 1 or 3, renders again.
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceGroup(-1595992308)
            var onBackClicked = composer.rememberedValue()
            // The first composition finds Composer.Empty and stores a new no-op lambda. Later
            // compositions read that same instance back, so the callback passed to the header
            // stays identical.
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
