package com.dranotix.tickets.newarchitecture.clientsupport.domain

/**
 * Domain form of the config; clientSupport is null when no support contact is present.
 */
data class ClientConfig(
    val clientSupport: ClientSupport?
) {
    data class ClientSupport(
        val name: String,
        val email: String,
        val phone: String
    )

    /** Which flash seats sheet the orders screen shows. */
    enum class FlashSeatsType { COMPLETED, IN_PROGRESS, NOTIFICATION }

    /** Which mobile transfer sheet the orders screen shows. */
    enum class MobileTransferType { IN_PROGRESS, NOTIFICATION }

    /** How the tickets are delivered, for the digital tickets sheet. */
    enum class DigitalTicketsType { CREDIT_CARD, BOX_OFFICE, PRINT_AT_HOME, SENT_BY_MAIL }
}
