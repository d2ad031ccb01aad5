package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoCompletedExternalIcon : Function2<Composer, Int, r2.a_2?> {
    override fun invoke(composer: Composer, i: Int): r2.a_2? {
        composer.X(-1630431576)
        // This uses the same getExternal lookup as StreamingExternalIcon and the Confirmed
        // variant. Null results pass through unchanged.
        val value: r2.a_2? = Icons.INSTANCE.getExternal(composer, 6)
        composer.R()
        return value
    }
}
