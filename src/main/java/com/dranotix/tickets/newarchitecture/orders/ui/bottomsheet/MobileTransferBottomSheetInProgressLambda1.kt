/*
 * Renders MobileTransferBottomSheetInProgress with a got-it handler and a more-info handler that
 * survive recomposition. For each handler the code opens a replaceable group, reads the remembered
 * slot, stores a fresh MobileTransfer callback when the slot is Composer.Empty, casts the result
 * to Function0 and closes the group. Only after both handlers are read is the sheet invoked with
 * them.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object MobileTransferBottomSheetInProgressLambda1: Function2<Composer, Int, Unit> {
    /**
     * Worked case: changed 2 masks to 2 and can skip; changed 1 masks to 1 and always renders.
     */
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceableGroup(1975453671)
            val rememberedOnGotItClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MobileTransferFirstCallback().also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            // If the value found in the slot is not a Function0, this cast throws
            // ClassCastException.
            val onGotItClick = rememberedOnGotItClick as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1975454567)
            val rememberedOnMoreInfoClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MobileTransferSecondCallback().also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onMoreInfoClick = rememberedOnMoreInfoClick as Function0<Unit>
            composer.endReplaceableGroup()
            val content: @Composable () -> Unit = { MobileTransferBottomSheetInProgress(onGotItClick, onMoreInfoClick) }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
            return
        }
        // Skipping keeps the output from the last run, so the callbacks are neither read nor
        // recreated.
        composer.skipToGroupEnd()
    }

    // Entry points for the remembered callback classes
    @JvmStatic
    fun invokeSecondCallback(): Unit = secondCallback()

    @JvmStatic
    fun invokeFirstCallback(): Unit = firstCallback()

    private fun firstCallback() = Unit

    private fun secondCallback() = Unit
}
