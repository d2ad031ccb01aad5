/*
 * Draws TopBar full width with short sample title and subtitle, false, 0.0f, true, 0 and three
 * remembered no-op callbacks. Each callback is kept in its own replace group, so the same
 * instances come back on every recomposition. If changed shows no change and the composer is
 * skipping, it skips instead.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsOrdersScreenKt7
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body runs unless changed and 3 equals 2 while composer.skipping is true. For
        // example, changed = 2 with skipping true skips the whole top bar.
        if (changed and 3 != 2 || !composer.skipping) {
            // fillMaxWidth(1.0f) makes the bar take all of the width its parent offers.
            val modifier = Modifier.fillMaxWidth(1.0f)
            // Each remembered callback lives in its own replace group
            composer.startReplaceGroup(-3108002)
            // The three lookups must run in the same order on every pass. Each rememberedValue
            // call then reads back the slot written on the first pass, and Composer.Empty appears
            // only that first time.
            var onBackClicked = composer.rememberedValue()
            if (onBackClicked === Composer.Empty) {
                onBackClicked = {}
                composer.updateRememberedValue(onBackClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-3106786)
            var onHelpClicked = composer.rememberedValue()
            if (onHelpClicked === Composer.Empty) {
                onHelpClicked = {}
                composer.updateRememberedValue(onHelpClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-3105603)
            var onFooterClicked = composer.rememberedValue()
            if (onFooterClicked === Composer.Empty) {
                onFooterClicked = {}
                composer.updateRememberedValue(onFooterClicked)
            }
            composer.endReplaceGroup()
            // The fourth argument is 0.0f here. The other two top-bar lambdas pass 0.5f and 1.0f,
            // and everything else stays almost the same, so only that value and the texts change
            // between them.
            TopBar(
                "Event Title",
                "Event Subtitle",
                false,
                0.0f,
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
