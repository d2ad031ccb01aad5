/*
 * Returns SMS transfer data only for SMS recipients with a phone number and a message; otherwise
 * the result is null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.transfer.TransferRecipientType

class GetTransferSmsDataUseCase {
    operator fun invoke(
        eventName: String?,
        transferUrl: String?,
        note: String?,
        recipientType: TransferRecipientType?,
        recipientPhone: String?
    ): TransferSmsData? {
        // Null parts are dropped before joining with spaces; when all three are null the message
        // is null.
        val message = listOfNotNull(eventName, transferUrl, note)
            .joinToString(" ")
            .takeIf { it.isNotEmpty() }

        return if (recipientType == TransferRecipientType.RECIPIENT_TYPE_SMS &&
            recipientPhone != null &&
            message != null
        ) {
            TransferSmsData(recipientPhone, message)
        } else {
            null
        }
    }
}
