/*
 * Returns the external Painter from Icons, the same icon StreamingExternalIcon reads, under its
 * own group key so each stays a separate composition group.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import kotlin.jvm.functions.Function2
internal object ThirdPartyInfoCompletedExternalIcon : Function2<Composer, Int, androidx.compose.ui.graphics.painter.Painter?> {
    override fun invoke(composer: Composer, i: Int): androidx.compose.ui.graphics.painter.Painter? {
        composer.startReplaceGroup(-1630431576)
        val value: androidx.compose.ui.graphics.painter.Painter? = Icons.INSTANCE.getExternal(composer, 6)
        // The group is ended before returning, pairing with the start call above.
        composer.endReplaceGroup()
        return value
    }
}
