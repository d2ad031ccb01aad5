/*
 * Draws an 18 dp chevron-left icon with the back-button content description. The tint is the
 * surface color of the palette that forceLight returns for the current theme colors, as in the
 * arrow lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsOrdersScreenKt5
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The icon is drawn unless the low two bits of changed are 2 and the composer is skipping.
        // For example, changed = 0 always draws, and changed = 2 with skipping true calls
        // skipToGroupEnd.
        if (changed and 3 != 2 || !composer.skipping) {
            Icon(
                painterResource(R.drawable.chevron_left, composer, 0),
                stringResource(R.string.back_button_content_description, composer, 0),
                Modifier.size(18.dp),
                forceLight(TicketsSDKTheme.getColors(composer, 6), composer, 0).surface,
                composer,
                392,
                0,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
