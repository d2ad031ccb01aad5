package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedResaleIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(-1266209985)
        // The lookup must stay between the two composer calls. Its result is returned unchanged,
        // null included.
        val value: r2.a_2? = Icons.INSTANCE.getResale(composer, 6)
        composer.R()
        return value
    }
}
