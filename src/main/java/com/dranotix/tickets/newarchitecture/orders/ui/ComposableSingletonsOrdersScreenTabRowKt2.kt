/*
 * Draws OrdersScreenTabRow with index argument 0, a plain Modifier and a remembered no-op (Int) ->
 * Unit selection callback, unless the skip check finds nothing changed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsOrdersScreenTabRowKt2
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceGroup(437919155)
            var onTabSelected = composer.rememberedValue()
            // The first pass sees Composer.Empty and stores a lambda that ignores its Int. Later
            // passes reuse that instance, so the tab row always gets the same callback.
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
