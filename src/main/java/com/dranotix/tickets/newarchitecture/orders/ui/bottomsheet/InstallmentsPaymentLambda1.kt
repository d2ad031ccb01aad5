/*
 * Draws InstallmentsPaymentBottomSheet in the current composition with two click handlers that are
 * built on first composition and reused afterwards. Each handler lives in its own replaceable
 * group. When the slot reads Composer.Empty, a new callback object is created and stored;
 * otherwise the stored object comes back, so recompositions pass the same instances to the sheet.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal object InstallmentsPaymentLambda1: Function2<Composer, Int, Unit> {
    /**
     * Worked case: changed 6 gives 6 and 3 = 2, so a skipping composer jumps to the group end;
     * changed 0 gives 0 and the sheet is drawn.
     */
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            composer.startReplaceableGroup(1820007450)
            val rememberedOnPlansClick =
              composer.rememberedValue().let { it ->
                  val new = if (it == Composer.Empty) InstallmentsPaymentFirstCallback(0).also {
                      composer.updateRememberedValue(it)
                  }
                  else {
                      it
                  }
                  new
              }
            // The cast throws ClassCastException if the slot holds something that is not a
            // Function0.
            val onPlansClick = rememberedOnPlansClick as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1820008346)
            val rememberedOnInfoClick = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) InstallmentsPaymentSecondCallback(0).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onInfoClick = rememberedOnInfoClick as Function0<Unit>
            composer.endReplaceableGroup()
            val content: @Composable () -> Unit = { InstallmentsPaymentBottomSheet(onPlansClick, onInfoClick) }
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
