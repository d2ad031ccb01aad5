/*
 * Returns the secondary colour of the TicketsSDKTheme colour set after that set is passed through
 * forceLight, so the light variant is used whatever the current theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.Color
internal object ThirdPartyInfoDelayedSecondaryColor : Function2<Composer, Int, Color?> {
    override fun invoke(composer: Composer, i: Int): Color? {
        composer.startReplaceGroup(1115494129)
        // The group closes right after this read, so only the theme lookup sits inside it, and the
        // Long value is wrapped as a Color on return.
        val secondary: Long = forceLight(TicketsSDKTheme.INSTANCE.getColors(composer, 6), composer, 0).getSecondary_0d7_KjU()
        composer.endReplaceGroup()
        return Color(secondary)
    }
}
