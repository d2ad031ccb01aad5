/*
 * Turns a ticket and its event source into a TicketItemInfo display model. The result is a bare
 * GATitle, a labelled section/row/seat list, a single labelled GA section, or an unlabelled GA
 * title. invoke dispatches on the source: MICROFLEX, SPORTXR and UNKNOWN share one rule. HOST goes
 * through handleHost, which also depends on the configured region, and ARCHTICS goes through
 * handleArchtics, which applies suppressed label overrides. Null or empty labels show as "-".
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager

class GetTicketInfoUseCase(private val configManager: ConfigManager) {
    /**
     * linkedMapOf keeps section, row, seat in insertion order. Only null or empty values become
     * "-", so a whitespace label is kept; for example section "101", row null, seat "" gives
     * section=101, row=-, seat=-.
     */
    private fun defaultTicketInfo(section: String?, row: String?, seat: String?) =
        TicketItemInfo.LabelledList(
            items =
                linkedMapOf(
                    "section" to
                            (section?.takeIf { it.isNotEmpty() } ?: "-"),
                    "row" to
                            (row?.takeIf { it.isNotEmpty() } ?: "-"),
                    "seat" to
                            (seat?.takeIf { it.isNotEmpty() } ?: "-"),
                )
        )

    private fun handleArchtics(
        isGA: Boolean,
        section: String?,
        sectionLabelOverride: Ticket.SuppressedLabel?,
        row: String?,
        rowLabelOverride: Ticket.SuppressedLabel?,
        seat: String?,
        seatLabelOverride: Ticket.SuppressedLabel?,
    ): TicketItemInfo {
        val dash = "-"
        // An override counts as suppressed only when it exists and its suppressed flag is true; a
        // null override leaves the field shown normally.
        val isSectionSuppressed = sectionLabelOverride?.suppressed == true
        val isRowSuppressed = rowLabelOverride?.suppressed == true
        val isSeatSuppressed = seatLabelOverride?.suppressed == true

        val modifiedSec: String? = if (isSectionSuppressed) sectionLabelOverride.value else section
        val modifiedRow: String? = if (isRowSuppressed) rowLabelOverride.value else row
        val modifiedSeat: String? = if (isSeatSuppressed) seatLabelOverride.value else seat

        // For GA only the section matters: a suppressed section gives the bare GATitle, otherwise
        // one labelled section pair with "-" as the fallback.
        if (isGA) {
            return if (isSectionSuppressed) {
                TicketItemInfo.GATitle
            } else
                (
                        TicketItemInfo.GALabelledItemWithTitle(
                            Pair(
                                "section",
                                modifiedSec?.takeIf { it.isNotEmpty() } ?: dash
                            )
                        )
                        )
        } else {
            // With all three suppressed, a seated ticket is shown like GA, as a bare GATitle.
            // Otherwise each suppressed field shows "-"; for example a suppressed section with row
            // "A" and seat "5" gives section=-, row=A, seat=5.
            return if (isSectionSuppressed && isRowSuppressed && isSeatSuppressed) {
                TicketItemInfo.GATitle
            } else {
                TicketItemInfo.LabelledList(
                    items =
                    linkedMapOf(
                        "section" to
                                (
                                        if (isSectionSuppressed) {
                                            dash
                                        } else {
                                            modifiedSec?.takeIf { it.isNotEmpty() } ?: dash
                                        }
                                        ),
                        "row" to
                                (
                                        if (isRowSuppressed) {
                                            dash
                                        } else {
                                            modifiedRow?.takeIf { it.isNotEmpty() } ?: dash
                                        }
                                        ),
                        "seat" to
                                (
                                        if (isSeatSuppressed) {
                                            dash
                                        } else {
                                            modifiedSeat?.takeIf { it.isNotEmpty() } ?: dash
                                        }
                                        )
                    )
                )
            }
        }
    }

    /**
     * Parameters come in seat, row, section order, unlike defaultTicketInfo, so callers pass them
     * by name.
     */
    private fun handleHost(
        isGA: Boolean,
        seat: String?,
        row: String?,
        section: String?
    ): TicketItemInfo {
        return if (isGA) {
            // GA tickets outside both the US and Canada get a title joining the non-blank section
            // and row with ", ". Section "Floor" with row null gives "Floor", and two blanks give
            // an empty title.
            if (configManager.isUS().not() && configManager.isCanada().not()) {
                val title = listOf(section, row)
                    .filterNot { it.isNullOrBlank() }
                    .joinToString(", ")

                TicketItemInfo.GAUnlabelledItemsWithTitle(title)
            } else {
                // In the US or Canada a GA ticket shows only a labelled section, "-" when it is
                // null or empty.
                TicketItemInfo.GALabelledItemWithTitle(
                    Pair("section", section.takeIf { !it.isNullOrEmpty() } ?: "-")
                )
            }
        } else {
            // Seated HOST tickets use the default list in every region.
            defaultTicketInfo(section, row, seat)
        }
    }

    /**
     * The when is an expression over the enum with no else branch, so adding an EventSourceType
     * fails to compile until it is handled here.
     */
    operator fun invoke(
        ticket: Ticket,
        source: EventSourceType
    ): TicketItemInfo =
        when (source) {
            // GA MICROFLEX tickets ignore their labels and show only the GA title.
            EventSourceType.MICROFLEX -> {
                if (ticket.isGeneralAdmission) {
                    TicketItemInfo.GATitle
                } else {
                    defaultTicketInfo(
                        section = ticket.sectionLabel,
                        row = ticket.rowLabel,
                        seat = ticket.seatLabel
                    )
                }
            }

            EventSourceType.HOST ->
                handleHost(
                    isGA = ticket.isGeneralAdmission,
                    seat = ticket.seatLabel,
                    row = ticket.rowLabel,
                    section = ticket.sectionLabel
                )

            EventSourceType.SPORTXR ->
                if (ticket.isGeneralAdmission) {
                    TicketItemInfo.GATitle
                } else {
                    defaultTicketInfo(
                        section = ticket.sectionLabel,
                        row = ticket.rowLabel,
                        seat = ticket.seatLabel
                    )
                }

            // Only ARCHTICS passes the label override objects, which can hide individual fields.
            EventSourceType.ARCHTICS ->
                handleArchtics(
                    isGA = ticket.isGeneralAdmission,
                    section = ticket.sectionLabel,
                    sectionLabelOverride = ticket.sectionLabelOverride,
                    row = ticket.rowLabel,
                    rowLabelOverride = ticket.rowLabelOverride,
                    seat = ticket.seatLabel,
                    seatLabelOverride = ticket.seatLabelOverride
                )

            // Unknown sources fall back to the MICROFLEX rule instead of returning nothing.
            EventSourceType.UNKNOWN ->
                if (ticket.isGeneralAdmission) {
                    TicketItemInfo.GATitle
                } else {
                    defaultTicketInfo(
                        section = ticket.sectionLabel,
                        row = ticket.rowLabel,
                        seat = ticket.seatLabel
                    )
                }
        }
}
