package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import i90.p_2
import n2.y_2

internal object ThirdPartyInfoDelayedSecondaryColor : p_2<Composer, Int, y_2?> {
    override fun invoke(composer: Composer, i: Int): y_2? {
        composer.X(1115494129)
        // The secondary colour comes from forceLight's result, not directly from getColors. It is
        // read before the second composer call, then wrapped, so it is never null.
        val secondary: Long = forceLight(TicketsSDKTheme.INSTANCE.getColors(composer, 6), composer, 0).getSecondary_0d7_KjU()
        composer.R()
        return y_2(secondary)
    }
}
