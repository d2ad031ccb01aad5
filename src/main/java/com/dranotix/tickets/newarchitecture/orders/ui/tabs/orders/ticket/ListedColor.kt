package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import i90.p_2
import n2.y_2
import themecolor.ThemeColorLookup

internal object ListedColor : p_2<Composer, Int, y_2?> {
    override fun invoke(composer: Composer, i: Int): y_2? {
        composer.X(-1578184093)
        val color = ThemeColorLookup.themeColor(TicketsSDKTheme.INSTANCE, composer, 6, composer, 0)
        // This never returns null, even though the return type allows it: the looked-up theme
        // colour is always wrapped in y_2.
        return y_2(color)
    }
}
