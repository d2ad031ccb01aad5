package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoFlashSeatsCompletedInfoIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(674851768)
        // This is the same getInfo lookup as the in-progress info icon; only the first composer
        // constant differs.
        val value: r2.a_2? = Icons.INSTANCE.getInfo(composer, 6)
        composer.R()
        return value
    }
}
