/*
 * Draws TopBar full width with short sample title and subtitle, false, 0.5f, true, 0 and three
 * remembered no-op callbacks. It is the same as the 0.0f variant apart from that float and the
 * group keys. It skips when nothing has changed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsOrdersScreenKt8
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Renders unless the low two bits of changed are 2 and the composer is skipping. For
        // example, changed = 0 always renders.
        if (changed and 3 != 2 || !composer.skipping) {
            // fillMaxWidth(1.0f) stretches the bar across the full width the parent allows.
            val modifier = Modifier.fillMaxWidth(1.0f)
            // Each remembered callback lives in its own replace group
            composer.startReplaceGroup(1504459871)
            // Each of the three remembered lookups relies on being called in this fixed order. If
            // one were made conditional or moved, the next pass would read another slot's value or
            // Composer.Empty.
            var onBackClicked = composer.rememberedValue()
            if (onBackClicked === Composer.Empty) {
                onBackClicked = {}
                composer.updateRememberedValue(onBackClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1504461087)
            var onHelpClicked = composer.rememberedValue()
            if (onHelpClicked === Composer.Empty) {
                onHelpClicked = {}
                composer.updateRememberedValue(onHelpClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1504462270)
            var onFooterClicked = composer.rememberedValue()
            if (onFooterClicked === Composer.Empty) {
                onFooterClicked = {}
                composer.updateRememberedValue(onFooterClicked)
            }
            composer.endReplaceGroup()
            // The fourth argument is 0.5f, between the 0.0f and 1.0f values the two other top-bar
            // lambdas use. The texts and remaining arguments match the 0.0f variant.
            TopBar(
                "Event Title",
                "Event Subtitle",
                false,
                0.5f,
                modifier,
                true,
                onBackClicked as () -> Unit,
                onHelpClicked as () -> Unit,
                onFooterClicked as () -> Unit,
                0,
                composer,
                920350134,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
