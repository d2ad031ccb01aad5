/*
 * Returns the resale Painter from Icons when called as a (Composer, Int) -> Painter? function,
 * reading it inside its own keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedAtResaleIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(2017923474)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getResale(composer, 6)
        // Ending the group before the return keeps the start and end calls paired on every call of
        // invoke.
        composer.endReplaceGroup()
        return value
    }
}
