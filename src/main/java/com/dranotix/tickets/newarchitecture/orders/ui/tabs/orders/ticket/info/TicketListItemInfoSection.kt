/*
 * Renders one ticket info block inside an order list item, with the look chosen by the kind of
 * TicketUIItemInfo it gets. The public entry point builds one accessibility description from the
 * info and hands the caller's modifier, plus that description, to one of three private layouts.
 * The labelled list shows equal-width label-over-value columns, the title shows a single formatted
 * string, and the titled item shows a label/value column with a formatted string on the right. All
 * shown text is uppercased. Previews render the Title and LabelledList kinds both directly and
 * through the entry point.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.util.Locale

@Composable
fun TicketListItemInfoSection(
    ticketInfo: TicketUIItemInfo,
    modifier: Modifier = Modifier
) {
    // The description is worked out once from the info data, so the whole section is announced as
    // a single phrase.
    val description = ticketInfo.semantics()
    // clearAndSetSemantics drops the semantics of every child Text, so screen readers hear only
    // this description and not each label and value one at a time.
    val sectionModifier = modifier
        .clearAndSetSemantics {
            contentDescription = description
        }
    // Every branch gets the same sectionModifier, so whichever layout is chosen carries both the
    // caller's modifier and the merged description.
    when (ticketInfo) {
        is TicketUIItemInfo.LabelledList -> LabelledListContent(ticketInfo, sectionModifier)
        is TicketUIItemInfo.Title -> TitleContent(ticketInfo, sectionModifier)
        is TicketUIItemInfo.LabelledItemWithTitle -> LabelledListContentWithTitle(ticketInfo, sectionModifier)
    }
}

@Composable
private fun LabelledListContent(
    item: TicketUIItemInfo.LabelledList,
    modifier: Modifier = Modifier
) {
    // SpaceBetween together with weight(1f) on each column gives every entry an equal share of the
    // width. For example, three entries each take a third.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = TicketsSDKTheme.colors.surfaceContainer, shape = RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Columns follow the map's iteration order. With a linkedMapOf, as in the previews, that
        // is insertion order: section, row, seat.
        item.items.entries.mapIndexed { index, (key, value) ->
            Column(
                modifier = Modifier.weight(1f),
                // First entry starts, last entry ends, the ones between are centered
                horizontalAlignment = when {
                    // A single entry matches this first branch, so it is start-aligned and never
                    // end-aligned. With two entries, one is Start and one is End, and none is
                    // centered.
                    index == 0 -> Alignment.Start
                    index == item.items.entries.size - 1 -> Alignment.End
                    else -> Alignment.CenterHorizontally
                }
            ) {
                // Only these three keys map to localized labels. Any other key is shown verbatim
                // as its own label.
                val label = when (key) {
                    "section" -> stringResource(id = R.string.orders_screen_section_label)
                    "row" -> stringResource(id = R.string.orders_screen_row_label)
                    "seat" -> stringResource(id = R.string.orders_screen_seat_label)
                    else -> key
                }
                // This uses the device's default locale for case mapping, while
                // LabelledListContentWithTitle uses Locale.ROOT.
                Text(
                    text = label.uppercase(Locale.getDefault()),
                    style = TicketsSDKTheme.typography.labelMedium,
                    color = TicketsSDKTheme.colors.secondary
                )
                Text(
                    text = value.uppercase(Locale.getDefault()),
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
    }
}

@Composable
private fun TitleContent(
    titleItem: TicketUIItemInfo.Title,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(color = TicketsSDKTheme.colors.surfaceContainer, shape = RectangleShape)
    ) {
        // formatArgs are spread into the vararg of stringResource to fill the resource's
        // placeholders. Kotlin's no-argument uppercase() is locale-invariant.
        Text(
            text = stringResource(id = titleItem.text.resId, *titleItem.text.formatArgs.toTypedArray()).uppercase(),
            style = TicketsSDKTheme.typography.titleLarge,
            color = TicketsSDKTheme.colors.onSurface
        )
    }
}

@Composable
private fun LabelledListContentWithTitle(
    item: TicketUIItemInfo.LabelledItemWithTitle,
    modifier: Modifier = Modifier
) {
    // Unlike the other two layouts, this one sets no background colour.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // Both halves of the pair are cast. A first value that is not a LocalizedText, or a
            // second that is not a String, throws at composition. Only resId is read here, so any
            // formatArgs on the first value are ignored.
            val title = stringResource(id = (item.item.first as LocalizedText).resId)
            Text(
                text = title.uppercase(Locale.ROOT),
                style = TicketsSDKTheme.typography.labelMedium,
                color = TicketsSDKTheme.colors.secondary
            )
            Text(
                text = (item.item.second as String).uppercase(Locale.ROOT),
                style = TicketsSDKTheme.typography.titleLarge,
                color = TicketsSDKTheme.colors.onSurface
            )
        }
        // This is the right-hand text. With SpaceBetween it sits at the row's end, opposite the
        // label/value column.
        Text(
            text = stringResource(id = item.text.resId, *item.text.formatArgs.toTypedArray()).uppercase(Locale.ROOT),
            style = TicketsSDKTheme.typography.titleLarge,
            color = TicketsSDKTheme.colors.onSurface,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Renders TitleContent alone with a sample string resource, so no accessibility description is
 * attached.
 */
