/*
 * Supplies a theme color as a function of the Composer: invoke reads warning_0d7_KjU from
 * TicketsSDKTheme.getColors inside a replace group, then wraps that raw value in a ColorValue.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import color.ColorValue

internal object FlashSeatsInProgressWarningColor : Function2<Composer, Int, ColorValue> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): ColorValue {
        composer.startReplaceGroup(294714371)
        val value = TicketsSDKTheme.getColors(composer, 6).warning_0d7_KjU
        composer.endReplaceGroup()
        return ColorValue(value)
    }
}
