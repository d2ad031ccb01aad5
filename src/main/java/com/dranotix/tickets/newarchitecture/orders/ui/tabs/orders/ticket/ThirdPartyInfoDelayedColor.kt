package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import i90.p_2
import n2.y_2
import themecolor.ThemeColorLookup

internal object ThirdPartyInfoDelayedColor : p_2<Composer, Int, y_2?> {
    override fun invoke(composer: Composer, i: Int): y_2? {
        composer.X(1306971477)
        // This uses ThemeColorLookup like the other status colours, whereas DelayedSecondaryColor
        // reads the palette directly. It never returns null.
        val color = ThemeColorLookup.themeColor(TicketsSDKTheme.INSTANCE, composer, 6, composer, 0)
        return y_2(color)
    }
}
