/*
 * Draws nothing when it runs. When changed and 3 equals 2 and the composer is skipping, it calls
 * skipToGroupEnd instead.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsOrdersScreenTabRowKt1
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            // Empty content
        } else {
            composer.skipToGroupEnd()
        }
    }
}
