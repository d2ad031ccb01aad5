/*
 * Renders a section where a switch reveals a list of ticket checkboxes, and the user then confirms
 * or cancels the choice. The chosen tickets live in a local map from ticket id to Boolean, seeded
 * from selectedTickets. Each checkbox change replaces that map and reports it through
 * onSelectedTicketsChanged, and Confirm turns the map back into Ticket objects drawn from
 * availableDependantTickets. The switch position, list visibility and confirm-button state all
 * come from the caller, who must pass the new switch value back as isTicketsListVisible.
 * areNoTicketsAvailable decides when a placeholder replaces the list, and the previews render
 * fixed combinations of statuses, selections and flags.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketCheckbox

/**
 * Both ticket lists may be null, and every use treats null as empty. The only state held here is
 * the selection map; everything else is read from parameters on each recomposition.
 */
@Composable
fun DependantSection(
    modifier: Modifier,
    text: String,
    subtitle: String,
    confirmButtonText: String,
    confirmButtonEnabled: Boolean = true,
    isEditOperation: Boolean,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?,
    onCancelTicketSelection: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
    isTicketsListVisible: Boolean = false,
    onTicketsListSwitchChange: (Boolean) -> Unit,
) {
    // remember has no keys, so the map is built only on first composition; a later, different
    // selectedTickets does not reseed it while this composable stays in composition. Example:
    // selectedTickets with ids "1" and "2" yields {"1"=true, "2"=true}.
    var selectedDependantTickets by remember { // Tickets already selected for this transfer
        // Held in mutableStateOf, so assigning a new map triggers recomposition of the checkboxes
        // that read it.
        mutableStateOf(
            selectedTickets.orEmpty().associate { it.id to true }
        )
    }

    ConstraintLayout(modifier = modifier) {
        // Each child below is pinned with constrainAs to one of these references, and its vertical
        // position comes only from the link to the reference above it.
        val (title, desc, ticketsList, openAll, spaceBox, bottomSheetActions) = createRefs()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(title) {
                    // The title row is the anchor of the vertical chain: description below it,
                    // then the list, then the buttons.
                    top.linkTo(parent.top)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = buildAnnotatedString {
                        // The whole title is one span, so all of it gets this colour, on top of
                        // the titleSmall typography applied below.
                        withStyle(SpanStyle(color = Color(AndroidColor.parseColor("#121212")))) {
                            append(text)
                        }
                    },
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The switch is controlled: it shows isTicketsListVisible and only forwards taps, so
            // it does not move until the caller passes back the new value. The seven colours are
            // passed by position, so their order decides which switch part gets each colour.
            Switch(
                checked = isTicketsListVisible,
                onCheckedChange = onTicketsListSwitchChange,
                colors = SwitchDefaults.colors(
                    Color.White,
                    Color(0xFF014DE1),
                    Color(0xFF9A9A9A),
                    Color.White,
                    Color(0xFFE1E1E1),
                    Color.LightGray.copy(alpha = 0.38f),
                    Color(0xFF9A9A9A)
                )
            )
        }

        Text(
            text = subtitle,
            modifier = Modifier.constrainAs(desc) {
                // Sits directly under the title row, with no margin.
                top.linkTo(title.bottom)
            },
            color = Color(AndroidColor.parseColor("#646464")),
            style = MaterialTheme.typography.bodyMedium
        )

        Column(
            modifier = Modifier.constrainAs(ticketsList) {
                // Anchored under the subtitle; the Cancel button hangs from this column's bottom,
                // so the buttons move down as the list grows.
                top.linkTo(desc.bottom)
            },
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // When hidden, the column is empty but still placed, and the selection map is kept, so
            // Confirm still returns earlier choices.
            if (isTicketsListVisible) {
                // Example: two INELIGIBLE tickets with an empty selection give the placeholder.
                // The same tickets with ticket "1" already selected give the list instead.
                if (areNoTicketsAvailable(
                        availableDependantTickets, selectedTickets
                    )
                ) {
                    NoTicketsAvailable()
                } else {
                    // Keeps AVAILABLE tickets plus any ticket found in selectedTickets. contains
                    // relies on Ticket's equals, while the eligibility check below matches by id.
                    // Example: AVAILABLE "1", "2" and unselected INELIGIBLE "3" display only "1"
                    // and "2".
                    val displayTickets = availableDependantTickets?.filter {
                        (it.status == Ticket.Status.AVAILABLE) || (selectedTickets?.contains(it) == true)
                    } ?: listOf()

                    // Ids missing from the map count as unchecked.
                    displayTickets.forEach { ticket ->
                        val isTicketSelected = selectedDependantTickets[ticket.id] ?: false
                        // In an edit operation, tickets that are already selected stay enabled
                        val isTicketEligible = if (isEditOperation && !selectedTickets.isNullOrEmpty() &&
                            selectedTickets.any { it.id == ticket.id }
                        ) {
                            // Example: in an edit, an INELIGIBLE ticket "1" that is in
                            // selectedTickets stays enabled so it can be unticked. Outside an edit
                            // the same ticket is shown checked but disabled.
                            true
                        } else {
                            (ticket.status == Ticket.Status.AVAILABLE)
                        }

                        // Checkboxes appear in the order of availableDependantTickets after
                        // filtering.
                        TicketCheckbox(
                            ticket = ticket,
                            isChecked = isTicketSelected,
                            isEnabled = isTicketEligible,
                            onCheckedChange = {
                                selectedDependantTickets = selectedDependantTickets.toMutableMap().apply {
                                    // Unticking stores false instead of removing the id, so the
                                    // map given to onSelectedTicketsChanged can hold false entries
                                    // next to true ones.
                                    put(ticket.id, it)
                                }
                                onSelectedTicketsChanged?.invoke(selectedDependantTickets)
                            })
                    }
                }
            }
        }

        // Cancel only calls the callback; it does not clear the local selection map.
        TextButton(
            onClick = { onCancelTicketSelection() },
            modifier = Modifier.constrainAs(spaceBox) {
                top.linkTo(ticketsList.bottom)
                // Cancel's end is tied to the confirm button's start, so the two sit side by side
                // at the right edge.
                end.linkTo(bottomSheetActions.start)
            }
        ) {
            Text(text = "Cancel")
        }

        Button(
            onClick = {
                onConfirm(
                    availableDependantTickets.orEmpty().filter { selectedDependantTickets[it.id] == true }
                )
            },
            modifier = Modifier.constrainAs(bottomSheetActions) {
                // Shares Cancel's top edge, so both buttons line up on one row.
                top.linkTo(spaceBox.top)
                end.linkTo(parent.end)
            },
            enabled = confirmButtonEnabled,
            shape = RoundedCornerShape(4),
            colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
        ) {
            Text(text = confirmButtonText)
        }
    }
}

