/*
 * Shows the help-button text resource in the theme's labelMedium typography. Every other Text
 * option is zero, null or false. This lambda also takes a RowScope receiver.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsOrdersScreenKt3
 : (RowScope, Composer, Int) -> Unit {
    override operator fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // This check uses mask 0x11 (17) and compares with 16. For example, changed = 16 gives 16
        // and 17 = 16, so it skips while composer.skipping is true, and changed = 17 gives 17, so
        // the text is drawn.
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
