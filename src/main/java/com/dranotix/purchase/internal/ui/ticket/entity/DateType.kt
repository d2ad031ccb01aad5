/*
 * Four date kinds a ticket entity can be tagged with; declaration order sets their ordinals.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

enum class DateType {
    START_DATE_WITH_TBA,
    TIMED_ENTRY,
    DEFAULT_DATE,
    MULTI_DAY
}
