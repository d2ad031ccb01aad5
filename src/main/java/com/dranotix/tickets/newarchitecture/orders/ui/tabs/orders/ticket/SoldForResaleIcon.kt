package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object SoldForResaleIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(1209444851)
        // The resale icon is fetched between the composer calls. The result may be null and is
        // returned unchanged.
        val value: r2.a_2? = Icons.INSTANCE.getResale(composer, 6)
        composer.R()
        return value
    }
}
