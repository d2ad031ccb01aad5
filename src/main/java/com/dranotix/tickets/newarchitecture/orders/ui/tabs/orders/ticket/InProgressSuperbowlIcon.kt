/*
 * Supplies an icon as a function of the Composer: invoke fetches Icons.getCollection inside a
 * replace group and returns that icon after the group is closed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import icon.IconImage

internal object InProgressSuperbowlIcon : Function2<Composer, Int, IconImage> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ): IconImage {
        composer.startReplaceGroup(-1849014680)
        val result = Icons.getCollection(composer, 6)
        composer.endReplaceGroup()
        return result
    }
}
