/*
 * Supplies a theme color as a function of the Composer: invoke opens a replace group, reads a
 * color via ThemeColorAccess.readColor with TicketsSDKTheme and the composer, and wraps it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import color.ColorValue
import themecolor.ThemeColorAccess

internal object RefundedColor : Function2<Composer, Int, ColorValue> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): ColorValue {
        composer.startReplaceGroup(-829483564)
        val value = ThemeColorAccess.readColor(TicketsSDKTheme, composer, 6, composer, 0)
        return ColorValue(value)
    }
}
