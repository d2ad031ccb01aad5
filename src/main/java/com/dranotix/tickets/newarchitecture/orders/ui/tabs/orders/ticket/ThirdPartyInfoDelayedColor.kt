/*
 * Supplies a status colour as a (Composer, Int) -> Color? function by looking up a TicketsSDKTheme
 * colour through ThemeColorLookup inside a keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.Color
import themecolor.ThemeColorLookup

internal object ThirdPartyInfoDelayedColor : Function2<Composer, Int, Color?> {
    override fun invoke(composer: Composer, i: Int): Color? {
        composer.startReplaceGroup(1306971477)
        // The same composer instance goes into both composer positions of the lookup, and the
        // result is wrapped as a Color.
        val color = ThemeColorLookup.themeColor(TicketsSDKTheme.INSTANCE, composer, 6, composer, 0)
        return Color(color)
    }
}
