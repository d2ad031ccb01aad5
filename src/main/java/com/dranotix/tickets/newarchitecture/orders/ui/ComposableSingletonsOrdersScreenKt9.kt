/*
 * Draws TopBar full width with long sample title and subtitle strings, false, 1.0f, true, 0 and
 * three remembered no-op callbacks. It differs from the other two top-bar lambdas in its texts,
 * its float and its group keys. It skips when changed and the composer report no change.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object ComposableSingletonsOrdersScreenKt9
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed and 3 equals 2 and composer.skipping is true. For
        // example, changed = 3 gives 3, so the bar is drawn again.
        if (changed and 3 != 2 || !composer.skipping) {
            // fillMaxWidth(1.0f) gives the bar all the width available, so it is the long strings
            // and not a narrow box that decide how much text fits.
            val modifier = Modifier.fillMaxWidth(1.0f)
            // Each remembered callback lives in its own replace group
            composer.startReplaceGroup(-1282937312)
            // Keep the three remembered lookups in this order and run them without conditions. On
            // first composition each finds Composer.Empty and stores a no-op, and later passes get
            // the same three instances back.
            var onBackClicked = composer.rememberedValue()
            if (onBackClicked === Composer.Empty) {
                onBackClicked = {}
                composer.updateRememberedValue(onBackClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1282936096)
            var onHelpClicked = composer.rememberedValue()
            if (onHelpClicked === Composer.Empty) {
                onHelpClicked = {}
                composer.updateRememberedValue(onHelpClicked)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1282934913)
            var onFooterClicked = composer.rememberedValue()
            if (onFooterClicked === Composer.Empty) {
                onFooterClicked = {}
                composer.updateRememberedValue(onFooterClicked)
            }
            composer.endReplaceGroup()
            // The fourth argument is 1.0f, the top of the 0.0f to 0.5f to 1.0f values used by the
            // three top-bar lambdas. It is paired here with the long title and subtitle.
            TopBar(
                "Very Long Event Title that tests the max length",
                "Very Long Event subtitle that tests the max length",
                false,
                1.0f,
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
