package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedEditIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(-834541241)
        // The edit icon lookup sits between the two composer calls. A null result is passed
        // through unchanged.
        val value: r2.a_2? = Icons.INSTANCE.getEdit(composer, 6)
        composer.R()
        return value
    }
}
