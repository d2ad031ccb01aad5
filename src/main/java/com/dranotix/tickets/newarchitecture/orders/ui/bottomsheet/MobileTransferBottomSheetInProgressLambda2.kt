/*
 * Renders MobileTransferBottomSheetNotification, not the in-progress sheet, with a got-it handler
 * taken from an ItemHolder instance and a more-info handler from MobileTransferSecondCallbackAlt.
 * Each value is created only when its slot reads Composer.Empty and is otherwise reused. Each sits
 * inside its own replaceable group, so the notification sheet receives the same handler objects on
 * every recomposition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object MobileTransferBottomSheetInProgressLambda2: Function2<Composer, Int, Unit> {
    /**
     * With changed 3 the mask gives 3, which is not 2, so the body runs even when the composer
     * could skip.
     */
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceableGroup(-811933016)
            val rememberedOnGotItClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) ItemHolder().also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            // ItemHolder must implement Function0<Unit> for this cast to pass; any other stored
            // type throws here.
            val onGotItClick = rememberedOnGotItClick as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-811932504)
            val rememberedOnMoreInfoClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MobileTransferSecondCallbackAlt().also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onMoreInfoClick = rememberedOnMoreInfoClick as Function0<Unit>
            composer.endReplaceableGroup()
            val content: @Composable () -> Unit = { MobileTransferBottomSheetNotification(onGotItClick, onMoreInfoClick) }
            @Suppress("UNCHECKED_CAST")
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
            return
        }
        composer.skipToGroupEnd()
    }

    // Entry points for the remembered callback classes
    @JvmStatic
    fun invokeFirstCallback(): Unit = firstCallback()

    @JvmStatic
    fun invokeSecondCallback(): Unit = secondCallback()

    private fun firstCallback() = Unit

    private fun secondCallback() = Unit
}
