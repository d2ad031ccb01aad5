package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.Color
import themecolor.ThemeColorLookup

internal object SoldForColor : Function2<Composer, Int, Color?> {
    override fun invoke(composer: Composer, i: Int): Color? {
        composer.startReplaceGroup(128182095)
        // Like the other status colours, this always returns a non-null Color wrapping the looked-up
        // colour.
        val color = ThemeColorLookup.themeColor(TicketsSDKTheme.INSTANCE, composer, 6, composer, 0)
        return Color(color)
    }
}
