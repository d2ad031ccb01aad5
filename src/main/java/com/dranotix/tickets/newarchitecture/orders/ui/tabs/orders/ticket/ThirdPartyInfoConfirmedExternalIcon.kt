/*
 * Returns the external Painter from Icons, shared with the other external-icon objects, under a
 * distinct group key so each stays a separate composition group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoConfirmedExternalIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(540671252)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getExternal(composer, 6)
        // The group is ended before returning, pairing with the start call above.
        composer.endReplaceGroup()
        return value
    }
}
