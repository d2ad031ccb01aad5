/*
 * Returns the edit Painter from Icons when called as a (Composer, Int) -> Painter? function,
 * reading it inside its own keyed replace group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedAtEditIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(239758746)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getEdit(composer, 6)
        // The end call pairs with the start above, so the group holds only the Icons read and
        // nothing after it.
        composer.endReplaceGroup()
        return value
    }
}
