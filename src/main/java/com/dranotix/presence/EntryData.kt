package com.dranotix.presence

/**
 * What the secure entry screen knows about one ticket's token: the printed [barcode], the rotating
 * entry [token] with its TOTP keys ([customerKey], [eventKey]), and the device binding keys
 * (Base64URL public key, Base64 signature). A third-party or undecodable token fills only
 * [barcode].
 *
 * [rotatingToken] says whether the barcode rotates; when the token does not say, it rotates only
 * if an entry token is present.
 */
data class EntryData(
    val barcode: String? = null,
    val token: String? = null,
    val customerKey: String? = null,
    val eventKey: String? = null,
    val devicePublicKey: String? = null,
    val devicePublicKeySignature: String? = null,
    val rotatingToken: Boolean? = null
) {

    val isRotating: Boolean
        get() = rotatingToken ?: !token.isNullOrEmpty()

    /**
     * A static barcode in the QR alphanumeric set that is not a plain ticket number (12-18 digits,
     * optional letter), e.g. "AB12-X". Those are shown as QR code.
     */
    val isQRCode: Boolean
        get() = barcode != null && !isRotating &&
            QR_ALPHANUMERIC.matcher(barcode).matches() && !TICKET_NUMBER.matcher(barcode).matches()

    /** Any other static barcode is shown as a plain PDF417. */
    val isStaticPdf417: Boolean
        get() = barcode != null && !isRotating && !isQRCode

    private companion object {
        val QR_ALPHANUMERIC = "[\\dA-Z $%*+\\-./:]+".toPattern()
        val TICKET_NUMBER = "^[0-9]{12,18}[A-Za-z]?$".toPattern()
    }
}
