/*
 * Shows the help-button text resource in labelMedium typography, inside a lambda that takes a
 * RowScope receiver. It matches the other help-text lambda, which has a different key in the
 * holder object.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsOrdersScreenKt6
 : (RowScope, Composer, Int) -> Unit {
    override operator fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // The mask is 0x11 (17) and the target is 16. For example, changed = 16 skips when
        // composer.skipping is true, while changed = 1 or 17 makes the text render again.
        if (changed and 0x11 != 16 || !composer.skipping) {
            Text(
                stringResource(R.string.help_button_text, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                TicketsSDKTheme.getTypography(composer, 6).labelMedium,
                composer,
                0,
                0,
                65534,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
