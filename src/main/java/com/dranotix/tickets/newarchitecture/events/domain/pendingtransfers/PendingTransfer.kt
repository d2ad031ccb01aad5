/*
 * Both kinds share the abstract members, so one list can draw either without checking its type.
 * Invite keeps the API's field names (transferId, firstName, eventImageUrl) and adds getters under
 * the shared names. Assign overrides imageUrl directly and maps eventTitle and city through
 * getters. Each subclass builds venue from its two nullable strings on every read, so a Venue is
 * always returned, though its parts may be null.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.tickets.eventlist.EventSource

/**
 * A transfer waiting for this member: an invite (tickets another member sends) or an assign
 * (tickets assigned to this member). Lists show each by its event's name, image, date and venue.
 */
sealed class PendingTransfer {
    /**
     * Both subclasses take the event id and source from their constructors; PendingTransferDetails
     * carries the same pair.
     */
    abstract val eventId: String
    abstract val source: EventSource
    abstract val eventName: String?
    abstract val imageUrl: String?
    abstract val eventDate: EventDate?
    abstract val venue: Venue?

    data class Venue(val name: String?, val city: String?)

    /**
     * firstName, lastName and email describe the sender, not the recipient; orderId may be null.
     */
    data class Invite(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val note: String?,
        val transferId: String,
        override val eventId: String,
        val orderId: String?,
        override val source: EventSource,
        val acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,
        override val eventName: String?,
        val eventImageUrl: String?,
        val venueName: String?,
        override val eventDate: EventDate?,
        val venueAddressCity: String?,
    ) : PendingTransfer() {
        // These getters only rename fields: inviteId is transferId, and the sender fields are
        // firstName, lastName and email.
        val inviteId: String get() = transferId
        val senderName: String? get() = firstName
        val senderLastName: String? get() = lastName
        val senderEmail: String? get() = email
        override val imageUrl: String? get() = eventImageUrl
        // This builds a new Venue on each read; as a data class, it compares equal to one with the
        // same name and city.
        override val venue: Venue get() = Venue(venueName, venueAddressCity)

        // IDLE is the only status, so acceptedStatus always holds IDLE.
        enum class AcceptedStatus { IDLE }
    }

    /**
     * Unlike Invite, an assign carries its ticket count, and its imageUrl overrides directly.
     */
    data class Assign(
        val assignId: String,
        override val eventId: String,
        val ticketCount: Int,
        val eventTitle: String?,
        override val imageUrl: String?,
        val venueName: String?,
        val time: String?,
        val city: String?,
        override val source: EventSource,
        override val eventDate: EventDate?,
    ) : PendingTransfer() {
        override val eventName: String? get() = eventTitle
        /**
         * This pairs venueName with city, the same shape Invite builds from venueName and
         * venueAddressCity.
         */
        override val venue: Venue get() = Venue(venueName, city)
    }

    /**
     * The event's date as the pending transfers API gives it; values are the raw strings.
     */
    data class EventDate(
        val multiDay: Boolean,
        val hasDateOverride: Boolean,
        val hasTimeOverride: Boolean,
        val duration: Long,
        val timezone: String?,
        val datetime: String?,
        val date: String?,
        val time: String?,
        val datetimeUtc: String?,
        val datetimeOffset: String?,
        val endApproximate: Boolean,
    )
}
