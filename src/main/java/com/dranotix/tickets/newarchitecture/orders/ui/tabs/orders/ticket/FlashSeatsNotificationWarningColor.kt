/*
 * Supplies a theme color as a function of the Composer: invoke reads warning_0d7_KjU from
 * TicketsSDKTheme.getColors within a replace group, then wraps the raw value in a ColorValue.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import color.ColorValue

internal object FlashSeatsNotificationWarningColor : Function2<Composer, Int, ColorValue> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): ColorValue {
        composer.startReplaceGroup(830519420)
        val value = TicketsSDKTheme.getColors(composer, 6).warning_0d7_KjU
        composer.endReplaceGroup()
        return ColorValue(value)
    }
}
