/*
 * Builds the ordered list of title/value pairs shown for one event ticket's details. getTicketData
 * runs a fixed sequence of private extension functions on a list under construction. Each function
 * appends zero or more pairs, so the list order follows the call order. Most values are strings,
 * but the seat location value may be a TicketDetailsHostUSCAWithGA, the price value a list of
 * BreakdownPrice and the terms value a TermsAndConditions, so readers of the list must check value
 * types. DataClient is a parameter with a default instance, so callers can supply their own order
 * and account lookups.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.time.format.DateTimeParseException

object TmxTicketDetailsHelper {
    /**
     * Wraps the terms text so that its pair can be told apart by type from the plain string values
     * in the list.
     */
    data class TermsAndConditions(val termsAndConditions: String?)

    /**
     * Supplies the order number and the Archtics account number shown on the ticket details page.
     */
    class DataClient {
        /**
         * Removes every occurrence of "cop-order-" from the order id, so "cop-order-123" gives
         * "123". A null id stays null.
         */
        fun filterOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket) =
            ticketDetails.mOrderId?.replace("cop-order-", "")

        /**
         * Maps the current member id from the UserInfoManager singleton to the Archtics account
         * id. The result can be null.
         */
        fun getArchticsAccountId(): String? {
            val userInfoManager = UserInfoManager.getInstance()
            return UserInfoManager.getArchticsAccountId(userInfoManager.memberId)
        }
    }

    /**
     * Seat location and event name always add exactly one pair each. Every other step adds a pair
     * only when its data is present, so the list length varies from ticket to ticket.
     */
    fun getTicketData(
        configManager: ConfigManager,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket,
        userInfoFetcher: DataClient = DataClient()
    ): List<Pair<String, *>> = buildList<Pair<String, *>> {
        // The section label is passed separately even though it comes from the same ticket,
        // because it decides which seat location branch runs.
        addSeatLocation(ticketDetails.mSectionLabel, context, configManager, ticketDetails)
        addDisclaimer(context, ticketDetails)
        addEventNameAndDateTime(context, ticketDetails)
        addEntryInfo(context, ticketDetails)
        addTicketInfo(context, ticketDetails)
        addBarcodeNumber(context, ticketDetails)
        addVenueNameAndDetails(context, ticketDetails, userInfoFetcher)
        addTicketType(context, ticketDetails)
        addTicketAttributes(context, ticketDetails)
        addPurchaseDate(context, ticketDetails)
        addTicketPrice(context, ticketDetails)
        addTermsAndConditions(context, ticketDetails)
    }

    private fun MutableList<Pair<String, *>>.addTicketType(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // An empty or null description falls back to the ticket type text resolved through
        // resources. If both are null or empty, no pair is added.
        val ticketType = ticketDetails.mTicketTypeDescription?.takeIf { it.isNotEmpty() }
            ?: ticketDetails.mTicketType?.toText(context.resources)?.takeIf { it.isNotEmpty() }
        ticketType?.let {
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_type),
                    it
                )
            )
        }
    }

    private fun MutableList<Pair<String, *>>.addEventNameAndDateTime(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Here the event name itself is the title and the date/time description is the value. A
        // null or empty name falls back to the default event title string.
        add(
            Pair(
                ticketDetails.mEventName?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.title_event_default),
                ticketDetails.mEventDateTimeDescription
            )
        )
    }

    private fun MutableList<Pair<String, *>>.addVenueNameAndDetails(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket,
        userInfoFetcher: DataClient
    ) {
        val venue = ticketDetails.mVenue?.cleanText()
        val venueDetails = ticketDetails.mVenueDetails?.cleanText()
        // Emptiness is judged after cleanText. With both parts present the venue name becomes the
        // title, so ("Arena", "Hall B") is added as is. With only a venue, the fixed venue label
        // is the title. With no venue, nothing is added even if details exist.
        if (venue.isNullOrEmpty().not() && venueDetails.isNullOrEmpty().not()) {
            add(Pair(venue!!, venueDetails!!))
        } else if (venue.isNullOrEmpty().not()) {
            val label = context.getString(R.string.tickets_ticket_details_page_venue_name)
            add(Pair(label, venue!!))
        }

        // HOST and MICROFLEX show the order number and ARCHTICS shows the account number. The
        // other listed sources and null add nothing.
        when (ticketDetails.source) {
            EventSource.HOST,
            EventSource.MICROFLEX -> {
                // An id that was nothing but the prefix becomes empty after filtering and is
                // skipped.
                val orderId = userInfoFetcher.filterOrderId(ticketDetails)
                if (orderId.isNullOrEmpty().not()) {
                    add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_order_number),
                            orderId!!
                        )
                    )
                }
            }
            EventSource.ARCHTICS -> {
                // The account id comes from the user record rather than from the ticket.
                val archticsAccountId = userInfoFetcher.getArchticsAccountId()
                if (archticsAccountId.isNullOrEmpty().not()) {
                    add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_account_number),
                            archticsAccountId!!
                        )
                    )
                }
            }
            // Do nothing
            null,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_AGENT,
            EventSource.SPORTXR-> {}
        }
    }

    private fun MutableList<Pair<String, *>>.addTicketInfo(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        val ticketLines = ticketDetails.getTicketLines()
        val ticketDescription = ticketDetails.getTicketDescription()
        val mEventDescription = ticketDetails.mEventDescription
        val vipText = ticketDetails.getVipText()
        // The first non-empty text wins. The order is VIP text, then ticket lines (HOST tickets
        // only), then ticket description, then event description. For example, lines ["A", "B"]
        // are joined as "A\r\nB".
        val ticketInfo = when {
            vipText.isNullOrEmpty().not() -> vipText
            ticketDetails.source == EventSource.HOST && !ticketLines.isNullOrEmpty() -> ticketLines.joinToString(
                "\r\n"
            )
            ticketDescription.isNullOrEmpty().not() -> ticketDescription
            mEventDescription.isNullOrEmpty().not() -> mEventDescription
            else -> null
        }
        ticketInfo?.let {
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_info),
                    it
                )
            )
        }
    }

    private fun MutableList<Pair<String, *>>.addBarcodeNumber(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // A barcode is shown only when the delivery type is not CREDITCARD (ignoring case). The
        // ticket must also have no delivery date, or a duration to that date of zero or below. For
        // example, a duration of 0 shows the barcode and 3 hides it.
        val barcodeNumber = if ((ticketDetails.delivery?.deliveryDate.isNullOrEmpty() ||
                ticketDetails.durationToDeliveryDate <= 0) &&
            !ticketDetails.mDeliveryServiceType.equals("CREDITCARD", true)
        ) {
            ticketDetails.displayBarcode
        } else {
            null
        }
        // An empty barcode string is handled the same way as a hidden one: no pair is added.
        barcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_barcode_number),
                    it
                )
            )
        }
    }

    private fun MutableList<Pair<String, *>>.addDisclaimer(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Disclaimers apply only to third-party resale tickets that are not general admission and
        // whose order status is CONFIRMED, ignoring case.
        if (ticketDetails.mThirdPartyResale && !ticketDetails.mGeneralAdmission &&
            ticketDetails.mOrderStatus.equals("CONFIRMED", true)
        ) {
            // A Range seat type with different from and thru seats produces range text such as "5
            // - 8". Equal ends fall through to the single-seat branch.
            val disclaimer = if (ticketDetails.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.Range &&
                ticketDetails.mThirdPartySeatFrom != ticketDetails.mThirdPartySeatThru
            ) {
                // Display a range of seats
                if (ticketDetails.mThirdPartySeatQty == 1) {
                    // Any quantity other than 1, including 0, takes the two-or-more string. That
                    // string also receives the quantity as its first argument.
                    context.getString(
                        R.string.tickets_ticket_details_page_disclaimer_description_one_ticket,
                        ticketDetails.mSectionLabel,
                        ticketDetails.mRowLabel,
                        "${ticketDetails.mThirdPartySeatFrom} - ${ticketDetails.mThirdPartySeatThru}"
                    )
                } else {
                    context.getString(
                        R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets,
                        ticketDetails.mThirdPartySeatQty.toString(),
                        ticketDetails.mSectionLabel,
                        ticketDetails.mRowLabel,
                        "${ticketDetails.mThirdPartySeatFrom} - ${ticketDetails.mThirdPartySeatThru}"
                    )
                }
            } else {
                // Display single seat
                // No disclaimer when a seat label is filled in; otherwise it names the section and row labels
                if (ticketDetails.mSeatLabel.isNullOrEmpty().not()) {
                    null
                } else if (ticketDetails.mThirdPartySeatQty == 1) {
                    context.getString(
                        R.string.tickets_ticket_details_page_disclaimer_description_one_ticket_no_seat,
                        ticketDetails.mSectionLabel,
                        ticketDetails.mRowLabel
                    )
                } else {
                    context.getString(
                        R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets_no_seat,
                        ticketDetails.mThirdPartySeatQty.toString(),
                        ticketDetails.mSectionLabel,
                        ticketDetails.mRowLabel
                    )
                }
            }
            // A null disclaimer adds no pair. This happens in the single-seat case when a seat
            // label is present.
            disclaimer?.let {
                add(
                    Pair(
                        context.getString(R.string.tickets_ticket_details_page_disclaimer),
                        it
                    )
                )
            }
        }
    }

    private fun MutableList<Pair<String, *>>.addSeatLocation(
        sectionLabel: String?,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Only general admission tickets for which isTicketHostUSCA holds and that have a section
        // label take the compact form. All other tickets go through seat suppression.
        if (ticketDetails.mGeneralAdmission && isTicketHostUSCA(ticketDetails, configManager) &&
            !sectionLabel.isNullOrEmpty()
        ) {
            // The non-null assertion relies on the isNullOrEmpty check in the condition above.
            addGAHostUSCASeatLocation(sectionLabel!!)
        } else {
            addDefaultSeatLocation(context, configManager, ticketDetails)
        }
    }

    /**
     * Joins title and value with one space, so ("Row", "5") gives "Row 5".
     */
    private fun getFormattedSeatItem(title: String?, value: String?): String {
        return listOf(title, value).joinToString(" ")
    }

    /* General admission tickets of a US/CA host event show only their section label,
     * as an item with an empty title
     */
    private fun MutableList<Pair<String, *>>.addGAHostUSCASeatLocation(sectionLabel: String): Boolean {
        // The Boolean returned by add is not used by addSeatLocation.
        return add(Pair("", TicketDetailsHostUSCAWithGA(sectionLabel)))
    }

    private fun MutableList<Pair<String, *>>.addDefaultSeatLocation(
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Gives SeatSupressionManager the ticket's own labels plus the localized default labels. A
        // missing seat info label becomes an empty string.
        val seatingSupressionLabels = object : SeatSupressionLabels {
            override val displaySeatLabel: String = ticketDetails.seatInfoLabel ?: ""

            override val displayRowLabel: String = getDisplayTextForLabel(ticketDetails.mRowLabel)

            override val displaySectionLabel: String = getDisplayTextForLabel(ticketDetails.mSectionLabel)

            override val defaultSeatLabel: String = context.getString(R.string.tickets_seat_label)

            override val defaultRowLabel: String = context.getString(R.string.tickets_row_label)

            override val generalAdmission: String = context.getString(R.string.tickets_general_admission_label)

            override val defaultSectionLabel: String = context.getString(R.string.tickets_section_label)
        }
        // Only the section, row and seat title/value fields and the special-case banner flag of
        // the result are read here.
        val result = SeatSupressionManager(configManager, ticketDetails, seatingSupressionLabels).invoke()
        var displayLabel = StringBuilder()
        // When the result asks for the GA side banner, the general admission label and a space are
        // placed before the seat text.
        if (result.specialCase.showGASideBanner) {
            displayLabel.append(context.getString(R.string.tickets_general_admission_label))
            displayLabel.append(" ")
        }
        // The array order is section, row, seat, and getFormattedSeatInfoLabel receives the items
        // in that order.
        val seatLocations = arrayOf("", "", "").apply {
            this[0] = getFormattedSeatItem(result.section.title, result.section.value)
            this[1] = getFormattedSeatItem(result.row.title, result.row.value)
            this[2] = getFormattedSeatItem(result.seat.title, result.seat.value)
        }

        displayLabel.append(getFormattedSeatInfoLabel(seatLocations))
        add(Pair(context.getString(R.string.tickets_ticket_details_page_seat_location), displayLabel.toString()))
    }

    private fun MutableList<Pair<String, *>>.addEntryInfo(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // getEntryGate returns a non-null string here, and an empty one adds nothing.
        ticketDetails.getEntryGate().let {
            if (it.isNotEmpty()) {
                add(
                    Pair(
                        context.getString(R.string.tickets_entry_info),
                        it
                    )
                )
            }
        }
    }

    private fun MutableList<Pair<String, *>>.addTicketAttributes(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Each attribute becomes its own pair, with its resolved label as the title. Attributes
        // lacking a label or a value are skipped, and a null list adds nothing.
        ticketDetails.mSeatAttributes?.forEach { attribute ->
            val label = attribute.label?.toText(context.resources)
            val value = attribute.value
            if (label.isNullOrEmpty().not() && value.isNullOrEmpty().not()) {
                add(Pair(label!!, value!!))
            }
        }
    }

    private fun MutableList<Pair<String, *>>.addPurchaseDate(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // A DateTimeParseException raised while formatting drops only the purchase date pair, and
        // the rest of the list still builds.
        try {
            ticketDetails.mPurchaseDate?.let {
                if (it.isNotEmpty()) {
                    val label = context.getString(R.string.tickets_purchase_date_label)
                    // The formatter reads the ticket itself, not the string checked above.
                    val formattedDate = DateUtil.getFormattedPurchaseDate(context, ticketDetails, false)
                    add(Pair(label, formattedDate))
                }
            }
        } catch (exception: DateTimeParseException) {
        }
    }

    private fun MutableList<Pair<String, *>>.addTicketPrice(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        val priceBreakdown = ticketDetails.getTicketPriceBreakdown()
        val currency = priceBreakdown.getCurrencyFromPriceBreakdown()
        // With a non-empty breakdown and a non-empty currency, the value is a list led by a
        // synthetic total row. For example, amounts 40 and 5 give a total of 45, followed by the
        // two original items.
        if (priceBreakdown.isNullOrEmpty().not() && currency.isNotEmpty()) {
            val total = priceBreakdown!!.sumOf { it.amount }
            val breakDownTotal = TmxEventTicketsResponseBody.BreakdownPrice(
                currency,
                total,
                context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                null
            )
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    listOf(breakDownTotal) + priceBreakdown
                )
            )
        } else if (ticketDetails.getTicketPrice() > 0) {
            // Without a usable breakdown, a positive single price is formatted with the ticket
            // currency, with the price string passed as both arguments. A price of zero or below
            // adds no price pair.
            val price = ticketDetails.getTicketPrice().toString()
            val formattedPrice = ticketDetails.mCurrency.getFormattedPriceWithCurrencyByLocale(price, price)
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    formattedPrice
                )
            )
        }
        // Each price code is appended as a title with an empty value, whether or not a price pair
        // was added.
        ticketDetails.getPriceCodes()?.forEach { priceCode ->
            add(Pair(priceCode, ""))
        }
    }

    private fun MutableList<Pair<String, *>>.addTermsAndConditions(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // The terms are added wrapped in TermsAndConditions rather than as plain text, and only
        // when non-empty.
        if (ticketDetails.mTerms.isNullOrEmpty().not()) {
            add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_terms_and_conditions),
                    TermsAndConditions(
                        ticketDetails.mTerms
                    )
                )
            )
        }
    }
}
