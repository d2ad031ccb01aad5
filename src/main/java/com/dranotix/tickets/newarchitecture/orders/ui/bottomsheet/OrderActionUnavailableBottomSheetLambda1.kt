/*
 * Renders OrderActionUnavailableBottomSheet for OrderAction.Sell with null as its second argument
 * and one close handler. The handler is read in a single replaceable group. It is created from
 * OrderActionSellUnavailableCallback when the slot is Composer.Empty and reused on later
 * recompositions, and skipped runs keep the last output.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

internal object OrderActionUnavailableBottomSheetLambda1: Function2<Composer, Int, Unit> {
    /**
     * Worked case: changed 2 masks to 2 and allows a skip; changed 0 masks to 0 and forces
     * drawing.
     */
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            val sell = OrderAction.Sell
            composer.startReplaceableGroup(-990100968)
            val rememberedOnClose = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) OrderActionSellUnavailableCallback(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            // The cast throws if the remembered value is not a Function0.
            val onClose = rememberedOnClose as Function0<Unit>
            composer.endReplaceableGroup()
            val content: @Composable () -> Unit = { OrderActionUnavailableBottomSheet(sell, null, onClose) }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
            return
        }
        composer.skipToGroupEnd()
    }

    // Entry point for the remembered callback class
    @JvmStatic
    fun invokeCloseCallback(): Unit = closeCallback()

    private fun closeCallback() = Unit
}
