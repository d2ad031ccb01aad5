package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import i90.p_2

internal object SoldForResaleIcon : p_2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(1209444851)
        // The resale icon is fetched between the composer calls. The result may be null and is
        // returned unchanged.
        val value: r2.a_2? = Icons.INSTANCE.getResale(composer, 6)
        composer.R()
        return value
    }
}
