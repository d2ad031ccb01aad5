/*
 * Supplies an icon as a function of the Composer: invoke fetches Icons.getInfo within a replace
 * group and hands back that icon after closing the group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import icon.IconImage

internal object MobileTransferInProgressIcon : Function2<Composer, Int, IconImage> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): IconImage {
        composer.startReplaceGroup(1684131764)
        val result = Icons.getInfo(composer, 6)
        composer.endReplaceGroup()
        return result
    }
}
