/*
 * Supplies seat, row and section labels for a single ticket view. The display labels are read once
 * from the view model's ticket info at construction, and the defaults and the general admission
 * text come from string resources. A null seat label becomes an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.R

internal class ViewSeatLabels(view: TmxSingleTicketView) : SeatSupressionLabels {
    override val displaySeatLabel: String
    override val displayRowLabel: String
    override val displaySectionLabel: String

    init {
        displaySeatLabel = view.model.getTicketInfo().seatInfoLabel.orEmpty()
        displayRowLabel = getDisplayTextForLabel(view.model.getTicketInfo().mRowLabel)
        displaySectionLabel =
            getDisplayTextForLabel(view.model.getTicketInfo().mSectionLabel)
    }

    override val defaultSeatLabel = view.getString(R.string.tickets_seat_label)
    override val defaultRowLabel = view.getString(R.string.tickets_row_label)
    override val generalAdmission = view.getString(R.string.tickets_general_admission_label)
    override val defaultSectionLabel = view.getString(R.string.tickets_section_label)
}
