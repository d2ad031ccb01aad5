/*
 * Renders OrderActionUnavailableBottomSheet for OrderAction.Transfer, passing null as the second
 * argument and a close handler that is remembered across recompositions. Inside one replaceable
 * group an empty slot gets a new OrderActionTransferUnavailableCallback stored, and a filled slot
 * returns the stored one.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

internal object OrderActionUnavailableBottomSheetLambda2: Function2<Composer, Int, Unit> {
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            // Taken before the group opens, so only the close handler lives inside it.
            val transfer = OrderAction.Transfer
            composer.startReplaceableGroup(517459833)
            val rememberedOnClose = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) OrderActionTransferUnavailableCallback(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onClose = rememberedOnClose as Function0<Unit>
            composer.endReplaceableGroup()
            val content: @Composable () -> Unit = { OrderActionUnavailableBottomSheet(transfer, null, onClose) }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
            return
        }
        // Runs only when both the changed mask and composer.skipping allow it, keeping the
        // previous sheet.
        composer.skipToGroupEnd()
    }

    // Entry point for the remembered callback class
    @JvmStatic
    fun invokeCloseCallback(): Unit = closeCallback()

    private fun closeCallback() = Unit
}
