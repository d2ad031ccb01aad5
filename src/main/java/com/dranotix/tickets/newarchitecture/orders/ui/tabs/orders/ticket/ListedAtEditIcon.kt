package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedAtEditIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        // This is the same getEdit lookup as ListedEditIcon; only the constant passed to the first
        // composer call differs.
        composer.X(239758746)
        val value: r2.a_2? = Icons.INSTANCE.getEdit(composer, 6)
        composer.R()
        return value
    }
}
