/*
 * Models three ways a ticket's seat info can be shown and turns domain ticket info into them.
 * Domain values go through toTicketInfoUIItem, which maps keys to localized labels via
 * localizeKeys and wraps general-admission text in LocalizedText. The semantics function then
 * renders any variant to a single flat string, and it must be called inside composition because it
 * resolves string resources.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import java.util.LinkedHashMap
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.TicketItemInfo

sealed class TicketUIItemInfo {

    data class Title(
        val text: LocalizedText
    ) : TicketUIItemInfo()

    data class LabelledList(
        val items: LinkedHashMap<String, String>
    ) : TicketUIItemInfo()

    data class LabelledItemWithTitle(
        val item: Pair<LocalizedText, String?>,
        val text: LocalizedText
    ) : TicketUIItemInfo()

}

fun Pair<String, String>.localizeKeys(): Pair<LocalizedText, String> {
    // Unknown keys fall back to the section label, so for example ("gate", "4") becomes (section
    // label, "4").
    val key: LocalizedText = when (first) {
        "section" -> LocalizedText(R.string.orders_screen_section_label)
        "row" -> LocalizedText(R.string.orders_screen_row_label)
        "seat" -> LocalizedText(R.string.orders_screen_seat_label)
        else -> LocalizedText(R.string.orders_screen_section_label)
    }
    return key to second
}

@Composable
fun TicketUIItemInfo.semantics(): String {
    return when (this) {
        is TicketUIItemInfo.Title -> {
            // Spreads the stored format arguments into stringResource so that the placeholders in
            // the resource are filled.
            stringResource(this.text.resId, *this.text.formatArgs.toTypedArray())
        }
        is TicketUIItemInfo.LabelledList -> {
            // Keys and values are used raw, without localization, so {"row"="B", "seat"="7"} reads
            // "row B, seat 7" in insertion order, which the LinkedHashMap keeps.
            this.items.entries.joinToString(", ") { "${it.key} ${it.value}" }
        }
        is TicketUIItemInfo.LabelledItemWithTitle -> {
            val tagLabel = stringResource(this.item.first.resId)
            val tagValue = this.item.second
            val title = stringResource(this.text.resId, *this.text.formatArgs.toTypedArray())
            "$tagLabel $tagValue, $title"
        }
    }
}

fun TicketItemInfo.toTicketInfoUIItem(): TicketUIItemInfo {
    return when (this) {
        is TicketItemInfo.GALabelledItemWithTitle -> TicketUIItemInfo.LabelledItemWithTitle(
            item = this.item.localizeKeys(),
            text = LocalizedText(resId = R.string.orders_screen_general_admission, formatArgs = listOf(""))
        )
        is TicketItemInfo.GAUnlabelledItemsWithTitle -> TicketUIItemInfo.Title(
            text = LocalizedText(
                resId = R.string.orders_screen_general_admission,
                formatArgs = listOf(this.items.takeIf { it.isNotEmpty() }?.let { "$it, " } ?: "")
            )
        )
        is TicketItemInfo.LabelledList -> TicketUIItemInfo.LabelledList(items = this.items)
        is TicketItemInfo.GATitle -> TicketUIItemInfo.Title(
            text = LocalizedText(resId = R.string.orders_screen_general_admission, formatArgs = listOf(""))
        )
    }
}
