/*
 * Enumerates accessibility categories, keeping UNKNOWN and NONE as separate values.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

enum class AccessibleType {
    ESSENTIAL_COMPANION,
    WHEELCHAIR_ACCESSIBLE,
    AMBULANT_DISABLED,
    SIGHT_IMPAIRED,
    HEARING_IMPAIRED,
    SIGHT_HEARING_IMPAIRED,
    UNKNOWN,
    NONE
}
