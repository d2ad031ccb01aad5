package com.dranotix.tickets.transfer

/**
 * Defines the type of recipient: email or SMS.
 */
enum class TransferRecipientType {
    RECIPIENT_TYPE_EMAIL,
    RECIPIENT_TYPE_SMS
}
