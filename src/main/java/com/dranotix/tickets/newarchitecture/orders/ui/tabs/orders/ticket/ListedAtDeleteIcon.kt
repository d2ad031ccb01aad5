/*
 * Returns the delete Painter from Icons when called as a (Composer, Int) -> Painter? function,
 * reading it between the start and end of a keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedAtDeleteIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(-1758009391)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getDelete(composer, 6)
        // The group is ended before returning so that the composer's group nesting stays balanced
        // around this read.
        composer.endReplaceGroup()
        return value
    }
}
