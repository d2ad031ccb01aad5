/*
 * Shows LoadingSkeleton with no extra arguments. It reuses the earlier output instead when changed
 * and 3 equals 2 and the composer is skipping.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsOrdersScreenKt4
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            LoadingSkeleton(
                composer,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
