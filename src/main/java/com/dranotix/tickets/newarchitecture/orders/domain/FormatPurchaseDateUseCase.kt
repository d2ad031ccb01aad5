package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** An order's purchase date as the order lists show it (the locale's medium date), or null without one. */
class FormatPurchaseDateUseCase {
    operator fun invoke(date: LocalDateTime?): String? =
        date?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
