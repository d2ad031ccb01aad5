/*
 * Supplies an icon as a function of the Composer: invoke fetches Icons.getMoney inside a replace
 * group and returns it after closing that group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import icon.IconImage

internal object RefundedIcon : Function2<Composer, Int, IconImage> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): IconImage {
        composer.startReplaceGroup(1802143096)
        val result = Icons.getMoney(composer, 6)
        composer.endReplaceGroup()
        return result
    }
}
