/*
 * Holds eight fixed composable lambdas, each calling TicketListItemInfoSection,
 * LabelledListContent or TitleContent with a hard-coded ticket info value. That value is either a
 * Title built from the general admission string resource or a LabelledList of section, row and
 * seat entries. Because the lambdas are stored as vals on an object, each instance is created once
 * and then reused.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import androidx.compose.runtime.Composable

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo

object `ComposableSingletons$TicketListItemInfoSectionKt` {
    internal val lambda_1: @Composable () -> Unit = {
        TicketListItemInfoSection(TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))))
    }

    /**
     * linkedMapOf keeps insertion order, so the entries iterate as section, row, seat.
     */
    internal val lambda_2: @Composable () -> Unit = {
        TicketListItemInfoSection(TicketUIItemInfo.LabelledList(linkedMapOf(Pair("section", "101"), Pair("row", "20"), Pair("seat", "1"))))
    }

    /**
     * The section value is a long multi-word string, unlike the "101" used in the other lists.
     */
    internal val lambda_3: @Composable () -> Unit = {
        LabelledListContent(TicketUIItemInfo.LabelledList(linkedMapOf(Pair("section", "SEKTION 340 VANSTER"), Pair("row", "20"), Pair("seat", "1"))))
    }

    internal val lambda_4: @Composable () -> Unit = {
        TitleContent(TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))))
    }

    /**
     * Same call and arguments as lambda_1.
     */
    internal val lambda_5: @Composable () -> Unit = {
        TicketListItemInfoSection(TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))))
    }

    internal val lambda_6: @Composable () -> Unit = {
        TicketListItemInfoSection(TicketUIItemInfo.LabelledList(linkedMapOf(Pair("section", "101"), Pair("row", "20"), Pair("seat", "1"))))
    }

    /**
     * Same call as lambda_3, but with the short section value "101".
     */
    internal val lambda_7: @Composable () -> Unit = {
        LabelledListContent(TicketUIItemInfo.LabelledList(linkedMapOf(Pair("section", "101"), Pair("row", "20"), Pair("seat", "1"))))
    }

    internal val lambda_8: @Composable () -> Unit = {
        TitleContent(TicketUIItemInfo.Title(LocalizedText(R.string.orders_screen_general_admission, listOf(""))))
    }
}
