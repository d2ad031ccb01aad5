/*
 * Works out, for one ticket, how its section, row and seat labels are shown and which
 * general-admission banner applies, and returns this as a SeatSupression value. The invoke
 * operator starts from the display labels and rewrites the value step by step with copy: first the
 * section from its override, then the general-admission special case, then row and seat from their
 * overrides, and last two general-admission passes that can clear labels and set banner flags.
 * Later steps replace what earlier ones set, so their order decides the result. The only state
 * shared between steps is the lazily computed check for a HOST ticket in the US or Canada.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

class SeatSupressionManager(
    val configManager: ConfigManager,
    val ticket: TmxEventTicketsResponseBody.EventTicket,
    val labels: SeatSupressionLabels
){

    /**
     * Computed once on first use and reused by both general-admission checks; it applies the same
     * test as isTicketHostUSCA.
     */
    private val isHostTicketOrUSCA by lazy {
        ticket.source == EventSource.HOST && (configManager.isUS() || configManager.isCanada())
    }
    /**
     * Each call builds a fresh value from the constructor inputs alone, and nothing is stored
     * between calls.
     */
    operator fun invoke(): SeatSupression {
        var seatSuppression = SeatSupression(
            section = SeatSupression.Item(value = labels.displaySectionLabel),
            row = SeatSupression.Item(value = labels.displayRowLabel)
        )
        seatSuppression = when {
            // With no override, only the first item field becomes the default section label, and
            // the rest of the initial section item is kept.
            ticket.mSectionLabelOverride == null -> {
                seatSuppression.copy(
                    section = seatSuppression.section.copy(labels.defaultSectionLabel)
                )
            }
            // A null mSuppressed counts as not suppressed, so only an explicit true reaches the
            // suppression branches below.
            ticket.mSectionLabelOverride?.mSuppressed != true -> {
                when {
                    // A blank override value is treated like a missing one and falls back to the
                    // default and display labels.
                    ticket.mSectionLabelOverride?.mValue.isNullOrBlank() -> {
                        seatSuppression.copy(
                            section = SeatSupression.Item(
                                labels.defaultSectionLabel,
                                labels.displaySectionLabel
                            )
                        )
                    }
                    else -> {
                        // For an override value of "AA", this gives Item("AA",
                        // displaySectionLabel).
                        seatSuppression.copy(
                            section = SeatSupression.Item(
                                ticket.mSectionLabelOverride?.mValue,
                                labels.displaySectionLabel
                            )
                        )
                    }
                }
            }
            // For a suppressed section, Archtics-only and MICROFLEX tickets get an Item built from
            // its defaults, and every other source gets two empty strings.
            configManager.isArchticsOnly ||
                ticket.source == EventSource.MICROFLEX -> {
                seatSuppression.copy(
                    section = SeatSupression.Item()
                )
            }
            else -> {
                seatSuppression.copy(
                    section = SeatSupression.Item("", "")
                )
            }
        }

        // General admission on a HOST ticket in the US or Canada gets a special case with both
        // banner flags false, carrying the general-admission label and the ticket's own section
        // label.
        if (ticket.mGeneralAdmission && isHostTicketOrUSCA) {
            seatSuppression =
                seatSuppression.copy(
                    specialCase = SeatSupression.SpecialCase(
                        false,
                        false,
                        SeatSupression.Item(
                            labels.generalAdmission,
                            ticket.mSectionLabel
                        )
                    )
                )
        }

        if (ticket.mGeneralAdmission && (configManager.isArchticsOnly || isHostTicketOrUSCA)) {
            seatSuppression =
                seatSuppression.copy(
                    row = SeatSupression.Item("", ""),
                    seat = SeatSupression.Item("", "")
                )
        }

        seatSuppression = when {
            ticket.mRowLabelOverride == null -> {
                seatSuppression.copy(
                    row = SeatSupression.Item(labels.defaultRowLabel, labels.displayRowLabel)
                )
            }
            // A suppressed row is emptied for every source, unlike the section, where
            // Archtics-only and MICROFLEX tickets keep the Item defaults.
            ticket.mRowLabelOverride?.mSuppressed == true -> {
                seatSuppression.copy(
                    row = SeatSupression.Item("", "")
                )
            }
            else -> {
                when {
                    // A blank override value falls back to the default and display row labels, the
                    // same as having no override.
                    ticket.mRowLabelOverride?.mValue.isNullOrBlank() -> {
                        seatSuppression.copy(
                            row = SeatSupression.Item(labels.defaultRowLabel, labels.displayRowLabel)
                        )
                    }
                    else -> {
                        seatSuppression.copy(
                            row = SeatSupression.Item(
                                ticket.mRowLabelOverride?.mValue,
                                labels.displayRowLabel
                            )
                        )
                    }
                }
            }

        }
        seatSuppression = when {
            // Seat follows the same three cases as row: no override, suppressed, or an override
            // value, where a blank value falls back to the defaults.
            ticket.mSeatLabelOverride == null -> {
                seatSuppression.copy(
                    seat = SeatSupression.Item(labels.defaultSeatLabel, labels.displaySeatLabel)
                )
            }
            ticket.mSeatLabelOverride?.mSuppressed == true -> {
                seatSuppression.copy(
                    seat = SeatSupression.Item("", "")
                )
            }
            else -> {
                when {
                    ticket.mSeatLabelOverride?.mValue.isNullOrBlank() -> {
                        seatSuppression.copy(
                            seat = SeatSupression.Item(labels.defaultSeatLabel, labels.displaySeatLabel)
                        )
                    }
                    else -> {
                        seatSuppression.copy(
                            seat = SeatSupression.Item(
                                ticket.mSeatLabelOverride?.mValue,
                                labels.displaySeatLabel
                            )
                        )
                    }
                }
            }
        }
        // Outside North America, a general-admission seat type nulls the first field of section,
        // row and seat and asks for the full-width banner, while keeping the special-case label
        // set earlier.
        if (ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission && configManager.isNotNA()) {
            val specialCase = seatSuppression.specialCase.copy(
                showGAFullWidthBanner = true,
                showGASideBanner = false
            )

            seatSuppression = seatSuppression.copy(
                section = seatSuppression.section.copy(null),
                row = seatSuppression.row.copy(null),
                seat = seatSuppression.seat.copy(null),
                specialCase = specialCase
            )
        }

        // Reduces to general admission with Archtics-only or HOST US/Canada, or a
        // general-admission seat type on MICROFLEX. Running last, it blanks row and seat over any
        // override. If the previous block also matched, its flags end up as showGAFullWidthBanner false
        // and showGASideBanner true.
        if ((ticket.mGeneralAdmission && isHostTicketOrUSCA) ||
            (ticket.mGeneralAdmission && (configManager.isArchticsOnly || isHostTicketOrUSCA)) ||
            ((ticket.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.GeneralAdmission) && ticket.source == EventSource.MICROFLEX)
        ) {
            val specialCase = seatSuppression.specialCase.copy(
                showGAFullWidthBanner = false,
                showGASideBanner = true
            )
            seatSuppression = seatSuppression.copy(
                row = SeatSupression.Item("", ""),
                seat = SeatSupression.Item("", ""),
                specialCase = specialCase
            )
        }

        return seatSuppression
    }

}
