/*
 * Returns the info Painter from Icons when called as a (Composer, Int) -> Painter? function,
 * reading it inside its own keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoFlashSeatsCompletedInfoIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(674851768)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getInfo(composer, 6)
        // The group is ended before returning, pairing with the start call above.
        composer.endReplaceGroup()
        return value
    }
}
