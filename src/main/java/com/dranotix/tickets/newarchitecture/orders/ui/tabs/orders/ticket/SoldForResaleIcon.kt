/*
 * Returns the resale Painter from Icons when called as a (Composer, Int) -> Painter? function,
 * reading it inside its own keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object SoldForResaleIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(1209444851)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getResale(composer, 6)
        // The group closes before returning, so start and end stay paired for every invoke.
        composer.endReplaceGroup()
        return value
    }
}
