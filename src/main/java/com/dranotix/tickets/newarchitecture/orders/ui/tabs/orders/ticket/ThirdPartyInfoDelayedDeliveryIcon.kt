package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoDelayedDeliveryIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(-1379083983)
        // This is the only object here that calls getDelayedDelivery. Its result is returned
        // unchanged, null included.
        val value: r2.a_2? = Icons.INSTANCE.getDelayedDelivery(composer, 6)
        composer.R()
        return value
    }
}