@Preview(
    name = "Title Content - Light mode"
)
@Composable
private fun TitleContentPreview() {
    TicketsSDKTheme {
        TitleContent(
            titleItem = TicketUIItemInfo.Title(
                text = LocalizedText(resId = R.string.orders_screen_sample_file_name)
            )
        )
    }
}

@Preview(
    name = "Title Content - Dark mode"
)
@Composable
private fun TitleContentDarkModePreview() {
    TicketsSDKTheme {
        TitleContent(
            titleItem = TicketUIItemInfo.Title(
                text = LocalizedText(resId = R.string.orders_screen_sample_file_name)
            )
        )
    }
}

/**
 * Uses the three known keys, so every label resolves to a string resource and the columns align
 * Start, Center and End.
 */
@Preview(
    name = "Labelled List Content - Light mode"
)
@Composable
private fun LabelledListContentPreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    "section" to "234",
                    "row" to "5",
                    "seat" to "WS13"
                )
            ),
            Modifier
        )
    }
}

@Preview(
    name = "Labelled List Content - Dark mode"
)
@Composable
private fun LabelledListContentDarkModePreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    "section" to "234",
                    "row" to "5",
                    "seat" to "WS13"
                )
            ),
            Modifier
        )
    }
}

/**
 * Goes through the public entry point, so the semantics wrapper and the Title dispatch are both
 * exercised.
 */
@Preview(
    name = "Section Title - Light mode",
    showBackground = true
)
@Composable
private fun TicketListItemInfoSectionTitlePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.Title(
                text = LocalizedText(resId = R.string.orders_screen_sample_file_name)
            )
        )
    }
}

@Preview(
    name = "Section Title - Dark mode"
)
@Composable
private fun TicketListItemInfoSectionTitleDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.Title(
                text = LocalizedText(resId = R.string.orders_screen_sample_file_name)
            )
        )
    }
}

/**
 * Covers the LabelledList path through the entry point, with the same three entries as the direct
 * previews.
 */
@Preview(
    name = "Section Labelled List - Light mode"
)
@Composable
private fun TicketListItemInfoSectionLabelledListPreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    "section" to "234",
                    "row" to "5",
                    "seat" to "WS13"
                )
            )
        )
    }
}

@Preview(
    name = "Section Labelled List - Dark mode"
)
@Composable
private fun TicketListItemInfoSectionLabelledListDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    "section" to "234",
                    "row" to "5",
                    "seat" to "WS13"
                )
            )
        )
    }
}
