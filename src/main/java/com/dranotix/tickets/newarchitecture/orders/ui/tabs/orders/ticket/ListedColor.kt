package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.Color
import themecolor.ThemeColorLookup

internal object ListedColor : Function2<Composer, Int, Color?> {
    override fun invoke(composer: Composer, i: Int): Color? {
        composer.startReplaceGroup(-1578184093)
        val color = ThemeColorLookup.themeColor(TicketsSDKTheme.INSTANCE, composer, 6, composer, 0)
        // This never returns null, even though the return type allows it: the looked-up theme
        // colour is always wrapped in Color.
        return Color(color)
    }
}
