package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.login.ConfigManager

/**
 * A ticket's barcode is hidden (shown as scanned) once the ticket has been used for entry, unless
 * the configuration exposes barcodes after entry. Tickets without a barcode are never hidden.
 */
class ShouldHideBarcodeAfterEntryUseCase(
    private val configManager: ConfigManager
) {
    operator fun invoke(hasBarcode: Boolean, isAttended: Boolean): Boolean =
        hasBarcode && isAttended && !configManager.exposeBarcodeAfterEntry
}