/**
 * Example: null or empty tickets with an empty selection gives true. One AVAILABLE ticket gives
 * false, and any non-empty selectedTickets also gives false whatever the statuses.
 */
private fun areNoTicketsAvailable(
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?
): Boolean = (availableDependantTickets.isNullOrEmpty() ||
        availableDependantTickets.all { it.status == Ticket.Status.INELIGIBLE }) &&
        selectedTickets.isNullOrEmpty()

/**
 * Two AVAILABLE tickets with the list visible and nothing preselected, so both checkboxes render
 * enabled and unchecked.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionWithInfoBoxPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        modifier = Modifier.padding(16.dp),
        isEditOperation = false,
        isTicketsListVisible = true,
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
    )
}

/**
 * Same single-ticket layout, but the confirm button reads "Share".
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionWithIconPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Share",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * List switched off: only the title, switch, subtitle and buttons render.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionListHiddenPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = false
    )
}

/**
 * The one available ticket is also preselected, so the map starts as {"1"=true} and its checkbox
 * renders checked.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionSingleTicketPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

@Preview(showBackground = true)
@Composable
fun DependantSectionMultipleTicketsPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("3", "Section 101, Row 5, Seat 14", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * Three AVAILABLE tickets with only "1" preselected: one checked and two unchecked rows.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionSomeTicketsSelectedPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("3", "Section 101, Row 5, Seat 14", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * Every ticket is INELIGIBLE and nothing is selected, so areNoTicketsAvailable returns true and
 * NoTicketsAvailable replaces the list.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionAllIneligiblePreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * Ticket "3" is INELIGIBLE and not selected, so the filter hides it; "1" shows checked and "2"
 * unchecked.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionCompleteStatePreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Share",
        isEditOperation = false,
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("3", "Section 101, Row 5, Seat 14", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true)
        ),
        selectedTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        onCancelTicketSelection = {},
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * The INELIGIBLE ticket "2" is filtered out, leaving "1" and "3" enabled and unchecked.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionMixedStatusPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true),
            Ticket("3", "Section 101, Row 5, Seat 14", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * The list is usable, but the confirm button renders disabled because confirmButtonEnabled is
 * false.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionConfirmDisabledPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = false,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * Empty lists on both sides make areNoTicketsAvailable true, so the placeholder is shown.
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionNoTicketsEmptyPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        availableDependantTickets = emptyList(),
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        isEditOperation = false,
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}

/**
 * With isEditOperation true, the preselected INELIGIBLE ticket "1" renders checked and enabled
 * next to the AVAILABLE ticket "2".
 */
@Preview(showBackground = true)
@Composable
fun DependantSectionEditOperationPreview() {
    DependantSection(
        text = "Dependant Tickets",
        subtitle = "Update ticket selection",
        confirmButtonText = "Update",
        isEditOperation = true,
        onCancelTicketSelection = {},
        availableDependantTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true),
            Ticket("2", "Section 101, Row 5, Seat 13", Ticket.Status.AVAILABLE, Ticket.Status.AVAILABLE, false, true)
        ),
        selectedTickets = listOf(
            Ticket("1", "Section 101, Row 5, Seat 12", Ticket.Status.INELIGIBLE, Ticket.Status.INELIGIBLE, false, true)
        ),
        modifier = Modifier.padding(16.dp),
        confirmButtonEnabled = true,
        onSelectedTicketsChanged = {},
        onTicketsListSwitchChange = {},
        onConfirm = {},
        isTicketsListVisible = true
    )
}
