/*
 * Returns the resale Painter from Icons, like ListedAtResaleIcon, but under its own group key so
 * each stays a separate composition group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ListedResaleIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(-1266209985)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getResale(composer, 6)
        // The group closes before returning, matching the start call above.
        composer.endReplaceGroup()
        return value
    }
}
