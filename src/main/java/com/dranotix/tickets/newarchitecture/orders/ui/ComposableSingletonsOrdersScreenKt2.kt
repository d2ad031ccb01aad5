/*
 * Draws the barcode icon from Icons.getBarcode, tinted with the theme's onPrimary color, unless
 * the skip check finds nothing changed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ComposableSingletonsOrdersScreenKt2
 : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 != 2 || !composer.skipping) {
            Icon(
                Icons.getBarcode(composer, 6),
                null,
                null,
                TicketsSDKTheme.getColors(composer, 6).onPrimary,
                composer,
                56,
                4,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
