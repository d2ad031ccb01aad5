package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object SoldResaleIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        // Four objects call getResale, and each passes its own constant to the first composer
        // call.
        composer.X(-391188074)
        val value: r2.a_2? = Icons.INSTANCE.getResale(composer, 6)
        composer.R()
        return value
    }
}
