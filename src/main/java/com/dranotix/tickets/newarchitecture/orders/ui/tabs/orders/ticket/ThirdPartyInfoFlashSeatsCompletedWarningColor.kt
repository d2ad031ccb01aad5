package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import i90.p_2
import n2.y_2

internal object ThirdPartyInfoFlashSeatsCompletedWarningColor : p_2<Composer, Int, y_2?> {
    override fun invoke(composer: Composer, i: Int): y_2? {
        composer.X(454098552)
        // The warning colour is read straight from getColors, without forceLight. It is wrapped
        // after the second composer call, so it is never null.
        val warning: Long = TicketsSDKTheme.INSTANCE.getColors(composer, 6).getWarning_0d7_KjU()
        composer.R()
        return y_2(warning)
    }
}
