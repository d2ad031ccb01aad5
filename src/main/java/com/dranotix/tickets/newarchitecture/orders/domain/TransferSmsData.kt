/*
 * Pairs a phone number with its message text as one value.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

data class TransferSmsData(
    val phoneNumber: String,
    val message: String
)
