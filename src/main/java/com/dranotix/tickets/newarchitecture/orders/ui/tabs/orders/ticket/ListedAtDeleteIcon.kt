package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedAtDeleteIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        // This is the same getDelete lookup as ListedDeleteIcon; only the constant passed to the
        // first composer call differs.
        composer.X(-1758009391)
        val value: r2.a_2? = Icons.INSTANCE.getDelete(composer, 6)
        composer.R()
        return value
    }
}
