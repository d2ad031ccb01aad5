/*
 * Renders MoreInfoBottomSheet with fixed title, subtitle and button labels, the external icon and
 * three handlers for the primary action, secondary action and close. The icon is fetched through
 * Icons.getExternal on every run that is not skipped. Each handler is remembered in its own
 * replaceable group, created on the first pass when the slot is Composer.Empty and reused
 * afterwards. The sheet is called directly with the composer and two trailing integers rather than
 * through a content lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal object MoreInfoBottomSheetLambda1: Function2<Composer, Int, Unit> {
    /**
     * Worked case: changed 10 masks to 2, so this may skip; changed 5 masks to 1 and the sheet is
     * always redrawn.
     */
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            // Read before any group is opened, so the icon lookup sits outside the three callback
            // groups.
            val external = Icons.getExternal(composer, 6)
            composer.startReplaceableGroup(2130253616)
            val rememberedOnPrimaryAction = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MoreInfoFirstCallback(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onPrimaryAction = rememberedOnPrimaryAction as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2130254960)
            val rememberedOnSecondaryAction = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MoreInfoSecondCallback(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onSecondaryAction = rememberedOnSecondaryAction as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(2130255887)
            val rememberedOnClose = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MoreInfoThirdCallback(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onClose = rememberedOnClose as Function0<Unit>
            composer.endReplaceableGroup()
            // The labels, icon and handlers are positional, with the composer and the two integers
            // last as passed.
            MoreInfoBottomSheet(
                "Title",
                "Subtitle",
                "Primary button",
                external,
                "Secondary button",
                onPrimaryAction,
                onSecondaryAction,
                onClose,
                composer,
                14381494,
                0)
            return
        }
        composer.skipToGroupEnd()
    }

    // Entry points for the remembered callback classes
    @JvmStatic
    fun invokeSecondCallback(): Unit = secondCallback()

    @JvmStatic
    fun invokeFirstCallback(): Unit = firstCallback()

    @JvmStatic
    fun invokeThirdCallback(): Unit = thirdCallback()

    private fun firstCallback() = Unit

    private fun secondCallback() = Unit

    private fun thirdCallback() = Unit
}
