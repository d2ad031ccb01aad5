/*
 * Represents either a barcode to show or one of several messages shown in its place, as a sealed
 * hierarchy. A `when` over it can therefore cover every case. Five cases carry no data. One case
 * carries a date and time string. The last carries a token with third-party and RetVersion
 * details.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

import com.dranotix.presence.RetVersion

sealed class BarcodeOrMessaging {

    object BarCodeAvailableBeforeEvent : BarcodeOrMessaging()
    object InAppVerification : BarcodeOrMessaging()
    object BarcodeWalletOnly : BarcodeOrMessaging()
    object BarcodeHelpCenter : BarcodeOrMessaging()
    object UseOwnDevice : BarcodeOrMessaging()

    data class BarcodeAvailableAt(
        val date: String,
        val time: String
    ) : BarcodeOrMessaging()

    /**
     * allowEmptyAssertion is true whenever a caller leaves it out.
     */
    data class Barcode(
        val token: String,
        val isThirdParty: Boolean,
        val retVersion: RetVersion,
        val allowEmptyAssertion: Boolean = true
    ) : BarcodeOrMessaging()

}
