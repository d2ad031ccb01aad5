/*
 * Supplies an icon as a function of the Composer: invoke fetches Icons.getExternal inside a
 * replace group and returns it once that group is closed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import icon.IconImage

internal object ReadyByIcon : Function2<Composer, Int, IconImage> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): IconImage {
        composer.startReplaceGroup(322986681)
        val result = Icons.getExternal(composer, 6)
        composer.endReplaceGroup()
        return result
    }
}
