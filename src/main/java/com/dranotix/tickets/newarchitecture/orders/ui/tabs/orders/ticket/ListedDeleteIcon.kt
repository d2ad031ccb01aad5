/*
 * Returns the same delete Painter from Icons as ListedAtDeleteIcon, but under a different group
 * key, so the two reads stay separate groups in the composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedDeleteIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(-1582987970)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getDelete(composer, 6)
        // The group closes before returning, matching the start call above.
        composer.endReplaceGroup()
        return value
    }
}
