/*
 * Renders InstallmentsPaymentBottomSheet with plans and info handlers built from the Alt callback
 * classes and kept by the composer. Each handler is read inside a start/end replaceable group
 * pair. On first composition the empty slot is filled with a new callback; on later passes the
 * stored one is reused.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object InstallmentsPaymentLambda2: Function2<Composer, Int, Unit> {
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            // Opening and closing a group around each read keeps the two remembered callbacks in
            // separate groups.
            composer.startReplaceableGroup(-967398277)
            val rememberedOnPlansClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) InstallmentsPaymentFirstCallbackAlt(0).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onPlansClick = rememberedOnPlansClick as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-967397381)
            val rememberedOnInfoClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) InstallmentsPaymentSecondCallbackAlt().also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onInfoClick = rememberedOnInfoClick as Function0<Unit>
            composer.endReplaceableGroup()
            // The content lambda runs with this same composer, so the sheet becomes part of this
            // group rather than a separate composition.
            val content: @Composable () -> Unit = { InstallmentsPaymentBottomSheet(onPlansClick, onInfoClick) }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
            return
        }
        // Reached only when the mask check and composer.skipping both allow skipping; the previous
        // output and both remembered callbacks are kept.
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
