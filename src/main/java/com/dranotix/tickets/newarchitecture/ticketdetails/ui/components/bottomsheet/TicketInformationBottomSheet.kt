/*
 * Builds a Compose bottom sheet that lists one ticket's details from a TicketUIItem. The public
 * composable gives its title and dismissal to the shared TicketDetailsBottomSheet and fills a
 * scrolling column with InfoRow calls. The two InfoRow overloads take either a string resource id
 * or a ready label, and both draw nothing for a null or blank value. seatLocation and formatPrice
 * build the composed values; for example, section "101", a blank row and seat "7" give "Section
 * 101, Seat 7".
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.util.Locale

/**
 * The "Ticket info" sheet of the ticket shown in the pager: seat location, ticket type, venue,
 * order and barcode numbers, the price breakdown with its total, and the terms. Rows whose value
 * is missing are left out. The caller hides the sheet from onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TicketInformationBottomSheet(
    modifier: Modifier = Modifier,
    item: TicketUIItem,
    onDismiss: () -> Unit
) {
    TicketDetailsBottomSheet(
        modifier = modifier,
        title = stringResource(R.string.tickets_ticket_info),
        onDismiss = onDismiss,
    ) {
        // verticalScroll lets a long breakdown or terms text scroll inside the sheet instead of
        // being clipped.
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            InfoRow(R.string.tickets_ticket_details_page_seat_location, item.seatLocation())
            InfoRow(R.string.tickets_ticket_details_page_ticket_type, item.type)
            InfoRow(R.string.tickets_ticket_details_page_venue_name, item.venue)
            InfoRow(R.string.tickets_ticket_details_page_order_number, item.orderId)
            InfoRow(R.string.tickets_ticket_details_page_barcode_number, item.barcode)
            // Adds one row per breakdown entry, in list order. The label is a string resource for
            // a Specified description and the raw text for an Unspecified one.
            item.ticketPriceBreakdown.forEach { price ->
                val label = when (val description = price.description) {
                    is TmxEventTicketsResponseBody.BreakdownPrice.Description.Specified ->
                        stringResource(description.stringRes)
                    is TmxEventTicketsResponseBody.BreakdownPrice.Description.Unspecified ->
                        description.text
                    // An entry with no description falls back to the generic ticket price label,
                    // so several such entries share the same label.
                    null -> stringResource(R.string.tickets_ticket_details_page_ticket_price)
                }
                // formatPrice never returns a blank string, so these rows always show; an amount
                // of 0.0 appears as "0.00".
                InfoRow(label, formatPrice(price.currency, price.amount))
            }
            // The total uses item.totalTicketPrice rather than a sum of the rows, and the first
            // entry's currency stands for the whole breakdown. Skipping this row for an empty
            // breakdown also keeps first() from throwing.
            if (item.ticketPriceBreakdown.isNotEmpty()) {
                InfoRow(
                    R.string.tickets_ticket_details_page_ticket_price_total,
                    formatPrice(item.ticketPriceBreakdown.first().currency, item.totalTicketPrice)
                )
            }
            // Terms come last, so a long text does not push the price rows down.
            InfoRow(R.string.tickets_ticket_details_page_terms_and_conditions, item.terms)
        }
    }
}

/**
 * Resolves the resource before delegating, so the string lookup happens even when the value turns
 * out blank and nothing is drawn.
 */
@Composable
private fun InfoRow(labelRes: Int, value: String?) {
    InfoRow(stringResource(labelRes), value)
}

@Composable
private fun InfoRow(label: String, value: String?) {
    // A null, empty or whitespace-only value hides the whole row, label included.
    if (value.isNullOrBlank()) return
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = label,
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodySmall,
        )
        Text(
            text = value,
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodyMedium,
        )
    }
}

/** "Section 101, Row B, Seat 7", or null when the ticket names none of the three. */
private fun TicketUIItem.seatLocation(): String? =
    listOfNotNull(
        section?.takeIf { it.isNotBlank() }?.let { "Section $it" },
        row?.takeIf { it.isNotBlank() }?.let { "Row $it" },
        seat?.takeIf { it.isNotBlank() }?.let { "Seat $it" },
    ).joinToString(", ").ifEmpty { null }

/** The amount with two decimals, after its currency code when there is one: "USD 45.50". */
internal fun formatPrice(currency: String?, amount: Double): String {
    // Locale.US fixes "." as the decimal separator and adds no grouping, whatever the device
    // locale; 45.5 gives "45.50" and 1234.567 gives "1234.57".
    val number = String.format(Locale.US, "%.2f", amount)
    // A null or blank currency gives the bare number; otherwise the result is "EUR 12.00".
    return if (currency.isNullOrBlank()) number else "$currency $number"
}
