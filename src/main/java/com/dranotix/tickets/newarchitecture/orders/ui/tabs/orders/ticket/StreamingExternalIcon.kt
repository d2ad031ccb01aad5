package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object StreamingExternalIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(-1057736384)
        // Both ThirdPartyInfo external icons also use getExternal. Each of the three objects
        // passes its own constant first.
        val value: r2.a_2? = Icons.INSTANCE.getExternal(composer, 6)
        composer.R()
        return value
    }
}
