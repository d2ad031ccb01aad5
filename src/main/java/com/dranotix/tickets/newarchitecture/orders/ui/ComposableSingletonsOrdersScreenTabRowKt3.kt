/*
 * Draws OrdersScreenTabRow with the same arguments as the other tab-row lambda: index 0, a plain
 * Modifier and a remembered no-op selection callback. Only the replace-group key differs.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsOrdersScreenTabRowKt3
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceGroup(1945481876)
            var onTabSelected = composer.rememberedValue()
            // Composer.Empty appears only before anything is stored. After that, the same
            // ignore-the-index lambda is returned on each recomposition.
            if (onTabSelected === Composer.Empty) {
                onTabSelected = { _: Int -> }
                composer.updateRememberedValue(onTabSelected)
            }
            composer.endReplaceGroup()
            OrdersScreenTabRow(
                0,
                onTabSelected as (Int) -> Unit,
                Modifier,
                composer,
                0x1b6,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
