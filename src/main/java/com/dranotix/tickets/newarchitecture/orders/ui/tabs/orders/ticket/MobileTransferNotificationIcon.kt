/*
 * Supplies an icon as a function of the Composer: invoke fetches Icons.getInfo inside a replace
 * group and returns that icon once the group has been closed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import icon.IconImage

internal object MobileTransferNotificationIcon : Function2<Composer, Int, IconImage> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): IconImage {
        composer.startReplaceGroup(699463597)
        val result = Icons.getInfo(composer, 6)
        composer.endReplaceGroup()
        return result
    }
}
