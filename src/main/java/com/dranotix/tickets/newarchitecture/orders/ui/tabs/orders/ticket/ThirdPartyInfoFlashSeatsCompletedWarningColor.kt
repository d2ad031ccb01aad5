/*
 * Returns the warning colour of the TicketsSDKTheme colour set as a Color, read directly with no
 * forceLight step, so it follows the current theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.jvm.functions.Function2
import androidx.compose.ui.graphics.Color
internal object ThirdPartyInfoFlashSeatsCompletedWarningColor : Function2<Composer, Int, Color?> {
    override fun invoke(composer: Composer, i: Int): Color? {
        composer.startReplaceGroup(454098552)
        val warning: Long = TicketsSDKTheme.INSTANCE.getColors(composer, 6).getWarning_0d7_KjU()
        // The group closes before the Long is wrapped as a Color, so only the theme read is inside
        // it.
        composer.endReplaceGroup()
        return Color(warning)
    }
}
