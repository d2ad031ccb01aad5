/*
 * Renders MoreInfoBottomSheet with the literal texts Title, Subtitle, Primary button and Secondary
 * button, the external icon and three remembered handlers. The primary action comes from a
 * KClassRef instance, and the secondary and close actions come from the Alt callback classes. Each
 * handler is looked up in its own replaceable group: an empty slot gets a new object stored and a
 * filled one returns the stored object, keeping the handlers stable across recompositions.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal object MoreInfoBottomSheetLambda2: Function2<Composer, Int, Unit> {
    override fun invoke(
      composer: Composer,
      changed: Int,
    ) {
        // Skip only when nothing changed and the composer allows skipping
        if (changed and 3 != 2 || !composer.skipping) {
            // Fetched afresh each time the body runs, with no remember, so the icon reflects what
            // Icons returns in this composition.
            val external = Icons.getExternal(composer, 6)
            composer.startReplaceableGroup(-657143439)
            val rememberedOnPrimaryAction = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) KClassRef(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            // The cast succeeds only if KClassRef implements Function0<Unit>; anything else fails
            // with ClassCastException.
            val onPrimaryAction = rememberedOnPrimaryAction as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-657142095)
            val rememberedOnSecondaryAction = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MoreInfoSecondCallbackAlt(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onSecondaryAction = rememberedOnSecondaryAction as Function0<Unit>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-657141168)
            val rememberedOnClose = composer.rememberedValue().let {
                val new = if (it == Composer.Empty) MoreInfoThirdCallbackAlt(1).also {
                    composer.updateRememberedValue(it)
                }
                else {
                    it
                }
                new
            }
            val onClose = rememberedOnClose as Function0<Unit>
            composer.endReplaceableGroup()
            // All three handlers follow the labels and icon in this positional call, ahead of the
            // composer.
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
        // Skipping leaves the previous sheet, icon and handlers in place.
        composer.skipToGroupEnd()
    }

    // Entry points for the remembered callback classes
    @JvmStatic
    fun invokeThirdCallback(): Unit = thirdCallback()

    @JvmStatic
    fun invokeSecondCallback(): Unit = secondCallback()

    @JvmStatic
    fun invokeFirstCallback(): Unit = firstCallback()

    private fun firstCallback() = Unit

    private fun secondCallback() = Unit

    private fun thirdCallback() = Unit
}
