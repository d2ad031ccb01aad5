/*
 * Renders the text block beside a ticket's barcode and picks which lines to show from the ticket's
 * general-admission flag, type and type description. It first derives one label from the type, the
 * variant name and the seat type. One of three branches then lays out zero, one or two Text lines
 * inside a full-width column with a minimum height. Each line's top padding depends on which of
 * its sibling lines are present.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Reads only isGeneralAdmission, type, typeDescription, variantName and seatTypeString from
 * ticketUIItem.
 */
@Composable
internal fun EventTicketItemBarcodeDetails(
    modifier: Modifier = Modifier, ticketUIItem: TicketUIItem
) {
    /** Overall barcode details rules:
     *
     * If the ticket is general admission and has neither type nor type description then display General Admission
     * If the ticket is a GA ticket then show its type name and General Admission with the type description
     * If the ticket is an upsell ticket then the type name is the name of the purchased upsell variant
     * If the ticket has a reserved seat then the type name is the reserved seat label
     * If the ticket is any other ticket, then show the type description and the type name if they exist
     **/
    with(ticketUIItem) {
        // Captures type and typeDescription once as local values, so every null check and branch
        // below works on the same pair of values.
        val type = type
        val typeDescription = typeDescription
        // The minimum height stops the block from collapsing when no line is drawn, as when a
        // ticket that is not general admission has neither a type nor a description.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(end = TicketsSDKTheme.spacings.xxlarge)
                .defaultMinSize(minHeight = EventTicketItemBarcodeDetailsDefaults.COLUMN_MIN_HEIGHT)
                .background(TicketsSDKTheme.colors.surfaceContainerVariant)
        ) {
            val generalAdmission =
                stringResource(id = R.string.tickets_ticket_details_general_admission)
            // Despite its name, this holds the text of the type line in every case. For example, a
            // null type on a ticket whose seatTypeString does not match Reserved reaches the else
            // branch and gives an empty string. That value is never shown, because both type lines
            // sit inside type?.let.
            val upsellVariantName = when {
                // The comparison ignores case, and the == true check turns a null type into false,
                // so a null type never matches the upsell case.
                type?.equals(TicketType.Upsell.toString(), true) == true -> variantName.orEmpty()
                // This branch is reached only when the type is not upsell, so an upsell ticket
                // with a reserved seat still shows its variant name.
                ticketUIItem.seatTypeString
                    .equals(TicketType.Reserved.toString(), ignoreCase = true) -> {
                    stringResource(id = R.string.tickets_ticket_details_reserved_seat_ticket)
                }
                else -> {
                    type.orEmpty().toTitleCase()
                }
            }

            // This check must come before the broader general-admission branch. In that branch,
            // this case would render only the small general-admission line with no heading.
            if (ticketUIItem.isGeneralAdmission && type == null && typeDescription == null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .padding(top = TicketsSDKTheme.spacings.large)
                        .semantics {
                            contentDescription = generalAdmission
                        },
                    style = TicketsSDKTheme.typography.headingSmall,
                    color = TicketsSDKTheme.colors.onSurface,
                    text = generalAdmission,
                )
            } else if (ticketUIItem.isGeneralAdmission) {
                // Within general admission, the type line is a heading that shows the derived
                // label, while its content description is the general-admission string.
                type?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.small)
                            .padding(horizontal = TicketsSDKTheme.spacings.medium)
                            .semantics {
                                contentDescription = generalAdmission
                            },
                        style = TicketsSDKTheme.typography.headingSmall,
                        color = TicketsSDKTheme.colors.onSurface,
                        text = upsellVariantName,
                    )
                }
                // When type is null, this is the first line, so a large top padding is added on
                // top of the small one.
                typeDescription?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.small)
                            .then(
                                if (type == null) Modifier.padding(top = TicketsSDKTheme.spacings.large)
                                else Modifier
                            )
                            .padding(horizontal = TicketsSDKTheme.spacings.medium)
                            .semantics {
                                contentDescription = it
                            },
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        text = "$generalAdmission · $typeDescription",
                    )
                } ?: run {
                    // Text returns Unit, so the let above never yields null, and this fallback
                    // runs only when typeDescription is null. The first branch already took the
                    // case where type is also null, so here type is always present.
                    Text(
                        modifier = Modifier
                            .padding(horizontal = TicketsSDKTheme.spacings.medium)
                            .semantics {
                                contentDescription = generalAdmission
                            },
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        text = generalAdmission,
                    )
                }
            } else {
                // For other tickets, the description becomes the heading, with up to two lines. It
                // takes the large top gap when no type line exists and the small gap when a type
                // line follows it.
                typeDescription?.let {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = TicketsSDKTheme.spacings.medium)
                            .padding(
                                top = if (type == null) TicketsSDKTheme.spacings.large
                                else TicketsSDKTheme.spacings.small
                            )
                            .semantics {
                                contentDescription = it
                            },
                        style = TicketsSDKTheme.typography.headingSmall,
                        color = TicketsSDKTheme.colors.onSurface,
                        maxLines = 2,
                        text = it,
                    )
                }

                // The type line adds a large top padding only when no description line is above
                // it. If both values are null, this branch draws nothing.
                type?.let {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = TicketsSDKTheme.spacings.medium)
                            .then(
                                if (typeDescription == null) Modifier.padding(top = TicketsSDKTheme.spacings.large)
                                else Modifier
                            )
                            .semantics {
                                contentDescription = it
                            },
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        text = upsellVariantName,
                    )
                }
            }
        }
    }
}
